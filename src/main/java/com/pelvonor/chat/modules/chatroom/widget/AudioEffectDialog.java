package com.pelvonor.chat.modules.chatroom.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.CustomSwipeRefreshLayout;
import com.pelvonor.chat.customview.LoadMoreRecyclerView;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.modules.room.widgets.RechargeDialogFragment;
import com.pelvonor.chat.refactor.constants.CreateInType;
import com.pelvonor.chat.refactor.constants.FileDirs;
import com.pelvonor.chat.refactor.pub.PopLoading;
import com.pelvonor.chat.refactor.util.DownloadManager;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.JSONUtil;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 语音变调
 */
public class AudioEffectDialog extends AppCompatDialog {

    private List<Model.ModelBean> datas = new ArrayList<>();
    private int page = 1;
    private Activity activity;
    private CustomSwipeRefreshLayout refreshLayout;
    private LoadMoreRecyclerView recyclerView;
    private OnPlayAudioEffectListener onPlayAudioEffectListener;
    private View tipsView;
    private boolean isShowMic;
    private boolean mic = false;
    private CheckBox micView;
    private View micLabel;

    public AudioEffectDialog(Context context) {
        super(context);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_audio_effect);
        setWindowAttributes();
        initView();

        // The mic box and tips are refreshed from isShowMic and mic on every show, because the
        // same dialog is reused with different values.
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (isShowMic) {
                    micLabel.setVisibility(View.VISIBLE);
                    micView.setVisibility(View.VISIBLE);
                    micView.setChecked(mic);
                    tipsView.setVisibility(mic ? View.GONE : View.VISIBLE);
                } else {
                    micLabel.setVisibility(View.GONE);
                    micView.setVisibility(View.GONE);
                    tipsView.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setWindowAttributes() {
        Window window = getWindow();
        window.setDimAmount(0f);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.JifenTaskDialog);
    }

    private void initView() {
        micLabel = findViewById(R.id.micLabel);
        micView = findViewById(R.id.mic);
        tipsView = findViewById(R.id.tips);
        micView.setChecked(false);
        micView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean mic = micView.isChecked();
                // The listener hears only real changes of the mic state, not repeated taps that
                // leave it the same.
                if (AudioEffectDialog.this.mic != mic) {
                    AudioEffectDialog.this.mic = mic;
                    tipsView.setVisibility(AudioEffectDialog.this.mic ? View.GONE : View.VISIBLE);
                    if (onPlayAudioEffectListener != null) {
                        onPlayAudioEffectListener.onChangeMic(AudioEffectDialog.this.mic);
                    }
                }
            }
        });
        findViewById(R.id.close).setOnClickListener(v -> dismiss());

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setColorSchemeColors(0xfffd4c5c, 0xffffa940, 0xff00FFFF, 0xff0000FF);

        recyclerView = findViewById(R.id.recyclerView);

        refreshLayout.setOnRefreshListener(() -> {
            page = 1;
            getVoiceEffectList();
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new ListAdapter());
        recyclerView.setOnLoaMoreListener(() -> {
            // The page advances before the request; both failure paths undo it.
            page++;
            getVoiceEffectList();
        });
    }

    /**
     * Dialog posts its show callback rather than running it inside super.show(), so the fields
     * assigned below are already set when onShow reads them.
     */
    public void show(Activity activity, boolean isShowMic, boolean mic, OnPlayAudioEffectListener onPlayAudioEffectListener) {
        super.show();
        this.activity = activity;
        this.isShowMic = isShowMic;
        this.mic = mic;
        this.onPlayAudioEffectListener = onPlayAudioEffectListener;
        this.page = 1;

        getVoiceEffectList();
    }

    private void getVoiceEffectList() {
        String url = ApiUtils.getApiVoiceEffectList("list&page=" + page);
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                if (!MySingleton.showErrorCode(activity, response)) {
                    // Page 1 replaces the list; later pages append to it.
                    if (page == 1) {
                        datas.clear();
                    }

                    Model model = JSONUtil.fromJSON(response, Model.class);
                    boolean isAdd = false;
                    for (Model.ModelBean item : model.list) {
                        if (!datas.contains(item)) {
                            datas.add(item);
                            isAdd = true;
                        }
                    }

                    // When a response adds no new item, the list is pulled up by 72 dp. This also
                    // happens for an empty first page.
                    if (!isAdd) {
                        recyclerView.smoothScrollBy(0, -OtherUtils.dpToPx(72));
                    }

                    // Ten items per page are assumed. A short page ends loading, while a final
                    // page of exactly 10 keeps load-more on and costs one more request that
                    // returns nothing.
                    if (model.list.size() == 0) {
                        recyclerView.setStatus(LoadMoreRecyclerView.Status.STATUS_NO_MORE_DATA);
                    } else if (model.list.size() < 10) {
                        recyclerView.setStatus(LoadMoreRecyclerView.Status.STATUS_NO_MORE_DATA);
                    } else {
                        recyclerView.setStatus(LoadMoreRecyclerView.Status.STATUS_NORMAL);
                    }
                } else {
                    // A failed load-more steps page back, so the next load-more asks for the same
                    // page again. Page never drops below 1.
                    if (page > 1) {
                        --page;
                    }
                }

                // The adapter is refreshed and both loading indicators are cleared for success and
                // error-code responses alike.
                if (recyclerView.getAdapter() != null) recyclerView.getAdapter().notifyDataSetChanged();
                refreshLayout.setRefreshing(false);
                recyclerView.loadingComplete();

            } catch (Exception e) {
                e.printStackTrace();
                if (page > 1) {
                    --page;
                }
                refreshLayout.setRefreshing(false);
                recyclerView.loadingComplete();
            }
        }, error -> {
            MySingleton.showVolleyError(activity, error);
            if (page > 1) {
                --page;
            }
            refreshLayout.setRefreshing(false);
            recyclerView.loadingComplete();
        });
        // 5 s timeout with up to 3 retries.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().addToRequestQueue(request);
    }

    private void send(String id, String url) {
        // The loading pop is hidden on an error code, a network error, an exception, a cached
        // file, and a finished or failed download.
        PopLoading.INSTANCE.setText(activity.getString(R.string.pop_loading)).show(activity);
        String apiUrl = ApiUtils.getApiVoiceEffectSend("&id=" + id);
        JsonObjectRequest request = new JsonObjectRequest(apiUrl, null, response -> {
            try {
                if (!MySingleton.showErrorCode(activity, response)) {
                    if (onPlayAudioEffectListener != null) {
                        // The cached file is named by the md5 of the effect url in the cache dir.
                        // An existing file is played at once; otherwise it is downloaded and
                        // renamed to that name.
                        File file = new File(FileDirs.INSTANCE.getCacheDir(), OtherUtils.md5_code(url));
                        if (file.exists()) {
                            PopLoading.INSTANCE.hide();
                            // A non-numeric id throws here and is caught below, which hides the
                            // loading pop.
                            onPlayAudioEffectListener.onPlayAudioEffect(Integer.valueOf(id), file.getAbsolutePath());
                        } else {
                            DownloadManager.INSTANCE.download(url, FileDirs.INSTANCE.getCacheDir(), (status, reason, totalSize, file1) -> {
                                // Other download statuses are ignored. The callback has to return
                                // a value, so it returns null.
                                if (status == DownloadManager.DownloadStatus.SUCCESS) {
                                    file1.renameTo(file);
                                    activity.runOnUiThread(PopLoading.INSTANCE::hide);
                                    onPlayAudioEffectListener.onPlayAudioEffect(Integer.valueOf(id), file.getAbsolutePath());
                                } else if (status == DownloadManager.DownloadStatus.FAILED) {
                                    activity.runOnUiThread(PopLoading.INSTANCE::hide);
                                    ToastUtils.getInstance().showToast(activity.getString(R.string.toast_load_music_failed));
                                }
                                return null;
                            });
                        }
                    } else {
                        PopLoading.INSTANCE.hide();
                    }
                } else {
                    PopLoading.INSTANCE.hide();
                }
            } catch (Exception e) {
                e.printStackTrace();
                PopLoading.INSTANCE.hide();
            }
        }, error -> {
            MySingleton.showVolleyError(activity, error);
            PopLoading.INSTANCE.hide();
        });
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().addToRequestQueue(request);
    }

    //购买
    private void create(String id) {
        String apiUrl = ApiUtils.getApiVoiceEffectCreate("&id=" + id);
        JsonObjectRequest request = new JsonObjectRequest(apiUrl, null, response -> {
            try {
                if (!MySingleton.showErrorCode(activity, response)) {
                    // Reloads the current page after buying so the row's button state follows the
                    // server.
                    getVoiceEffectList();
                    ToastUtils.getInstance().showToast(activity.getString(R.string.toast_buy_success));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            MySingleton.showVolleyError(activity, error);
        });
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().addToRequestQueue(request);
    }

    class Model {

        ArrayList<ModelBean> list = new ArrayList<>();

        class ModelBean {
            String id;
            String name;
            String url;
            String intro;
            String state; //按钮状态：1: vip_open, 2: buy

        }
    }

    class ListAdapter extends RecyclerView.Adapter<ItemViewHolder> {

        private LayoutInflater inflater;

        ListAdapter() {
            this.inflater = LayoutInflater.from(getContext());
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemViewHolder(inflater.inflate(R.layout.item_audio_effect_list, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            Model.ModelBean item = datas.get(position);
            // Tags carry the row's bean to the shared click listener, which reads id, url and
            // state from it.
            holder.itemView.setTag(item);
            holder.text1.setText(item.name);
            holder.text2.setText(item.intro);
            holder.btn1.setText(activity.getString(R.string.send));
            holder.btn1.setTag(item);
            // State "1" shows the VIP button 56 dp wide, state "2" shows the buy button 48 dp
            // wide, and any other state hides btn2.
            switch (item.state) {
                case "1":
                    holder.btn2.setText(activity.getString(R.string.open_vip));
                    ViewGroup.LayoutParams layoutParams1 = holder.btn2.getLayoutParams();
                    layoutParams1.width = OtherUtils.dpToPx(56);
                    holder.btn2.setLayoutParams(layoutParams1);
                    holder.btn2.setVisibility(View.VISIBLE);
                    holder.btn2.setTag(item);
                    break;
                case "2":
                    holder.btn2.setText(activity.getString(R.string.app_buy));
                    ViewGroup.LayoutParams layoutParams2 = holder.btn2.getLayoutParams();
                    layoutParams2.width = OtherUtils.dpToPx(48);
                    holder.btn2.setLayoutParams(layoutParams2);
                    holder.btn2.setVisibility(View.VISIBLE);
                    holder.btn2.setTag(item);
                    break;
                default:
                    holder.btn2.setVisibility(View.GONE);
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return datas == null ? 0 : datas.size();
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Model.ModelBean tag = (Model.ModelBean) v.getTag();
            switch (v.getId()) {
                case R.id.btn1:
                    send(tag.id, tag.url);
                    break;
                case R.id.btn2:
                    // VIP rows close this dialog before opening recharge; every other row with
                    // btn2 buys through create.
                    if (TextUtils.equals(tag.state, "1")) {//vip 充值
                        dismiss();
                        new RechargeDialogFragment(activity, CreateInType.ROOM.getValue()).show();
                    } else {
                        create(tag.id);
                    }
                    break;
            }

        }
    };

    class ItemViewHolder extends RecyclerView.ViewHolder {

        private final TextView text1;
        private final TextView text2;
        private final Button btn1;
        private final Button btn2;

        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(onClickListener);
            text1 = itemView.findViewById(R.id.text1);
            text2 = itemView.findViewById(R.id.text2);
            btn1 = itemView.findViewById(R.id.btn1);
            btn1.setOnClickListener(onClickListener);
            btn2 = itemView.findViewById(R.id.btn2);
            btn2.setOnClickListener(onClickListener);
        }
    }

    public interface OnPlayAudioEffectListener {

        void onPlayAudioEffect(int id, String localPath);

        void onChangeMic(boolean mic);
    }

}
