/*
 * Shows a dropdown popup that lists live rooms, highlights the current one and lets a viewer
 * switch rooms by tapping a row. show(...) loads the list, the chosen value and the current room
 * id. It then plays a fade-and-unfold animation and, once that ends, scrolls to the current row. A
 * row tap hands the room covers and a bundle to RoomController and starts the voice room. The
 * view-all button broadcasts chosen, presses back on the room activity and closes the popup.
 * dismiss plays the reverse animation and dismisses the PopupWindow.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.model.LiveList2Model;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.utils.OtherUtils;

import java.util.ArrayList;
import java.util.List;

public class ChosenListPopupWindow {

    private Context context;
    private LayoutInflater inflater;
    private View inflate;
    private final PopupWindow popupWindow;
    /**
     * Extra space below the last row. show sets it to 28dp when the view-all button is visible and
     * to 0 when the button is hidden, and the item decoration reads it at layout time.
     */
    private int offset = OtherUtils.dpToPx(28);
    private RecyclerView recyclerView;
    private ChosenListAdapter adapter;
    private Typeface typeface;
    private List<LiveList2Model.LiveList2Bean> datas = new ArrayList<>();
    /**
     * roomid of the row shown as current. It is compared with each item's roomid for the
     * highlight, the click guard and the scroll target.
     */
    private String currentAnchorId;
    /**
     * Value passed in by show and forwarded unchanged in the room extras and the view-all
     * broadcast.
     */
    private int chosen;
    /**
     * Called from the PopupWindow's own dismiss callback, which fires however the popup closes.
     */
    private PopupWindow.OnDismissListener mOnDismissListener;
    private View allButton;

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        this.mOnDismissListener = onDismissListener;
    }


    /**
     * Anchors cannot switch rooms from here, and tapping the current room does nothing. Otherwise
     * the tapped room becomes current and is highlighted, and its covers go to RoomController. The
     * bundle carries chosen and the list size, and the room is then started by the item's id
     * rather than its roomid.
     */
    private View.OnClickListener onClickListener = view -> {
        if (RoomController.getInstance().isAnchor())
            return;
        LiveList2Model.LiveList2Bean liveList = (LiveList2Model.LiveList2Bean) view.getTag();
        if (liveList.roomid.equals(currentAnchorId))
            return;
        currentAnchorId = liveList.roomid;
        adapter.notifyDataSetChanged();
        RoomController.getInstance().setRoom_cover(liveList.room_cover);
        RoomController.getInstance().setRoom_enter_cover(liveList.room_enter_cover);
        Bundle bundle = new Bundle();
        bundle.putInt("chosen", chosen);
        bundle.putInt("liveCount", datas.size());
        RoomController.getInstance().setExtraInfo(context, bundle);
        RoomController.getInstance().startVoiceRoom(context, String.valueOf(liveList.id));
    };

    public ChosenListPopupWindow(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        inflate = inflater.inflate(R.layout.chosen_list_view, null, false);
        // 144dp wide, with the height wrapping the list. The popup is focusable, and
        // showPopupWindowCompat assumes this same width.
        popupWindow = new PopupWindow(inflate, OtherUtils.dpToPx(144), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(null, (Bitmap) null));//要为popWindow设置一个背景才有效
        popupWindow.setOutsideTouchable(true);//设置可以点击
        popupWindow.setOnDismissListener(() -> {
            if (mOnDismissListener != null) {
                mOnDismissListener.onDismiss();
            }
        });
        // Tapping the root view outside the rows closes the popup with the animation.
        inflate.findViewById(R.id.root).setOnClickListener(view -> dismiss());
        init();
    }

    private void init() {
        // The font is loaded before the adapter is set, because each holder applies it as it is
        // built.
        this.typeface = Typeface.createFromAsset(context.getAssets(), "DINCondensedBold.woff.ttf");
        recyclerView = inflate.findViewById(R.id.chosenList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Only the last row gets the bottom gap; every other row gets none.
                if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                    outRect.bottom = offset;
                } else {
                    outRect.bottom = 0;
                }
            }
        });
        adapter = new ChosenListAdapter();
        recyclerView.setAdapter(adapter);
        allButton = inflate.findViewById(R.id.allButton);
        allButton.setOnClickListener(v -> {
            // Broadcasts the chosen value under the action toChosenList, then backs out of the
            // room activity and closes the popup.
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("toChosenList").putExtra("chosen", chosen));
            RoomController.getInstance().getBaseRoomHelper().getActivity().onBackPressed();
            dismiss();
        });
    }

    /**
     * hideViewAll hides the button and removes the bottom gap, and a null data list shows no rows.
     * The rows are refreshed before the animation starts.
     */
    public void show(View anchorView, List<LiveList2Model.LiveList2Bean> data, int chosen, String currentAnchorId, boolean hideViewAll) {
        allButton.setVisibility(hideViewAll ? View.GONE : View.VISIBLE);
        if (hideViewAll) {
            offset = 0;
        } else {
            offset = OtherUtils.dpToPx(28);
        }
        this.datas.clear();
        if (data != null)
            this.datas.addAll(data);
        this.chosen = chosen;
        this.currentAnchorId = currentAnchorId;
        adapter.notifyDataSetChanged();
        //加载动画
        inflate.clearAnimation();
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(true);
        animationSet.setDuration(200);
        DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
        animationSet.setInterpolator(decelerateInterpolator);
        animationSet.addAnimation(new AlphaAnimation(0f, 1f));
        // Unfolds downward: the y scale grows from 0 to 1, pivoting on the top edge, while alpha
        // goes from 0 to 1 over 200ms.
        animationSet.addAnimation(new ScaleAnimation(1f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f));
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                inflate.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Scrolls to the current room's row, or to the first row when no roomid matches.
                int position = 0;
                for (int i = 0; i < datas.size(); i++) {
                    if (datas.get(i).roomid.equals(ChosenListPopupWindow.this.currentAnchorId)) {
                        position = i;
                        break;
                    }
                }
                recyclerView.smoothScrollToPosition(position);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        inflate.setVisibility(View.VISIBLE);
        inflate.startAnimation(animationSet);
        showPopupWindowCompat(anchorView);
    }

    private void showPopupWindowCompat(View anchorView) {
        // On API 24 exactly, the popup is placed absolutely. x keeps its right edge 10dp from the
        // screen edge, and y sits 10px below the anchor; a 1080px screen at density 3 gives x =
        // 1080 - 432 - 30 = 618. Other versions use showAsDropDown with the same 10px offset,
        // aligned to the anchor's end.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            int x = OtherUtils.getScreenWidth(context) - OtherUtils.dpToPx(144) - OtherUtils.dpToPx(10);
            popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, location[1] + anchorView.getHeight() + 10);
        } else {
            popupWindow.showAsDropDown(anchorView, 0, 10, Gravity.END | Gravity.BOTTOM);
        }
    }

    /**
     * Hides the content and starts the fade-and-fold animation, then dismisses the PopupWindow in
     * the same call.
     */
    public void dismiss() {
        inflate.clearAnimation();
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(false);
        animationSet.setDuration(200);
        AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
        animationSet.setInterpolator(accelerateInterpolator);
        animationSet.addAnimation(new AlphaAnimation(1f, 0f));
        // The y scale goes from 1 to 0, pivoting on the top edge, which reverses the show
        // animation.
        animationSet.addAnimation(new ScaleAnimation(1f, 1f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f));
        inflate.setVisibility(View.GONE);
        inflate.startAnimation(animationSet);
        popupWindow.dismiss();
    }


    private class ChosenListAdapter extends RecyclerView.Adapter<ChosenListViewHolder> {
        @NonNull
        @Override
        public ChosenListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ChosenListViewHolder(inflater.inflate(R.layout.chosen_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ChosenListViewHolder holder, int position) {
            LiveList2Model.LiveList2Bean item = datas.get(position);
            holder.avatarView.setImageURI(OtherUtils.getFileUrl(item.room_cover));
            holder.nicknameView.setText(item.nickname);
            holder.viewCountView.setText(item.view_count);
            holder.userIdView.setText(String.format("ID:%1$s", item.roomid));
            // The separator is hidden under the last row only.
            if (position == getItemCount() - 1)
                holder.line.setVisibility(View.INVISIBLE);
            else
                holder.line.setVisibility(View.VISIBLE);
            // The current room gets the selected background. Other rows are reset to transparent
            // because views are recycled.
            if (item.roomid.equals(currentAnchorId)) {
                holder.itemView.setBackgroundResource(R.drawable.pic_zbj_jxzb_selected);
            } else {
                holder.itemView.setBackgroundColor(Color.TRANSPARENT);
            }
            // The tag lets onClickListener recover the bound item.
            holder.itemView.setTag(item);
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }
    }

    private class ChosenListViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView avatarView;
        TextView nicknameView;
        TextView viewCountView;
        TextView userIdView;
        View line;

        /**
         * Sets the custom font on the count and ID text, and attaches the shared row click
         * listener once for each created view.
         */
        ChosenListViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avatar);
            nicknameView = itemView.findViewById(R.id.nickname);
            viewCountView = itemView.findViewById(R.id.viewCount);
            viewCountView.setTypeface(typeface);
            userIdView = itemView.findViewById(R.id.userId);
            userIdView.setTypeface(typeface);
            line = itemView.findViewById(R.id.line);
            itemView.setOnClickListener(onClickListener);
        }
    }

    public boolean isShowing() {
        if (popupWindow != null)
            return popupWindow.isShowing();
        else
            return false;
    }
}
