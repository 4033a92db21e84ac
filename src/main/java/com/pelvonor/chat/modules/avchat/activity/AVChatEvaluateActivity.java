/*
 * Rating screen shown after a call: it fills the other user's ID and call length from intent
 * extras, loads that user's rating page info from the server, and lets the user pick 0–5 stars,
 * one tag for that star count, add the user to favorites, and submit the rating. onCreate runs
 * initView, then parseIntent, then initData. initData's response goes through setData, which
 * stores gradeChatPageInfo; selectStar needs it to show any tags. grade_id is shared by
 * selectStar, the tag click listener, the adapter binding and submitEvaluation. The five
 * selectedTagId fields remember a tag per star count.
 */
package com.pelvonor.chat.modules.avchat.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.modules.avchat.model.GradeChatPageInfo;
import com.pelvonor.chat.refactor.constants.CreateInType;
import com.pelvonor.chat.refactor.pub.PopLoading;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.JSONUtil;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One onClick handles the root view, close button, all five stars, the favorite button and the
 * submit button, dispatching on view id.
 */
public class AVChatEvaluateActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView mStar1;
    private ImageView mStar2;
    private ImageView mStar3;
    private ImageView mStar4;
    private ImageView mStar5;
    private LayoutInflater inflater;
    /**
     * Current rating, 0 to 5, where 0 means no star lit. It is sent as the star parameter on
     * submit and tells the tag click listener which selectedTagId slot to fill.
     */
    private int starNum = 0;
    private TagAdapter adapter;
    /**
     * Backing list for TagAdapter; selectStar clears it and refills it with the tag list for the
     * current star count.
     */
    private List<GradeChatPageInfo.TagBean> datas = new ArrayList<>();
    /**
     * Per-star-count memory of the chosen tag id, so switching from 3 stars to 4 and back restores
     * the tag picked for 3; "" means none picked.
     */
    private String selectedTagId1 = "";
    private String selectedTagId2 = "";
    private String selectedTagId3 = "";
    private String selectedTagId4 = "";
    private String selectedTagId5 = "";
    /**
     * Id of the tag currently chosen, or "" for none. The adapter marks the item whose id equals
     * it as selected, and it is sent as grade_id on submit.
     */
    private String grade_id = "";
    public final static String UID = "uid";
    public final static String COIN_CHAT_ID = "coin_chat_id";
    public final static String CALL_DURATION = "call_duration";
    private String uid;
    /**
     * parseIntent overwrites this with the extra's value, which is null when the extra is absent.
     */
    private String coinChatId = "";
    /**
     * Null until setData runs; selectStar checks it before reading star tags.
     */
    private GradeChatPageInfo gradeChatPageInfo;
    private RecyclerView mRecyclerView;
    private SimpleDraweeView mAvatar;
    private TextView mNickname;
    private TextView mIdView;
    private TextView mCallDuration;
    private TextView mFav;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_av_chat_evaluate);
        inflater = LayoutInflater.from(this);
        // initView must come first because parseIntent writes into mIdView and mCallDuration;
        // parseIntent must precede initData, which builds its request from uid.
        initView();
        parseIntent();
        initData();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            uid = intent.getStringExtra(UID);
            mIdView.setText(String.format("%sID: %s", getString(R.string.app_name), uid));
            coinChatId = intent.getStringExtra(COIN_CHAT_ID);
            String callDuration = intent.getStringExtra(CALL_DURATION);
            if (!TextUtils.isEmpty(callDuration)) {
                // With a duration extra of "05:30" the label reads "(" + the duration label +
                // "05:30)"; an empty or missing extra hides the view instead.
                callDuration = "(" + getString(R.string.text_time_duration) + callDuration + ")";
                mCallDuration.setText(callDuration);
                mCallDuration.setVisibility(View.VISIBLE);
            } else {
                mCallDuration.setVisibility(View.GONE);
            }
        }
    }

    private void initView() {
        // Clicks on the root view close the screen the same way the close button does.
        findViewById(R.id.root).setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
        mAvatar = findViewById(R.id.avatar);
        mNickname = findViewById(R.id.nickname);
        mIdView = findViewById(R.id.id);
        mCallDuration = findViewById(R.id.callDuration);

        mStar1 = findViewById(R.id.star1);
        mStar1.setOnClickListener(this);
        mStar2 = findViewById(R.id.star2);
        mStar2.setOnClickListener(this);
        mStar3 = findViewById(R.id.star3);
        mStar3.setOnClickListener(this);
        mStar4 = findViewById(R.id.star4);
        mStar4.setOnClickListener(this);
        mStar5 = findViewById(R.id.star5);
        mStar5.setOnClickListener(this);
        mFav = findViewById(R.id.fav);
        mFav.setOnClickListener(this);
        findViewById(R.id.submitEvaluation).setOnClickListener(this);

        mRecyclerView = findViewById(R.id.recyclerView);
        // Tags are laid out in two columns.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            int padding = OtherUtils.dpToPx(12);

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Even positions are the left column and get a 12dp right offset as the gap
                // between columns; positions 0 and 1 form the first row and get no top offset.
                // Example: position 3 gets right 0, top 12dp.
                int position = parent.getChildAdapterPosition(view);
                int right = (position % 2 == 0) ? padding : 0;
                int top = position == 0 || position == 1 ? 0 : padding;
                outRect.set(0, top, right, 0);
            }
        });

        adapter = new TagAdapter();
        mRecyclerView.setAdapter(adapter);
    }

    private void initData() {
        // The loading popup is hidden in both the success and the error callback.
        PopLoading.INSTANCE.setText(getString(R.string.pop_loading)).show(this);
        String params = "grade_chat_page_info&uid=" + uid;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(ApiUtils.getApiUserInfo(params), null, response -> {
            try {
                PopLoading.INSTANCE.hide();
                // The page info is parsed and shown only when showErrorCode returns false.
                if (!MySingleton.showErrorCode(AVChatEvaluateActivity.this, response)) {
                    GradeChatPageInfo gradeChatPageInfo = JSONUtil.fromJSON(response.optString("grade_chat_page_info"), GradeChatPageInfo.class);
                    setData(gradeChatPageInfo);
                }
            } catch (Exception e) {
                // A failure while parsing or in setData is only printed; the loading popup is
                // already hidden and the screen stays open.
                e.printStackTrace();
            }
        }, error -> {
            PopLoading.INSTANCE.hide();
            MySingleton.showVolleyError(AVChatEvaluateActivity.this, error);
        });

        // 5 second timeout, up to 3 retries, backoff multiplier 1, so at most 4 attempts.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1f));
        MySingleton.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    private void setData(GradeChatPageInfo gradeChatPageInfo) {
        // Without page info the screen closes.
        if (gradeChatPageInfo == null) {
            finish();
            return;
        }
        this.gradeChatPageInfo = gradeChatPageInfo;
        GradeChatPageInfo.UserInfoBean userInfo = gradeChatPageInfo.getUser_info();
        mAvatar.setImageURI(OtherUtils.getFileUrl(userInfo.getAvatar()));
        mNickname.setText(userInfo.getNickname());
        // The favorite button is hidden when is_fav is "1", meaning the user is already a
        // favorite.
        mFav.setVisibility(TextUtils.equals("1", userInfo.getIs_fav()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.root:
            case R.id.close:
                finish();
                break;
            case R.id.star1:
                // Tapping an unlit star sets the rating to that star; tapping a lit star sets it
                // to one below. Example: at 4 stars, tapping star2 gives 1, and tapping star4
                // gives 3; tapping a lit star1 gives 0.
                selectStar(v.isSelected() ? 0 : 1);
                break;
            case R.id.star2:
                selectStar(v.isSelected() ? 1 : 2);
                break;
            case R.id.star3:
                selectStar(v.isSelected() ? 2 : 3);
                break;
            case R.id.star4:
                selectStar(v.isSelected() ? 3 : 4);
                break;
            case R.id.star5:
                selectStar(v.isSelected() ? 4 : 5);
                break;
            case R.id.fav:
                doFav();
                break;
            case R.id.submitEvaluation:
                submitEvaluation();
                break;
        }
    }

    /**
     * Clears all stars, then lights stars 1..num. num 0 leaves all unlit, empties grade_id and
     * shows no tags. Until setData has set gradeChatPageInfo, whose star_tag is read here, the
     * stars still light but grade_id stays empty and no tags are shown.
     */
    private void selectStar(int num) {
        mStar1.setSelected(false);
        mStar2.setSelected(false);
        mStar3.setSelected(false);
        mStar4.setSelected(false);
        mStar5.setSelected(false);
        GradeChatPageInfo.StarTag starTag = gradeChatPageInfo != null ? gradeChatPageInfo.getStar_tag() : null;
        List<GradeChatPageInfo.TagBean> starData = null;
        // Falls through so that every star up to the chosen one is selected
        switch (num) {
            case 5:
                mStar5.setSelected(true);
            case 4:
                mStar4.setSelected(true);
            case 3:
                mStar3.setSelected(true);
            case 2:
                mStar2.setSelected(true);
            case 1:
                mStar1.setSelected(true);
                break;
        }
        // Set before the tag lookup so the tag click listener files later picks under this star
        // count.
        starNum = num;
        // Without page info the rating is treated as 0, which skips the starTag reads and clears
        // grade_id.
        switch (gradeChatPageInfo != null ? num : 0) {
            case 1:
                starData = starTag.getStar_1();
                // If the tag chosen under the previous star count also appears in this star's
                // list, it becomes this star's remembered tag. Then grade_id is restored from the
                // remembered tag. Example: "a" chosen at 3 stars and present in star_4, so moving
                // to 4 keeps "a". Otherwise grade_id becomes selectedTagId4, which is "" or an
                // earlier pick.
                for (GradeChatPageInfo.TagBean tagBean : starData) {
                    if (TextUtils.equals(tagBean.getId(), grade_id)) {
                        selectedTagId1 = grade_id;
                    }
                }
                grade_id = selectedTagId1;
                break;
            case 2:
                starData = starTag.getStar_2();
                for (GradeChatPageInfo.TagBean tagBean : starData) {
                    if (TextUtils.equals(tagBean.getId(), grade_id)) {
                        selectedTagId2 = grade_id;
                    }
                }
                grade_id = selectedTagId2;
                break;
            case 3:
                starData = starTag.getStar_3();
                for (GradeChatPageInfo.TagBean tagBean : starData) {
                    if (TextUtils.equals(tagBean.getId(), grade_id)) {
                        selectedTagId3 = grade_id;
                    }
                }
                grade_id = selectedTagId3;
                break;
            case 4:
                starData = starTag.getStar_4();
                for (GradeChatPageInfo.TagBean tagBean : starData) {
                    if (TextUtils.equals(tagBean.getId(), grade_id)) {
                        selectedTagId4 = grade_id;
                    }
                }
                grade_id = selectedTagId4;
                break;
            case 5:
                starData = starTag.getStar_5();
                for (GradeChatPageInfo.TagBean tagBean : starData) {
                    if (TextUtils.equals(tagBean.getId(), grade_id)) {
                        selectedTagId5 = grade_id;
                    }
                }
                grade_id = selectedTagId5;
                break;
            default:
                grade_id = "";
                break;
        }
        // Cleared before refilling, so a rating of 0 or no page info leaves the tag list empty.
        datas.clear();
        if (null != starData) {
            // More than 6 tags, which is more than three rows in the two-column grid, caps the
            // list at 130dp so it scrolls; otherwise it wraps its content.
            if (starData.size() > 6) {
                // The cast requires the RecyclerView's parent to be a ConstraintLayout.
                ConstraintLayout.LayoutParams rlp = (ConstraintLayout.LayoutParams) mRecyclerView.getLayoutParams();
                rlp.height = OtherUtils.dpToPx(130);
                mRecyclerView.setLayoutParams(rlp);
            } else {
                ConstraintLayout.LayoutParams rlp = (ConstraintLayout.LayoutParams) mRecyclerView.getLayoutParams();
                rlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                mRecyclerView.setLayoutParams(rlp);
            }
            datas.addAll(starData);
        } else {
            ConstraintLayout.LayoutParams rlp = (ConstraintLayout.LayoutParams) mRecyclerView.getLayoutParams();
            rlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mRecyclerView.setLayoutParams(rlp);
        }
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shared by every tag view. Tapping a selected tag clears the choice to "". Tapping an
     * unselected one takes its id from the view tag set in onBindViewHolder. The result goes to
     * the slot for the current starNum and to grade_id.
     */
    private final View.OnClickListener clickListener = v -> {
        String tagId;
        if (v.isSelected()) {
            tagId = "";
        } else {
            tagId = (String) v.getTag();
        }
        switch (starNum) {
            case 1:
                selectedTagId1 = tagId;
                break;
            case 2:
                selectedTagId2 = tagId;
                break;
            case 3:
                selectedTagId3 = tagId;
                break;
            case 4:
                selectedTagId4 = tagId;
                break;
            case 5:
                selectedTagId5 = tagId;
                break;
            default:
                break;
        }
        grade_id = tagId;
        // The following rebind recomputes every item's selected state from grade_id, so only one
        // tag stays selected.
        v.setSelected(!v.isSelected());
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    };

    private class TagAdapter extends RecyclerView.Adapter<TagViewHolder> {
        @NonNull
        @Override
        public TagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TagViewHolder(inflater.inflate(R.layout.av_chat_evaluate_tag_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull TagViewHolder holder, int position) {
            GradeChatPageInfo.TagBean data = datas.get(position);
            // The view tag carries the id read back by clickListener.
            holder.mTag.setTag(data.getId());
            holder.mTag.setText(data.getContent());
            // Selection is derived from grade_id on every bind rather than kept in the holder, so
            // recycled views show the right state.
            holder.mTag.setSelected(TextUtils.equals(grade_id, data.getId()));
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }
    }

    private class TagViewHolder extends RecyclerView.ViewHolder {

        private final TextView mTag;

        public TagViewHolder(@NonNull View itemView) {
            super(itemView);
            mTag = itemView.findViewById(R.id.tag);
            // Set once per holder; the listener reads the id from the view each time rather than
            // capturing a position.
            mTag.setOnClickListener(clickListener);
        }
    }

    private void doFav() {
        // uid is sent as fuid, roomid and created_in_id alike, with created_in taken from
        // VIDEO_GRADE.
        String params = "&fuid=" + uid + "&roomid=" + uid + "&created_in_id=" + uid + "&created_in=" + CreateInType.VIDEO_GRADE.getValue() + "";
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(ApiUtils.getApiUserFavCreate(params), null, response -> {
            try {
                if (!MySingleton.showErrorCode(AVChatEvaluateActivity.this, response)) {
                    ToastUtils.getInstance().showToast(getString(R.string.do_fav_tips_ok));
                    // On success the button is hidden, as setData does for a user who is already a
                    // favorite.
                    mFav.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            MySingleton.showVolleyError(AVChatEvaluateActivity.this, error);
        });

        // 5 second timeout with no retries, so one attempt only.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 0, 1f));
        MySingleton.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    private void submitEvaluation() {
        PopLoading.INSTANCE.setText(getString(R.string.submit_evaluate)).show(this);
        // starNum and grade_id are not checked, so submitting with nothing chosen sends star=0 and
        // an empty grade_id.
        String params = "&to_uid=" + uid + "&star=" + starNum + "&grade_id=" + grade_id + "&coin_chat_id=" + coinChatId;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(ApiUtils.getApiCoinGrade(params), null, response -> {
            try {
                PopLoading.INSTANCE.hide();
                if (!MySingleton.showErrorCode(AVChatEvaluateActivity.this, response)) {
                    ToastUtils.getInstance().showToast(getString(R.string.submit_complete));
                    // The screen closes only on success; after an error it stays open and the user
                    // can submit again.
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            PopLoading.INSTANCE.hide();
            MySingleton.showVolleyError(AVChatEvaluateActivity.this, error);
        });

        // Same timeout and retry settings as initData.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1f));
        MySingleton.getInstance().addToRequestQueue(jsonObjectRequest);

    }
}
