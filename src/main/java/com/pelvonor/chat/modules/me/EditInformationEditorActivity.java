/*
 * Lets the user edit one free-text profile field (sign, introduction, mate requirement or love
 * declaration), chosen by the "editor_type" extra, and returns the text to the caller as a
 * RESULT_OK extra under the content key. For the requirement and love types, defineClassType sets
 * a full-width separator and requests a list of option strings. initSelectLayout turns that list
 * into CheckBoxes in the flow layout, and each box appends or removes its own text in the editor.
 * A second text watcher works the other way: it keeps the box states in step with hand edits and
 * enforces the 250-character limit. flowList, spliteString and intentContent are shared by these
 * paths, and the box syncing only runs once flowList is non-empty.
 */
package com.pelvonor.chat.modules.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.R;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.customview.flowlayout.FlowLayout;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.DetailLoveData;
import com.pelvonor.chat.model.MateRequireData;
import com.pelvonor.chat.modules.me.editprofile.EditProfileActivity;
import com.pelvonor.chat.refactor.pub.PopLoading;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.pelvonor.common.log.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class EditInformationEditorActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = EditInformationEditorActivity.class.getSimpleName();
    private EditText editorText;
    private TextView mTitleText, mWritedNumber;
    private FlowLayout mFlowLayout;
    /**
     * Only filled for the requirement and love types; initSelectLayout uses it both to pre-check
     * matching boxes and as the editor's starting text.
     */
    private String intentContent;//intent 获取的初始内容
    /**
     * Option labels from the server; set to an empty list while the request is pending, so the
     * syncing part of the second watcher stays idle until the response arrives.
     */
    private List<String> flowList;
    public static final String EDIT_INFORMATION_EDITOR_TYPE = "editor_type";
    public static final String EDIT_INFORMATION_EDITOR_SIGN = "editor_sign";
    public static final String EDIT_INFORMATION_EDITOR_INTRODUCTION = "editor_introduction";
    public static final String EDIT_INFORMATION_EDITOR_LOVE = "editor_love";
    public static final String EDIT_INFORMATION_EDITOR_REQUIRE = "editor_require";
    public static final String EDIT_INFORMATION_EDITOR_CONTENT = "editor_content";
    /**
     * Written in the deletion branch of the second watcher, just before a box is checked, so the
     * text appended by that check can be undone.
     */
    private String lastContent;//点击之前输入框的内容
    /**
     * Stays null for the sign and introduction types, whose option list is never loaded; the
     * values used are not regex metacharacters, so split treats them literally.
     */
    private String spliteString;//分隔符

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_edit_information_type_activity);
        // initView must run first, because defineClassType and the watchers in initData write to
        // the views it looks up.
        initView();
        initData();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs every time the window regains focus, not only on first display, so the keyboard
        // reopens after any dialog or return to the screen.
        super.onWindowFocusChanged(hasFocus);
        //自动弹出键盘
        if (hasFocus) OtherUtils.showSoftInputFromWindow(editorText);
    }

    /**
     * Adds a save button to the top bar in code, pinned right and vertically centred, and attaches
     * the watcher that enables it.
     */
    private void initView() {
        //动态添加保存按钮
        TextView postButton = new TextView(this);
        postButton.setTextColor(ContextCompat.getColorStateList(this, R.color.pink_button_text_color));
        postButton.setBackgroundResource(R.drawable.pink_round_button_bg);
        postButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        postButton.setFocusable(true);
        postButton.setClickable(true);
        // Starts disabled; the watcher below enables it once the editor holds any character.
        postButton.setEnabled(false);
        postButton.setText(R.string.save);
        int padding = OtherUtils.dpToPx(12);
        postButton.setPadding(padding, OtherUtils.dpToPx(3), padding, OtherUtils.dpToPx(4));
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        // Reuses the 12dp horizontal padding as the gap to the parent's right edge.
        layoutParams.rightMargin = padding;
        ConstraintLayout topView = findViewById(R.id.floatTop);
        topView.addView(postButton, layoutParams);
        postButton.setOnClickListener(v -> {
            //点击后隐藏软键盘
            OtherUtils.hideSoftInputFromWindow(editorText);
            Intent intent = new Intent(EditInformationEditorActivity.this, EditProfileActivity.class);
            Bundle bundle = new Bundle();
            // The text is returned as typed, untrimmed, so a whitespace-only entry enables this
            // button and is returned as is.
            bundle.putString(EDIT_INFORMATION_EDITOR_CONTENT, editorText.getText().toString());
            intent.putExtras(bundle);
            EditInformationEditorActivity.this.setResult(RESULT_OK, intent);
            EditInformationEditorActivity.this.finish();
        });

        editorText = findViewById(R.id.editor);
        mTitleText = findViewById(R.id.title);
        findViewById(R.id.backBtn).setOnClickListener(EditInformationEditorActivity.this);
        findViewById(R.id.topBarRightBtnImg).setVisibility(View.GONE);
        findViewById(R.id.topBarRightBtnTxt).setVisibility(View.GONE);
        mWritedNumber = findViewById(R.id.strNum);
        mFlowLayout = findViewById(R.id.editor_flayout);
        //动态监测输入框内容控制保存按钮状态
        editorText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the full current text length, so deleting the last character disables
                // saving again.
                postButton.setEnabled(s.length() != 0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The second watcher is attached after defineClassType has run, so the sign and introduction
     * text set there does not pass through it; that is why defineClassType fills the counter
     * itself.
     */
    private void initData() {
        //intent 获取类型判断编辑框类型 编辑框根据类型调整
        if (getIntent() != null) {
            String intentType = getIntent().getStringExtra(EDIT_INFORMATION_EDITOR_TYPE);
            defineClassType(intentType);
            editorText.addTextChangedListener(new TextWatcher() {
                private int startInput; //变化文本起点
                private int endInput; //变化文本长度
                private int selectionStart;
                private int selectionEnd;
                private CharSequence temp;//变化后的文本

                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {

                }

                // Records where the change began and how many characters were inserted;
                // afterTextChanged treats a count of 0 as a pure deletion.
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    startInput = start;
                    endInput = count;
                    temp = s;
                }

                public void afterTextChanged(Editable s) {
                    selectionStart = editorText.getSelectionStart();
                    selectionEnd = editorText.getSelectionEnd();
                    TextView preTextView = findViewById(R.id.strNum);
                    // temp is the whole current text, so the counter shows the total length, not
                    // the size of the change.
                    preTextView.setText(temp.length() + "/250");//输入框限制字数
                    // Example: typing one character that brings the length to 251 with the cursor
                    // at 251 deletes the range 250 to 251, leaving 250. The selection is saved
                    // first because setText resets it, and setText runs this watcher again with
                    // the shortened text.
                    if (temp.length() > 250) {
                        //截取输入的字符
                        ToastUtils.getInstance().showToast(EditInformationEditorActivity.this,
                                getString(R.string.no_more_than_250));
                        s.delete(selectionStart - 1, selectionEnd);
                        int tempSelection = selectionStart;
                        editorText.setText(s);
                        editorText.setSelection(tempSelection);
                    } else if (flowList != null && flowList.size() > 0) {
                        // Typing at the end of the text after the start. Example with "，" and an
                        // option "高": text "高", typing "x" gives startInput 1, the piece before it
                        // is "高" and the preceding character is not the separator, so "，" is
                        // inserted to give "高，x". The listener is removed during the insert so the
                        // edit does not re-enter this method.
                        if (selectionStart == s.toString().length() && startInput > 0 && endInput != 0) {
                            //手动输入 不需要清空选项
                            String[] lastInputValueArr = s.toString().substring(0, startInput).split(spliteString);
                            //获取输入前一个字符 如果前输入一个字符为选项内容 并且最后一个字符不是分隔符 则自动添加
                            if (lastInputValueArr.length > 0 && flowList.contains(lastInputValueArr[lastInputValueArr.length - 1]) &&
                                    !s.toString().substring(startInput - 1, startInput).equals(spliteString)) {
                                editorText.removeTextChangedListener(this);
                                //此处所作内容为当手动输入字符时，判断前一个字符是否是选项内容自动添加分隔符
                                s.insert(startInput, spliteString);
                                editorText.addTextChangedListener(this);
                            }
                        } else if (endInput == 0) {
                            String[] lastArr = s.toString().split(spliteString);
                            for (int i = 0; i < mFlowLayout.getChildCount(); i++) {
                                if (((CheckBox) mFlowLayout.getChildAt(i)).isChecked()) {
                                    if (!Arrays.asList(lastArr).contains(((CheckBox) mFlowLayout.getChildAt(i)).getText())) {
                                        ((CheckBox) mFlowLayout.getChildAt(i)).setChecked(false);
                                    }
                                } else {
                                    lastContent = s.toString();
                                    if (Arrays.asList(lastArr).contains(((CheckBox) mFlowLayout.getChildAt(i)).getText())) {
                                        ((CheckBox) mFlowLayout.getChildAt(i)).setChecked(true);
                                        editorText.removeTextChangedListener(this);
                                        editorText.setText(lastContent);
                                        editorText.addTextChangedListener(this);
                                    }
                                }
                            }
                        } else if (selectionStart != s.toString().length() && startInput > 0 && endInput != 0) {
                            String[] lastArr = s.toString().split(spliteString);
                            for (int i = 0; i < mFlowLayout.getChildCount(); i++) {
                                if (((CheckBox) mFlowLayout.getChildAt(i)).isChecked() && !Arrays.asList(lastArr).contains(((CheckBox) mFlowLayout.getChildAt(i)).getText())) {
                                    ((CheckBox) mFlowLayout.getChildAt(i)).setChecked(false);
                                }
                            }
                        }
                    }
                }
            });
        } else {
            Log.e(TAG, "-----------initData---------getIntent()  == null");
        }
    }

    /**
     * A null or unknown type leaves the layout's default title and hint, but the cursor move at
     * the end still runs. For requirement and love, the editor text is not set here: it is filled
     * later by initSelectLayout, only once the option list has loaded.
     */
    private void defineClassType(String type) {
        if (type != null) {
            switch (type) {
                case EDIT_INFORMATION_EDITOR_SIGN:
                    mTitleText.setText(getResources().getString(R.string.edit_information_item_name));
                    editorText.setHint(getResources().getString(R.string.edit_information_item_sign_write));
                    String content = getIntent().getStringExtra(EDIT_INFORMATION_EDITOR_SIGN);
                    if (!TextUtils.isEmpty(content)) {
                        editorText.setText("" + content);
                        mWritedNumber.setText(content.length() + "/250");
                    }
                    break;
                case EDIT_INFORMATION_EDITOR_INTRODUCTION:
                    String mText = getIntent().getStringExtra(EDIT_INFORMATION_EDITOR_INTRODUCTION);
                    mTitleText.setText(getResources().getString(R.string.edit_information_item_self_introduction));
                    editorText.setHint(getResources().getString(R.string.edit_information_item_introduction_write));
                    if (!TextUtils.isEmpty(mText)) {
                        editorText.setText("" + mText);
                        mWritedNumber.setText(mText.length() + "/250");
                    }
                    break;
                case EDIT_INFORMATION_EDITOR_REQUIRE:
                    mTitleText.setText(getResources().getString(R.string.edit_information_item_require));
                    editorText.setHint(getResources().getString(R.string.edit_information_item_require_write));
                    intentContent = getIntent().getStringExtra(EDIT_INFORMATION_EDITOR_REQUIRE);//用户详情里的择偶要求
                    if (!TextUtils.isEmpty(intentContent)) {
                        mWritedNumber.setText(intentContent.length() + "/250");
                    }
                    spliteString = "，";
                    // The same key both selects the server endpoint and names the JSON list field
                    // that initDataForNet parses.
                    initDataForNet("detail_mate_require_data", EDIT_INFORMATION_EDITOR_REQUIRE);
                    break;
                case EDIT_INFORMATION_EDITOR_LOVE:
                    mTitleText.setText(getResources().getString(R.string.edit_information_item_love));
                    editorText.setHint(getResources().getString(R.string.edit_information_item_love_write));
                    intentContent = getIntent().getStringExtra(EDIT_INFORMATION_EDITOR_LOVE);//用户详情里的表白语
                    if (!TextUtils.isEmpty(intentContent)) {
                        mWritedNumber.setText(intentContent.length() + "/250");
                    }
                    spliteString = "。";
                    initDataForNet("detail_love_data", EDIT_INFORMATION_EDITOR_LOVE);
                    break;
            }
        }
        //设置完文字后将光标移到输入框末尾
        editorText.setSelection(editorText.getText().length());
    }

    @Override
    public void onClick(View v) {
        // Back finishes without calling setResult, so the caller receives the default cancelled
        // result and no text.
        switch (v.getId()) {
            case R.id.backBtn:
                OtherUtils.hideSoftInputFromWindow(editorText);
                finish();
                break;
            case R.id.topBarRightBtn:
                // Whitespace-only text is rejected with a toast here, before the text is returned
                // the same way the save button does it.
                if (editorText.getText().toString().trim().isEmpty()) {
                    ToastUtils.getInstance().showToast(EditInformationEditorActivity.this, getResources().getString(R.string.edit_information_item_empty));
                    return;
                }
                Intent intent = new Intent(this, EditProfileActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString(EDIT_INFORMATION_EDITOR_CONTENT, editorText.getText().toString());
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Shows the loading popup and fetches the option labels for nodeId. On success it replaces
     * flowList and builds the boxes. On error it only hides the popup, so no boxes appear and the
     * editor stays empty. Parse exceptions are printed and swallowed.
     */
    private void initDataForNet(final String nodeId, final String type) {
        PopLoading.INSTANCE.setText(getString(R.string.pop_loading)).show(this);
        flowList = new ArrayList<>();
        String url = ApiUtils.getApiUserInfo(nodeId);
        JsonObjectRequest request = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    PopLoading.INSTANCE.hide();
                    // The identity comparison matches because type is always one of the two
                    // constants passed in by defineClassType.
                    if (type == EDIT_INFORMATION_EDITOR_REQUIRE) {
                        MateRequireData mate = JSON.parseObject(response.toString(), MateRequireData.class);
                        flowList = mate.getDetail_mate_require_data();
                    } else if (type == EDIT_INFORMATION_EDITOR_LOVE) {
                        DetailLoveData mate = JSON.parseObject(response.toString(), DetailLoveData.class);
                        flowList = mate.getDetail_love_data();
                    }
                    initSelectLayout();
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
        // Under Volley's policy this means a 5000 ms first timeout and 3 retries; with multiplier
        // 1 each retry doubles the timeout, to 10000, 20000 and 40000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1));
        MySingleton.getInstance().getRequestQueue().add(request);

    }

    /**
     * Builds one CheckBox per option. Checking a box appends its label with the separator, and
     * unchecking removes that label only where it stands as a whole segment. Pre-checking happens
     * before the box is added, and the editor text is set only after all boxes exist.
     */
    private void initSelectLayout() {
        if (flowList != null && flowList.size() > 0) {
            for (String s : flowList) {
                CheckBox checkBox = (CheckBox) LayoutInflater.from(this)
                        .inflate(R.layout.me_edit_information_type_activity_select, mFlowLayout, false);
                checkBox.setText(s);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (editorText != null && isChecked) {
                            // Empty or whitespace-only text is replaced by the label with no
                            // separator. Otherwise the label needs room for itself plus one
                            // separator. Example: 245 characters plus a 4-character label plus 1
                            // is 250 and is accepted; a 5-character label gives 251, so the box is
                            // unchecked again.
                            if (editorText.getText().toString().trim().equals("") && (editorText.getText().toString().length() + s.length()) <= 250) {
                                editorText.setText(s);
                            } else if (editorText.getText().toString().length() + s.length() + 1 <= 250) {
                                editorText.setText(editorText.getText().toString() + spliteString + s);//追加到末尾 以分隔符隔开
                            } else {
                                buttonView.setChecked(false);//当前文本已满不能添加新项
                            }
                            editorText.setSelection(editorText.getText().toString().length());
                        } else if (editorText != null && !isChecked) {
                            // The contains test is a substring match, but the loop removes only
                            // exact segments. pos holds the start offset of the current segment
                            // and is advanced only past segments that do not match. Example:
                            // unchecking "B" in "A，B，C" gives pos 2 at "B", then "A" + "，C" =
                            // "A，C".
                            if (editorText.getText().toString().contains(s)) {
                                String[] temp = editorText.getText().toString().split(spliteString);
                                //仅删除全字符串 不删除部分
                                int pos = 0;
                                for (int j = 0; j < temp.length; j++) {
                                    // The text is re-read on each pass, because an earlier match
                                    // in this loop may already have changed it.
                                    String text = editorText.getText().toString();
                                    if (temp[j].equals(s)) {
                                        // A segment at the start has its trailing separator removed.
                                        // Later segments have their leading separator removed.
                                        if (pos == 0) {
                                            // A leading segment is removed together with its
                                            // trailing separator; "B，C" becomes "C".
                                            if (text.startsWith(s + spliteString)) {
                                                editorText.setText(text.substring(s.length() + spliteString.length()));
                                            }
                                        } else {
                                            editorText.setText(text.substring(0, pos - spliteString.length()) + text.substring(pos + s.length()));
                                        }
                                    } else {
                                        pos += temp[j].length() + spliteString.length();
                                    }
                                }
                                // A lone segment has no trailing separator, so the pos 0 branch
                                // skips it; this clears it instead.
                                if (temp.length == 1 && temp[0].equals(s)) {
                                    editorText.setText(editorText.getText().toString().replace(s, ""));
                                }
                            }
                            editorText.setSelection(editorText.getText().toString().length());
                        }
                    }
                });
                //回显功能
                if (editorText != null && intentContent != null && Arrays.asList(intentContent.split(spliteString)).contains(checkBox.getText())) {
                    checkBox.setChecked(true);
                }
                mFlowLayout.addView(checkBox);
            }
            // This setText passes through the second watcher, which is active now that flowList is
            // non-empty.
            editorText.setText(intentContent);//调整好顺序再展示文字内容有选中状态
            editorText.setSelection(editorText.getText().length());
        }
    }
}
