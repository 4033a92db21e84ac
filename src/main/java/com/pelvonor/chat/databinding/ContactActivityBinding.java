/*
 * Holds typed references to the seventeen views with ids in the contact_activity layout, whose
 * root must be a LinearLayout. Callers pick an inflate overload, which inflates a fresh root and
 * optionally adds it to a parent; both paths end in bind, which performs every lookup exactly
 * once. bind either returns a fully populated instance or throws, so fields are never null after
 * construction. Most views come in four groups sharing a prefix (fans, fav, friend, student), each
 * with a LinearLayout, a plain View and a TextView, alongside back, title, mass, nav and
 * viewPagerHall.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.pelvonor.chat.R;

/**
 * A view binding class for the layout file contact_activity. Each public field in this class
 * represents one view from the layout file.
 */
public final class ContactActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final LinearLayout fansNav;

    /**
     * Declared as plain View, so bind accepts any view type at this id; the same holds for the
     * other Line fields.
     */
    @NonNull
    public final View fansNavLine;

    @NonNull
    public final LinearLayout favNav;

    @NonNull
    public final View favNavLine;

    @NonNull
    public final LinearLayout friendNav;

    @NonNull
    public final View friendNavLine;

    @NonNull
    public final TextView mass;

    /**
     * A RelativeLayout is required at this id; the assignment from the generic findViewById is
     * checked at runtime, so a view of another type fails with ClassCastException rather than the
     * missing-view exception.
     */
    @NonNull
    public final RelativeLayout nav;

    @NonNull
    public final LinearLayout studentNav;

    @NonNull
    public final View studentNavLine;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvFansNav;

    @NonNull
    public final TextView tvFavNav;

    @NonNull
    public final TextView tvFriendNav;

    @NonNull
    public final TextView tvStudentNav;

    @NonNull
    public final ViewPager viewPagerHall;

    private ContactActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
            @NonNull LinearLayout fansNav, @NonNull View fansNavLine,
            @NonNull LinearLayout favNav, @NonNull View favNavLine,
            @NonNull LinearLayout friendNav, @NonNull View friendNavLine, @NonNull TextView mass,
            @NonNull RelativeLayout nav, @NonNull LinearLayout studentNav,
            @NonNull View studentNavLine, @NonNull TextView title, @NonNull TextView tvFansNav,
            @NonNull TextView tvFavNav, @NonNull TextView tvFriendNav,
            @NonNull TextView tvStudentNav, @NonNull ViewPager viewPagerHall) {
        this.rootView = rootView;
        this.back = back;
        this.fansNav = fansNav;
        this.fansNavLine = fansNavLine;
        this.favNav = favNav;
        this.favNavLine = favNavLine;
        this.friendNav = friendNav;
        this.friendNavLine = friendNavLine;
        this.mass = mass;
        this.nav = nav;
        this.studentNav = studentNav;
        this.studentNavLine = studentNavLine;
        this.title = title;
        this.tvFansNav = tvFansNav;
        this.tvFavNav = tvFavNav;
        this.tvFriendNav = tvFriendNav;
        this.tvStudentNav = tvStudentNav;
        this.viewPagerHall = viewPagerHall;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContactActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into LayoutParams, and the
        // result is not placed in any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContactActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so parent only supplies LayoutParams; attaching happens separately
        // below, which lets this method always bind the layout's own root rather than parent.
        View root = inflater.inflate(R.layout.contact_activity, parent, false);
        // attachToParent true requires a non-null parent, since addView is then called on it and a
        // null parent throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContactActivityBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // The lookups run in field order; if fansNav and title were both absent, the exception
        // would name fansNav because it is checked first.
        missingId: {
            id = R.id.back;
            ImageView back = rootView.findViewById(id);
            if (back == null) {
                break missingId;
            }

            id = R.id.fansNav;
            LinearLayout fansNav = rootView.findViewById(id);
            if (fansNav == null) {
                break missingId;
            }

            id = R.id.fansNavLine;
            View fansNavLine = rootView.findViewById(id);
            if (fansNavLine == null) {
                break missingId;
            }

            id = R.id.favNav;
            LinearLayout favNav = rootView.findViewById(id);
            if (favNav == null) {
                break missingId;
            }

            id = R.id.favNavLine;
            View favNavLine = rootView.findViewById(id);
            if (favNavLine == null) {
                break missingId;
            }

            id = R.id.friendNav;
            LinearLayout friendNav = rootView.findViewById(id);
            if (friendNav == null) {
                break missingId;
            }

            id = R.id.friendNavLine;
            View friendNavLine = rootView.findViewById(id);
            if (friendNavLine == null) {
                break missingId;
            }

            id = R.id.mass;
            TextView mass = rootView.findViewById(id);
            if (mass == null) {
                break missingId;
            }

            id = R.id.nav;
            RelativeLayout nav = rootView.findViewById(id);
            if (nav == null) {
                break missingId;
            }

            id = R.id.studentNav;
            LinearLayout studentNav = rootView.findViewById(id);
            if (studentNav == null) {
                break missingId;
            }

            id = R.id.studentNavLine;
            View studentNavLine = rootView.findViewById(id);
            if (studentNavLine == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // Layout ids containing underscores, such as tv_fansNav, map to camel-case fields such
            // as tvFansNav.
            id = R.id.tv_fansNav;
            TextView tvFansNav = rootView.findViewById(id);
            if (tvFansNav == null) {
                break missingId;
            }

            id = R.id.tv_favNav;
            TextView tvFavNav = rootView.findViewById(id);
            if (tvFavNav == null) {
                break missingId;
            }

            id = R.id.tv_friendNav;
            TextView tvFriendNav = rootView.findViewById(id);
            if (tvFriendNav == null) {
                break missingId;
            }

            id = R.id.tv_studentNav;
            TextView tvStudentNav = rootView.findViewById(id);
            if (tvStudentNav == null) {
                break missingId;
            }

            id = R.id.viewPager_hall;
            ViewPager viewPagerHall = rootView.findViewById(id);
            if (viewPagerHall == null) {
                break missingId;
            }

            // The cast assumes the bound view is the layout's LinearLayout root; any other view
            // type fails here with ClassCastException even after every id was found.
            return new ContactActivityBinding((LinearLayout) rootView, back, fansNav, fansNavLine,
                    favNav, favNavLine, friendNav, friendNavLine, mass, nav, studentNav,
                    studentNavLine, title, tvFansNav, tvFavNav, tvFriendNav, tvStudentNav,
                    viewPagerHall);
        }
        // id still holds the lookup that failed, and getResourceName gives its package:id/entry
        // form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
