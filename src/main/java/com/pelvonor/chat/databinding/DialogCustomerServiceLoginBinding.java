/*
 * Binds the dialog_customer_service_login layout by resolving two EditText and two TextView
 * children of a ConstraintLayout root into final fields. inflate creates the root and hands it to
 * bind. bind looks up each child in turn and either builds the binding or throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.chat.R;

/**
 * @noinspection unused
 */
public final class DialogCustomerServiceLoginBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Only references to the input fields are held; the binding reads, validates or clears no
     * text.
     */
    @NonNull
    public final EditText etCode;

    @NonNull
    public final EditText etPhoneNum;

    @NonNull
    public final TextView login;

    @NonNull
    public final TextView tips;

    private DialogCustomerServiceLoginBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText etCode, @NonNull EditText etPhoneNum, @NonNull TextView login,
            @NonNull TextView tips) {
        this.rootView = rootView;
        this.etCode = etCode;
        this.etPhoneNum = etPhoneNum;
        this.login = login;
        this.tips = tips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCustomerServiceLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCustomerServiceLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        //noinspection UnnecessaryLocalVariable
        View root = inflater.inflate(R.layout.dialog_customer_service_login, parent, false);
        // The root is attached only on request, after inflation with attachToRoot false, so parent
        // must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCustomerServiceLoginBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.et_code;
            EditText etCode = (EditText) rootView.findViewById(id);
            if (etCode == null) {
                break missingId;
            }

            // The ID keeps its mixed-case spelling, et_phoneNum, so the R.id name differs from the
            // camel-case field it fills.
            id = R.id.et_phoneNum;
            EditText etPhoneNum = (EditText) rootView.findViewById(id);
            if (etPhoneNum == null) {
                break missingId;
            }

            id = R.id.login;
            TextView login = (TextView) rootView.findViewById(id);
            if (login == null) {
                break missingId;
            }

            id = R.id.tips;
            TextView tips = (TextView) rootView.findViewById(id);
            if (tips == null) {
                break missingId;
            }

            // Reached only after all four lookups return views; the root is cast to
            // ConstraintLayout here.
            return new DialogCustomerServiceLoginBinding((ConstraintLayout) rootView, etCode,
                    etPhoneNum, login, tips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
