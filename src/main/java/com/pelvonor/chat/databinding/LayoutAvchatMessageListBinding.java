/*
 * Binds a layout that is inflated straight into a caller-supplied parent, exposing a message list,
 * two radio groups of AutoScaleVerticalRadioButton filters, and unread and tip indicators. There
 * is no standalone inflate overload here: the parent becomes the binding's root, and bind searches
 * it for thirteen child IDs in a fixed order, throwing on the first one that is absent.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.AutoScaleVerticalRadioButton;
import com.pelvonor.chat.refactor.widget.FadingRecyclerView;

import java.util.Objects;

public final class LayoutAvchatMessageListBinding implements ViewBinding {
    public final ImageView ivTipAt;
    public final LinearLayout linearRedDot;
    public final LinearLayout linearUnread;
    public final FadingRecyclerView messageListView;
    public final AutoScaleVerticalRadioButton rbMsgAll;
    public final AutoScaleVerticalRadioButton rbMsgSys;
    public final AutoScaleVerticalRadioButton rbMsgTxt;
    public final AutoScaleVerticalRadioButton rbVoiceMsgAll;
    public final AutoScaleVerticalRadioButton rbVoiceMsgRoom;
    public final RadioGroup rgMsg;
    public final RadioGroup rgVoiceMsg;
    public final RelativeLayout rlRgMsg;
    /**
     * Holds whatever view was passed to bind; when created through inflate this is the caller's
     * parent, so getRoot returns that container rather than a view of this layout's own.
     */
    private final View rootView;
    public final TextView textViewUnread;

    private LayoutAvchatMessageListBinding(View rootView, ImageView ivTipAt, LinearLayout linearRedDot, LinearLayout linearUnread, FadingRecyclerView messageListView, AutoScaleVerticalRadioButton rbMsgAll, AutoScaleVerticalRadioButton rbMsgSys, AutoScaleVerticalRadioButton rbMsgTxt, AutoScaleVerticalRadioButton rbVoiceMsgAll, AutoScaleVerticalRadioButton rbVoiceMsgRoom, RadioGroup rgMsg, RadioGroup rgVoiceMsg, RelativeLayout rlRgMsg, TextView textViewUnread) {
        this.rootView = rootView;
        this.ivTipAt = ivTipAt;
        this.linearRedDot = linearRedDot;
        this.linearUnread = linearUnread;
        this.messageListView = messageListView;
        this.rbMsgAll = rbMsgAll;
        this.rbMsgSys = rbMsgSys;
        this.rbMsgTxt = rbMsgTxt;
        this.rbVoiceMsgAll = rbVoiceMsgAll;
        this.rbVoiceMsgRoom = rbVoiceMsgRoom;
        this.rgMsg = rgMsg;
        this.rgVoiceMsg = rgVoiceMsg;
        this.rlRgMsg = rlRgMsg;
        this.textViewUnread = textViewUnread;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    public static LayoutAvchatMessageListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A null parent is rejected up front with a NullPointerException whose message is
        // "parent", because the inflated views are added into parent and parent is what gets
        // bound.
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches the inflated views to parent immediately; inflating
        // twice into one parent adds a second set, and bind then returns one match per ID.
        inflater.inflate(R.layout.layout_avchat_message_list, parent);
        // Binding parent instead of the inflated result means lookups search every child of
        // parent, including views that were already there before this call.
        return bind(parent);
    }

    public static LayoutAvchatMessageListBinding bind(View rootView) {
        // missingId always holds the ID about to be searched, so the exception names the first
        // absent view; e.g. if rb_msg_all is found but rb_msg_sys is not, the message carries
        // rb_msg_sys's resource name.
        int missingId = R.id.iv_tip_at;
        ImageView ivTipAt = (ImageView) rootView.findViewById(R.id.iv_tip_at);
        // Each nested check continues only when the previous view was found, so once one is
        // missing the later IDs are never searched.
        if (ivTipAt != null) {
            missingId = R.id.linear_red_dot;
            LinearLayout linearRedDot = (LinearLayout) rootView.findViewById(R.id.linear_red_dot);
            if (linearRedDot != null) {
                missingId = R.id.linear_unread;
                LinearLayout linearUnread = (LinearLayout) rootView.findViewById(R.id.linear_unread);
                if (linearUnread != null) {
                    missingId = R.id.messageListView;
                    // If the view with this ID is of another class, the cast throws
                    // ClassCastException instead of the missing-view error.
                    FadingRecyclerView messageListView = (FadingRecyclerView) rootView.findViewById(R.id.messageListView);
                    if (messageListView != null) {
                        missingId = R.id.rb_msg_all;
                        AutoScaleVerticalRadioButton rbMsgAll = (AutoScaleVerticalRadioButton) rootView.findViewById(R.id.rb_msg_all);
                        if (rbMsgAll != null) {
                            missingId = R.id.rb_msg_sys;
                            AutoScaleVerticalRadioButton rbMsgSys = (AutoScaleVerticalRadioButton) rootView.findViewById(R.id.rb_msg_sys);
                            if (rbMsgSys != null) {
                                missingId = R.id.rb_msg_txt;
                                AutoScaleVerticalRadioButton rbMsgTxt = (AutoScaleVerticalRadioButton) rootView.findViewById(R.id.rb_msg_txt);
                                if (rbMsgTxt != null) {
                                    missingId = R.id.rb_voice_msg_all;
                                    AutoScaleVerticalRadioButton rbVoiceMsgAll = (AutoScaleVerticalRadioButton) rootView.findViewById(R.id.rb_voice_msg_all);
                                    if (rbVoiceMsgAll != null) {
                                        missingId = R.id.rb_voice_msg_room;
                                        AutoScaleVerticalRadioButton rbVoiceMsgRoom = (AutoScaleVerticalRadioButton) rootView.findViewById(R.id.rb_voice_msg_room);
                                        if (rbVoiceMsgRoom != null) {
                                            missingId = R.id.rg_msg;
                                            RadioGroup rgMsg = (RadioGroup) rootView.findViewById(R.id.rg_msg);
                                            if (rgMsg != null) {
                                                missingId = R.id.rg_voice_msg;
                                                RadioGroup rgVoiceMsg = (RadioGroup) rootView.findViewById(R.id.rg_voice_msg);
                                                if (rgVoiceMsg != null) {
                                                    missingId = R.id.rl_rg_msg;
                                                    RelativeLayout rlRgMsg = (RelativeLayout) rootView.findViewById(R.id.rl_rg_msg);
                                                    if (rlRgMsg != null) {
                                                        missingId = R.id.textView_unread;
                                                        TextView textViewUnread = (TextView) rootView.findViewById(R.id.textView_unread);
                                                        if (textViewUnread != null) {
                                                            // All thirteen views were found; rootView is stored
                                                            // as a plain View with no cast, so any container
                                                            // passed in is accepted.
                                                            return new LayoutAvchatMessageListBinding(rootView, ivTipAt, linearRedDot, linearUnread, messageListView, rbMsgAll, rbMsgSys, rbMsgTxt, rbVoiceMsgAll, rbVoiceMsgRoom, rgMsg, rgVoiceMsg, rlRgMsg, textViewUnread);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric ID into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
