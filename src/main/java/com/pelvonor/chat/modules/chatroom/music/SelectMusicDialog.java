/*
 * Lets the user pick songs from a device scan to add to a play list. show receives the songs
 * already in the list, which appear checked and disabled, then starts a scan whose callback fills
 * datas and refreshes the rows. Taps on row checkboxes or on the select-all box edit resultDatas,
 * the set of new picks. The add button hands a copy of resultDatas to the OnSelectedListener and
 * then dismisses.
 */
package com.pelvonor.chat.modules.chatroom.music;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelvonor.chat.R;

import java.util.ArrayList;
import java.util.List;

public class SelectMusicDialog extends AppCompatDialog {

    /**
     * datas holds the scanned songs, selectedDatas the songs already in the caller's list, and
     * resultDatas the new picks. resultDatas is kept across show calls unless the add button
     * clears it.
     */
    private List<LocalMusicScanner.Music> datas = new ArrayList<>();
    private List<LocalMusicScanner.Music> selectedDatas = new ArrayList<>();
    private List<LocalMusicScanner.Music> resultDatas = new ArrayList<>();
    private OnSelectedListener onSelectedListener;

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private CheckBox selectAllCheckBox;
    private TextView addButton;

    private MusicAdapter adapter;
    private Context context;

    /**
     * Toggles the tapped song in resultDatas. Disabled checkboxes for songs already listed do not
     * receive clicks.
     */
    private View.OnClickListener onClickListener = view -> {
        LocalMusicScanner.Music music = (LocalMusicScanner.Music) view.getTag();
        if (resultDatas.contains(music)) {
            resultDatas.remove(music);
        } else {
            resultDatas.add(music);
        }
        adapter.notifyDataSetChanged();
        updateBottomBarStatus();
    };

    public SelectMusicDialog(@NonNull Context context) {
        super(context, 0);
        this.context = context;
        setWindowAttributes();
        setContentView(R.layout.dialog_select_music);
        View layout = findViewById(R.id.contentView);
        // The window first opens at full height. Once the content view is laid out, its measured
        // height replaces the window height.
        layout.post(() -> {
            Window window = SelectMusicDialog.this.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.height = layout.getHeight();
            window.setAttributes(lp);
        });
        initView();
    }

    private void setWindowAttributes() {
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // -1 is MATCH_PARENT for both dimensions.
        lp.width = -1;
        lp.height = -1;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.JifenTaskDialog);
        window.setDimAmount(0.2f);
    }

    private void updateBottomBarStatus() {
        // Select-all is checked when old and new picks together cover every scanned song. It is
        // disabled when every scanned song is already listed, which includes an empty scan, since
        // containsAll of an empty list is true.
        selectAllCheckBox.setChecked(isSelectedAll());
        selectAllCheckBox.setEnabled(!selectedDatas.containsAll(datas));
        addButton.setEnabled(!resultDatas.isEmpty());
    }

    /**
     * Reused scratch list, so the check does not allocate on every update.
     */
    private List<LocalMusicScanner.Music> tempList = new ArrayList<>();
    private boolean isSelectedAll() {
        tempList.clear();
        tempList.addAll(selectedDatas);
        tempList.addAll(resultDatas);
        return tempList.containsAll(datas);
    }

    private void initView() {
        findViewById(R.id.backButton).setOnClickListener(view -> {
            dismiss();
        });
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setColorSchemeColors(0xfffd4c5c, 0xffffa940, 0xff00ffff, 0xff0000ff);
        refreshLayout.setOnRefreshListener(() -> {
            initData();
        });
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new MusicAdapter();
        recyclerView.setAdapter(adapter);
        selectAllCheckBox = findViewById(R.id.selectAll);
        addButton = findViewById(R.id.addButton);
        addButton.setOnClickListener(view -> {
            if (onSelectedListener != null) {
                // A copy is passed and resultDatas is cleared only when a listener is set; the
                // dialog dismisses either way.
                onSelectedListener.onSelected(new ArrayList<>(resultDatas));
                resultDatas.clear();
            }
            dismiss();
        });
        selectAllCheckBox.setOnClickListener(view -> {
            // Checking selects every scanned song not already listed, and unchecking drops all new
            // picks. Only the add button state is refreshed here, not the select-all box.
            resultDatas.clear();
            if (((CheckBox) view).isChecked()) {
                for (LocalMusicScanner.Music music : datas) {
                    if (!selectedDatas.contains(music)) {
                        resultDatas.add(music);
                    }
                }
            }
            adapter.notifyDataSetChanged();
            addButton.setEnabled(!resultDatas.isEmpty());
        });
    }

    private void initData() {
        // The callback replaces datas, stops the refresh spinner and recomputes the bottom bar.
        // Pulling to refresh runs this again.
        LocalMusicScanner.getMusicList(context, 1024 * 1024, 60 * 1000, list -> {
            datas.clear();
            datas.addAll(list);
            adapter.notifyDataSetChanged();
            refreshLayout.setRefreshing(false);
            updateBottomBarStatus();
        });
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.onSelectedListener = listener;
    }

    /**
     * A null list counts as empty. The spinner is shown before the scan starts so it covers the
     * wait.
     */
    public void show(List<LocalMusicScanner.Music> selectedList) {
        selectedDatas.clear();
        if (selectedList != null) {
            selectedDatas.addAll(selectedList);
        }
        refreshLayout.setRefreshing(true);
        initData();
        // Calls the dialog's own no-argument show.
        show();
    }

    private class MusicAdapter extends RecyclerView.Adapter<MusicViewHolder> {

        private LayoutInflater inflater = LayoutInflater.from(context);

        @NonNull
        @Override
        public MusicViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            return new MusicViewHolder(inflater.inflate(R.layout.local_music_list_item, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MusicViewHolder viewHolder, int position) {
            LocalMusicScanner.Music music = datas.get(position);
            String text = context.getString(R.string.music_list_text, music.title, music.artist);
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, music.title.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            viewHolder.checkBox.setText(spannableString);
            // Songs already in the play list are locked as checked. Other rows take their state
            // from resultDatas, set on every bind because rows are recycled.
            if (selectedDatas.contains(music)) {
                viewHolder.checkBox.setChecked(true);
                viewHolder.checkBox.setEnabled(false);
            } else {
                viewHolder.checkBox.setEnabled(true);
                viewHolder.checkBox.setChecked(resultDatas.contains(music));
            }
            viewHolder.checkBox.setTag(music);
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }
    }

    private class MusicViewHolder extends RecyclerView.ViewHolder {
        private CheckBox checkBox;

        MusicViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkBox);
            checkBox.setOnClickListener(onClickListener);
        }
    }

    public interface OnSelectedListener {
        public void onSelected(List<LocalMusicScanner.Music> list);
    }
}
