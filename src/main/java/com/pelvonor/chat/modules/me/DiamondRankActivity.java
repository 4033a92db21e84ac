/*
 * Shows a diamond ranking screen: a list of ranked entries, a panel with the current user's own
 * rank, score and prize, and a button to claim the prize. onCreate binds the views and the
 * adapter. onResume starts a Handler loop that, every 5 seconds, reloads two remote images and
 * fetches the ranking again; onPause stops that loop. Each ranking response replaces the adapter's
 * rows and rebuilds the user's panel through setMyDiamondData, whose buttons call getDiamondGift.
 * A claim response may show a red packet dialog, and it then starts another ranking fetch.
 */
package com.pelvonor.chat.modules.me;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.UserHelper;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.DiamondRankList;
import com.pelvonor.chat.model.RedPacketMsgData;
import com.pelvonor.chat.modules.homepage.HomepageActivity;
import com.pelvonor.chat.modules.me.adapter.DiamondRankAdapter;
import com.pelvonor.chat.modules.redpacket.RedPacketDialog;
import com.pelvonor.chat.refactor.pub.PopLoading;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.JSONUtil;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;

public class DiamondRankActivity extends BaseActivity{

    private ImageView iv_diamond_rank;
    private SimpleDraweeView iv_diamond_rank_avator;
    private TextView tv_diamond_rank;
    private TextView tv_diamond_rank_nickname;
    private TextView tv_encourage_coins_num;
    private TextView tv_diamond_money;
    private TextView tv_get_coins;
    private TextView tv_no_coins;
    private TextView tv_diamond_rank_bottom;
    private LinearLayout ll_diamond_rank_hasCoins;

    private RecyclerView rv_diamond_rank_list;

    private DiamondRankAdapter diamondRankAdapter;

    /**
     * Holds the last parsed ranking response; setMyDiamondData reads the intro and the user's own
     * entry from it, so it is assigned just before that call.
     */
    private DiamondRankList diamondRankList;

    /**
     * The loading popup appears only for the first request of this activity instance; the periodic
     * refreshes after it run without the popup.
     */
    private boolean isFirstIn=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_diamond_rank);
        rv_diamond_rank_list=findViewById(R.id.rv_diamond_rank_list);

        initTitle();

        initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Message 0 is handled right away, and handling it schedules the next refresh 5 seconds
        // later. The handler also calls initData, so a resume sends two ranking requests close
        // together.
        mHandler.sendEmptyMessage(0);
        initData();
    }

    @Override
    protected void onPause() {
        // Removing the pending message 0 ends the refresh loop, so no images or rankings load
        // while the screen is paused.
        mHandler.removeMessages(0);
        super.onPause();
    }

    // Refreshes the images and ranking every 5 seconds while resumed
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dropping any queued message first leaves exactly one pending refresh, even if
            // message 0 was sent more than once.
            mHandler.removeMessages(0);
            mHandler.sendEmptyMessageDelayed(0, 5000);
            initView();
            initData();
        }
    };

    /**
     * Resolves the bottom and banner picture paths through OtherUtils and loads them into their
     * ImageViews. It runs on every handler tick rather than in onCreate.
     */
    private void initView() {
        String diamondRankingBottom = OtherUtils.getAppResImg("img/diamondranking_bottom.png");
        ImageView ivRankBottom = findViewById(R.id.diamondranking_bottom);
        OtherUtils.displayImage(this, diamondRankingBottom, ivRankBottom);

        String diamondRankingBanner = OtherUtils.getAppResImg("img/diamondranking_banner.png");
        ImageView ivRankBanner = findViewById(R.id.diamondranking_banner);
        OtherUtils.displayImage(this, diamondRankingBanner, ivRankBanner);
    }

    /**
     * Fetches the ranking JSON, parses it into DiamondRankList, updates the user's panel and then
     * replaces the list rows. An exception while handling the response is printed, and any view
     * updates made before it stay in place. A network error only hides the loading popup.
     */
    public void initData() {
        if (isFirstIn) {
            PopLoading.INSTANCE.setText(getString(R.string.pop_loading)).show(this);
            isFirstIn=false;
        }
        String url = ApiUtils.getApiRankDiamond();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null,jsonObject -> {
            try {
                PopLoading.INSTANCE.hide();
                diamondRankList = JSON.parseObject(jsonObject.toString(), DiamondRankList.class);
                setMyDiamondData();
                // The rows are cleared before the null and size checks, so a missing or empty list
                // in the response shows an empty ranking rather than the old rows.
                diamondRankAdapter.clear();
                if (diamondRankList != null && diamondRankList.getList() != null && diamondRankList.getList().size() != 0) {
                    diamondRankAdapter.addAll(diamondRankList.getList());
                }
                diamondRankAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, (VolleyError error) -> PopLoading.INSTANCE.hide());
        // Sets a 5000 ms initial timeout, up to 3 retries and a backoff multiplier of 1.0, so
        // every retry keeps the 5000 ms timeout.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Fills the current user's panel from myData. Apart from the intro text, nothing changes
     * unless the gender field equals "2", compared ignoring case.
     */
    private void setMyDiamondData() {
        tv_diamond_rank_bottom.setText(diamondRankList.getIntro());
        DiamondRankList.MyDataBean myData = diamondRankList.getMyData();
        if ("2".equalsIgnoreCase(myData.getGender())){
            // Ranks "1" to "3" show a medal image in place of the rank text. Any other value, such
            // as "12", is shown as text, and an empty rank shows "~".
            switch (myData.getRank_number()) {
                case "1":
                    iv_diamond_rank.setVisibility(View.VISIBLE);
                    tv_diamond_rank.setVisibility(View.GONE);
                    iv_diamond_rank.setImageResource(R.drawable.diamondranking_first);
                    break;
                case "2":
                    iv_diamond_rank.setVisibility(View.VISIBLE);
                    tv_diamond_rank.setVisibility(View.GONE);
                    iv_diamond_rank.setImageResource(R.drawable.diamondranking_second);
                    break;
                case "3":
                    iv_diamond_rank.setVisibility(View.VISIBLE);
                    tv_diamond_rank.setVisibility(View.GONE);
                    iv_diamond_rank.setImageResource(R.drawable.diamondranking_third);
                    break;
                default:
                    iv_diamond_rank.setVisibility(View.GONE);
                    tv_diamond_rank.setVisibility(View.VISIBLE);
                    String mRankDiamond = myData.getRank_number();
                    if (mRankDiamond.isEmpty()){
                        mRankDiamond = "~";
                    }
                    tv_diamond_rank.setText(mRankDiamond);
                    break;
            }



            iv_diamond_rank_avator.setImageURI(OtherUtils.getFileUrl(myData.getAvatar()));
            tv_diamond_rank_nickname.setText(myData.getNickname());
            // The score is formatted only when it is present: for example, "1234567" is parsed as
            // a long and passed to format3Num. A non-numeric score throws NumberFormatException,
            // which initData's catch absorbs, so the rest of this panel is not updated.
            if (myData.getScore()!=null&&!"".equals(myData.getScore())) {
                tv_diamond_money.setText(OtherUtils.format3Num(Long.parseLong(myData.getScore())));
            }

            // Ranks "1" to "5" get the prize row and the tv_get_coins button; every other rank
            // gets tv_no_coins instead. Both buttons take their text from button_text and call
            // getDiamondGift.
            switch (myData.getRank_number()) {
                case "1":
                case "2":
                case "3":
                case "4":
                case "5":
                    if (myData.getPrize_money()!=null&&!"".equals(myData.getPrize_money())){
                        tv_encourage_coins_num.setText(OtherUtils.format3Num(Long.parseLong(myData.getPrize_money())));
                    }
                    ll_diamond_rank_hasCoins.setVisibility(View.VISIBLE);
                    tv_get_coins.setVisibility(View.VISIBLE);
                    tv_no_coins.setVisibility(View.GONE);
                    // The button is enabled again on every refresh because the button_click check
                    // below may have disabled it in an earlier response.
                    tv_get_coins.setEnabled(true);
                    tv_get_coins.setText(myData.getButton_text());
                    tv_get_coins.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getDiamondGift();
                        }
                    });
                    break;
                default:
                    ll_diamond_rank_hasCoins.setVisibility(View.GONE);
                    tv_get_coins.setVisibility(View.GONE);
                    tv_no_coins.setVisibility(View.VISIBLE);
                    tv_no_coins.setText(myData.getButton_text());
                    tv_no_coins.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getDiamondGift();
                        }
                    });
                    break;
            }
            // A button_click value of "0" disables tv_get_coins after the switch has enabled it.
            // tv_no_coins is not affected and stays clickable.
            if ("0".equals(myData.getButton_click())){
                tv_get_coins.setEnabled(false);
                tv_get_coins.setText(myData.getButton_text());
            }

        }
    }

    /**
     * Must run in onCreate before any response arrives, because initData's callback uses
     * diamondRankAdapter.
     */
    private void initAdapter() {
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rv_diamond_rank_list.setLayoutManager(linearLayoutManager);
        rv_diamond_rank_list.setHasFixedSize(true);

        diamondRankAdapter=new DiamondRankAdapter(this);
        rv_diamond_rank_list.setAdapter(diamondRankAdapter);
    }

    /**
     * Besides setting up the top bar, binds every panel view that setMyDiamondData uses; those
     * fields stay null until this method runs.
     */
    private void initTitle() {
        ((TextView) findViewById(R.id.title)).setText(R.string.title_diamond_rank);
        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.topBarRightBtn).setVisibility(View.GONE);

        iv_diamond_rank = findViewById(R.id.iv_diamond_rank);

        iv_diamond_rank_avator = findViewById(R.id.iv_diamond_rank_avator);
        tv_diamond_rank = findViewById(R.id.tv_diamond_rank);
        tv_diamond_rank_nickname = findViewById(R.id.tv_diamond_rank_nickname);
        tv_encourage_coins_num = findViewById(R.id.tv_encourage_coins_num);
        tv_diamond_money = findViewById(R.id.tv_diamond_money);
        tv_get_coins = findViewById(R.id.tv_get_coins);
        tv_no_coins = findViewById(R.id.tv_no_coins);
        tv_diamond_rank_bottom=findViewById(R.id.tv_diamond_rank_bottom);

        TextView tv_diamond_my_rank=findViewById(R.id.tv_diamond_my_rank);
        ll_diamond_rank_hasCoins = findViewById(R.id.ll_diamond_rank_hasCoins);
        LinearLayout ll_diamond_rank_me=findViewById(R.id.ll_diamond_rank_me);

        iv_diamond_rank_avator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the homepage for the logged-in user's id taken from PreferenceManager, not
                // for any entry in the ranking.
                Intent intent=new Intent(DiamondRankActivity.this, HomepageActivity.class);
                intent.putExtra("uid", PreferenceManager.getInstance().getUserId());
                startActivity(intent);
            }
        });
        // When the stored user's gender is 1, the user's own panel and its heading are hidden.
        // Their views are still bound, and later responses still fill them.
        if (UserHelper.getInstance().getUser()!=null&&UserHelper.getInstance().getUser().getGender()==1) {
            ll_diamond_rank_me.setVisibility(View.GONE);
            tv_diamond_my_rank.setVisibility(View.GONE);
        }
    }

    /**
     * Calls the prize-claim endpoint. When MySingleton.showErrorCode returns false, the red_packet
     * field is parsed and, if the result is non-null, shown in a RedPacketDialog. initData runs
     * after either outcome so the button text and state are refreshed; a network error only shows
     * a toast.
     */
    private void getDiamondGift(){
        String url = ApiUtils.getApiRankGetDiamondPrize();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, jsonObject -> {
            try {
                if (!MySingleton.showErrorCode(DiamondRankActivity.this, jsonObject)) {
                    RedPacketMsgData redPacketMsg = JSONUtil.fromJSON(jsonObject.optString("red_packet"), RedPacketMsgData.class);
                    if(redPacketMsg != null){
                            RedPacketDialog redPacketDialog = new RedPacketDialog();
                            redPacketDialog.setDataSet(redPacketMsg);
                            redPacketDialog.show(getSupportFragmentManager(), "RedPacketDialog");
                    }
                }
                initData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, volleyError -> {
            ToastUtils.getInstance().showToast(DiamondRankActivity.this, getString(R.string.task_accept_award_failed), Toast.LENGTH_SHORT).show();
        });

        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().addToRequestQueue(jsonObjectRequest);
    }
}
