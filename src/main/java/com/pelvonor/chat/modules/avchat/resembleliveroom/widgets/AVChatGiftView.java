package com.pelvonor.chat.modules.avchat.resembleliveroom.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelvonor.chat.R;
import com.pelvonor.chat.model.GiftList;
import com.pelvonor.chat.modules.session.gift.GiftAdapter;
import com.pelvonor.chat.utils.OtherUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 速配礼物面板的商城礼物分页：每页 8 个，选中项记在 GiftAdapter 的静态字段里。
 */
public class AVChatGiftView {
    private static final int GIFT_PER_PAGE = 8;
    private static int pagerIndex;
    private final Context context;
    private final ViewPager pager;
    private final LinearLayout pageNumberLayout;
    private final AVChatGiftPickerView pickerView;
    private final String type;
    private final ArrayList<GridView> gridViews = new ArrayList<>();
    private final PagerAdapter pagerAdapter = new GridPagePagerAdapter(gridViews);
    private List<GiftList.GiftItem> giftItemList = new ArrayList<>();

    public AVChatGiftView(Context context, ViewPager pager, LinearLayout pageNumberLayout, AVChatGiftPickerView pickerView, String type) {
        this.context = context;
        this.pager = pager;
        this.pageNumberLayout = pageNumberLayout;
        this.pickerView = pickerView;
        this.type = type;
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pagerIndex = position;
                setCurPage(position);
            }
        });
        pager.setAdapter(pagerAdapter);
        pager.setOffscreenPageLimit(1);
    }

    public void showGiftGridView(List<GiftList.GiftItem> list) {
        if (list == null || list.isEmpty()) return;
        giftItemList = list;
        if (GiftAdapter.getSelected() >= list.size()) GiftAdapter.setSelected(-1);
        int pageCount = (int) Math.ceil(list.size() / (float) GIFT_PER_PAGE);
        for (int i = 0; i < pageCount; i++) {
            GridView gridView = (GridView) LayoutInflater.from(context).inflate(R.layout.room_gift_grid_view, null);
            gridView.setNumColumns(4);
            gridView.setAdapter(new GiftAdapter(context, list, i * GIFT_PER_PAGE, type) {
                @Override
                public int getCount() {
                    return Math.min(super.getCount(), GIFT_PER_PAGE);
                }
            });
            gridView.setOnItemClickListener((parent, view, position, id) -> selectGift((int) id));
            gridViews.add(gridView);
        }
        pagerAdapter.notifyDataSetChanged();
        if (pagerIndex >= pageCount) pagerIndex = pageCount - 1;
        pager.setCurrentItem(pagerIndex, false);
        setCurPage(pagerIndex);
        GiftList.GiftItem gift = getSelectedGift();
        if (gift != null) notifyPicker(gift);
    }

    private void selectGift(int index) {
        if (index < 0 || index >= giftItemList.size()) return;
        GiftAdapter.setPre_selected(GiftAdapter.getSelected());
        GiftAdapter.setSelected(index);
        for (GridView gridView : gridViews) {
            ((GiftAdapter) gridView.getAdapter()).notifyDataSetChanged();
        }
        notifyPicker(giftItemList.get(index));
    }

    private void notifyPicker(GiftList.GiftItem gift) {
        pickerView.setGiftItem(gift);
        pickerView.setGiftIntro(gift.getIntro());
        pickerView.setGiftViewReset(gift.getSend_number());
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

    public GiftList.GiftItem getSelectedGift() {
        int selected = GiftAdapter.getSelected();
        return selected >= 0 && selected < giftItemList.size() ? giftItemList.get(selected) : null;
    }

    public String getSelectedGiftId() {
        GiftList.GiftItem gift = getSelectedGift();
        return gift == null ? "-1" : gift.getId();
    }
}
