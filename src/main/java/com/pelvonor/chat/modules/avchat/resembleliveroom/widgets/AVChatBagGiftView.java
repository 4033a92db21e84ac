package com.pelvonor.chat.modules.avchat.resembleliveroom.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.R;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.BagItemList;
import com.pelvonor.chat.modules.session.gift.bag.BagGiftAdapter;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.JSONUtil;
import com.pelvonor.chat.utils.OtherUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 速配礼物面板的背包分页：从服务器取背包物品，每页 8 个，选中项记在 BagGiftAdapter 的静态字段里。
 */
public class AVChatBagGiftView {
    private static final int GIFT_PER_PAGE = 8;
    private final Context context;
    private final ViewPager pager;
    private final LinearLayout pageNumberLayout;
    private final AVChatGiftPickerView pickerView;
    private final ArrayList<GridView> gridViews = new ArrayList<>();
    private final List<BagItemList.BagItem> bagItemList = new ArrayList<>();
    private final PagerAdapter pagerAdapter = new GridPagePagerAdapter(gridViews);

    public AVChatBagGiftView(Context context, ViewPager pager, LinearLayout pageNumberLayout, AVChatGiftPickerView pickerView) {
        this.context = context;
        this.pager = pager;
        this.pageNumberLayout = pageNumberLayout;
        this.pickerView = pickerView;
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurPage(position);
            }
        });
        pager.setAdapter(pagerAdapter);
        pager.setOffscreenPageLimit(1);
    }

    public void showGifts() {
        refreshData();
    }

    public void refreshData() {
        JsonObjectRequest request = new JsonObjectRequest(ApiUtils.getApiUserInfo("bag_item_list"), null, response -> {
            try {
                if (MySingleton.showErrorCode(response)) return;
                BagItemList list = JSONUtil.fromJSON(response, BagItemList.class);
                bagItemList.clear();
                if (list != null && list.getBag_item_list() != null) bagItemList.addAll(list.getBag_item_list());
                buildPages();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> buildPages());
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1f));
        MySingleton.getInstance().addToRequestQueue(request);
    }

    private void buildPages() {
        gridViews.clear();
        if (BagGiftAdapter.getSelected() >= bagItemList.size()) BagGiftAdapter.setSelected(bagItemList.isEmpty() ? -1 : 0);
        if (bagItemList.isEmpty()) {
            GridView gridView = (GridView) LayoutInflater.from(context).inflate(R.layout.room_gift_grid_view, null);
            gridView.setNumColumns(1);
            gridView.setAdapter(new BaseAdapter() {
                public int getCount() { return 1; }
                public Object getItem(int position) { return null; }
                public long getItemId(int position) { return position; }
                public View getView(int position, View view, ViewGroup parent) {
                    return view != null ? view : LayoutInflater.from(context).inflate(R.layout.room_bag_gift_empty, parent, false);
                }
            });
            gridViews.add(gridView);
        } else {
            int pageCount = (int) Math.ceil(bagItemList.size() / (float) GIFT_PER_PAGE);
            for (int i = 0; i < pageCount; i++) {
                GridView gridView = (GridView) LayoutInflater.from(context).inflate(R.layout.room_gift_grid_view, null);
                gridView.setNumColumns(4);
                gridView.setAdapter(new BagGiftAdapter(context, bagItemList, i * GIFT_PER_PAGE) {
                    @Override
                    public int getCount() {
                        return Math.min(super.getCount(), GIFT_PER_PAGE);
                    }
                });
                gridView.setOnItemClickListener((parent, view, position, id) -> selectGift((int) id));
                gridViews.add(gridView);
            }
        }
        pagerAdapter.notifyDataSetChanged();
        int page = Math.max(BagGiftAdapter.getSelected(), 0) / GIFT_PER_PAGE;
        pager.setCurrentItem(page, false);
        setCurPage(page);
        pickerView.setBagGiftItem(getSelectedGift());
        notifySelected();
    }

    private void selectGift(int index) {
        if (index < 0 || index >= bagItemList.size()) return;
        BagGiftAdapter.setPre_selected(BagGiftAdapter.getSelected());
        BagGiftAdapter.setSelected(index);
        for (GridView gridView : gridViews) {
            ((BaseAdapter) gridView.getAdapter()).notifyDataSetChanged();
        }
        pickerView.setBagGiftItem(bagItemList.get(index));
        notifySelected();
    }

    private void notifySelected() {
        BagItemList.BagItem item = getSelectedGift();
        pickerView.setGiftIntro(item == null || item.getItem() == null ? "" : item.getItem().getIntro());
        if (item != null && item.getItem() != null) pickerView.setBagGiftViewReset(item.getItem().getSend_number());
    }

    private void setCurPage(int index) {
        int pageCount = gridViews.size();
        pageNumberLayout.removeAllViews();
        if (pageCount <= 1) return;
        for (int i = 0; i < pageCount; i++) {
            ImageView dot = new ImageView(context);
            dot.setImageResource(R.drawable.view_pager_indicator_selector);
            dot.setSelected(i == index);
            pageNumberLayout.addView(dot, OtherUtils.dpToPx(12), OtherUtils.dpToPx(6));
        }
    }

    /**
     * 送出成功后扣减本地数量，用完则重新拉取背包。
     */
    public void refreshBagItem(String giftId, int number) {
        for (BagItemList.BagItem item : bagItemList) {
            if (giftId.equals(item.getType_id())) {
                int left = Integer.parseInt(item.getNumber()) - number;
                if (left <= 0) {
                    BagGiftAdapter.setSelected(-1);
                    refreshData();
                } else {
                    item.setNumber(String.valueOf(left));
                    for (GridView gridView : gridViews) {
                        ((BaseAdapter) gridView.getAdapter()).notifyDataSetChanged();
                    }
                }
                return;
            }
        }
    }

    public BagItemList.BagItem getSelectedGift() {
        int selected = BagGiftAdapter.getSelected();
        return selected >= 0 && selected < bagItemList.size() ? bagItemList.get(selected) : null;
    }

    public String getSelectedGiftId() {
        BagItemList.BagItem item = getSelectedGift();
        return item == null ? "-1" : item.getType_id();
    }
}
