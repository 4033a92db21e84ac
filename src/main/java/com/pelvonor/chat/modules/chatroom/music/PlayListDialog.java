/*
 * Shows a play list anchored to the bottom of the screen that mirrors a player's state and reports
 * user changes through one EventListener. The caller opens it with the five-argument show, which
 * loads the list, current song, play status, loop type and volume without echoing them back. After
 * that, taps on rows and on the play, loop, add, clean and volume controls change the dialog's own
 * fields. Each tap then calls an on...Changed method, which redraws the views and sends an Event.
 * The Adapter reads playList and currentPlayingMusic directly, so every change to either is
 * followed by notifyDataSetChanged. Songs are added through a SelectMusicDialog created on first
 * use, and its result is merged in and sorted by title.
 */
package com.pelvonor.chat.modules.chatroom.music;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.widgets.SelectDialog;
import com.pelvonor.chat.utils.OtherUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlayListDialog extends AppCompatDialog {
    private View bottomBar;
    private TextView currentPlayingMusicNameView;
    private TextView noDataHintView;
    private TextView loopTypeButton;
    private View volumeLayout;
    private SeekBar volumeView;
    private ImageView playButton;
    private RecyclerView recyclerView;
    private Context context;
    private SelectMusicDialog selectMusicDialog;

    /**
     * Working copy of the list, owned by the dialog. The five-argument show replaces its contents,
     * and outgoing events carry copies rather than this list.
     */
    private List<LocalMusicScanner.Music> playList = new ArrayList<>();
    private Adapter adapter;
    /**
     * Null when nothing is playing. setCurrentPlayingMusic keeps it only while it is an element of
     * playList.
     */
    private LocalMusicScanner.Music currentPlayingMusic;
    private LocalMusicPlayerController.PlayStatus playStatus;
    private LocalMusicPlayerController.LoopType loopType;
    private EventListener eventListener;

    /**
     * Shared by every row and every delete button. The tag set in onBindViewHolder tells which
     * song was tapped.
     */
    private View.OnClickListener onClickListener = view -> {
        LocalMusicScanner.Music music = (LocalMusicScanner.Music) view.getTag();
        switch (view.getId()) {
            case R.id.deleteButton: {
                SelectDialog.Builder(context)
                .setTitle(R.string.delete_music_dialog_title)
                .setMessage(R.string.delete_music_dialog_message)
                .setOnSelectedListener((position, action) -> {
                    // Only a selection at position 1 removes the song; any other choice leaves the
                    // list unchanged. If the removed song was current, onPlayListChanged also
                    // pauses and clears it.
                    if (position == 1) {
                        playList.remove(music);
                        onPlayListChanged(true);
                    }
                })
                .build()
                .show();
                break;
            }
            default: {
                // Tapping the current song toggles between PLAYING and PAUSE, while tapping any
                // other song makes it current and starts it. setCurrentPlayingMusic runs first so
                // the event sent by onPlayStatusChanged carries the new song.
                if (music == currentPlayingMusic) {
                    playStatus = playStatus == LocalMusicPlayerController.PlayStatus.PLAYING ? LocalMusicPlayerController.PlayStatus.PAUSE : LocalMusicPlayerController.PlayStatus.PLAYING;
                    setCurrentPlayingMusic(music);
                } else {
                    playStatus = LocalMusicPlayerController.PlayStatus.PLAYING;
                    setCurrentPlayingMusic(music);
                }
                onPlayStatusChanged(true);
                break;
            }
        }
    };

    /**
     * Window attributes are set before setContentView, and initView needs the inflated layout, so
     * these steps must stay in this order.
     */
    public PlayListDialog(@NonNull Context context) {
        super(context, 0);
        this.context = context;
        setWindowAttributes();
        setContentView(R.layout.dialog_play_list);
        initView();
    }

    /**
     * Hides the volume panel when a delayed message arrives. Every caller removes pending messages
     * with code 200 before posting a new one, so the panel hides 2000 ms after the last volume
     * interaction.
     */
    private Handler autoHideVolumeLayoutHandler = new Handler(message -> {
        volumeLayout.setVisibility(View.GONE);
        return true;
    });

    private void initView() {
        bottomBar = findViewById(R.id.bottomBar);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new Adapter();
        recyclerView.setAdapter(adapter);
        View.OnClickListener listener = view -> {
            switch (view.getId()) {
                case R.id.addButton: {
                    // Created on first use and reused afterwards, so its selection listener is
                    // registered only once.
                    if (selectMusicDialog == null) {
                        selectMusicDialog = new SelectMusicDialog(context);
                        selectMusicDialog.setOnSelectedListener(new SelectMusicDialog.OnSelectedListener() {
                            @Override
                            public void onSelected(List<LocalMusicScanner.Music> list) {
                                // New songs are appended and then the whole list is re-sorted by
                                // title with String.compareTo. Ordering is therefore
                                // case-sensitive, and existing entries can move.
                                playList.addAll(list);
                                Collections.sort(playList, (lhs, rhs) -> lhs.title.compareTo(rhs.title));
                                onPlayListChanged(true);
                            }
                        });
                    }
                    // The current list is passed in so the picker shows songs already present as
                    // checked and locked.
                    selectMusicDialog.show(playList);
                    break;
                }
                case R.id.cleanButton: {
                    playList.clear();
                    onPlayListChanged(true);
                    break;
                }
                case R.id.playButton: {
                    // Only PAUSE becomes PLAYING; any other value, including PLAYING, becomes
                    // PAUSE.
                    playStatus = playStatus == LocalMusicPlayerController.PlayStatus.PAUSE ? LocalMusicPlayerController.PlayStatus.PLAYING : LocalMusicPlayerController.PlayStatus.PAUSE;
                    onPlayStatusChanged(true);
                    break;
                }
                case R.id.loopTypeButton: {
                    // Cycles SINGLE_LOOP, then SEQUENTIAL_PLAY, then RANDOM_PLAY, then back to
                    // SINGLE_LOOP. A value outside these three is left as it is.
                    if (loopType == LocalMusicPlayerController.LoopType.SINGLE_LOOP) {
                        loopType = LocalMusicPlayerController.LoopType.SEQUENTIAL_PLAY;
                    } else if (loopType == LocalMusicPlayerController.LoopType.SEQUENTIAL_PLAY) {
                        loopType = LocalMusicPlayerController.LoopType.RANDOM_PLAY;
                    } else if (loopType == LocalMusicPlayerController.LoopType.RANDOM_PLAY) {
                        loopType = LocalMusicPlayerController.LoopType.SINGLE_LOOP;
                    }
                    onLoopTypeChanged(true);
                    break;
                }
                case R.id.volumeButton: {
                    // Shows the volume panel and restarts the 2000 ms hide timer.
                    volumeLayout.setVisibility(View.VISIBLE);
                    autoHideVolumeLayoutHandler.removeMessages(200);
                    autoHideVolumeLayoutHandler.sendEmptyMessageDelayed(200, 2000);
                    break;
                }
                case R.id.volumeLayout: {
                    volumeLayout.setVisibility(View.GONE);
                    break;
                }
            }
        };
        findViewById(R.id.addButton).setOnClickListener(listener);
        findViewById(R.id.cleanButton).setOnClickListener(listener);
        playButton = findViewById(R.id.playButton);
        playButton.setOnClickListener(listener);
        findViewById(R.id.volumeButton).setOnClickListener(listener);
        loopTypeButton = findViewById(R.id.loopTypeButton);
        loopTypeButton.setOnClickListener(listener);
        currentPlayingMusicNameView = findViewById(R.id.currentPlayMusicName);
        noDataHintView = findViewById(R.id.noDataHint);
        // Html.fromHtml with a mode flag exists from API 24 (N) on; older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            noDataHintView.setText(Html.fromHtml(context.getString(R.string.empty_play_list_hint), Html.FROM_HTML_MODE_COMPACT));
        } else {
            noDataHintView.setText(Html.fromHtml(context.getString(R.string.empty_play_list_hint)));
        }
        volumeLayout = findViewById(R.id.volumeLayout);
        volumeLayout.setOnClickListener(listener);
        volumeView = findViewById(R.id.volume);
        volumeView.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (eventListener != null) {
                    Event event = new Event(Event.ACTION_VOLUME_CHANGED);
                    event.volume = progress;
                    eventListener.onEvent(event);
                }
                autoHideVolumeLayoutHandler.removeMessages(200);
                autoHideVolumeLayoutHandler.sendEmptyMessageDelayed(200, 2000);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * show passes notifyOut as false so the caller's own values are not echoed back. If the
     * current song is no longer in the list, playback is set to PAUSE and that change is always
     * reported. The report happens before current is cleared, so that event still names the
     * removed song.
     */
    private void onPlayListChanged(boolean notifyOut) {
        adapter.notifyDataSetChanged();
        noDataHintView.setVisibility(playList.isEmpty() ? View.VISIBLE : View.GONE);
        if (currentPlayingMusic != null &&
                !playList.contains(currentPlayingMusic)) {
            playStatus = LocalMusicPlayerController.PlayStatus.PAUSE;
            onPlayStatusChanged(true);
            setCurrentPlayingMusic(null);
        }
        if (eventListener != null && notifyOut) {
            Event event = new Event(Event.ACTION_PLAYLIST_CHANGED);
            // The listener gets a copy, so later edits inside the dialog do not change the list it
            // received.
            event.playList = new ArrayList<>(playList);
            eventListener.onEvent(event);
        }
    }

    private void onPlayStatusChanged(boolean notifyOut) {
        // Shows the pause icon while playing and the play icon otherwise. Rows are rebound too,
        // because their highlight depends on this state.
        playButton.setImageResource(
                playStatus == LocalMusicPlayerController.PlayStatus.PLAYING ?
                        R.drawable.icon_bflb_zanting : R.drawable.icon_bflb_bofang);
        adapter.notifyDataSetChanged();
        if (eventListener != null && notifyOut) {
            Event event = new Event(Event.ACTION_PLAY_STATUS_CHANGED);
            event.playStatus = playStatus;
            event.music = currentPlayingMusic;
            eventListener.onEvent(event);
        }
    }

    private void onLoopTypeChanged(boolean notifyOut) {
        Drawable drawable = null;
        // Each loop type picks an icon and a label. The drawable needs explicit bounds because
        // setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws nothing without
        // them.
        switch (loopType) {
            case SINGLE_LOOP: {
                drawable = ContextCompat.getDrawable(context, R.drawable.icon_bflb_danqu);
                loopTypeButton.setText(R.string.loop_type_danqu);
                break;
            }
            case SEQUENTIAL_PLAY: {
                drawable = ContextCompat.getDrawable(context, R.drawable.icon_bflb_liebiao);
                loopTypeButton.setText(R.string.loop_type_liebiao);
                break;
            }
            case RANDOM_PLAY: {
                drawable = ContextCompat.getDrawable(context, R.drawable.icon_bflb_suiji);
                loopTypeButton.setText(R.string.loop_type_suiji);
                break;
            }
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        loopTypeButton.setCompoundDrawables(drawable, null, null, null);
        if (eventListener != null && notifyOut) {
            Event event = new Event(Event.ACTION_LOOP_TYPE_CHANGED);
            event.loopType = loopType;
            eventListener.onEvent(event);
        }
    }

    /**
     * The no-argument show does nothing. The dialog only opens through the five-argument show,
     * which calls super.show after loading state.
     */
    @Override
    @Deprecated
    public void show() {
    }

    /**
     * Makes the window full width and as tall as its content, pinned to the bottom, with a
     * transparent background and a 0.2 dim behind it.
     */
    private void setWindowAttributes() {
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.JifenTaskDialog);
        window.setDimAmount(0.2f);
    }

    /**
     * playList is loaded first because setCurrentPlayingMusic accepts only songs it contains, and
     * a null list loads as empty. All three updates pass false, but two events can still go out.
     * onPlayListChanged can report a pause if the previously current song is missing from the new
     * list. setProgress can also trigger a volume event.
     */
    public void show(List<LocalMusicScanner.Music> playList, LocalMusicScanner.Music currentPlayingMusic, LocalMusicPlayerController.PlayStatus playStatus, LocalMusicPlayerController.LoopType loopType, int volume) {
        this.playList.clear();
        if (playList != null) {
            this.playList.addAll(playList);
        }
        onPlayListChanged(false);
        setCurrentPlayingMusic(currentPlayingMusic);
        this.playStatus = playStatus;
        onPlayStatusChanged(false);
        this.loopType = loopType;
        onLoopTypeChanged(false);
        volumeView.setProgress(volume);
        super.show();
    }

    /**
     * Any song not in playList is treated as null. With no song, the bottom bar slides 60 dp down
     * over 200 ms; otherwise it shows the title and slides back to 0.
     */
    public void setCurrentPlayingMusic(LocalMusicScanner.Music music) {
        if (music == null ||
                !playList.contains(music)) {
            currentPlayingMusic = null;
            bottomBar.animate().setDuration(200).translationY(OtherUtils.dpToPx(60)).start();
        } else {
            currentPlayingMusic = music;
            currentPlayingMusicNameView.setText(currentPlayingMusic.title);
            bottomBar.animate().setDuration(200).translationY(0).start();
        }
        adapter.notifyDataSetChanged();
        if (currentPlayingMusic != null) {
            // Scroll so the current item lands near the middle of the visible range
            int finallyIndex = playList.indexOf(currentPlayingMusic);
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstCompletelyVisibleIndex = layoutManager.findFirstCompletelyVisibleItemPosition();
            int lastCompletelyVisibleIndex = layoutManager.findLastCompletelyVisibleItemPosition();
            // When the song is off screen, the target is pushed about half a visible span past it
            // so the scroll stops with the song nearer the middle. Example: first 5, last 9,
            // length 4; index 2 becomes 2-2=0, and index 15 becomes 15+(4-2)=17, which is clamped
            // to 15 in a 16-song list. If no row is completely visible, both positions are -1,
            // length is 0 and the index is used unchanged.
            int length = lastCompletelyVisibleIndex - firstCompletelyVisibleIndex;
            if (finallyIndex < firstCompletelyVisibleIndex ||
                    finallyIndex > lastCompletelyVisibleIndex) {
                if (finallyIndex < firstCompletelyVisibleIndex) {
                    finallyIndex -= length / 2;
                }
                if (finallyIndex > lastCompletelyVisibleIndex) {
                    finallyIndex += length - (length / 2);
                }
                if (finallyIndex < 0) {
                    finallyIndex = 0;
                } else if (finallyIndex > playList.size() - 1) {
                    finallyIndex = playList.size() - 1;
                }
                recyclerView.smoothScrollToPosition(finallyIndex);
            }
        }
    }

    public void setOnEventListener(EventListener listener) {
        this.eventListener = listener;
    }

    /**
     * Binds rows straight from the dialog's playList and currentPlayingMusic, so it must be
     * notified whenever either changes.
     */
    private class Adapter extends RecyclerView.Adapter<ViewHolder> {
        private LayoutInflater inflater = LayoutInflater.from(context);
        private int currentPlayingMusicColor = ContextCompat.getColor(context, R.color.pink_1);

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
            return new ViewHolder(inflater.inflate(R.layout.music_play_list_item, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
            final LocalMusicScanner.Music music = playList.get(position);
            String text = context.getString(R.string.music_list_text, music.title, music.artist);
            SpannableString spannableString = new SpannableString(text);
            // Colors the first title.length() characters of the formatted text: pink for the
            // current song, black otherwise.
            if (music.equals(currentPlayingMusic)) {
                spannableString.setSpan(new ForegroundColorSpan(currentPlayingMusicColor), 0, music.title.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            } else {
                spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, music.title.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            // Only the last row shows its padding view.
            viewHolder.paddingView.setVisibility(position == getItemCount() - 1 ? View.VISIBLE : View.GONE);
            viewHolder.titleView.setText(spannableString);
            // Both the row and its delete button carry the song, so the shared click listener can
            // tell which was tapped.
            viewHolder.itemView.setTag(music);
            viewHolder.deleteButton.setTag(music);
        }

        @Override
        public int getItemCount() {
            return playList.size();
        }
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private View deleteButton;
        private View paddingView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(onClickListener);
            titleView = itemView.findViewById(R.id.title);
            deleteButton = itemView.findViewById(R.id.deleteButton);
            deleteButton.setOnClickListener(onClickListener);
            paddingView = itemView.findViewById(R.id.paddingView);
        }
    }

    public interface EventListener {
        public void onEvent(Event event);
    }

    /**
     * Only the fields matching action are filled. That is playStatus and music for play status,
     * loopType for loop type, volume for volume, and playList for play list changes.
     */
    public class Event {

        public int action;
        public List<LocalMusicScanner.Music> playList;
        public LocalMusicScanner.Music music;
        public LocalMusicPlayerController.PlayStatus playStatus;
        public LocalMusicPlayerController.LoopType loopType;
        public int volume;

        public Event(int action) {
            this.action = action;
        }

        /**
         * Each event the dialog sends carries one of these values in action.
         */
        public static final int ACTION_PLAY_STATUS_CHANGED = 1;
        public static final int ACTION_LOOP_TYPE_CHANGED = 2;
        public static final int ACTION_VOLUME_CHANGED = 4;
        public static final int ACTION_PLAYLIST_CHANGED = 8;
    }
}
