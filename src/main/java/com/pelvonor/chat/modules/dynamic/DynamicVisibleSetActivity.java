/*
 * Lets the user choose who can see a dynamic post and hands that choice back to the calling
 * screen. The four choices are public, private, visible only to chosen groups, and hidden from
 * chosen groups. onCreate reads any earlier choice from the intent and records its name and
 * checked children as a baseline. post() then fetches per-group counts, and setListData builds the
 * flat row list that the adapter shows. Binder callbacks expand, collapse and check rows, and the
 * all-friend row opens a friend picker whose result fills that row. The finish button returns
 * getChooseItem with result code 101, while cancel and back compare the current choice with the
 * baseline to decide whether to ask before leaving.
 */
package com.pelvonor.chat.modules.dynamic;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.R;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.base.RootActivity;
import com.pelvonor.chat.customview.PopConfirmView;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.modules.dynamic.adapter.binder.DynamicVisibleAllFriendBinder;
import com.pelvonor.chat.modules.dynamic.adapter.binder.DynamicVisibleChildBinder;
import com.pelvonor.chat.modules.dynamic.adapter.binder.DynamicVisibleParentBinder;
import com.pelvonor.chat.modules.dynamic.adapter.item.DynamicVisibleAllFriendItem;
import com.pelvonor.chat.modules.dynamic.adapter.item.DynamicVisibleChildItem;
import com.pelvonor.chat.modules.dynamic.adapter.item.DynamicVisibleParentItem;
import com.pelvonor.chat.modules.dynamic.bean.VisibleNumberBeans;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.common.log.Log;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONObject;

/**
 * Serves as the callback target for both the parent-row binder and the all-friend binder, which
 * receive it in initView.
 */
public class DynamicVisibleSetActivity extends BaseActivity implements DynamicVisibleParentBinder.OnChooseClick,
        DynamicVisibleAllFriendBinder.OnAllFriendClick {

    private RecyclerView lvDynamicVisibleSet;
    /**
     * Flat list shown by the adapter: parent rows, each followed by its child rows while expanded;
     * expanding and collapsing insert or remove children directly here.
     */
    private List<Object> items = new ArrayList<>();
    private MultiTypeAdapter multiTypeAdapter;
    /**
     * Per-group counts from the server; getChildList reads it, so it must be set before
     * setListData runs.
     */
    private VisibleNumberBeans.VisibleNumberValueBean numberValueBean;
    /**
     * Choice passed in under "visibleItem"; when it is null the public row starts checked.
     */
    private DynamicVisibleParentItem alreadyChooseItem;
    /**
     * All-friend row whose picker is open; onActivityResult writes the picked users into it.
     */
    private DynamicVisibleAllFriendItem curChooseItem;
    private boolean hasNoIntentData = false;
    private String tagSelectItemName; //用于判断是否弹出确认对话框
    private String tagSelectUserIds = ""; //用于判断是否弹出确认对话框
    /**
     * Baseline of checked child names joined in list order, e.g. checked children "A" and "B" give
     * "AB"; isShowBackConfirmDialog rebuilds the same string to compare.
     */
    private String tagSelectChildItemNameAppend = "";
    private boolean tagAllFriendChecked = false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_visible_set);
        // The loop below snapshots which children of the earlier choice were checked, so cancel
        // and back can tell whether anything changed.
        alreadyChooseItem = (DynamicVisibleParentItem) getIntent().getSerializableExtra("visibleItem");
        if (alreadyChooseItem == null){
            hasNoIntentData = true;
        }else {
            hasNoIntentData = false;
            tagSelectItemName = alreadyChooseItem.getName();
            if (alreadyChooseItem.getChildItems() != null){
                for (int i=0; i<alreadyChooseItem.getChildItems().size();i++){
                    Object object = alreadyChooseItem.getChildItems().get(i);
                    if (object instanceof DynamicVisibleAllFriendItem){
                        DynamicVisibleAllFriendItem item = (DynamicVisibleAllFriendItem) object;
                        if (item.isCheck()){
                            tagAllFriendChecked = true;
                            tagSelectUserIds = item.getDisplayIds();
                        }
                    }else if (object instanceof DynamicVisibleChildItem){
                        DynamicVisibleChildItem item = (DynamicVisibleChildItem) object;
                        if(item.isCheck()){
                            tagSelectChildItemNameAppend = tagSelectChildItemNameAppend + item.getName();
                        }
                    }
                }
            }

        }
        if (MyApplication.getInstance().isXiaoXinDong()) {
            setStatusBarIconAndTextStyle(RootActivity.StatusBarIconAndTextStyle.LIGHT);
        }
        hideStatusBar();
        initTile();
        initView();
    }

    private void initTile() {
        TextView title = findViewById(R.id.title);
        title.setText(R.string.title_who_can_see);
        ImageView backImg = findViewById(R.id.top_left_back_img);
        ImageView imageRight = findViewById(R.id.topBarRightBtnImg);
        TextView backTxt = findViewById(R.id.top_left_back_txt);
        TextView finishTxt = findViewById(R.id.topBarRightBtnTxt);
        backImg.setVisibility(View.GONE);
        imageRight.setVisibility(View.GONE);
        backTxt.setVisibility(View.VISIBLE);
        finishTxt.setVisibility(View.VISIBLE);
        View top = findViewById(R.id.floatTop);
        top.setBackgroundColor(getResources().getColor(R.color.compatibility_xxd_page_bg));
        title.setTextColor(getResources().getColor(R.color.compatibility_xxd_text_color));
        backTxt.setTextColor(getResources().getColor(R.color.compatibility_xxd_title_left_color));
        finishTxt.setTextColor(Color.parseColor("#FF4D81"));
        finishTxt.getPaint().setFakeBoldText(true);
        backTxt.setText(getString(R.string.cancel));
        finishTxt.setText(getString(R.string.text_finish));
        // Finish returns the current choice; getChooseItem falls back to defaultItem when no row
        // is checked.
        findViewById(R.id.topBarRightBtnTxt).setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("visibleItem", getChooseItem());
            setResult(101, intent);

            //=============点击之后的判断弹框
            if (!checkBack()) {
                PopConfirmView.getInstance().setText(getString(R.string.pop_text_dynamic)).setTitle(getString(R.string.set_clear_title)).setYesClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intent.putExtra("visibleItem", defaultItem);
                        finish();
                    }
                }).show(this);
            } else {
                finish();
            }
        });
        findViewById(R.id.top_left_back_txt).setOnClickListener(v -> backShow());
    }

    /**
     * Returns false only when the chosen row is "part visible" or "let who can't see" and none of
     * its children is checked. Any other row, or a null choice, passes. For children [all-friend
     * unchecked, fav checked], result goes false, then true, and the loop breaks.
     */
    public boolean checkBack(){
        boolean result = true;
        DynamicVisibleParentItem item = DynamicVisibleSetActivity.this.getChooseItem();
        // getChooseItem can only give null while defaultItem is still unset, that is, before the
        // server response has built the list.
        if (item == null){
            return true;
        }
        // Rows are identified by their localized display names, so these comparisons depend on the
        // same string resources used in setListData.
        if (item.getName().equals(getString(R.string.part_visible)) || item.getName().equals(getString(R.string.let_who_cant_see))){
            result = false;
            for (Object obj : item.getChildItems()){
                if (obj instanceof DynamicVisibleAllFriendItem){
                    DynamicVisibleAllFriendItem allFriendItem = (DynamicVisibleAllFriendItem) obj ;
                    result = allFriendItem.isCheck();
                }
                if (obj instanceof DynamicVisibleChildItem){
                    DynamicVisibleChildItem childItem = (DynamicVisibleChildItem) obj ;
                    result = childItem.isCheck();
                }
                if (result){
                    result = true;
                    break;
                }
            }
        }else {
            result = true;
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        backShow();
    }

    /**
     * Asks before leaving only when isShowBackConfirmDialog reports a change from the baseline;
     * otherwise it closes at once.
     */
    private void backShow() {
        if (isShowBackConfirmDialog()) {
            PopConfirmView.getInstance().setText(getString(R.string.text_confirm_give_up_all)).setTitle(getString(R.string.set_clear_title)).setYesClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            }).show(this);
        } else {
            finish();
        }
    }

    /**
     * The adapter and binders are ready here, but the list is attached only after post() gets a
     * response.
     */
    private void initView() {
        lvDynamicVisibleSet = findViewById(R.id.lv_dynamic_visible_set);
        multiTypeAdapter = new MultiTypeAdapter();
        multiTypeAdapter.register(DynamicVisibleParentItem.class, new DynamicVisibleParentBinder(this));
        multiTypeAdapter.register(DynamicVisibleChildItem.class, new DynamicVisibleChildBinder());
        multiTypeAdapter.register(DynamicVisibleAllFriendItem.class, new DynamicVisibleAllFriendBinder(this));
        post();
    }

    private void post() {

        // With a null request body this Volley constructor sends a GET.
        JsonObjectRequest objRequest = new JsonObjectRequest(ApiUtils.getApiDynamicNumber(), null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    Log.d("onResponse =>>", jsonObject.toString());
                    VisibleNumberBeans visibleNumberBeans = JSON.parseObject(jsonObject.toString(), VisibleNumberBeans.class);
                    if (visibleNumberBeans != null) {
                        numberValueBean = visibleNumberBeans.getFav_follow_friend_inviter_count();
                        // setListData appends to items, and only then are the layout manager and
                        // adapter set, so the list stays empty until a response parses.
                        setListData();
                        multiTypeAdapter.setItems(items);
                        lvDynamicVisibleSet.setLayoutManager(new LinearLayoutManager(DynamicVisibleSetActivity.this));
                        lvDynamicVisibleSet.setAdapter(multiTypeAdapter);
                        // With no earlier choice, the baseline name becomes the public row's name,
                        // which matches the row checked by default, so leaving untouched asks
                        // nothing.
                        if (hasNoIntentData){
                            tagSelectItemName = defaultItem.getName();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
        // A timeout of 5000 ms with 3 retries; a backoff multiplier of 1.0 keeps each retry's
        // timeout at 5 s.
        objRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(objRequest);
    }

    /**
     * Builds the four parent rows in a fixed order: public, private, part visible, let who can't
     * see. The row matching the earlier choice is reused, with its own children inserted right
     * after it for the last two; every other row is new and unchecked. Example: an earlier "part
     * visible" with children [all-friend, fav] gives [public, private, part visible, all-friend,
     * fav, let who can't see].
     */
    private void setListData() {
        if (alreadyChooseItem != null && alreadyChooseItem.getName().equals(getString(R.string.text_public))) {
            items.add(alreadyChooseItem);
        } else {
            items.add(new DynamicVisibleParentItem(getString(R.string.text_public), alreadyChooseItem == null, getString(R.string.everyone_can_see)));
        }
        if (alreadyChooseItem != null && alreadyChooseItem.getName().equals(getString(R.string.text_private))) {
            items.add(alreadyChooseItem);
        } else {
            items.add(new DynamicVisibleParentItem(getString(R.string.text_private), false, getString(R.string.only_i_can_see)));
        }
        if (alreadyChooseItem != null && alreadyChooseItem.getName().equals(getString(R.string.part_visible))) {
            items.add(alreadyChooseItem);
            items.addAll(alreadyChooseItem.getChildItems());
        } else {
            items.add(new DynamicVisibleParentItem(getString(R.string.part_visible), false, getString(R.string.only_select_can_see), true, getChildList(false)));
        }
        if (alreadyChooseItem != null && alreadyChooseItem.getName().equals(getString(R.string.let_who_cant_see))) {
            items.add(alreadyChooseItem);
            items.addAll(alreadyChooseItem.getChildItems());
        } else {
            items.add(new DynamicVisibleParentItem(getString(R.string.let_who_cant_see), false, getString(R.string.select_can_not_see), true, getChildList(true)));
        }

        // Index 0 always holds the public row, so defaultItem is the public choice.
        defaultItem = (DynamicVisibleParentItem) items.get(0);

    }

    DynamicVisibleParentItem defaultItem;

    /**
     * The first child is always the all-friend row, which getChooseItem relies on. Each group row
     * is added only when its count string is not "0": counts fav "3", follow "0", friend "5",
     * inviter "0" give [all-friend, fav, friend]. When isCanntSee is true, the "no" word is
     * spliced into each description.
     */
    private List<Object> getChildList(boolean isCanntSee) {
        List<Object> lists = new ArrayList<>();
        lists.add(new DynamicVisibleAllFriendItem(isCanntSee));
        if (!numberValueBean.getFav().equals("0")) {
            DynamicVisibleChildItem fav = new DynamicVisibleChildItem(getString(R.string.fav), false,
                    getString(R.string.only_fav) + (isCanntSee ? getString(R.string.text_no) : "") + getString(R.string.text_visible), isCanntSee, "fav_list");
            lists.add(fav);
        }
        if (!numberValueBean.getFollow().equals("0")) {
            DynamicVisibleChildItem fans = new DynamicVisibleChildItem(getString(R.string.fans), false,
                    getString(R.string.only_fans) + (isCanntSee ? getString(R.string.text_no) : "") + getString(R.string.text_visible), isCanntSee, "follow_list");
            lists.add(fans);
        }
        if (!numberValueBean.getFriend().equals("0")) {
            DynamicVisibleChildItem friend = new DynamicVisibleChildItem(getString(R.string.friend), false,
                    getString(R.string.only_friend) + (isCanntSee ? getString(R.string.text_no) : "") + getString(R.string.text_visible), isCanntSee, "friend_list");
            lists.add(friend);
        }
        if (!numberValueBean.getInviter().equals("0")) {
            DynamicVisibleChildItem student = new DynamicVisibleChildItem(getString(R.string.student), false,
                    getString(R.string.only_mentee) + (isCanntSee ? getString(R.string.text_no) : "") + getString(R.string.text_visible), isCanntSee, "invite_user");
            lists.add(student);
        }
        return lists;
    }

    //展开或收起二级列表
    @Override
    public void onClick(int pos, DynamicVisibleParentItem item) {
        if (item.isShowChild()) {
            items.addAll(pos, item.getChildItems());
        } else {
            closeChildList(item);
        }
        multiTypeAdapter.notifyDataSetChanged();
    }

    /**
     * List.remove(Object) drops the first matching element for each child, so rows not in the list
     * are simply skipped.
     */
    private void closeChildList(DynamicVisibleParentItem item) {
        for (int i = 0; i < item.getChildItems().size(); i++) {
            items.remove(item.getChildItems().get(i));
        }
    }

    @Override
    public void choose(DynamicVisibleParentItem item, boolean isCheck) {
        if (isCheck) {
            setNoChoose(item);
        }
        item.setCheck(isCheck);
        new Handler().postDelayed(() -> {
            try {
                multiTypeAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 200);
    }

    //设置为未选中
    private void setNoChoose(DynamicVisibleParentItem item) {
        for (Object object : items) {
            if (object instanceof DynamicVisibleParentItem) {
                DynamicVisibleParentItem parentItem = (DynamicVisibleParentItem) object;
                parentItem.setCheck(false);
                if (parentItem.isClick() && parentItem.isShowChild() && !parentItem.getName().equals(item.getName())) {
                    parentItem.setShowChild(false);
                    // Removal is deferred because closeChildList removes from items, which the
                    // enclosing for-each is iterating; removing inline would throw
                    // ConcurrentModificationException.
                    new Handler().postDelayed(() -> {
                        try {
                            closeChildList(parentItem);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, 100);

                }
            }

            if (object instanceof DynamicVisibleChildItem) {
                DynamicVisibleChildItem childItem = (DynamicVisibleChildItem) object;
                childItem.setCheck(false);
            }

            if (object instanceof DynamicVisibleAllFriendItem) {
                DynamicVisibleAllFriendItem allFriendItem = (DynamicVisibleAllFriendItem) object;
                if (allFriendItem.getSelectUsers() != null && allFriendItem.getSelectUsers().size() > 0) {
                    allFriendItem.getSelectUsers().clear();
                }
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        if (resultCode == 101) {
            if (curChooseItem == null) return;
            ArrayList list = (ArrayList) data.getSerializableExtra("checkList");
            curChooseItem.setSelectUsers(list);
            curChooseItem.setCheck(true);
            multiTypeAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onAllFriendClick(DynamicVisibleAllFriendItem item) {
        curChooseItem = item;
        Intent intent = new Intent(this, ChooseAllFriendActivity.class);
        intent.putExtra("title", getString(R.string.everybody));
        intent.putExtra("type", "allFriend");
        intent.putExtra("chooseList", curChooseItem.getSelectUsers());
        startActivityForResult(intent, 102);

    }

    /**
     * Returns the first checked parent, or defaultItem when none is checked. As a side effect,
     * when that parent's first child is an unchecked all-friend row, its selected users are
     * cleared. This happens on every call from finish, checkBack and isShowBackConfirmDialog.
     */
    public DynamicVisibleParentItem getChooseItem() {
        for (Object object : items) {
            if (object instanceof DynamicVisibleParentItem) {
                DynamicVisibleParentItem parentItem = (DynamicVisibleParentItem) object;
                if (parentItem.isCheck()) {
                    if (parentItem.getChildItems() != null && parentItem.getChildItems().size() > 0) {
                        if (parentItem.getChildItems().get(0) instanceof DynamicVisibleAllFriendItem) {
                            if (!((DynamicVisibleAllFriendItem) parentItem.getChildItems().get(0)).isCheck()) {
                                ((DynamicVisibleAllFriendItem) parentItem.getChildItems().get(0)).getSelectUsers().clear();
                            }
                        }

                    }
                    return parentItem;
                }
            }
        }
        return defaultItem;
    }

    /**
     * Reports a change when any of these differ from the baseline: the chosen row's name, the
     * all-friend check state, the all-friend ids while it is checked, or the joined names of the
     * checked children. Example: baseline "A" and current "A" plus "B" give "AB", which differs,
     * so it returns true.
     */
    private boolean isShowBackConfirmDialog(){
        boolean isShow = false;
        DynamicVisibleParentItem item = getChooseItem();
        if (item == null){
            return false;
        }
        if (item.getName().equals(tagSelectItemName)){
            if (item.getChildItems() != null && item.getChildItems().size() > 0){
                String tempSelectChildItemName = "";
                for (int i=0; i<item.getChildItems().size();i++){
                    Object object = item.getChildItems().get(i);
                    if (object instanceof DynamicVisibleAllFriendItem){
                        DynamicVisibleAllFriendItem curItem = (DynamicVisibleAllFriendItem) object;
                        if (tagAllFriendChecked != curItem.isCheck()){
                            return true; //全部好友的选中状态有变化
                        }
                        if (curItem.isCheck() && !tagSelectUserIds.equals(curItem.getDisplayIds())){
                            return true;
                        }
                    }else if (object instanceof DynamicVisibleChildItem){
                        DynamicVisibleChildItem curItem = (DynamicVisibleChildItem) object;
                        if(curItem.isCheck()){
                            tempSelectChildItemName = tempSelectChildItemName + curItem.getName();
                        }
                    }
                }
                if (!tempSelectChildItemName.equals(tagSelectChildItemNameAppend)){
                    return true; //选中的二级项有变化
                }
            }
        }else {
            return true;
        }

        // Reached only when the name matches and no child difference was found, so it returns
        // false.
        return  isShow;
    }

}
