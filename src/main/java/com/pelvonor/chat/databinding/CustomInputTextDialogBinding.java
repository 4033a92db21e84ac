/*
 * Gives typed access to the input views of the custom_input_text_dialog layout, whose root is a
 * RelativeLayout: an emoticon check box, a send container, an emoji picker, the edit text and two
 * input containers. Inflation creates a detached root, optionally adds it to a parent, and passes
 * it to bind. bind looks up six child views by id and throws on the first absent one, while
 * rlOutsideView is not looked up at all but taken from the root itself, so it and getRoot always
 * refer to the same object.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;
import com.pelvonor.chat.common.emoji.EmojiRecycleView;

/**
 * A view binding class for the layout file custom_input_text_dialog. Each public field in this
 * class represents one view from the layout file.
 */
public final class CustomInputTextDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CheckBox btnEmoticon;

    @NonNull
    public final LinearLayout btnSend;

    @NonNull
    public final EmojiRecycleView emoticonPickerView;

    @NonNull
    public final EditText etInput;

    @NonNull
    public final LinearLayout llInput;

    @NonNull
    public final LinearLayout llInputView;

    @NonNull
    public final RelativeLayout rlOutsideView;

    private CustomInputTextDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull CheckBox btnEmoticon, @NonNull LinearLayout btnSend,
            @NonNull EmojiRecycleView emoticonPickerView, @NonNull EditText etInput,
            @NonNull LinearLayout llInput, @NonNull LinearLayout llInputView,
            @NonNull RelativeLayout rlOutsideView) {
        this.rootView = rootView;
        this.btnEmoticon = btnEmoticon;
        this.btnSend = btnSend;
        this.emoticonPickerView = emoticonPickerView;
        this.etInput = etInput;
        this.llInput = llInput;
        this.llInputView = llInputView;
        this.rlOutsideView = rlOutsideView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomInputTextDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root comes back detached without LayoutParams from its
        // layout_ attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomInputTextDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout's RelativeLayout root, which
        // bind needs for its casts.
        View root = inflater.inflate(R.layout.custom_input_text_dialog, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException at this addView.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomInputTextDialogBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // Six ids are checked in field order; a missing ll_input_view is reported only when every
        // earlier view was found.
        missingId: {
            id = R.id.btn_emoticon;
            CheckBox btnEmoticon = rootView.findViewById(id);
            if (btnEmoticon == null) {
                break missingId;
            }

            id = R.id.btn_send;
            LinearLayout btnSend = rootView.findViewById(id);
            if (btnSend == null) {
                break missingId;
            }

            id = R.id.emoticon_picker_view;
            EmojiRecycleView emoticonPickerView = rootView.findViewById(id);
            if (emoticonPickerView == null) {
                break missingId;
            }

            id = R.id.et_input;
            EditText etInput = rootView.findViewById(id);
            if (etInput == null) {
                break missingId;
            }

            id = R.id.ll_input;
            LinearLayout llInput = rootView.findViewById(id);
            if (llInput == null) {
                break missingId;
            }

            id = R.id.ll_input_view;
            LinearLayout llInputView = rootView.findViewById(id);
            if (llInputView == null) {
                break missingId;
            }

            // rlOutsideView gets no findViewById check: it is the root itself, and a root that is
            // not a RelativeLayout throws ClassCastException here before the binding is built.
            RelativeLayout rlOutsideView = (RelativeLayout) rootView;

            // This second cast is on the same object as rlOutsideView, so both fields end up
            // holding one view.
            return new CustomInputTextDialogBinding((RelativeLayout) rootView, btnEmoticon, btnSend,
                    emoticonPickerView, etInput, llInput, llInputView, rlOutsideView);
        }
        // id holds the lookup that failed, shown as its package:id/entry name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
