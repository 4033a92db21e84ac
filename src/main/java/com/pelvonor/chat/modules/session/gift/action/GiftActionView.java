/*
 * Fetches the room-activity list from the API, splits it into pages of six, and shows each page as
 * a GridView inside the supplied ViewPager. Every page's GiftActionAdapter reads a different slice
 * of the one shared actionItemList. A null, empty or failed response produces a single one-column
 * page with a "no activities" message instead. showGifts drives everything: until a response has
 * been handled it sends the request, and after that it only restores the remembered page. The
 * remembered page index is static, so it carries over to later instances and is clamped to the
 * current page count.
 */
package com.pelvonor.chat.modules.session.gift.action;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.R;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.GiftActionList;
import com.pelvonor.chat.utils.ApiUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GiftActionView {
    /**
     * This value equals the literal 6 used below to slice pages and the cell cap in
     * GiftActionAdapter.
     */
    public static final int GIFT_PER_PAGE = 6;
    /**
     * The page listener updates this index, and resetGiftPager clamps it to the page count.
     */
    private static int pagerIndex;
    /**
     * The count is 0 before data arrives; the pager adapter still reports one page in that state.
     */
    private int pageCount;
    public List<GiftActionList.RoomActivityBean> actionItemList = new ArrayList<>();
    private Context context;
    private GiftViewPaperAdapter pagerAdapter = new GiftViewPaperAdapter();
    private ViewPager emotPager;
    /**
     * The flag becomes true only after a response whose list is non-null, whether or not that list
     * is empty.
     */
    private boolean isDataInitialized = false;
    /**
     * Each grid's index in this list equals its pager position, which instantiateItem relies on.
     */
    ArrayList<GridView> gridViews = new ArrayList<>();
    private final String created_in;

    public GiftActionView(Context context2, ViewPager view, String createdIn) {
        context = context2;
        emotPager = view;
        created_in = createdIn;
        emotPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageSelected(int position) {
                GiftActionView.pagerIndex = position;
            }
        });
        emotPager.setAdapter(pagerAdapter);
        // The pager keeps one page on each side of the current page alive.
        emotPager.setOffscreenPageLimit(1);
    }

    /**
     * Calls made before a response has been handled each reach initData again.
     */
    public void showGifts() {
        if (!isDataInitialized) {
            initData();
        } else {
            resetGiftPager();
        }
    }

    private void showGiftGridView() {
        // Example: 13 entries give ceil(13 / 6.0) = 3 pages, with start indexes 0, 6 and 12.
        pageCount = (int) Math.ceil(actionItemList.size() / 6.0F);
        // Clearing first keeps a rebuild from appending new pages after the old ones.
        gridViews.clear();
        for (int i = 0; i < pageCount; i++) {
            GridView gridView = (GridView) LayoutInflater.from(context).inflate(R.layout.room_gift_action_view, null);
            gridViews.add(gridView);
            gridView.setAdapter(new GiftActionAdapter(context, actionItemList, i * 6, created_in));
        }
        // Because getItemPosition returns POSITION_NONE, this call makes the pager drop its old
        // pages and request the new grids.
        pagerAdapter.notifyDataSetChanged();
        resetGiftPager();
    }

    private void resetGiftPager() {
        // Example: a remembered index of 4 with 3 pages becomes 2.
        if (pagerIndex >= pageCount) {
            pagerIndex = pageCount - 1;
        }
        emotPager.setCurrentItem(pagerIndex, false);
    }

    private void initData() {
        // isDataInitialized is set only inside the success callback, so a second call made while a
        // request is still in flight queues another request.
        if (!isDataInitialized) {
            pageCount = 0;
            JsonObjectRequest request = new JsonObjectRequest(ApiUtils.getApiUserInfo("room_activity"), null, new Response.Listener<JSONObject>() {
                public void onResponse(JSONObject response) {
                    try {
                        // fastjson maps the whole response body onto GiftActionList.
                        GiftActionList giftActList = JSON.parseObject(response.toString(), GiftActionList.class);
                        List<GiftActionList.RoomActivityBean> bean = giftActList.getRoom_activity();
                        // A null list returns before the flag is set, so the next showGifts
                        // fetches again.
                        if (bean == null) {
                            GiftActionView.this.setEmpty();
                            return;
                        }
                        if (GiftActionView.this.actionItemList != null) {
                            GiftActionView.this.actionItemList.clear();
                            GiftActionView.this.actionItemList.addAll(bean);
                        }
                        if (bean.size() > 0) {
                            GiftActionView.this.showGiftGridView();
                        } else {
                            GiftActionView.this.setEmpty();
                        }
                        // An empty but valid list also sets the flag, so it is not fetched again.
                        GiftActionView.this.isDataInitialized = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    // After Volley's retries run out, the empty page is shown and the flag stays
                    // false, so a later showGifts retries.
                    GiftActionView.this.setEmpty();
                }
            });
            // The timeout is 5000 ms with 3 retries, and a backoff multiplier of 1.0 keeps each
            // retry's timeout at 5000 ms.
            request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
            MySingleton.getInstance().addToRequestQueue(request);
        }
    }

    private void setEmpty() {
        // Forcing one page makes the pager adapter request exactly this single message grid.
        pageCount = 1;
        GridView gridView = (GridView) LayoutInflater.from(context).inflate(R.layout.room_gift_grid_view, null);
        gridViews.add(gridView);
        gridView.setNumColumns(1);
        // This inline adapter always yields one cell that holds the "no activities" text.
        gridView.setAdapter(new BaseAdapter() {
            public int getCount() {
                return 1;
            }

            public Object getItem(int position) {
                return null;
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View view, ViewGroup parent) {
                if (view == null) {
                    view = LayoutInflater.from(GiftActionView.this.context).inflate(R.layout.room_bag_gift_empty, null);
                }
                ((TextView) view.findViewById(R.id.text)).setText(R.string.text_no_activities);
                return view;
            }
        });
        pagerAdapter.notifyDataSetChanged();
        resetGiftPager();
    }

    private class GiftViewPaperAdapter extends PagerAdapter {
        private GiftViewPaperAdapter() {
        }

        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        public int getCount() {
            // Reporting at least one page keeps the pager from being empty while the request is
            // pending.
            int i = GiftActionView.this.pageCount;
            if (i == 0) {
                return 1;
            }
            return i;
        }

        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged.
            return POSITION_NONE;
        }

        public Object instantiateItem(ViewGroup container, int position) {
            // The pager can ask for a position that no grid has been built for yet.
            if (GiftActionView.this.gridViews.size() <= position) {
                return null;
            }
            GridView view = GiftActionView.this.gridViews.get(position);
            container.addView(GiftActionView.this.gridViews.get(position));
            return view;
        }

        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
