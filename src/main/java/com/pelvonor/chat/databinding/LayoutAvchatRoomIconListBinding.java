/*
 * Binds a layout whose root ConstraintLayout holds four SimpleDraweeView images, two ImageViews, a
 * LinearLayout and a ShrinkLinearLayout. Both inflate overloads build the view tree unattached and
 * pass it to bind, which resolves the eight children by ID in a fixed order and throws on the
 * first one absent.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.common.animation.menu.control.ShrinkLinearLayout;

public final class LayoutAvchatRoomIconListBinding implements ViewBinding {
    public final SimpleDraweeView ivAct1;
    public final SimpleDraweeView ivAct2;
    public final SimpleDraweeView ivAct3;
    public final SimpleDraweeView ivAct4;
    public final ImageView ivFold;
    public final ImageView ivMore;
    public final LinearLayout part1;
    public final ShrinkLinearLayout part2;
    private final ConstraintLayout rootView;

    private LayoutAvchatRoomIconListBinding(ConstraintLayout rootView, SimpleDraweeView ivAct1, SimpleDraweeView ivAct2, SimpleDraweeView ivAct3, SimpleDraweeView ivAct4, ImageView ivFold, ImageView ivMore, LinearLayout part1, ShrinkLinearLayout part2) {
        this.rootView = rootView;
        this.ivAct1 = ivAct1;
        this.ivAct2 = ivAct2;
        this.ivAct3 = ivAct3;
        this.ivAct4 = ivAct4;
        this.ivFold = ivFold;
        this.ivMore = ivMore;
        this.part1 = part1;
        this.part2 = part2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static LayoutAvchatRoomIconListBinding inflate(LayoutInflater inflater) {
        // With a null parent and false, no container supplies layout parameters during inflation;
        // the root gets default ones only when a caller later adds it somewhere.
        return inflate(inflater, null, false);
    }

    public static LayoutAvchatRoomIconListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater; the view is added by addView only after
        // inflation, and a null parent with attachToParent true throws there.
        View root = inflater.inflate(R.layout.layout_avchat_room_icon_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutAvchatRoomIconListBinding bind(View rootView) {
        // missingId is set before each lookup so the error names the first absent ID; e.g. with
        // iv_act1 to iv_act3 present but iv_act4 absent, the message names iv_act4 and the later
        // IDs are not searched.
        int missingId = R.id.iv_act1;
        SimpleDraweeView ivAct1 = (SimpleDraweeView) rootView.findViewById(R.id.iv_act1);
        if (ivAct1 != null) {
            missingId = R.id.iv_act2;
            SimpleDraweeView ivAct2 = (SimpleDraweeView) rootView.findViewById(R.id.iv_act2);
            if (ivAct2 != null) {
                missingId = R.id.iv_act3;
                SimpleDraweeView ivAct3 = (SimpleDraweeView) rootView.findViewById(R.id.iv_act3);
                if (ivAct3 != null) {
                    missingId = R.id.iv_act4;
                    SimpleDraweeView ivAct4 = (SimpleDraweeView) rootView.findViewById(R.id.iv_act4);
                    if (ivAct4 != null) {
                        missingId = R.id.iv_fold;
                        ImageView ivFold = (ImageView) rootView.findViewById(R.id.iv_fold);
                        if (ivFold != null) {
                            missingId = R.id.iv_more;
                            ImageView ivMore = (ImageView) rootView.findViewById(R.id.iv_more);
                            if (ivMore != null) {
                                missingId = R.id.part1;
                                LinearLayout part1 = (LinearLayout) rootView.findViewById(R.id.part1);
                                if (part1 != null) {
                                    missingId = R.id.part2;
                                    ShrinkLinearLayout part2 = (ShrinkLinearLayout) rootView.findViewById(R.id.part2);
                                    if (part2 != null) {
                                        // The root is cast last, after all eight children are
                                        // found, so a root of another type surfaces as
                                        // ClassCastException only once every child exists.
                                        return new LayoutAvchatRoomIconListBinding((ConstraintLayout) rootView, ivAct1, ivAct2, ivAct3, ivAct4, ivFold, ivMore, part1, part2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a null lookup; the exception type is NullPointerException even
        // though nothing was dereferenced.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
