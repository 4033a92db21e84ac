/*
 * Gives typed access to the progress bar, web view and go-back image of the
 * ct_account_privacy_webview_activity layout, whose root is a LinearLayout. Inflation always
 * produces a detached root first, optionally adds it to a parent, and then passes it to bind,
 * which resolves the three views once and either returns a complete binding or throws naming the
 * first absent id.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

/**
 * A view binding class for the layout file ct_account_privacy_webview_activity. Each public field
 * in this class represents one view from the layout file.
 */
public final class CtAccountPrivacyWebviewActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar ctAccountProgressbarGradient;

    @NonNull
    public final WebView ctAccountWebview;

    @NonNull
    public final ImageView ctAccountWebviewGoback;

    private CtAccountPrivacyWebviewActivityBinding(@NonNull LinearLayout rootView,
            @NonNull ProgressBar ctAccountProgressbarGradient, @NonNull WebView ctAccountWebview,
            @NonNull ImageView ctAccountWebviewGoback) {
        this.rootView = rootView;
        this.ctAccountProgressbarGradient = ctAccountProgressbarGradient;
        this.ctAccountWebview = ctAccountWebview;
        this.ctAccountWebviewGoback = ctAccountWebviewGoback;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CtAccountPrivacyWebviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attaching: the root is returned unparented.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CtAccountPrivacyWebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies LayoutParams here; adding to it is left to the
        // attachToParent branch.
        View root = inflater.inflate(R.layout.ct_account_privacy_webview_activity, parent, false);
        // A true attachToParent with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CtAccountPrivacyWebviewActivityBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // The order progress bar, web view, go-back image decides which id is reported when
        // several are missing.
        missingId: {
            id = R.id.ct_account_progressbar_gradient;
            ProgressBar ctAccountProgressbarGradient = rootView.findViewById(id);
            if (ctAccountProgressbarGradient == null) {
                break missingId;
            }

            id = R.id.ct_account_webview;
            // The runtime check after the generic findViewById accepts any WebView subclass at
            // this id but throws ClassCastException for another view type.
            WebView ctAccountWebview = rootView.findViewById(id);
            if (ctAccountWebview == null) {
                break missingId;
            }

            id = R.id.ct_account_webview_goback;
            ImageView ctAccountWebviewGoback = rootView.findViewById(id);
            if (ctAccountWebviewGoback == null) {
                break missingId;
            }

            // Casting rootView assumes it is the layout's LinearLayout root; binding any other
            // view type throws ClassCastException here.
            return new CtAccountPrivacyWebviewActivityBinding((LinearLayout) rootView,
                    ctAccountProgressbarGradient, ctAccountWebview, ctAccountWebviewGoback);
        }
        // id holds the failed lookup, turned into a package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
