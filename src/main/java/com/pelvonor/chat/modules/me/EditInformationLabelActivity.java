/*
 * Lets the user edit their profile labels. On creation it fetches the system tag catalogue and the
 * user's current tags in one request. It gives the catalogue plus the current selection to a
 * category list, and the selection alone to a grid. The user can type a new label and add it to
 * the grid. A Save button, built in code and placed in the top bar, returns the grid adapter's
 * data to the caller under EDIT_INFORMATION_LABEL and closes the screen. initView must run before
 * initData, because the response handler writes into both adapters that initView creates.
 */
package com.pelvonor.chat.modules.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.R;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.customview.NoScrollGridView;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.Tag;
import com.pelvonor.chat.model.Tag_system_data;
import com.pelvonor.chat.modules.me.adapter.EditInfomationLabelCategoryAdapter;
import com.pelvonor.chat.modules.me.adapter.EditInfomationLabelSelectedAdapter;
import com.pelvonor.chat.modules.me.editprofile.EditProfileActivity;
import com.pelvonor.chat.refactor.pub.PopLoading;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class EditInformationLabelActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra key under which the selected labels are put into the result intent.
     */
    public static final String EDIT_INFORMATION_LABEL = "label";
    private RecyclerView mRecyclerView;
    private EditText mEditNewLabel;
    private NoScrollGridView mLabelSelectedGridView;
    private TextView mAddNewLabel;
    private TextView mSelectedLabelTitle;
    /**
     * Set only by the tag request's response handler and null until then, as is userSeleted.
     */
    private List<Tag_system_data.TagSystemDataBean> allTagList;
    private ArrayList<Tag> userSeleted;
    private EditInfomationLabelSelectedAdapter mEditInfomationLabelSelectedAdapter;
    private EditInfomationLabelCategoryAdapter mEditInfomationLabelCategoryAdapter;
    private LinearLayout mBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_edit_information_mylabel);
        initView();
        initData();
    }

    private void initView() {
        TextView tvRight = new TextView(this);
        tvRight.setTextColor(ContextCompat.getColorStateList(this, R.color.pink_button_text_color));
        tvRight.setBackgroundResource(R.drawable.pink_round_button_bg);
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvRight.setFocusable(true);
        tvRight.setClickable(true);
        tvRight.setText(R.string.save);
        int padding = OtherUtils.dpToPx(12);
        tvRight.setPadding(padding, OtherUtils.dpToPx(3), padding, OtherUtils.dpToPx(4));
        // The Save button is anchored to the vertical centre and right edge of floatTop, inset by
        // the same 12 dp used for its horizontal padding.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.rightMargin = padding;
        ConstraintLayout floatTop = findViewById(R.id.floatTop);
        floatTop.addView(tvRight, layoutParams);

        // Returns whatever the selected-label adapter holds at the moment of the tap, so labels
        // added here are included; the back button instead finishes without setting a result.
        tvRight.setOnClickListener(v -> {
            Intent intent = new Intent(EditInformationLabelActivity.this, EditProfileActivity.class);
            intent.putExtra(EDIT_INFORMATION_LABEL, mEditInfomationLabelSelectedAdapter.getData());
            setResult(RESULT_OK, intent);
            finish();
        });
        // Hides the stock back text and right-button image; the Save button added above sits in
        // the same top bar.
        findViewById(R.id.top_left_back_txt).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.title)).setText(getResources().getString(R.string.me_edit_label_edit_mylabel));
        findViewById(R.id.topBarRightBtnImg).setVisibility(View.GONE);
        findViewById(R.id.topBarRightBtn).setOnClickListener(this);
        mRecyclerView = findViewById(R.id.me_label_listview);
        mLabelSelectedGridView = findViewById(R.id.selected_grildboew);
        mSelectedLabelTitle = findViewById(R.id.selected_title);
        mEditNewLabel = findViewById(R.id.edit_new_label_et);
        mAddNewLabel = findViewById(R.id.edit_new_label_add);
        mBack = findViewById(R.id.backBtn);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Shows a count of 0 until setSelectCount is called with a real count.
        mSelectedLabelTitle.setText(getString(R.string.me_edit_label_select1, 0));
        mEditNewLabel.addTextChangedListener(new EditChangedListener());
        mAddNewLabel.setOnClickListener(this);
        mBack.setOnClickListener(this);
        // Both adapters are given this activity, and initData's response handler writes into them,
        // so they must exist before initData runs.
        mEditInfomationLabelCategoryAdapter = new EditInfomationLabelCategoryAdapter(this);
        mEditInfomationLabelSelectedAdapter = new EditInfomationLabelSelectedAdapter(this);
        mLabelSelectedGridView.setAdapter(mEditInfomationLabelSelectedAdapter);
        mRecyclerView.setAdapter(mEditInfomationLabelCategoryAdapter);
    }

    /**
     * Public, as is setSelectCount; the adapters are constructed with this activity.
     */
    public NoScrollGridView getSelectedTagView() {
        return mLabelSelectedGridView;
    }

    /**
     * Rewrites the title with the same format string used for the initial 0-count text.
     */
    public void setSelectCount(int count) {
        mSelectedLabelTitle.setText(getString(R.string.me_edit_label_select1, count));
    }

    private void initData() {
        // The loading popup is shown before the request and hidden in both the success and error
        // listeners.
        PopLoading.INSTANCE.setText(getString(R.string.pop_loading)).show(this);
        // One request asks for both the user's tag list and the system tag data, so both adapters
        // are filled from the same response.
        String url = ApiUtils.getApiUserInfo("tag_list|tag_system_data");
        System.out.println(url);
        // A null request body makes Volley send this as a GET.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        try {
                            // Hidden first inside the try, so a parse failure still clears the
                            // popup; any exception is only printed, and the adapters keep their
                            // previous data.
                            PopLoading.INSTANCE.hide();
                            Tag_system_data tagSystemData = JSON.parseObject(jsonObject.toString(), Tag_system_data.class);
                            allTagList = tagSystemData.getTag_system_data();
                            userSeleted = tagSystemData.getTag_list();
                            // The category adapter gets the user's selection as well as the
                            // catalogue, and the selected-label adapter gets the same list object.
                            mEditInfomationLabelCategoryAdapter.setData(allTagList, userSeleted);
                            mEditInfomationLabelSelectedAdapter.setData(userSeleted);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PopLoading.INSTANCE.hide();
            }
        });
        // 5000 ms initial timeout and at most 3 retries; Volley grows the timeout by itself times
        // the multiplier on each retry, so the attempts wait 5, 10, 20 and 40 seconds.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0F));
        MySingleton.getInstance().getRequestQueue().add(jsObjRequest);
    }

    @Override
    public void onClick(View v) {
        // Only the back and add buttons are handled; clicks from topBarRightBtn also arrive here
        // but match no case.
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.edit_new_label_add:
                addNewLabel();
                break;
            default:
                break;
        }
    }

    /**
     * Whitespace-only input is ignored. The trimmed text is added through the selected-label
     * adapter, and clearing the field afterwards makes the watcher disable the add button again.
     */
    private void addNewLabel() {
        if (!"".equals(mEditNewLabel.getText().toString().trim())) {
            if (mEditInfomationLabelSelectedAdapter != null) {
                mEditInfomationLabelSelectedAdapter.addNewEditLabel(this, mEditNewLabel.getText().toString().trim());
                mEditNewLabel.setText("");
            }
        }
    }

    // Keeps the new label within charMaxNum characters and enables the add button only for non-empty input.
    class EditChangedListener implements TextWatcher {
        /**
         * Holds the CharSequence passed to beforeTextChanged; afterTextChanged checks its length.
         */
        private CharSequence temp;
        private int editStart;
        private int editEnd;
        private final int charMaxNum = 5;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }


        @Override
        public void afterTextChanged(Editable s) {
            editStart = mEditNewLabel.getSelectionStart();
            editEnd = mEditNewLabel.getSelectionEnd();
            // When that length exceeds five, the range from one before the selection start to the
            // selection end is deleted, the shortened text is written back, and the cursor is set
            // to the old selection end. Writing the text back runs this watcher again.
            if (temp.length() > charMaxNum) {
                s.delete(editStart - 1, editEnd);
                int tempSelection = editEnd;
                mEditNewLabel.setText(s);
                mEditNewLabel.setSelection(tempSelection);
            }
            // Any non-empty text, including only spaces, enables the add button; addNewLabel still
            // rejects blank input.
            mAddNewLabel.setEnabled(s.length() != 0);
        }
    }
}
