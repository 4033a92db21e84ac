/*
 * Shows a chat room's current wish as a slot machine: a touch-blocked vertical list of 31 rows
 * that spins to its end whenever the wish changes. The rows are built by cycling the fetched wish
 * catalogue and end with the current wish. Room entry and exit calls set roomId and fill or clear
 * the catalogue in datas, while wish updates arrive through onWishChanged and onWishStatusChanged.
 * These share currentWish with the adapter and the button. The button either asks to switch the
 * wish after a confirm dialog or, when the status is 2, asks the server to perform it, and
 * wishListScrolling stops status refreshes from jumping the list during a spin.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.text.Html;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.Wish;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.widgets.SelectDialog;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.JSONUtil;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class SlotMachine extends ConstraintLayout {

    /**
     * Length of one spin in ms, used both for the Scroller and for the delay before the button is
     * enabled again.
     */
    private static final int SCROLL_DURATION = 3000;

    /**
     * HTML template for the switch dialog: %1$s is the formatted coin cost and %2$s the action
     * name. It is static, so each new SlotMachine rebuilds it from its own context's strings.
     */
    private static String SWITCH_WISH_HINT;

    private List<Wish> datas = new ArrayList<>();

    private String roomId;
    private TextView switchWishButton;
    private SlotMachineRecyclerView wishListView;
    private WishAdapter adapter;
    private View waitNextWishHintView;
    private Wish currentWish;

    private MediaPlayer mediaPlayer;

    private boolean wishListScrolling;

    public SlotMachine(Context context) {
        this(context, null);
    }

    public SlotMachine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlotMachine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_slot_machine, this, true);

        StringBuilder builder = new StringBuilder(context.getString(R.string.cost));
        builder.append("<font color=\"#FD4C5C\"><b>%1$s").append(context.getString(R.string.coin)).append("</b></font>")
                .append(context.getString(R.string.help_zhubo))
                .append("%2$s？<br/><font color=\"#999999\">※").append(context.getString(R.string.hint_slot_machine)).append("</font>");
        SWITCH_WISH_HINT = builder.toString();

        setFocusable(true);
        setClickable(true);
        initView();

        // Puts the view into the state of a fresh Wish before any room data arrives.
        onWishChanged(new Wish());
    }

    /**
     * Null arguments are ignored. The wish status is refreshed on every call, but the catalogue is
     * fetched only when the room differs from the one already set, so re-entering the same room
     * sends no request.
     */
    public void onRoomIn(String roomId, Wish wish) {
        if (roomId == null || wish == null) {
            return;
        }
        currentWish = wish;
        onWishStatusChanged(wish.wid, wish.progress, wish.status);

        if (this.roomId != null && this.roomId.equals(roomId)) {
            return;
        }

        this.roomId = roomId;
        getWishListFromServer();
    }

    /**
     * Acts only for the room that is currently set; clearing datas drops the adapter's item count
     * to 0 before the empty wish is shown.
     */
    public void onRoomOut(String roomId) {
        if (this.roomId == null || !this.roomId.equals(roomId)) {
            return;
        }

        this.roomId = null;
        datas.clear();
        adapter.notifyDataSetChanged();
        onWishChanged(new Wish());
    }

    /**
     * Updates carry the id of the wish they belong to, and any id other than currentWish's is
     * dropped. Only the last row, which is bound to currentWish, is rebound, and the list jumps to
     * it unless a spin is running.
     */
    public void onWishStatusChanged(int wid, String progress, int status) {
        if (currentWish == null || currentWish.wid != wid) {
            return;
        }
        currentWish.progress = progress;
        currentWish.status = status;
        adapter.notifyItemChanged(adapter.getItemCount() - 1);

        if (!wishListScrolling) {
            wishListView.scrollToPosition(adapter.getItemCount() - 1);
        }

        // Status 1 shows the change icon, status 2 the claim icon with a text that depends on
        // whether this user is the anchor, and any other status the make-a-wish icon.
        if (currentWish.wid != 0) {
            switch (currentWish.status) {
                case 1:
                    switchWishButton.setText("换个愿望");
                    switchWishButton.setCompoundDrawablesWithIntrinsicBounds(
                            getResources().getDrawable(R.drawable.icon_wish_change),
                            null,
                            null,
                            null);
                    break;

                case 2:
                    boolean isAnchor = RoomController.getInstance().isAnchor();
                    switchWishButton.setText(isAnchor ? "领取奖励" : "愿望完成");
                    switchWishButton.setCompoundDrawablesWithIntrinsicBounds(
                            getResources().getDrawable(R.drawable.icon_wish_lingqu),
                            null,
                            null,
                            null);
                    break;

                default:
                    switchWishButton.setText("帮她许愿");
                    switchWishButton.setCompoundDrawablesWithIntrinsicBounds(
                            getResources().getDrawable(R.drawable.icon_wish_xuyuan),
                            null,
                            null,
                            null);
                    break;
            }

            // Hint and list swap through alpha rather than visibility, so both keep their layout;
            // a wid of 0 means no wish and shows the hint instead of the list.
            waitNextWishHintView.setAlpha(0F);
            wishListView.setAlpha(1F);
        } else {
            switchWishButton.setText("帮她许愿");
            switchWishButton.setCompoundDrawablesWithIntrinsicBounds(
                    getResources().getDrawable(R.drawable.icon_wish_xuyuan),
                    null,
                    null,
                    null);
            waitNextWishHintView.setAlpha(1F);
            wishListView.setAlpha(0F);
        }
    }

    /**
     * Replaces currentWish. When there is a real wish (wid above 0) and a catalogue to spin
     * through, it disables the button, may play a sound and spins the list; otherwise it only
     * refreshes the status and enables the button.
     */
    public void onWishChanged(Wish wish) {
        currentWish = wish;

        if (wish.wid <= 0 || datas.isEmpty()) {
            onWishStatusChanged(wish.wid, wish.progress, wish.status);
            switchWishButton.setEnabled(true);
            return;
        }

        switchWishButton.setEnabled(false);
        switchWishButton.setText("换个愿望");
        switchWishButton.setCompoundDrawablesWithIntrinsicBounds(
                getResources().getDrawable(R.drawable.icon_wish_change),
                null,
                null,
                null);

        // Releases any player left from an earlier change so two sounds never overlap and the old
        // native player is freed.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // Sound setting 1 plays the asset, and the spin then starts 600 ms after the prepared
        // callback starts playback. Errors while opening or preparing the file are swallowed.
        if (PreferenceManager.getInstance().getSlotMachineSound() == 1) {
            mediaPlayer = new MediaPlayer();

            try {
                AssetFileDescriptor afd = getContext().getAssets().openFd("slot_machine.mp3");
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
            } catch (Exception e) {
            }

            mediaPlayer.setOnPreparedListener(mp -> {
                mediaPlayer.start();

                // Scrolls back to row 0 before each spin so every spin covers the same distance;
                // the button is enabled again once SCROLL_DURATION has passed.
                wishListView.postDelayed(() -> {
                    wishListView.stopScroll();
                    wishListView.scrollToPosition(0);
                    wishListScrolling = true;
                    wishListView.startScroll();

                    wishListView.postDelayed(() -> {
                        wishListScrolling = false;
                        switchWishButton.setEnabled(true);
                    }, SCROLL_DURATION);

                    waitNextWishHintView.setAlpha(0F);
                    wishListView.setAlpha(1F);
                }, 600);
            });

            // Frees the player once the sound has played out, so a later change creates a new one.
            mediaPlayer.setOnCompletionListener(mp -> {
                mediaPlayer.release();
                mediaPlayer = null;
            });

            try {
                mediaPlayer.prepare();
            } catch (Exception e) {
            }
        } else {
            // Without sound, the same spin starts 600 ms after this call.
            wishListView.postDelayed(() -> {
                wishListView.stopScroll();
                wishListView.scrollToPosition(0);
                wishListScrolling = true;
                wishListView.startScroll();

                wishListView.postDelayed(() -> {
                    wishListScrolling = false;
                    switchWishButton.setEnabled(true);
                }, SCROLL_DURATION);

                waitNextWishHintView.setAlpha(0.0F);
                wishListView.setAlpha(1.0F);
            }, 600);
        }

    }

    private void initView() {
        waitNextWishHintView = findViewById(R.id.waitNextWishHint);
        // Shows the intro of the catalogue entry with the current wish's id, falling back to
        // currentWish itself when no entry matches; the tap is ignored when there is no wish.
        waitNextWishHintView.setOnClickListener(v -> {
            if (currentWish.wid == 0) {
                return;
            }
            Wish wish = currentWish;
            for (Wish w : datas) {
                if (w.wid == currentWish.wid) {
                    wish = w;
                    break;
                }
            }
            new HelpDialog(v.getContext()).show(wish.intro);
        });

        switchWishButton = findViewById(R.id.switchWishButton);
        // Status 2 turns the button into the completion action; every other status offers a
        // switch.
        switchWishButton.setOnClickListener(v -> {
            if (currentWish.status != 2) {
                switchWish();
            } else {
                wishComplete();
            }
        });

        wishListView = findViewById(R.id.wishList);
        wishListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new WishAdapter();
        wishListView.setAdapter(adapter);
    }

    /**
     * The button is disabled before the dialog so it cannot be pressed twice. The title and the
     * action name in the message both use get_wish when there is no wish and switch_wish
     * otherwise.
     */
    private void switchWish() {
        switchWishButton.setEnabled(false);
        String content = String.format(
                SWITCH_WISH_HINT,
                OtherUtils.format3Num(currentWish.coin),
                getContext().getString(currentWish.wid == 0 ? R.string.get_wish : R.string.switch_wish)
        );
        SelectDialog.Builder(getContext())
                .setCancelable(false)
                .setTitle(currentWish.wid == 0 ? R.string.get_wish : R.string.switch_wish)
                .setMessageGravity(Gravity.START)
                .setMessage(Html.fromHtml(content))
                .setOnSelectedListener((position, value) -> {
                    // Position 1 sends the refresh request; any other choice just enables the
                    // button again.
                    if (position == 1) {
                        String api = ApiUtils.getApiWishingRefreshWish("&wish_id=" +
                                currentWish.wish_id + "&room_id=" +
                                roomId);
                        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(api,
                                null,
                                response -> {
                                    // The button is enabled again only when the response carries
                                    // an error code. After a successful request it stays disabled
                                    // here, and onWishChanged is the path in this class that
                                    // enables it again.
                                    if (MySingleton.showErrorCode(getContext(), response)) {
                                        switchWishButton.setEnabled(true);
                                    }
                                },
                                error -> {
                                    MySingleton.showVolleyError(getContext(), error);
                                    switchWishButton.setEnabled(true);
                                });
                        // 5000 ms timeout, up to 3 retries, and a backoff multiplier of 1.0, so
                        // every retry keeps the same timeout.
                        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
                        MySingleton.getInstance().getRequestQueue().add(jsonObjectRequest);
                    } else {
                        switchWishButton.setEnabled(true);
                    }
                })
                .build()
                .show();
    }

    /**
     * Only the user whose id, as a string, equals roomId may perform the wish: user 1234 in room
     * "1234" sends the request, and anyone else gets the hint toast.
     */
    private void wishComplete() {
        if (String.valueOf(PreferenceManager.getInstance().getUserId()).equals(roomId)) {
            switchWishButton.setEnabled(false);
            String api = ApiUtils.getApiWishingPerform("&wish_id=" + currentWish.wish_id);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(api,
                    null,
                    response -> {
                        MySingleton.showErrorCode(getContext(), response);
                        // Enabled again after any response, error or not.
                        switchWishButton.setEnabled(true);
                    },
                    error -> {
                        MySingleton.showVolleyError(getContext(), error);
                        switchWishButton.setEnabled(true);
                    });
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
            MySingleton.getInstance().getRequestQueue().add(jsonObjectRequest);
        } else {
            ToastUtils.getInstance().showToast(getContext(), getContext().getString(R.string.complete_wish_hint));
        }
    }

    /**
     * Replaces datas only on a response without an error code; a failed request leaves the old
     * catalogue. The status refresh afterwards rebinds the current-wish row and moves the list to
     * it.
     */
    private void getWishListFromServer() {
        String api = ApiUtils.getApiWishingWishList();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(api,
                null,
                response -> {
                    if (!MySingleton.showErrorCode(getContext(), response)) {
                        datas.clear();
                        JSONArray jsonArray = response.optJSONArray("data");
                        if (jsonArray != null) {
                            int size = jsonArray.length();
                            for (int i = 0; i < size; i++) {
                                // Each array element is parsed from its JSON string into a Wish.
                                Wish wish = JSONUtil.fromJSON(jsonArray.optString(i), Wish.class);
                                datas.add(wish);
                            }
                        }
                        onWishStatusChanged(currentWish.wid, currentWish.progress, currentWish.status);
                    }
                },
                error -> {
                    MySingleton.showVolleyError(getContext(), error);
                });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Item count is fixed at 31 whenever the catalogue is non-empty. Rows 0 to 29 cycle through
     * datas with a question-mark icon, and row 30 shows currentWish with its own icon when there
     * is a wish.
     */
    private class WishAdapter extends RecyclerView.Adapter<WishViewHolder> {

        private LayoutInflater inflater = LayoutInflater.from(getContext());

        @Override
        public WishViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.slot_machine_list_item, parent, false);
            return new WishViewHolder(view);
        }

        @Override
        public void onBindViewHolder(WishViewHolder holder, int position) {
            Wish wish;
            if (position == getItemCount() - 1 && currentWish.wid != 0) {
                wish = currentWish;
                holder.iconView.setImageURI(OtherUtils.getFileUrl(wish.icon));
            } else {
                // Modulo wraps the row index into the catalogue, so with 4 wishes row 9 shows
                // datas[1]. When wid is 0, the last row also comes from here.
                wish = datas.get(position % datas.size());
                holder.iconView.setImageResource(R.drawable.lw_question);
            }
            holder.progressView.setText(wish.progress);
        }

        @Override
        public int getItemCount() {
            if (datas.isEmpty()) {
                return 0;
            }
            return 31;
        }
    }

    private class WishViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView iconView;
        TextView wishNameView;
        TextView progressView;

        WishViewHolder(View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.wishIcon);
            wishNameView = itemView.findViewById(R.id.wishName);
            progressView = itemView.findViewById(R.id.wishProgress);
        }
    }

    /**
     * Dialog for a wish's intro text: a transparent, wrap-content, centred window with the
     * background dimmed by 0.4, closed by its OK button.
     */
    private class HelpDialog extends AppCompatDialog {

        private TextView contentView;

        public HelpDialog(Context context) {
            super(context, 0);

            setWindowAttributes();
            setContentView(R.layout.dialog_slot_machine_help);

            findViewById(R.id.okButton).setOnClickListener(v -> dismiss());
            contentView = findViewById(R.id.content);
        }

        private void setWindowAttributes() {
            Window window = getWindow();

            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);

            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.UniversalDialogAnimationStyle);

            window.setDimAmount(0.4F);
        }

        public void show(String content) {
            contentView.setText(content);
            super.show();
        }
    }

    /**
     * List moved only by its Scroller: it is disabled and every touch method returns false, so
     * users cannot drag it.
     */
    public static class SlotMachineRecyclerView extends RecyclerView {

        private Scroller scroller;
        private int scrollY;

        public SlotMachineRecyclerView(Context context) {
            this(context, null);
        }

        public SlotMachineRecyclerView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public SlotMachineRecyclerView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            setEnabled(false);
            scroller = new Scroller(context, new LinearInterpolator());
        }

        /**
         * Spins at constant speed, from the linear interpolator, over the view height times the
         * item count for SCROLL_DURATION. A 200 px view with 31 rows moves 6200 px in 3000 ms.
         * scrollY is reset so the first frame's delta starts from 0.
         */
        public void startScroll() {
            scrollY = 0;

            Adapter adapter = getAdapter();
            if (adapter == null) {
                return;
            }

            int height = getHeight();

            scroller.startScroll(0, 0, 0, height * adapter.getItemCount(), SCROLL_DURATION);
            invalidate();
        }

        /**
         * Halts the Scroller where it is; the next computeScroll then finds it finished and
         * scrolls no further.
         */
        @Override
        public void stopScroll() {
            scroller.forceFinished(true);
        }

        /**
         * Scroller gives an absolute offset but scrollBy takes a delta, so each frame scrolls by
         * the change since the last frame and stores the new offset in scrollY. invalidate keeps
         * frames coming until the Scroller finishes.
         */
        @Override
        public void computeScroll() {
            if (scroller.computeScrollOffset()) {
                scrollBy(0, (scroller.getCurrY() - scrollY));
                scrollY = scroller.getCurrY();
                invalidate();
            }
            super.computeScroll();
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            return false;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            return false;
        }
    }
}
