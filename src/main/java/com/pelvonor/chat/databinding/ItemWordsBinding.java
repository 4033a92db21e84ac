/*
 * Wraps a layout whose root LinearLayout holds a CheckBox and a TextView, giving typed access to
 * both. Both inflate overloads go through bind, which finds each child by ID and throws at once if
 * either is absent.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

public final class ItemWordsBinding implements ViewBinding {
    public final CheckBox itemWordsSel;
    public final TextView itemWordsText;
    private final LinearLayout rootView;

    private ItemWordsBinding(LinearLayout rootView, CheckBox itemWordsSel, TextView itemWordsText) {
        this.rootView = rootView;
        this.itemWordsSel = itemWordsSel;
        this.itemWordsText = itemWordsText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemWordsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemWordsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets parent supply layout parameters without attaching yet;
        // attaching happens separately below, so a null parent with attachToParent true throws on
        // addView.
        View root = inflater.inflate(R.layout.item_words, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemWordsBinding bind(View rootView) {
        // missingId is moved ahead of each lookup so the exception names the first ID not found,
        // e.g. the text view's ID when only the checkbox is present.
        int missingId = R.id.itemWordsSel;
        CheckBox itemWordsSel = (CheckBox) rootView.findViewById(R.id.itemWordsSel);
        if (itemWordsSel != null) {
            missingId = R.id.itemWordsText;
            TextView itemWordsText = (TextView) rootView.findViewById(R.id.itemWordsText);
            if (itemWordsText != null) {
                return new ItemWordsBinding((LinearLayout) rootView, itemWordsSel, itemWordsText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
