/*
 * Backs one page of the motion picker grid. Each adapter instance holds the whole item list but
 * shows only the slice that starts at startIndex, at most eight cells, and loads each item's cover
 * image into a recycled cell. The static selected and pre_selected values are global list indices
 * shared by every page's adapter, and MotionView's click listener reads and updates them.
 */
package com.pelvonor.chat.modules.session.motion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.model.MotionList;
import com.pelvonor.chat.utils.OtherUtils;

import java.util.List;

public class MotionAdapter extends BaseAdapter {
    private final Context context;
    private final int startIndex;
    private final List<MotionList.MotionItem> motionItemList;
    /**
     * Equals MotionView.GIFT_PER_PAGE, so the slice size matches the start offsets MotionView
     * passes in.
     */
    private int GIFT_PER_PAGE = 8;
    /**
     * Static, so one selection spans all pages and outlives any single adapter; -1 means nothing
     * is selected.
     */
    private static int selected = -1;
    private static int pre_selected = -1;

    public MotionAdapter(Context context, List<MotionList.MotionItem> motionItemList, int startIndex) {
        this.context = context;
        this.startIndex = startIndex;
        this.motionItemList = motionItemList;
    }

    public static void setSelected(int selected) {
        MotionAdapter.selected = selected;
    }

    public static int getSelected() {
        return MotionAdapter.selected;
    }

    public static int getPre_selected() {
        return MotionAdapter.pre_selected;
    }

    public static void setPre_selected(int pre_selected) {
        MotionAdapter.pre_selected = pre_selected;
    }

    @Override
    public int getCount() {
        // Example: with 19 items, the page starting at 16 gives min(3, 8) = 3 cells, and the page
        // starting at 8 gives min(11, 8) = 8 cells.
        return Math.min(motionItemList.size() - startIndex, GIFT_PER_PAGE);
    }

    @Override
    public long getItemId(int position) {
        // Returns the global list index, not the position within this page.
        return startIndex + position;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.room_motion_item, null);
            viewHolder = new ViewHolder();
            viewHolder.root_view = view.findViewById(R.id.root);
            viewHolder.iv_motion_icon = view.findViewById(R.id.iv_motion_icon);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        int len = motionItemList.size();
        // Turns the page-local position into a global index; the bounds check leaves the cell
        // without a new image rather than reading past the list.
        int i = startIndex + position;
        if (i < len) {
            MotionList.MotionItem item = motionItemList.get(i);
            if (item != null) {
                String cover = item.getCover();
                OtherUtils.displayImage(context, cover, viewHolder.iv_motion_icon);
            }
        }
        return view;
    }

    class ViewHolder {

        View root_view;
        ImageView iv_motion_icon;
    }

}
