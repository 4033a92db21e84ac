/*
 * Shows the list fragment for a user id taken from the launching intent or, failing that, the
 * logged-in user, and titles the screen with the given nickname when there is one. Both add
 * controls appear only when that id equals the current user's. Either one opens the add screen for
 * a result, and each result reaching this activity is handed on to the list fragment.
 */
package com.pelvonor.chat.modules.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.base.BaseActivity;

/**
 * Shows a user's dynamic list and, for the current user, lets them add a new dynamic.
 */

public class DynamicActivity extends BaseActivity implements View.OnClickListener {
    public final static int REQUEST_CODE_ADD = 555;
    public final static int REQUEST_CODE_DETAIL = 1000;

    /**
     * The value -1 means no id was supplied; parseIntent replaces it with the current user's id
     * before the fragment is built.
     */
    private int uid = -1;
    private String nickname;
    private DynamicListFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dynamic_activity);
        parseIntent(getIntent());
        // After recreation the fragment manager restores the earlier fragment into the container,
        // so a new one is added only when none is found, which avoids stacking a second list.
        fragment = (DynamicListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment == null) {
            fragment = DynamicListFragment.getInstance(uid);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.add(R.id.fragment_container, fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
        initView();
    }

    private void parseIntent(Intent intent) {
        if (intent != null) {
            uid = intent.getIntExtra("uid", -1);
            nickname = intent.getStringExtra("nickname");
        }
        // This covers a null intent, an intent without a "uid" extra, and an explicit -1.
        if (uid == -1) {
            uid = PreferenceManager.getInstance().getUserId();
        }
    }

    private void initView() {
        String dynamic = getString(R.string.text_dynamic);
        // With nickname "Ann" the title is "Ann" followed by unit_de and the dynamic text; a null
        // or empty nickname leaves only the dynamic text.
        String title = !TextUtils.isEmpty(nickname) ? nickname + getString(R.string.unit_de) + dynamic : dynamic;
        TextView tvTitle = findViewById(R.id.title);
        tvTitle.setText(title);
        findViewById(R.id.backBtn).setOnClickListener(this);
        findViewById(R.id.topBarRightBtn).setOnClickListener(this);
        findViewById(R.id.topBarRightBtn).setVisibility(uid == PreferenceManager.getInstance().getUserId() ? View.VISIBLE : View.GONE);
        findViewById(R.id.vDynamic).setOnClickListener(this);
        findViewById(R.id.vDynamic).setVisibility(uid == PreferenceManager.getInstance().getUserId() ? View.VISIBLE : View.GONE);
    }

    /**
     * The value goes straight to setVisibility, so it must be View.VISIBLE, View.INVISIBLE or
     * View.GONE.
     */
    public void showAddDynamic(int visible){
        findViewById(R.id.vDynamic).setVisibility(visible);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.topBarRightBtn:
            case R.id.vDynamic:
                Intent intent = new Intent(this, DynamicAddActivity.class);
                startActivityForResult(intent, REQUEST_CODE_ADD);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on unfiltered by request code, and only while the fragment is
        // attached.
        if (fragment != null && fragment.isAdded()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
