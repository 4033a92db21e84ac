/*
 * Turns a list of motion items into a ViewPager of grids, eight items per page, with a row of
 * page-indicator dots that follows the current page. A tap computes the item's global index and
 * updates the selection kept in MotionAdapter's static fields. It then refreshes the affected
 * grids and passes the item to clickMotionItem. That method enforces a cooldown kept on the dialog
 * fragment, dismisses the dialog and sends a Volley request to the room motion API. The last
 * viewed page is kept statically and restored each time grids are built.
 */
package com.pelvonor.chat.modules.session.motion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.R;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.MotionList;
import com.pelvonor.chat.modules.chatroom.fragment.MotionDialogFragment;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.pelvonor.common.log.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MotionView {
    public static final int GIFT_PER_PAGE = 8;
    private static final String TAG = "MotionView";
    /**
     * Static, so the last viewed page carries over to later MotionView instances and
     * resetGiftPager restores it.
     */
    private static int pagerIndex = 0;
    private ViewPager emotPager;
    private LinearLayout pageNumberLayout;
    private Context context;
    private ArrayList<GridView> gridViews = new ArrayList<>();
    private MotionViewPaperAdapter pagerAdapter = new MotionViewPaperAdapter();
    private MotionPickerView motionPickerView;
    private int pageCount;
    private List<MotionList.MotionItem> motionItemList;

    public MotionView(Context context, ViewPager pagerLayout, LinearLayout pageNumberLayout, MotionPickerView motionPickerView) {
        // Only the application context is kept, and it is used for inflation, resources and
        // toasts.
        this.context = context.getApplicationContext();
        this.pageNumberLayout = pageNumberLayout;
        emotPager = pagerLayout;
        this.motionPickerView = motionPickerView;
        pagerLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {

            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageSelected(int index) {
                setCurGiftPage(index);

            }
        });
        pagerLayout.setAdapter(pagerAdapter);
        // Keeps one page attached on each side of the current page.
        pagerLayout.setOffscreenPageLimit(1);
    }

    public void showMotionGridView(List<MotionList.MotionItem> motionItemList) {
        // With no items it returns early, pageCount stays 0, and the pager adapter reports a
        // single empty page.
        if (motionItemList == null || motionItemList.size() == 0) return;
        this.motionItemList = motionItemList;
        // Example: 19 items give ceil(19 / 8) = 3 pages, built with start offsets 0, 8 and 16.
        pageCount = (int) Math.ceil((float) motionItemList.size() / (float) GIFT_PER_PAGE);
        for (int i = 0; i < pageCount; i++) {
            GridView view = (GridView) LayoutInflater.from(context).inflate(R.layout.room_gift_grid_view, null);
            gridViews.add(view);
            view.setOnItemClickListener(motionListener);
            view.setAdapter(new MotionAdapter(context, motionItemList, i * GIFT_PER_PAGE));
        }
        // Because getItemPosition returns POSITION_NONE, this notify makes the pager drop and
        // re-create its pages, so the new grids appear.
        this.pagerAdapter.notifyDataSetChanged();
        resetGiftPager();
    }

    public AdapterView.OnItemClickListener motionListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The page-local position plus the page offset gives the global index: position 3 on
            // page 2 is 3 + 2 * 8 = 19.
            int index = position + emotPager.getCurrentItem() * GIFT_PER_PAGE;
            if (index < motionItemList.size()) {
                MotionAdapter adapter = (MotionAdapter) parent.getAdapter();
                // Tapping the selected item again clears both indices, but the item is still sent
                // through clickMotionItem below.
                if (MotionAdapter.getSelected() == index) {
                    MotionAdapter.setSelected(-1);
                    MotionAdapter.setPre_selected(-1);
                } else {
                    MotionAdapter.setPre_selected(MotionAdapter.getSelected());
                    MotionAdapter.setSelected(index);
                    if (MotionAdapter.getPre_selected() != -1) {
                        // If the previous selection is on another page, for example old 5 on page
                        // 0 and new 19 on page 2, that page's adapter is refreshed as well,
                        // because the notify below only redraws the grid that was tapped.
                        if (MotionAdapter.getPre_selected() / GIFT_PER_PAGE != MotionAdapter.getSelected() / GIFT_PER_PAGE) {
                            int pre_page = MotionAdapter.getPre_selected() / GIFT_PER_PAGE;
                            GridView other_grid_view = gridViews.get(pre_page);
                            MotionAdapter other_adapter = (MotionAdapter) other_grid_view.getAdapter();
                            other_adapter.notifyDataSetChanged();
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                MotionView.this.clickMotionItem(motionItemList.get(index));
            }
        }
    };

    private class MotionViewPaperAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Reports one page when no grids exist, so the pager always has a page count of at
            // least 1.
            return pageCount == 0 ? 1 : pageCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            pageNumberLayout.setVisibility(View.VISIBLE);
            // Positions past the built grids return null and add no view.
            if (gridViews.size() > position) {
                Object gridView = gridViews.get(position);
                container.addView(gridViews.get(position));
                return gridView;
            } else {
                return null;
            }
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;

        }

    }

    private void resetGiftPager() {
        // Clamps the remembered page to the new page count: a stored 4 with 3 pages becomes 2.
        // pageCount is at least 1 here, because showMotionGridView returns early on an empty list.
        pagerIndex = pagerIndex >= pageCount ? pageCount - 1 : pagerIndex;
        setCurGiftPage(pagerIndex);
        // Passing false jumps to the page without a scroll animation.
        emotPager.setCurrentItem(pagerIndex, false);

    }

    private void setCurGiftPage(int curIndex) {
        pagerIndex = curIndex;
        setCurPage(pagerIndex, pageCount);
    }


    /**
     * Reuses existing dot ImageViews, hides the extra ones when there are fewer pages than dots,
     * and adds new 12x6 dp dots when there are more. Example: 2 dots and 3 pages reuse dots 0 and
     * 1 and create dot 2; 4 dots and 3 pages hide dot 3.
     */
    private void setCurPage(int index, int pagecount) {
        int curCount = pageNumberLayout.getChildCount();
        int max = Math.max(curCount, pagecount);
        for (int i = 0; i < max; i++) {
            ImageView dot;
            if (pagecount <= curCount) {
                if (i >= pagecount) {
                    pageNumberLayout.getChildAt(i).setVisibility(View.GONE);
                    continue;
                } else {
                    dot = (ImageView) pageNumberLayout.getChildAt(i);
                }
            } else {
                if (i < curCount) {
                    dot = (ImageView) pageNumberLayout.getChildAt(i);

                } else {
                    dot = new ImageView(context);
                    dot.setImageDrawable(context.getResources().getDrawable(R.drawable.view_pager_indicator_selector));
                    pageNumberLayout.addView(dot, OtherUtils.dpToPx(12), OtherUtils.dpToPx(6));
                }
            }
            dot.setId(i);
            dot.setSelected(i == index);
            dot.setVisibility(View.VISIBLE);
        }
    }

    private void clickMotionItem(final MotionList.MotionItem item) {
        // Cooldown: a new motion is refused until the previous motion's length plus 500 ms has
        // passed since it was sent. For example, a length of 3000 and a tap 3200 ms later gives
        // 3200 < 3500, so the toast is shown. With no earlier send the stored time is 0, the
        // elapsed value is the whole clock reading, and the check passes.
        long cdTime = getMotionTime();
        long res = System.currentTimeMillis() - cdTime;
        if (res < (getLength() + 500L)) {
            ToastUtils.getInstance().showToast(MyApplication.applicationContext, context.getString(R.string.pls_do_it_later));
            return;
        }
        // The time and length are stored before the request goes out, so the cooldown applies even
        // if the request later fails.
        setLength(Long.valueOf(item.getLength()));
        setMotionTime(System.currentTimeMillis());
        hideMotionView();
        // The query carries the current room id and the chosen motion id.
        String url = ApiUtils.getApiRoomMotion("&id=" + getRoomId() + "&motion_id=" + item.getId());
        // With a null body, Volley's JsonObjectRequest sends a GET.
        JsonObjectRequest request = new JsonObjectRequest(url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // The response is only logged when showErrorCode returns false.
                            boolean showError = MySingleton.showErrorCode(context, response);
                            if (!showError) {
                                Log.w(TAG, "onResponse: " + response.toString());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MySingleton.showVolleyError(context, error);
            }
        });
        // Uses a 5 s timeout and up to 3 retries, and the backoff multiplier of 1.0 keeps the
        // timeout from growing between retries.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(request);
    }


    private Long getRoomId() {
        return Long.valueOf(RoomController.getInstance().getRoomManager().getRoomId());
    }


    private void hideMotionView() {
        if (getMotionDialogFragment() != null && getMotionDialogFragment().isAdded()) {
            getMotionDialogFragment().dismiss();
        }
    }

    /**
     * Cooldown state lives on the dialog fragment rather than here, so it survives the new
     * MotionView created on each show(). Without a fragment these getters return 0 and the setters
     * do nothing.
     */
    private long getMotionTime() {
        long time = 0;
        if (getMotionDialogFragment() != null) {
            time = getMotionDialogFragment().motionTime;
        }
        return time;
    }

    private long getLength() {
        long len = 0;
        if (getMotionDialogFragment() != null) {
            len = getMotionDialogFragment().length;
        }
        return len;
    }

    private void setMotionTime(long time) {
        if (getMotionDialogFragment() != null) {
            getMotionDialogFragment().motionTime = time;
        }
    }

    private void setLength(long length) {
        if (getMotionDialogFragment() != null) {
            getMotionDialogFragment().length = length;
        }
    }

    /**
     * The fragment is fetched through the picker view on every call, so it is always whatever
     * setMotionDialogFragment last set.
     */
    private MotionDialogFragment getMotionDialogFragment() {
        MotionDialogFragment fragment = null;
        if (motionPickerView != null) {
            fragment = motionPickerView.getMotionDialogFragment();
        }
        return fragment;
    }
}
