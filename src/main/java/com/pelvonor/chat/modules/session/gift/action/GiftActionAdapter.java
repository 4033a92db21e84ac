/*
 * Shows one page of at most six room-activity entries from a shared list, starting at a fixed
 * offset into that list. Each cell loads the entry's icon through Fresco from the asset host plus
 * the icon path and shows the entry's title. A tap on a cell does one of two things. If the entry
 * has a custom block whose action is "rank/diamond", it opens the diamond rank screen. If the
 * entry has no custom block, it opens the room activity web dialog with the entry's URL. The
 * selection index is static, so every instance of the adapter shares it.
 */
package com.pelvonor.chat.modules.session.gift.action;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.common.util.string.StringUtil;
import com.pelvonor.chat.customview.webview.RoomActivityDialog;
import com.pelvonor.chat.model.GiftActionList;
import com.pelvonor.chat.modules.me.DiamondRankActivity;
import com.pelvonor.chat.utils.ApiUtils;

import java.util.ArrayList;
import java.util.List;

public class GiftActionAdapter extends BaseAdapter {
    /**
     * Class-wide value, -1 until set, that is read and written only through the static accessors
     * below.
     */
    private static int selected = -1;
    /**
     * Holds the caller's list reference, replaced in the constructor, so each page adapter built
     * by GiftActionView reads the same list.
     */
    public List<GiftActionList.RoomActivityBean> bagItemList = new ArrayList<>();
    private Context context;
    /**
     * Absolute index in bagItemList of this page's first cell; the third page, for example, gets
     * 12.
     */
    private int startIndex;
    private final String created_in;

    public GiftActionAdapter(Context context2, List<GiftActionList.RoomActivityBean> actionList, int startIndex2, String createdIn) {
        this.context = context2;
        this.startIndex = startIndex2;
        this.bagItemList = actionList;
        created_in = createdIn;
    }

    public static void setSelected(int selected2) {
        selected = selected2;
    }

    public static int getSelected() {
        return selected;
    }

    public int getCount() {
        // Example: with 14 entries, startIndex 12 gives min(2, 6) = 2 cells and startIndex 0 gives
        // 6.
        return Math.min(this.bagItemList.size() - this.startIndex, 6);
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        // The id is the entry's absolute list index, not the position within the page.
        return (long) (this.startIndex + position);
    }

    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.room_gift_action_item, viewGroup, false);
            holder = new ViewHolder();
            holder.root_view = convertView.findViewById(R.id.root);
            holder.imageView_action = convertView.findViewById(R.id.gift_action_item_img);
            // The placeholder stays visible until the remote icon finishes loading.
            holder.imageView_action.getHierarchy().setPlaceholderImage(R.drawable.liwuquesheng);
            holder.textView_action = convertView.findViewById(R.id.gift_action_item_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        int listSize = this.bagItemList.size();
        final int itemsIndex = this.startIndex + position;
        // This check keeps a cell whose absolute index falls past the list end from calling get.
        if (itemsIndex < listSize) {
            final GiftActionList.RoomActivityBean item = this.bagItemList.get(itemsIndex);
            if (item != null) {
                // Passing the recycled view's current controller lets Fresco reuse it instead of
                // building a new one for each bind.
                holder.imageView_action.setController(Fresco.newDraweeControllerBuilder().setUri(Uri.parse(ApiUtils.getAssetHost() + item.getIcon())).setAutoPlayAnimations(true).setOldController(holder.imageView_action.getController()).build());
                holder.textView_action.setText(item.getTitle());
                holder.root_view.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The custom block takes priority over the URL. When it is present with
                        // any action other than "rank/diamond", the tap does nothing and the URL
                        // is ignored.
                        if (item.getCustom() != null) {
                            if (item.getCustom().getAction() != null && !item.getCustom().getAction().isEmpty() && "rank/diamond".equalsIgnoreCase(item.getCustom().getAction())) {
                                GiftActionAdapter.this.context.startActivity(new Intent(GiftActionAdapter.this.context, DiamondRankActivity.class));
                                return;
                            }
                            return;
                        }
                        // The URL path is reached only for entries without a custom block, and
                        // blank URLs open nothing.
                        String url = item.getUrl();
                        if (url != null && !StringUtil.isEmpty(url)) {
                            RoomActivityDialog.getInstance().setUrl(url).show(GiftActionAdapter.this.context);
                        }
                    }
                });
            }
        }
        return convertView;
    }

    class ViewHolder {
        SimpleDraweeView imageView_action;
        View root_view;
        TextView textView_action;

        ViewHolder() {
        }
    }
}
