/*
 * Binds the dialog_debug_setting layout by resolving twenty-seven child views of a
 * ConstraintLayout root into final public fields: nine Buttons, one CheckBox, four TextViews, one
 * EditText, nine RadioButtons and three RadioGroups. Both inflate overloads inflate the layout
 * without attaching it, optionally add it to a parent, then pass the root to bind. bind looks up
 * each ID in a fixed order inside a labeled block. The first null result breaks out to a
 * NullPointerException that names that ID, and only a full set of views reaches the private
 * constructor. The binding holds references only and installs no listeners or checked states.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

/**
 * @noinspection unused
 */
public final class DialogDebugSettingBinding implements ViewBinding {
    /**
     * Exposed only through getRoot. bind requires the top view to be a ConstraintLayout and casts
     * it without a check.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The nine Button fields are plain references; the binding wires no click handlers to them.
     */
    @NonNull
    public final Button btnBottle;

    @NonNull
    public final Button btnFlipCardsDialog;

    @NonNull
    public final Button btnGive20Dialog;

    @NonNull
    public final Button btnMxDialog;

    @NonNull
    public final Button btnMxV2Dialog;

    @NonNull
    public final Button btnOverdueLimoDialog;

    @NonNull
    public final Button btnOverdueVipDialog;

    @NonNull
    public final Button btnTaskDialog;

    @NonNull
    public final Button btnTestApi;

    /**
     * Held as a CheckBox, so its checked state is read and set through this field; the binding
     * leaves that state as the layout defines it.
     */
    @NonNull
    public final CheckBox cbTrtcLog;

    /**
     * Typed as TextView, so bind accepts any TextView subclass at this ID, and callers get only
     * TextView methods through the field.
     */
    @NonNull
    public final TextView checkX5;

    /**
     * Each RadioButton is bound on its own; the binding records nothing about which group, if any,
     * contains which button.
     */
    @NonNull
    public final RadioButton rbAvTc;

    @NonNull
    public final RadioButton rbAvUser0;

    @NonNull
    public final RadioButton rbAvUser1;

    @NonNull
    public final RadioButton rbAvUser2;

    @NonNull
    public final RadioButton rbAvUser3;

    @NonNull
    public final RadioButton rbAvUser4;

    @NonNull
    public final RadioButton rbAvZego;

    @NonNull
    public final RadioButton rbUrlOnline;

    @NonNull
    public final RadioButton rbUrlTest;

    /**
     * The three RadioGroup fields are looked up by their own IDs, separately from the RadioButton
     * fields, so the binding holds both levels of the tree at once.
     */
    @NonNull
    public final RadioGroup rgAv;

    @NonNull
    public final RadioGroup rgAvUser;

    @NonNull
    public final RadioGroup rgUrl;

    @NonNull
    public final TextView test;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView webGo;

    /**
     * webUrl is an EditText while webGo is a TextView. The binding holds both but links no action
     * between them.
     */
    @NonNull
    public final EditText webUrl;

    /**
     * Private, so an instance exists only after bind has found all twenty-seven views plus the
     * root.
     */
    private DialogDebugSettingBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBottle,
            @NonNull Button btnFlipCardsDialog, @NonNull Button btnGive20Dialog,
            @NonNull Button btnMxDialog, @NonNull Button btnMxV2Dialog,
            @NonNull Button btnOverdueLimoDialog, @NonNull Button btnOverdueVipDialog,
            @NonNull Button btnTaskDialog, @NonNull Button btnTestApi, @NonNull CheckBox cbTrtcLog,
            @NonNull TextView checkX5, @NonNull RadioButton rbAvTc, @NonNull RadioButton rbAvUser0,
            @NonNull RadioButton rbAvUser1, @NonNull RadioButton rbAvUser2,
            @NonNull RadioButton rbAvUser3, @NonNull RadioButton rbAvUser4,
            @NonNull RadioButton rbAvZego, @NonNull RadioButton rbUrlOnline,
            @NonNull RadioButton rbUrlTest, @NonNull RadioGroup rgAv, @NonNull RadioGroup rgAvUser,
            @NonNull RadioGroup rgUrl, @NonNull TextView test, @NonNull TextView title,
            @NonNull TextView webGo, @NonNull EditText webUrl) {
        this.rootView = rootView;
        this.btnBottle = btnBottle;
        this.btnFlipCardsDialog = btnFlipCardsDialog;
        this.btnGive20Dialog = btnGive20Dialog;
        this.btnMxDialog = btnMxDialog;
        this.btnMxV2Dialog = btnMxV2Dialog;
        this.btnOverdueLimoDialog = btnOverdueLimoDialog;
        this.btnOverdueVipDialog = btnOverdueVipDialog;
        this.btnTaskDialog = btnTaskDialog;
        this.btnTestApi = btnTestApi;
        this.cbTrtcLog = cbTrtcLog;
        this.checkX5 = checkX5;
        this.rbAvTc = rbAvTc;
        this.rbAvUser0 = rbAvUser0;
        this.rbAvUser1 = rbAvUser1;
        this.rbAvUser2 = rbAvUser2;
        this.rbAvUser3 = rbAvUser3;
        this.rbAvUser4 = rbAvUser4;
        this.rbAvZego = rbAvZego;
        this.rbUrlOnline = rbUrlOnline;
        this.rbUrlTest = rbUrlTest;
        this.rgAv = rgAv;
        this.rgAvUser = rgAvUser;
        this.rgUrl = rgUrl;
        this.test = test;
        this.title = title;
        this.webGo = webGo;
        this.webUrl = webUrl;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDebugSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand with no parent: the root's layout_ attributes are not applied and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDebugSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        //noinspection UnnecessaryLocalVariable
        View root = inflater.inflate(R.layout.dialog_debug_setting, parent, false);
        // Inflation used attachToRoot false, so the call returned the layout's own root. It is
        // added to parent here only on request, which needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDebugSettingBinding bind(@NonNull View rootView) {
        // Declared before the block so the throw after it can read the ID of the failed lookup.
        int id;
        missingId: {
            // The order of these twenty-seven lookups decides which ID is reported when several
            // views are missing: only the first absent one is named.
            id = R.id.btn_bottle;
            Button btnBottle = (Button) rootView.findViewById(id);
            if (btnBottle == null) {
                break missingId;
            }

            id = R.id.btn_flip_cards_dialog;
            Button btnFlipCardsDialog = (Button) rootView.findViewById(id);
            if (btnFlipCardsDialog == null) {
                break missingId;
            }

            id = R.id.btn_give20_dialog;
            Button btnGive20Dialog = (Button) rootView.findViewById(id);
            if (btnGive20Dialog == null) {
                break missingId;
            }

            id = R.id.btn_mx_dialog;
            Button btnMxDialog = (Button) rootView.findViewById(id);
            if (btnMxDialog == null) {
                break missingId;
            }

            id = R.id.btn_mx_v2_dialog;
            Button btnMxV2Dialog = (Button) rootView.findViewById(id);
            if (btnMxV2Dialog == null) {
                break missingId;
            }

            // R.id names keep the layout's spelling, including mixed case such as
            // btn_OverdueLimoDialog, while the fields use camel case.
            id = R.id.btn_OverdueLimoDialog;
            Button btnOverdueLimoDialog = (Button) rootView.findViewById(id);
            if (btnOverdueLimoDialog == null) {
                break missingId;
            }

            id = R.id.btn_OverdueVipDialog;
            Button btnOverdueVipDialog = (Button) rootView.findViewById(id);
            if (btnOverdueVipDialog == null) {
                break missingId;
            }

            id = R.id.btn_task_dialog;
            Button btnTaskDialog = (Button) rootView.findViewById(id);
            if (btnTaskDialog == null) {
                break missingId;
            }

            id = R.id.btn_test_api;
            Button btnTestApi = (Button) rootView.findViewById(id);
            if (btnTestApi == null) {
                break missingId;
            }

            // Each cast fixes the type the layout must use at that ID. A view of an unrelated
            // class fails here with a ClassCastException instead of the missing-view error.
            id = R.id.cb_trtc_log;
            CheckBox cbTrtcLog = (CheckBox) rootView.findViewById(id);
            if (cbTrtcLog == null) {
                break missingId;
            }

            id = R.id.check_x5;
            TextView checkX5 = (TextView) rootView.findViewById(id);
            if (checkX5 == null) {
                break missingId;
            }

            id = R.id.rb_av_tc;
            RadioButton rbAvTc = (RadioButton) rootView.findViewById(id);
            if (rbAvTc == null) {
                break missingId;
            }

            id = R.id.rb_av_user0;
            RadioButton rbAvUser0 = (RadioButton) rootView.findViewById(id);
            if (rbAvUser0 == null) {
                break missingId;
            }

            id = R.id.rb_av_user1;
            RadioButton rbAvUser1 = (RadioButton) rootView.findViewById(id);
            if (rbAvUser1 == null) {
                break missingId;
            }

            id = R.id.rb_av_user2;
            RadioButton rbAvUser2 = (RadioButton) rootView.findViewById(id);
            if (rbAvUser2 == null) {
                break missingId;
            }

            id = R.id.rb_av_user3;
            RadioButton rbAvUser3 = (RadioButton) rootView.findViewById(id);
            if (rbAvUser3 == null) {
                break missingId;
            }

            id = R.id.rb_av_user4;
            RadioButton rbAvUser4 = (RadioButton) rootView.findViewById(id);
            if (rbAvUser4 == null) {
                break missingId;
            }

            id = R.id.rb_av_zego;
            RadioButton rbAvZego = (RadioButton) rootView.findViewById(id);
            if (rbAvZego == null) {
                break missingId;
            }

            id = R.id.rb_url_online;
            RadioButton rbUrlOnline = (RadioButton) rootView.findViewById(id);
            if (rbUrlOnline == null) {
                break missingId;
            }

            id = R.id.rb_url_test;
            RadioButton rbUrlTest = (RadioButton) rootView.findViewById(id);
            if (rbUrlTest == null) {
                break missingId;
            }

            id = R.id.rg_av;
            RadioGroup rgAv = (RadioGroup) rootView.findViewById(id);
            if (rgAv == null) {
                break missingId;
            }

            id = R.id.rg_av_user;
            RadioGroup rgAvUser = (RadioGroup) rootView.findViewById(id);
            if (rgAvUser == null) {
                break missingId;
            }

            id = R.id.rg_url;
            RadioGroup rgUrl = (RadioGroup) rootView.findViewById(id);
            if (rgUrl == null) {
                break missingId;
            }

            id = R.id.test;
            TextView test = (TextView) rootView.findViewById(id);
            if (test == null) {
                break missingId;
            }

            // findViewById searches the root and its descendants and returns the first match, so a
            // generic ID such as title must be unique in this tree to bind the intended view.
            id = R.id.title;
            TextView title = (TextView) rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.webGo;
            TextView webGo = (TextView) rootView.findViewById(id);
            if (webGo == null) {
                break missingId;
            }

            id = R.id.webUrl;
            EditText webUrl = (EditText) rootView.findViewById(id);
            if (webUrl == null) {
                break missingId;
            }

            // Reached only when none of the lookups broke out. The argument order must match the
            // constructor's parameter order, because many parameters share a type.
            return new DialogDebugSettingBinding((ConstraintLayout) rootView, btnBottle,
                    btnFlipCardsDialog, btnGive20Dialog, btnMxDialog, btnMxV2Dialog,
                    btnOverdueLimoDialog, btnOverdueVipDialog, btnTaskDialog, btnTestApi,
                    cbTrtcLog, checkX5, rbAvTc, rbAvUser0, rbAvUser1, rbAvUser2, rbAvUser3,
                    rbAvUser4, rbAvZego, rbUrlOnline, rbUrlTest, rgAv, rgAvUser, rgUrl, test,
                    title, webGo, webUrl);
        }
        // getResourceName turns the numeric ID back into a name of the form package:id/entry. For
        // example, the name ends in id/rg_url when rg_url is the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown instead of returning null, so callers of bind or
        // inflate never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
