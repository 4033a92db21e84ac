/*
 * Turns a ViewPager's page titles into a horizontally scrolling row of text tabs, where the
 * selected tab is drawn larger, bold and in its own colour. setupWithViewPager stores the pager,
 * builds the tabs through notifyDataSetChanged and registers a page listener. The size, colour,
 * padding and full-width setters should run before it, because tab widths and starting styles are
 * fixed when the tabs are built. While the pager is dragged, the listener blends size and colour
 * between the two neighbouring tabs, and when scrolling stops it snaps every tab to its final
 * style.
 */
package com.pelvonor.chat.customview;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nineoldandroids.animation.ArgbEvaluator;
import com.pelvonor.chat.common.util.ScreenUtil;
import com.pelvonor.chat.utils.OtherUtils;

public class XiaMiTabLayout extends HorizontalScrollView {

    /**
     * Single horizontal row holding one TextView per page, in adapter order; it is the scroll
     * view's only child.
     */
    private LinearLayout mTabContainer;
    private int mSelectTextSize = OtherUtils.dpToPx(20);
    private int mNormalTextSize = OtherUtils.dpToPx(16);
    private int padding = OtherUtils.dpToPx(6);
    private int DEFAULT_SELECT_TEXT_COLOR = 0xff333333;
    private int DEFAULT_NORMAL_TEXT_COLOR = 0xff666666;
    /**
     * Width in pixels of the most recently built tab, so after a rebuild it holds the last tab's
     * width.
     */
    private float mTextViewWidth;
    /**
     * Per-tab widths indexed by page, filled only when isVFull is false; in full-width mode the
     * entries stay 0.
     */
    private float[] textViewWidthArray;
    private ViewPager viewPager;
    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    /**
     * When true, every tab gets an equal share of the display width instead of a width measured
     * from its title.
     */
    private boolean isVFull = false;
    /**
     * Scratch paint reused for measuring titles, so the tab's own paint keeps its normal size and
     * weight.
     */
    private Paint textPaint = new Paint();

    public XiaMiTabLayout(Context context) {
        this(context, null);
    }

    public XiaMiTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XiaMiTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fill viewport stretches the tab row to at least the scroll view's width when the titles
        // together are narrower.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);

        mTabContainer = new LinearLayout(context);
        // Bottom gravity keeps tabs of different text sizes lined up along the bottom edge as the
        // selected one grows.
        mTabContainer.setGravity(Gravity.BOTTOM);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(mTabContainer, 0, layoutParams);
    }

    /**
     * Returns null for an index outside the built tabs, as ViewGroup.getChildAt does.
     */
    public View getTabView(int index) {
        return mTabContainer.getChildAt(index);
    }

    public void setNormalTextSize(int normalTextSize) {
        mNormalTextSize = normalTextSize;
    }

    public void setSelectTextSize(int selectTextSize) {
        mSelectTextSize = selectTextSize;
    }

    /**
     * Single-argument method, separate from View's four-argument setPadding: it sets the space
     * added on each side of a measured title and only takes effect on the next rebuild.
     */
    public void setPadding(int padding) {
        this.padding = padding;
    }

    public int getPadding() {
        return this.padding;
    }

    public void setNormalTextColor(int textColor) {
        DEFAULT_NORMAL_TEXT_COLOR = textColor;
    }

    public void setSelectTextColor(int textColor) {
        DEFAULT_SELECT_TEXT_COLOR = textColor;
    }

    public float getTextViewWidth() {
        return mTextViewWidth;
    }

    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        notifyDataSetChanged();
        viewPager.addOnPageChangeListener(new TabPagerChanger());
    }

    public float[] getTextViewWidthArray() {
        return textViewWidthArray;
    }

    /**
     * Rebuilds all tabs from the pager's adapter; setupWithViewPager must have stored a pager
     * first, since viewPager is used without a check. With a null adapter the row is left empty.
     */
    public void notifyDataSetChanged() {
        mTabContainer.removeAllViews();
        final PagerAdapter pagerAdapter = viewPager.getAdapter();
        if (pagerAdapter != null) {
            int itemCount = pagerAdapter.getCount();
            textViewWidthArray = new float[itemCount];
            for (int i = 0; i < itemCount; i++) {
                TextView tabView = createTextView();
                // Width is measured with a copy of the tab's paint set to the selected size and
                // bold. The tab's fixed width then still fits the title when it is drawn selected.
                textPaint.set(tabView.getPaint());
                textPaint.setTextSize(mSelectTextSize);
                textPaint.setTypeface(Typeface.DEFAULT_BOLD);
                // The title is cast to String, so the adapter has to return String titles.
                String pageTitle = (String) pagerAdapter.getPageTitle(i);
                tabView.setText(pageTitle);
                // The tag carries the page index that the click listener reads back to switch
                // pages.
                tabView.setTag(i);
                tabView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem((int) v.getTag());
                    }
                });
                // Only the pager's current page starts in the selected style; every other tab gets
                // the normal size, colour and weight.
                if (i == viewPager.getCurrentItem()) {
                    tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSelectTextSize);
                    tabView.setTextColor(DEFAULT_SELECT_TEXT_COLOR);
                    tabView.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mNormalTextSize);
                    tabView.setTextColor(DEFAULT_NORMAL_TEXT_COLOR);
                    tabView.setTypeface(Typeface.DEFAULT);
                }
                int itemWidth = (int) textPaint.measureText(pageTitle);
                if (isVFull) {
                    mTextViewWidth = ScreenUtil.getDisplayWidth() / itemCount;
                } else {
                    // Example: a title measuring 80 px at the selected size with padding 12 gives
                    // a 104 px tab.
                    mTextViewWidth = itemWidth + padding * 2;
                    textViewWidthArray[i] = mTextViewWidth;
                }
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        (int) mTextViewWidth,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                mTabContainer.addView(tabView, layoutParams);
            }
        }
    }

    public void setVFull(boolean VFull) {
        isVFull = VFull;
    }

    private TextView createTextView() {
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mNormalTextSize);
        textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        return textView;
    }

    /**
     * Listener registered by setupWithViewPager; it reads the size and colour fields live, so
     * later setter calls affect scrolling straight away.
     */
    private class TabPagerChanger implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position is the left page of the visible pair, and positionOffset runs from 0 to 1
            // as the next page slides in.
            TextView currentTextView = (TextView) mTabContainer.getChildAt(position);
            TextView nextTextView;
            if (position + 1 < mTabContainer.getChildCount()) {
                nextTextView = (TextView) mTabContainer.getChildAt(position + 1);
            } else {
                nextTextView = null;
            }
            if (currentTextView != null) {
                // Example with selected 60 px, normal 48 px and offset 0.25: this tab shrinks to
                // 57 px while the next grows to 51 px, and the two sizes always add up to 108.
                float textSize = mSelectTextSize - (mSelectTextSize - mNormalTextSize) * positionOffset;
                currentTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                int currentTextViewColor = (int) argbEvaluator.evaluate(positionOffset, DEFAULT_SELECT_TEXT_COLOR, DEFAULT_NORMAL_TEXT_COLOR);
                currentTextView.setTextColor(currentTextViewColor);
                // Weight flips at the halfway point for both tabs, so they swap bold at the same
                // offset.
                if (positionOffset > 0.5) {
                    currentTextView.setTypeface(Typeface.DEFAULT);
                } else {
                    currentTextView.setTypeface(Typeface.DEFAULT_BOLD);
                }
            }
            if (nextTextView != null) {
                float textSize = mNormalTextSize + (mSelectTextSize - mNormalTextSize) * positionOffset;
                nextTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                int nextTextViewColor = (int) argbEvaluator.evaluate(positionOffset, DEFAULT_NORMAL_TEXT_COLOR, DEFAULT_SELECT_TEXT_COLOR);
                nextTextView.setTextColor(nextTextViewColor);
                if (Math.abs(positionOffset) > 0.5) {
                    nextTextView.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    nextTextView.setTypeface(Typeface.DEFAULT);
                }
            }
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Resetting every tab on idle clears the in-between sizes and colours left by the last
            // scroll frame, including tabs passed over when a click jumps several pages.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                for (int i = 0; i < mTabContainer.getChildCount(); i++) {
                    TextView textView = (TextView) mTabContainer.getChildAt(i);
                    if (i == viewPager.getCurrentItem()) {
                        textView.setTextColor(DEFAULT_SELECT_TEXT_COLOR);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSelectTextSize);
                        textView.setTypeface(Typeface.DEFAULT_BOLD);
                    } else {
                        textView.setTextColor(DEFAULT_NORMAL_TEXT_COLOR);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mNormalTextSize);
                        textView.setTypeface(Typeface.DEFAULT);
                    }
                }
            }
        }
    }
}
