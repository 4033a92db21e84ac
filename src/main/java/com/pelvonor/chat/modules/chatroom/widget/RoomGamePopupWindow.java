/*
 * Pops up a narrow list of room game icons. init inflates the layout, sets the window to 64dp
 * wide, and wires a vertical RecyclerView whose adapter reads from datas. setData replaces datas
 * and refreshes the list. Each row stores its RoomGameData as the item view's tag, and one shared
 * click listener reads that tag back and passes it to the registered OnClickRoomGameListener.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.chatroom.model.RoomGameData;
import com.pelvonor.chat.utils.OtherUtils;

import java.util.ArrayList;

public class RoomGamePopupWindow extends PopupWindow {

    private Context context;
    private View contentView;
    private LayoutInflater inflater;
    private RecyclerView recyclerView;
    private ListAdapter adapter;
    /**
     * Filled by setData with addAll, so later changes to the caller's list are not seen until
     * setData is called again.
     */
    private ArrayList<RoomGameData> datas = new ArrayList<>();
    private OnClickRoomGameListener onClickRoomGameListener;

    public RoomGamePopupWindow(Context context) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        init();
    }

    public void init() {
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_room_game, null, false);
        setContentView(contentView);
        setBackgroundDrawable(null);
        setWidth(OtherUtils.dpToPx(64));
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);


        recyclerView = contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // Every row gets 8dp below it, and only the first row also gets 8dp above. Gaps between
        // rows are therefore 8dp, not 16dp. Example: three icons give 8dp at the top, 8dp between
        // each pair and 8dp at the bottom.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            int offset = OtherUtils.dpToPx(8);

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // For a view without an adapter position, RecyclerView returns NO_POSITION, which
                // is never 0, so only the bottom offset applies.
                int pos = parent.getChildAdapterPosition(view);
                outRect.bottom = offset;
                if (pos == 0) {
                    outRect.top = offset;
                }
            }
        });
        adapter = new ListAdapter();
        recyclerView.setAdapter(adapter);
    }

    public void setOnClickRoomGameListener(OnClickRoomGameListener onClickRoomGameListener) {
        this.onClickRoomGameListener = onClickRoomGameListener;
    }

    /**
     * Passing null empties the list; the adapter is refreshed in either case.
     */
    public void setData(ArrayList<RoomGameData> data) {
        datas.clear();
        if (data != null) {
            datas.addAll(data);
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * One listener serves all rows. The item comes from the tag set in onBindViewHolder, so a
     * recycled view reports the item it currently shows.
     */
    private View.OnClickListener onClickListener = v -> {
        RoomGameData data = (RoomGameData) v.getTag();
        if (onClickRoomGameListener != null) {
            onClickRoomGameListener.onClickRoomGame(data);
        }
    };


    private class ListAdapter extends RecyclerView.Adapter<ChosenListViewHolder> {

        @Override
        public ChosenListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ChosenListViewHolder(inflater.inflate(R.layout.item_room_game, parent, false));
        }

        @Override
        public void onBindViewHolder(ChosenListViewHolder viewHolder, int position) {
            RoomGameData data = datas.get(position);
            // The icon path is resolved through OtherUtils.getFileUrl before being handed to
            // Fresco.
            viewHolder.icon.setImageURI(OtherUtils.getFileUrl(data.getIcon()));
            viewHolder.itemView.setTag(data);
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }
    }


    private class ChosenListViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView icon;

        ChosenListViewHolder(View convertView) {
            super(convertView);
            icon = convertView.findViewById(R.id.icon);
            // The click listener is attached once, when the holder is created, not on each bind.
            convertView.setOnClickListener(onClickListener);
        }
    }


    public interface OnClickRoomGameListener {
        void onClickRoomGame(RoomGameData data);
    }

}
