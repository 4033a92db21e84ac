/*
 * Entry screen for factions that shows one of three fragments depending on the user's
 * squad_detail. It shows the faction list when there is no detail, the under-review page when
 * is_checked is 0, and otherwise the user's own faction, with the detail passed as an argument.
 * getDataFromServer does the switching, and it runs again after leaving, after disbanding, after a
 * successful create result and after an accepted invite result. The data field it stores is what
 * the more-button menu reads to choose between disband and leave.
 */
package com.pelvonor.chat.modules.faction;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.R;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.SquadDetailModel;
import com.pelvonor.chat.modules.widgets.SelectDialog;
import com.pelvonor.chat.refactor.pub.PopLoading;
import com.pelvonor.chat.refactor.widget.BSheetDialog;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.JSONUtil;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;

public class FactionActivity extends BaseActivity {

    /**
     * Paired with RESULT_OK in onActivityResult; FactionInviteNoticeActivity sets RESULT_OK after
     * an invite is accepted.
     */
    public static final int AGREE_INVITE_REQUEST_CODE = 0X65;

    private View loadingLayout;
    private ImageView loadingImgView;
    private TextView titleView;
    private View moreButton;

    private FactionListFragment factionListFragment;
    private FactionUnderReviewFragment factionUnderReviewFragment;
    private MyFactionFragment myFactionFragment;

    /**
     * Null when the user has no faction; moreButton is made visible only in the branch where data
     * is non-null and checked, which is what makes the data.rank read in the menu valid.
     */
    private SquadDetailModel.SquadDetailBean data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        custom_status_bar = false;
        super.onCreate(savedInstanceState);
        if (mainView != null) {
            this.mainView.setFitsSystemWindows(false);
        }
        setWindowAttributes();
        setContentView(R.layout.activity_faction);
        initView();
        getDataFromServer();
    }

    private void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            findViewById(R.id.topLine).getLayoutParams().height = OtherUtils.getStatusBarHeight(this);
        }
        findViewById(R.id.backButton).setOnClickListener(this::onClick);
        loadingLayout = findViewById(R.id.loadingLayout);
        loadingImgView = findViewById(R.id.loadingImg);
        titleView = findViewById(R.id.title);
        moreButton = findViewById(R.id.moreButton);
        moreButton.setOnClickListener(v -> {
            BSheetDialog.Builder builder = new BSheetDialog.Builder(this);
            // Rank 201 owns the faction and may disband it; other members may only leave
            if (data.rank == 201) {
                // Item ids 2 and 3 are the keys the click listener below switches on, where 2
                // calls destroyFaction and 3 calls exitFaction; both entries are drawn in the same
                // red.
                builder.addItem(2, getString(R.string.faction_quit_faction), 0XFFFD4C5C);
            } else {
                builder.addItem(3, getString(R.string.faction_leave_faction), 0XFFFD4C5C);
            }
            builder.setOnItemClickListener(which -> {
                switch (which) {
                    case 2: destroyFaction(); break;
                    case 3: exitFaction(); break;
                }
                return null;
            });
            builder.build().show();
        });

        // The three fragments are created once and reused, so each reload swaps between the same
        // instances with replace.
        factionListFragment = new FactionListFragment();
        factionUnderReviewFragment = new FactionUnderReviewFragment();
        myFactionFragment = new MyFactionFragment();
    }

    private void exitFaction() {
        SelectDialog.Builder(this)
                .setTitle(getString(R.string.faction_leave_faction))
                .setMessage(getString(R.string.faction_leave_faction_confirm))
                .setOnSelectedListener((which, isChecked) -> {
                    // Choice 0 closes the dialog without sending anything; any other choice sends
                    // the leave request.
                    if (which == 0) {
                        return;
                    }
                    String url = ApiUtils.getApiSquadExitSquad();
                    JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
                        if (!MySingleton.showErrorCode(FactionActivity.this, response)) {
                            ToastUtils.getInstance().showToast(FactionActivity.this, getString(R.string.faction_leave_faction_success));
                            // Reloads so that the fragment and title match the membership after
                            // leaving.
                            getDataFromServer();
                        }
                        PopLoading.INSTANCE.hide();
                    }, error -> {
                        MySingleton.showVolleyError(FactionActivity.this, error);
                        PopLoading.INSTANCE.hide();
                    });
                    request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1));
                    MySingleton.getInstance().getRequestQueue().add(request);
                })
                .build()
                .show();
    }

    private void destroyFaction() {
        SelectDialog.Builder(this)
                .setTitle(getString(R.string.faction_quit_faction))
                .setMessage(getString(R.string.faction_quit_faction_confirm))
                .setOnSelectedListener((which, isChecked) -> {
                    if (which == 0) {
                        return;
                    }
                    String url = ApiUtils.getApiSquadDestroySquad();
                    JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
                        if (!MySingleton.showErrorCode(FactionActivity.this, response)) {
                            ToastUtils.getInstance().showToast(FactionActivity.this, getString(R.string.faction_quit_faction_success));
                            // Reloads after a successful disband so that the screen changes from
                            // the faction page to whichever fragment the new detail calls for.
                            getDataFromServer();
                        }
                        PopLoading.INSTANCE.hide();
                    }, error -> {
                        MySingleton.showVolleyError(FactionActivity.this, error);
                        PopLoading.INSTANCE.hide();
                    });
                    request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1));
                    MySingleton.getInstance().getRequestQueue().add(request);
                })
                .build()
                .show();
    }

    public void getDataFromServer() {
        // The loading layout is shown before the request, and the reply is applied only while it
        // is still visible. If two loads overlap, the first reply hides it and the later reply is
        // ignored.
        loadingLayout.setVisibility(View.VISIBLE);
        loadingImgView.setImageResource(R.drawable.loading_img_anim);
        AnimationDrawable animationDrawable = (AnimationDrawable) loadingImgView.getDrawable();
        animationDrawable.start();
        String url = ApiUtils.getApiUserInfo("squad_detail");
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            if (!MySingleton.showErrorCode(FactionActivity.this, response)) {
                if (loadingLayout.getVisibility() == View.VISIBLE) {
                    SquadDetailModel model = JSONUtil.fromJSON(response, SquadDetailModel.class);
                    data = model.squad_detail;
                    if (model.squad_detail == null) {
                        // commitAllowingStateLoss is used because the reply can arrive after the
                        // activity has saved its state, and commit would throw in that case.
                        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, factionListFragment).commitAllowingStateLoss();
                        titleView.setText(R.string.faction);
                        moreButton.setVisibility(View.GONE);
                    } else if (model.squad_detail.is_checked == 0) {
                        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, factionUnderReviewFragment).commitAllowingStateLoss();
                        titleView.setText(R.string.faction);
                        moreButton.setVisibility(View.GONE);
                    } else {
                        // The existing arguments bundle is updated in place, and setArguments is
                        // called only the first time; the fragment is reused across reloads, and
                        // Fragment.setArguments is not allowed once its state has been saved.
                        Bundle bundle = myFactionFragment.getArguments();
                        if (bundle == null) {
                            bundle = new Bundle();
                            myFactionFragment.setArguments(bundle);
                        }
                        bundle.putSerializable("data", model.squad_detail);
                        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, myFactionFragment).commitAllowingStateLoss();
                        titleView.setText(model.squad_detail.name);
                        moreButton.setVisibility(View.VISIBLE);
                    }
                    ((AnimationDrawable) loadingImgView.getDrawable()).stop();
                    loadingImgView.setImageBitmap(null);
                    loadingLayout.setVisibility(View.GONE);
                }
            }
        }, error -> {
            MySingleton.showVolleyError(FactionActivity.this, error);
        });
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.backButton: onBackPressed(); break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CreateFactionActivity.CREATE_FACTION_REQUEST_CODE &&
                resultCode == CreateFactionActivity.CREATE_FACTION_SUCCESS_RESULT_CODE) {
            getDataFromServer();
        } else if (requestCode == AGREE_INVITE_REQUEST_CODE &&
                resultCode == RESULT_OK) {
            getDataFromServer();
        }
    }

    /**
     * Empty overrides of the BaseActivity status-bar hooks, matching the topLine spacer approach
     * used in initView.
     */
    @Override
    public void hideStatusBar() {}

    @Override
    protected void initStatusBar() {}

    @Override
    public void setStatusBarColor(int color) {}

    @Override
    public void setStatusBarStyle(int resId, boolean transparent_status_bar, boolean main_content_dark) {}

    @Override
    public void showStatusBar() {}

}
