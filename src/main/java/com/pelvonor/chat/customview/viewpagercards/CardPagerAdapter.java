/*
 * A pager adapter that shows one image resource per page inside a card. addCardItem appends a
 * resource together with an empty view slot, so both lists keep the same length. instantiateItem
 * builds the card, fills that slot and returns the card as the page key, while destroyItem empties
 * the slot again, so getCardViewAt returns null for any page not currently built.
 */
package com.pelvonor.chat.customview.viewpagercards;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CardPagerAdapter extends PagerAdapter implements CardAdapter {

    private List<Integer> mData;
    private List<CardView> mViews;
    private float mBaseElevation;

    public CardPagerAdapter() {
        mData = new ArrayList<>();
        mViews = new ArrayList<>();
    }

    public void addCardItem(int res) {
        mViews.add(null);
        mData.add(res);
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        return mViews.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        CardView cardView = new CardView(container.getContext());
        container.addView(cardView);
        cardView.setUseCompatPadding(true);
        cardView.setBackground(null);
        ImageView imageView = new ImageView(cardView.getContext());
        cardView.addView(imageView);
        // The cast only works after the ImageView has been added, because the CardView supplies
        // its layout params on add.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        imageView.setLayoutParams(layoutParams);
        bind(mData.get(position),cardView);
        // The maximum elevation is eight times the base elevation.
        cardView.setMaxCardElevation(mBaseElevation * 8);
        mViews.set(position, cardView);
        return cardView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is keyed by its own card view, so an identity check is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        mViews.set(position, null);
    }

    private void bind(int  res, CardView cardView) {
        ImageView image = (ImageView) cardView.getChildAt(0);
        image.setImageResource(res);
    }
}
