/*
 * Runs a screen where the user rates one customer-service chat message with zero to five stars,
 * optional preset reason checkboxes, free text capped at 250 characters and up to nine photos,
 * then submits the rating. start packs the message data into intent extras; onCreate builds the
 * views, copies the extras into them and requests the per-star tip texts and reason lists from the
 * server. Each star tap goes through selectStar, which refills contentArrayList for
 * RecyclerAdapter; toggling a checkbox flips the checked flag on the shared StarBean. On submit,
 * any picked photos are uploaded first and their returned strings are appended to the rating
 * request built in submitToServer.
 */
package com.pelvonor.chat.modules.customerService;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.AppHelper;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.customview.NoScrollGridView;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.modules.me.PhotoViewerActivity;
import com.pelvonor.chat.modules.speeddating.Helper.SpeedDatingConstants;
import com.pelvonor.chat.refactor.module.avchat.AVChatManager;
import com.pelvonor.chat.refactor.pub.PopLoading;
import com.pelvonor.chat.refactor.util.UploadFileUtil;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.JSONUtil;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.pelvonor.chatlibrary.widget.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Handles the back button, the five stars and the submit button through its own onClick.
 */
public class EvaluateCustomerServiceActivity extends BaseActivity implements View.OnClickListener {

    private SimpleDraweeView mAvatarView;
    private TextView mNicknameView;
    private TextView mMsgContentView;
    private ImageView mStar1;
    private ImageView mStar2;
    private ImageView mStar3;
    private ImageView mStar4;
    private ImageView mStar5;
    private TextView mStarTextView;
    private TextView mStarTipsView;
    private RecyclerView mRecyclerView;
    private EditText mEditContentView;
    private TextView mContentCountView;
    private NoScrollGridView mGridView;
    /**
     * Stays "" unless the intent carries a non-empty value; it is sent as the chat_text_id
     * parameter of the rating.
     */
    private String chat_text_id = "";
    /**
     * Ranges from 0 to 5, where 0 means no star is lit; it is sent as the star parameter.
     */
    private int starNum = 0;
    private StaffSerStarContentListModel staff_ser_star_content_list;
    private StaffSerStarTipListModel staff_ser_star_tip_list;
    /**
     * Reasons offered for the current rating; read by RecyclerAdapter, toggled by clickListener
     * and scanned by submitToServer for checked items, so the checked state lives in the beans
     * themselves.
     */
    private ArrayList<StaffSerStarContentListModel.StarBean> contentArrayList = new ArrayList<>();
    private LayoutInflater inflater;
    private RecyclerAdapter recyclerAdapter;
    private boolean isShowCamera = false;
    private GridAdapter gridAdapter;
    /**
     * True while photos are uploading; it blocks a second upload and taps on the add-photo cell
     * until the upload callback clears it.
     */
    private boolean isSending = false;

    public static void start(Context context, String avatar, String nickname, String msgContent, String chat_text_id) {
        // Nothing is launched without a message id, because the submission is tied to that id.
        if (TextUtils.isEmpty(chat_text_id)) return;
        Intent intent = new Intent(context, EvaluateCustomerServiceActivity.class);
        intent.putExtra("avatar", avatar);
        intent.putExtra("nickname", nickname);
        intent.putExtra("msgContent", msgContent);
        intent.putExtra("chat_text_id", chat_text_id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_evaluate_customer_service);
        inflater = LayoutInflater.from(this);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // initView must run before parseIntent, which writes into the views it finds, and both run
        // before the server request so the reason list exists when data arrives.
        initView();
        parseIntent();
        getDataFromServer();
    }

    private void initView() {
        findViewById(R.id.backBtn).setOnClickListener(this);
        mAvatarView = findViewById(R.id.avatar);
        mNicknameView = findViewById(R.id.nickname);
        mMsgContentView = findViewById(R.id.msgContent);
        mStar1 = findViewById(R.id.star1);
        mStar2 = findViewById(R.id.star2);
        mStar3 = findViewById(R.id.star3);
        mStar4 = findViewById(R.id.star4);
        mStar5 = findViewById(R.id.star5);
        mStar1.setOnClickListener(this);
        mStar2.setOnClickListener(this);
        mStar3.setOnClickListener(this);
        mStar4.setOnClickListener(this);
        mStar5.setOnClickListener(this);
        mStarTextView = findViewById(R.id.starText);
        mStarTipsView = findViewById(R.id.starTips);
        mRecyclerView = findViewById(R.id.recyclerView);
        // Six spans per row: items 0 to 2 take two spans each (three per row) and later items take
        // three (two per row), so five reasons lay out as a row of three over a row of two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 6);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position < 3 ? 2 : 3;
            }
        });
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the first five positions get custom gaps: the middle item of the first row
                // gets 6dp on both sides, and items 3 and 4 get 12dp above plus 48dp on their
                // outer side, which pulls the second row toward the centre.
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                switch (childAdapterPosition) {
                    case 0:
                    case 2:
                        outRect.set(0, 0, 0, 0);
                        break;
                    case 1:
                        outRect.set(OtherUtils.dpToPx(6), 0, OtherUtils.dpToPx(6), 0);
                        break;
                    case 3:
                        outRect.set(OtherUtils.dpToPx(48), OtherUtils.dpToPx(12), 0, 0);
                        break;
                    case 4:
                        outRect.set(0, OtherUtils.dpToPx(12), OtherUtils.dpToPx(48), 0);
                        break;
                }
            }
        });
        recyclerAdapter = new RecyclerAdapter();
        mRecyclerView.setAdapter(recyclerAdapter);
        mEditContentView = findViewById(R.id.editContent);
        mEditContentView.addTextChangedListener(new TextWatcher() {
            // Number of characters counted toward the 250 limit, kept up to date from the watcher
            // callbacks rather than from the text length.
            private int sunCount;
            private int count;
            private int selectionEnd;
            private int selectionStart;
            private int start;
            private boolean flag = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // An empty field resets the running count so it cannot drift away from the real
                // text.
                if (mEditContentView.getText().toString().equalsIgnoreCase("")) {
                    sunCount = 0;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The insert size and the cursor range are saved here because afterTextChanged
                // needs them to trim an overflowing insert.
                this.start = start;
                this.count = count;
                selectionStart = mEditContentView.getSelectionStart();
                selectionEnd = mEditContentView.getSelectionEnd();

                // On deletion the count drops by the number of characters removed, never going
                // negative, unless the deletion came from the trimming in afterTextChanged.
                if (before != 0 && !flag) {
                    if (before == 1) {
                        if (sunCount != 0)
                            sunCount -= 1;
                    } else {
                        if (sunCount != 0)
                            sunCount = Math.max(0, sunCount - before);
                    }
                }
                // The flag only skips the single deletion caused by trimming, so it is cleared
                // straight after that callback.
                flag = false;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An insert that fits is added to the count; otherwise the overflow is removed
                // from just before the cursor. Example: count 248, a 5-character paste puts the
                // cursor at 253, overflow is 5+248-250 = 3, so characters 250 to 253 are deleted
                // and the count becomes 250.
                if (sunCount + count <= 250) {
                    sunCount = sunCount + count;
                } else {
                    // The delete below fires the watcher again; setting the flag first stops
                    // onTextChanged from subtracting the trimmed characters.
                    flag = true;
                    mEditContentView.setSelection(selectionEnd - (count + sunCount - 250));
                    s.delete(selectionStart - (count + sunCount - 250), selectionEnd);
                    sunCount = 250;
                }
                // The counter view is looked up after this watcher is added, which works because
                // the watcher only fires on edits made after initView finishes.
                mContentCountView.setText(sunCount + "/250");

            }
        });
        mContentCountView = findViewById(R.id.contentCount);
        mGridView = findViewById(R.id.gridView);
        gridAdapter = new GridAdapter();
        mGridView.setAdapter(gridAdapter);
        findViewById(R.id.submitBtn).setOnClickListener(this);
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            String avatar = intent.getStringExtra("avatar");
            if (!TextUtils.isEmpty(avatar)) {
                mAvatarView.setImageURI(OtherUtils.getFileUrl(avatar));
            }
            String nickname = intent.getStringExtra("nickname");
            if (!TextUtils.isEmpty(nickname)) {
                mNicknameView.setText(nickname);
            }
            String msgContent = intent.getStringExtra("msgContent");
            if (!TextUtils.isEmpty(msgContent)) {
                mMsgContentView.setText(msgContent);
            }
            String chat_text_id = intent.getStringExtra("chat_text_id");
            if (!TextUtils.isEmpty(chat_text_id)) {
                this.chat_text_id = chat_text_id;
            }
        }
    }

    private void getDataFromServer() {
        // One request fetches both lists by joining their keys with "|"; the response carries each
        // list under the same key name.
        String url = ApiUtils.getApiUserInfo("staff_ser_star_content_list|staff_ser_star_tip_list");
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // The lists are parsed only when showErrorCode returns false; a parse failure
                    // is printed and leaves both lists null.
                    if (!MySingleton.showErrorCode(EvaluateCustomerServiceActivity.this, response)) {
                        staff_ser_star_content_list = JSONUtil.fromJSON(response.optString("staff_ser_star_content_list"), StaffSerStarContentListModel.class);
                        staff_ser_star_tip_list = JSONUtil.fromJSON(response.optString("staff_ser_star_tip_list"), StaffSerStarTipListModel.class);
                        setData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MySingleton.showVolleyError(EvaluateCustomerServiceActivity.this, error);
            }
        });
        // Waits 5000 ms per attempt, retries up to 3 times and keeps the same timeout on each
        // retry (backoff multiplier 1.0).
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    private void setData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.star1:
                // Tapping a lit star lowers the rating to one below that star, and tapping an
                // unlit star sets the rating to it. Example: at three stars, tapping star 3 gives
                // two, and tapping star 1 while lit gives zero.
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
            case R.id.submitBtn:
                submit();
                break;
        }
    }

    private void selectStar(int i) {
        // All stars are cleared first, then stars 1 to i are lit; for 0 none stay lit.
        mStar1.setSelected(false);
        mStar2.setSelected(false);
        mStar3.setSelected(false);
        mStar4.setSelected(false);
        mStar5.setSelected(false);
        switch (i) {
            case 1:
                mStar1.setSelected(true);
                break;
            case 2:
                mStar1.setSelected(true);
                mStar2.setSelected(true);
                break;
            case 3:
                mStar1.setSelected(true);
                mStar2.setSelected(true);
                mStar3.setSelected(true);
                break;
            case 4:
                mStar1.setSelected(true);
                mStar2.setSelected(true);
                mStar3.setSelected(true);
                mStar4.setSelected(true);
                break;
            case 5:
                mStar1.setSelected(true);
                mStar2.setSelected(true);
                mStar3.setSelected(true);
                mStar4.setSelected(true);
                mStar5.setSelected(true);
                break;
        }
        starNum = i;

        // The old reasons are dropped on every rating change, so checked items shown for one
        // rating never leak into another.
        contentArrayList.clear();
        recyclerAdapter.notifyDataSetChanged();
        String tips = "";
        // Both lists must have arrived; until then a rating shows only its label and hint, with no
        // tips and no reasons.
        boolean loaded = staff_ser_star_tip_list != null && staff_ser_star_content_list != null;
        mRecyclerView.setVisibility(View.VISIBLE);
        switch (i) {
            // Reached for 0 (no rating): the label is blanked and the reason list is hidden.
            default:
                mStarTextView.setText("");
                mRecyclerView.setVisibility(View.GONE);
                mEditContentView.setHint(R.string.evaluate_hint_3);
                break;
            // Ratings 1 to 5 read from the two lists loaded in getDataFromServer, and skip them
            // until that response has arrived.
            case 1:
                mStarTextView.setText(R.string.very_dissatisfied);
                tips = loaded ? staff_ser_star_tip_list.getStar_1() : "";
                if (loaded) contentArrayList.addAll(staff_ser_star_content_list.getStar_1());
                mEditContentView.setHint(R.string.evaluate_hint_1);
                break;
            case 2:
                mStarTextView.setText(R.string.not_satisfied);
                tips = loaded ? staff_ser_star_tip_list.getStar_2() : "";
                if (loaded) contentArrayList.addAll(staff_ser_star_content_list.getStar_2());
                mEditContentView.setHint(R.string.evaluate_hint_1);
                break;
            case 3:
                mStarTextView.setText(R.string.evaluate_normal);
                tips = loaded ? staff_ser_star_tip_list.getStar_3() : "";
                if (loaded) contentArrayList.addAll(staff_ser_star_content_list.getStar_3());
                mEditContentView.setHint(R.string.evaluate_hint_2);
                break;
            case 4:
                mStarTextView.setText(R.string.evaluate_satisfied);
                tips = loaded ? staff_ser_star_tip_list.getStar_4() : "";
                if (loaded) contentArrayList.addAll(staff_ser_star_content_list.getStar_4());
                mEditContentView.setHint(R.string.evaluate_hint_2);
                break;
            case 5:
                mStarTextView.setText(R.string.very_satisfied);
                tips = loaded ? staff_ser_star_tip_list.getStar_5() : "";
                if (loaded) contentArrayList.addAll(staff_ser_star_content_list.getStar_5());
                mEditContentView.setHint(R.string.evaluate_hint_2);
                break;
        }
        // The tip line is hidden when the selected rating has no tip text, which includes every
        // rating before the lists load.
        if (TextUtils.isEmpty(tips)) {
            mStarTipsView.setVisibility(View.GONE);
        } else {
            mStarTipsView.setText(tips);
            mStarTipsView.setVisibility(View.VISIBLE);
        }
        // A second refresh is needed because the list was refilled after the first one.
        recyclerAdapter.notifyDataSetChanged();
    }

    public class RecyclerAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Each row is a single CheckBox inflated from the item layout without attaching it to
            // the parent.
            return new ViewHolder(inflater.inflate(R.layout.evaluate_customer_service_content_item, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int position) {
            // The position is stored as the checkbox tag so the shared clickListener can find the
            // matching bean.
            StaffSerStarContentListModel.StarBean starBean = contentArrayList.get(position);
            viewHolder.checkBox.setText(starBean.getContent());
            viewHolder.checkBox.setChecked(starBean.isChecked());
            viewHolder.checkBox.setTag(position);
        }

        @Override
        public int getItemCount() {
            return contentArrayList == null ? 0 : contentArrayList.size();
        }
    }

    /**
     * One listener serves every checkbox: it inverts the bean at the tagged position and redraws
     * the list, so the bean, not the widget, holds the checked state.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            StaffSerStarContentListModel.StarBean starBean = contentArrayList.get(position);
            starBean.setChecked(!starBean.isChecked());
            recyclerAdapter.notifyDataSetChanged();
        }
    };

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Found under the id textView in the item layout; the shared listener is attached once
         * when the holder is created.
         */
        private final CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.textView);
            checkBox.setOnClickListener(clickListener);
        }
    }

    private void submit() {
        // The grid shows one cell per photo plus an add cell while under nine, so more than one
        // child means at least one photo was picked and must be uploaded first.
        if (mGridView.getChildCount() > 1) {
            uploadPhoto();
        } else {
            submitToServer(null);
        }
    }

    private void uploadPhoto() {
        if (isSending) {
            ToastUtils.getInstance().showToast(this, getString(R.string.uploading_file));
            return;
        }

        isSending = true;

        // The loading popup stays up through the upload, and submitToServer then changes its text,
        // so it is hidden only on failure or after the rating request ends.
        PopLoading.INSTANCE.setText(getString(R.string.pop_is_uploading)).isColours(false).show(this);

        UploadFileUtil.UploadTask task = UploadFileUtil.INSTANCE.newUploadTask();
        for (ImageItem imageItem : gridAdapter.getImageItems()) {
            task.addFile(imageItem.path);
        }
        // A null result means the upload failed; otherwise the returned strings are joined with
        // commas, so ["a","b"] becomes "&pics=a,b" appended to the rating request.
        task.start(t -> {
            isSending = false;
            if (t != null) {
                StringBuilder sb = new StringBuilder();
                for (String s : t.getData()) {
                    if (!TextUtils.isEmpty(sb)) {
                        sb.append(",");
                    }
                    sb.append(s);
                }
                submitToServer("&pics=" + sb);
            } else {
                PopLoading.INSTANCE.hide();
                ToastUtils.getInstance().showToast(EvaluateCustomerServiceActivity.this, getString(R.string.save_error_with_unknow));
            }
            return null;
        });
    }

    private void submitToServer(String appendString) {
        PopLoading.INSTANCE.setText(getString(R.string.handling)).show(this);

        StringBuilder content = new StringBuilder();
        // Ids of the checked reasons are joined with commas, so checked ids 3 and 7 give "3,7"; no
        // checked reasons gives "".
        for (StaffSerStarContentListModel.StarBean starBean : contentArrayList) {
            if (starBean.isChecked()) {
                if (!TextUtils.isEmpty(content)) {
                    content.append(",");
                }
                content.append(starBean.getId());
            }
        }
        String star_content_id = TextUtils.isEmpty(content) ? "" : content.toString();
        String content1 = TextUtils.isEmpty(mEditContentView.getText()) ? "" : mEditContentView.getText().toString();
        // Only the free text goes through Uri.encode; the id, rating and reason ids are inserted
        // as they are.
        String url = "&chat_text_id=" + chat_text_id + "&star=" + starNum + "&star_content_id=" + star_content_id + "&content=" + Uri.encode(content1);
        if (appendString != null) {
            url += appendString;
        }
        String apiStaffGrade = ApiUtils.getApiStaffGrade(url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(apiStaffGrade, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    PopLoading.INSTANCE.hide();
                    // On success the user sees a confirmation and the screen closes; a server
                    // error code is reported by showErrorCode and the screen stays open.
                    if (!MySingleton.showErrorCode(EvaluateCustomerServiceActivity.this, response)) {
                        ToastUtils.getInstance().showToast(EvaluateCustomerServiceActivity.this, getResources().getString(R.string.evaluate_success));
                        finish();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error only hides the popup, leaving the form as it was so the user can
                // submit again.
                PopLoading.INSTANCE.hide();
            }
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().addToRequestQueue(jsonObjectRequest);
    }



    public class GridAdapter extends BaseAdapter {

        private List<ImageItem> imageItems = new ArrayList<>();

        /**
         * Square cell side, four cells per row after subtracting two fixed dp margins; on a 1080
         * px wide screen at 3x density this gives (1080-120-108)/4 = 213 px.
         */
        private int size = (OtherUtils.getScreenWidth(EvaluateCustomerServiceActivity.this) - OtherUtils.dpToPx(40) - OtherUtils.dpToPx(36)) / 4;

        public void addImageItems(List<ImageItem> imageItems) {
            this.imageItems.addAll(imageItems);
            notifyDataSetChanged();
        }

        public List<ImageItem> getImageItems() {
            return imageItems;
        }

        @Override
        public int getCount() {
            // One cell per photo plus the add cell, capped at nine: four photos give five cells,
            // and nine photos give nine cells with no add cell.
            return imageItems.size() >= 9 ? 9 : imageItems.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Holders are stored as view tags so recycled convert views reuse their looked-up
            // children.
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(EvaluateCustomerServiceActivity.this).inflate(R.layout.report_photo_item, null);
                viewHolder = new ViewHolder(convertView);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // The position just past the last photo is the add cell, which shows the current count
            // such as "4/9".
            if (position == imageItems.size()) {
                viewHolder.picView.setActualImageResource(R.color.gray_f7);
                if (position == 9) {
                    viewHolder.picView.setVisibility(View.GONE);
                    viewHolder.deleteBtn.setVisibility(View.GONE);
                    viewHolder.imageView.setVisibility(View.GONE);
                    viewHolder.countView.setVisibility(View.GONE);
                } else {
                    viewHolder.picView.setVisibility(View.VISIBLE);
                    viewHolder.deleteBtn.setVisibility(View.GONE);
                    viewHolder.imageView.setVisibility(View.VISIBLE);
                    viewHolder.countView.setVisibility(View.VISIBLE);
                    viewHolder.countView.setText(imageItems.size() + "/9");
                }
                // Taps are ignored during an upload; if an audio or video chat is not idle it is
                // ended first, and the picker opens after that.
                convertView.setOnClickListener(v -> {
                    if (isSending) return;
                    if (AVChatManager.INSTANCE.isIdle()) {
                        pickPhotos();
                    } else {
                        SpeedDatingConstants.endDating(EvaluateCustomerServiceActivity.this, () -> pickPhotos());
                    }
                    OtherUtils.hideSoftInputFromWindow(mEditContentView);
                });

            } else {
                viewHolder.picView.setImageURI(OtherUtils.getFileUrl("file://" + imageItems.get(position).path));
                viewHolder.picView.setVisibility(View.VISIBLE);
                viewHolder.deleteBtn.setVisibility(View.VISIBLE);
                viewHolder.imageView.setVisibility(View.GONE);
                viewHolder.countView.setVisibility(View.GONE);
                // The delete button captures its bound position and removes that photo; the
                // refresh rebinds every cell, so later photos shift down one place.
                viewHolder.deleteBtn.setOnClickListener(v -> {
                    imageItems.remove(position);
                    notifyDataSetChanged();
                });

                convertView.setOnClickListener(v -> {
                    Intent intent = new Intent(EvaluateCustomerServiceActivity.this, PhotoViewerActivity.class);
                    intent.putExtra("id", position);
                    intent.putExtra("uid", PreferenceManager.getInstance().getUserId());
                    intent.putExtra("flag", "dynamiclist");
                    ArrayList<String> imageFiles = new ArrayList<>();
                    for (int i = 0; i < imageItems.size(); i++) {
                        imageFiles.add("file://" + imageItems.get(i).path);
                    }
                    intent.putStringArrayListExtra("photo_list", imageFiles);
                    startActivity(intent);
                });
            }
            return convertView;
        }

        private void pickPhotos() {
            // The picker is asked for only the remaining slots, so with six photos it allows three
            // more.
            AppHelper.pickPhotos(EvaluateCustomerServiceActivity.this, 9 - imageItems.size(), isShowCamera, false, (imageItems, images) -> {
                addImageItems(imageItems);
            });
        }

        public class ViewHolder {

            private final SimpleDraweeView picView;
            private final ImageView deleteBtn;
            private final ImageView imageView;
            private final TextView countView;

            public ViewHolder(View rootView) {
                this.picView = rootView.findViewById(R.id.pic);
                this.deleteBtn = rootView.findViewById(R.id.deleteBtn);
                this.imageView = rootView.findViewById(R.id.image);
                this.countView = rootView.findViewById(R.id.count);

                // The cast requires the picture view to sit inside a ConstraintLayout; the view is
                // sized to the square cell side computed above.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) picView.getLayoutParams();
                layoutParams.width = size;
                layoutParams.height = size;
                picView.setLayoutParams(layoutParams);

                rootView.setTag(this);
            }
        }
    }
}
