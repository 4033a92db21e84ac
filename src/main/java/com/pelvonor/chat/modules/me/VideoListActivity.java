/*
 * Shows one user's private videos in a three-column grid, filled page by page from the user-info
 * API into the shared datas list that the adapter renders. onCreate works out the uid, whether the
 * list is the viewer's own (isMyVideoList) and whether a "type" extra puts it in picking mode,
 * then starts getDataFromServer. The loading flag and pageIndex are shared by the first load,
 * pull-to-refresh and load-more, so only one list request runs at a time and a failed page is
 * rolled back. A tap either returns the chosen approved video as the result (picking mode), opens
 * a player directly, or goes through the paid-view check in videoView and consume. On the viewer's
 * own list, recording leads to CaptureVideoActivity, then VideoSetCoverActivity, then a reload
 * from page 1; a long press offers deletion.
 */
package com.pelvonor.chat.modules.me;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.AppHelper;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.base.BaseEmptyActivity;
import com.pelvonor.chat.base.RootActivity;
import com.pelvonor.chat.common.H5;
import com.pelvonor.chat.customview.LoadMoreRecyclerView;
import com.pelvonor.chat.customview.PromptPayView;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.im.util.AppExecutors;
import com.pelvonor.chat.model.User;
import com.pelvonor.chat.model.Video;
import com.pelvonor.chat.modules.speeddating.Helper.SpeedDatingConstants;
import com.pelvonor.chat.refactor.module.avchat.AVChatManager;
import com.pelvonor.chat.refactor.pub.PopLoading;
import com.pelvonor.chat.refactor.util.ToastUtils;
import com.pelvonor.chat.refactor.widget.BSheetDialog;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.JSONUtil;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.common.image.ImageLoader;
import com.pelvonor.common.image.ImageLoaderUtil;
import com.pelvonor.common.image.LoadImgListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

/**
 * Paged private-video grid; datas, pageIndex and loading are shared between the UI callbacks and
 * the Volley response lambdas, which all run on the main thread.
 */
public class VideoListActivity extends BaseEmptyActivity {

    /**
     * Request code for CaptureVideoActivity; its result carries either a "local_path" or a "path"
     * extra, and "local_path" wins.
     */
    public static final int VIDEO_RECORDER = 110;//视频录制
    /**
     * Request code for VideoSetCoverActivity; any result for it reloads the list from page 1,
     * whatever the resultCode.
     */
    public static final int SET_COVER_REQ_CODE = 111;

    /**
     * Request code shared by VideoPlayerActivity and PrivateVideoPlayerActivity; their result
     * carries the updated video and its position, which are merged back into datas.
     */
    private static final int TO_VIDEO_PLAYER_ACTIVITY_REQUEST_CODE = 512;

    /**
     * Loaded in onCreate before initView, because every view holder applies it to the like and
     * dislike counts when it is created.
     */
    private Typeface typeface;

    /**
     * Kept as a string whichever extra type it came in as; it is compared with the logged-in user
     * id and sent as the uid query parameter.
     */
    private String uid;
    /**
     * Replaced by each successful list response; only its video_list is read in this class.
     */
    private User user;
    /**
     * Non-null means picking mode: the title changes, the add button is hidden, and a tap returns
     * the video as the activity result instead of playing it.
     */
    private String type;

    /**
     * True when uid matches the logged-in user. It shows the add button, allows long-press delete,
     * loads covers without blur and skips the payment check.
     */
    private boolean isMyVideoList;


    private SwipeRefreshLayout refreshLayout;
    private LoadMoreRecyclerView recyclerView;//用LoadMoreRecyclerView保证 加载更多


    /**
     * Adapter positions index straight into this list; page 1 replaces its contents and later
     * pages append to it.
     */
    private List<Video> datas = new ArrayList<>();

    private PrivateVideoAdapter adapter;

    /**
     * Starts at 1. Load-more raises it before the request and a failed page lowers it again, so if
     * page 3 fails the index goes back to 2 and the next load-more asks for page 3 again.
     */
    private int pageIndex = 1;

    private View addButton;

    /**
     * One square layout for all grid cells, one third of the screen width on each side; it is set
     * up in initView and assigned in every view holder.
     */
    private RecyclerView.LayoutParams itemParams;

    /**
     * Appended to cover filenames before the URL is built: blurSuffix for other users' lists,
     * noBlurSuffix for the viewer's own.
     */
    private String blurSuffix, noBlurSuffix;


    /**
     * The view tag is the adapter position, refreshed on every bind.
     */
    private View.OnClickListener onItemClickListener = view -> {
        int position = (int) view.getTag();
        if (type != null) {
            Video video = datas.get(position);
            // public_at > 0 is treated as approved; the same test decides in onBindViewHolder
            // between showing counts and the checking flag.
            if (video.getPublic_at() > 0) {
                // The result carries the id both as a one-element "ids" array and as a single
                // "id", together with the cover, length, file name and size.
                int[] id = new int[]{video.getId()};
                Intent data = new Intent();
                data.putExtra("ids", id);
                data.putExtra("pic", video.getCover_filename());
                data.putExtra("id", video.getId());
                data.putExtra("cover_filename", video.getCover_filename());
                data.putExtra("length", video.getLength());
                data.putExtra("filename", video.getFilename());
                data.putExtra("width", video.getWidth());
                data.putExtra("height", video.getHeight());
                setResult(RESULT_OK, data);
                supportFinishAfterTransition();
            } else {
                ToastUtils.INSTANCE.showToast(getString(R.string.pls_select_approved_video));
            }
        } else {
            //判断是否开启阅后即焚 再看视频支付
            click(position);

        }
    };

    /**
     * Reads the Video object from the tag_position tag rather than from the position. It returns
     * true in every case, so a long press never also fires the click.
     */
    private View.OnLongClickListener onItemLongClickListener = view -> {
        if (isMyVideoList) {
            Video video = (Video) view.getTag(R.id.tag_position);
            new BSheetDialog.Builder(this)
                    .addItem(1, R.string.delete)
                    .setOnItemClickListener(position -> {
                        deleteVideo(video);
                        return null;
                    }).build().show();
        }
        return true;
    };

    /**
     * Guard shared by getDataFromServer, the load-more listener and the refresh listener; it is
     * set before a request is queued and cleared in every response and error path.
     */
    private boolean loading = false;

    /**
     * The most recent list request, kept so that pull-to-refresh can cancel it while it is still
     * in flight.
     */
    private JsonObjectRequest listRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        custom_status_bar = false;
        super.onCreate(savedInstanceState);

        // FLAG_SECURE blocks screenshots and screen recording of this window and blanks it in the
        // recent-apps preview.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        if (mainView != null) {
            mainView.setFitsSystemWindows(false);
        }

        setWindowAttributes();

        if (MyApplication.getInstance().isXiaoXinDong()) {
            setStatusBarIconAndTextStyle(RootActivity.StatusBarIconAndTextStyle.LIGHT);
        }

        setContentView(R.layout.activity_video_list);

        // Must come before initView, because the holders created after the adapter is attached
        // read the typeface in their constructor.
        typeface = Typeface.createFromAsset(getAssets(), "DINCondensedBold.woff.ttf");

        initView();

        long tempId = 0;
        try {
            // The uid may arrive as a long, an int or a String. A lookup of the wrong numeric type
            // returns the default 0, so an int extra of 42 gives 0 here and 42 from getIntExtra,
            // which ends up as "42".
            tempId = getIntent().getLongExtra("uid", 0);
        } catch (Exception e) {

        }
        if (tempId == 0) {
            try {
                tempId = getIntent().getIntExtra("uid", 0);
            } catch (Exception e) {

            }
        }

        if (tempId != 0) {
            uid = String.valueOf(tempId);
        } else {
            uid = getIntent().getStringExtra("uid");
        }

        // Without a uid the activity finishes and the remaining setup is skipped, although the
        // navigation-bar colour below is still applied.
        if (uid == null || "".equals(uid)) {
            supportFinishAfterTransition();
        } else {
            isMyVideoList = uid.equals(String.valueOf(PreferenceManager.getInstance().getUserId()));
            type = getIntent().getStringExtra("type");

            // The add button is shown only on the viewer's own list, and only outside picking
            // mode.
            addButton.setVisibility(isMyVideoList && type == null ? View.VISIBLE : View.GONE);

            TextView title = findViewById(R.id.title);
            title.setText((type == null ? R.string.private_video : R.string.select_private_video));

            // Starts the first load at STATUS_NONE; refresh and reload reset to the same status
            // before page 1 is fetched.
            recyclerView.setStatus(LoadMoreRecyclerView.Status.STATUS_NONE);
            getDataFromServer();
        }

        if (MyApplication.getInstance().isXiaoXinDong()) {
            getWindow().setNavigationBarColor(Color.BLACK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the like state, the counts and the seen flag are copied onto the existing item. The
        // position is bounds-checked because it is an index from an earlier state of datas.
        if (requestCode == TO_VIDEO_PLAYER_ACTIVITY_REQUEST_CODE) {
            if (data != null) {
                Video video = (Video) data.getSerializableExtra("video");
                if (video != null) {
                    int position = data.getIntExtra("position", -1);
                    if (position >= 0 && position < datas.size()) {
                        Video temp = datas.get(position);
                        temp.like = video.like;
                        temp.like_count = video.like_count;
                        temp.dislike_count = video.dislike_count;
                        temp.is_seen = video.is_seen;

                        adapter.notifyItemChanged(position);
                    }
                }
            }
        } else if (requestCode == VIDEO_RECORDER) {
            //跳转到视频封面设置
            if (data != null && data.getExtras() != null) {

                // A local file path takes priority and goes through uploadFile, which checks it
                // exists; otherwise the recorder's "path" extra is forwarded as it is.
                if (data.getExtras().getString("local_path") != null) {
                    uploadFile(data.getExtras().getString("local_path"));
                    return;
                }

                Intent intent = new Intent(this, VideoSetCoverActivity.class);
                intent.putExtra("path", data.getExtras().getString("path"));
                startActivityForResult(intent, SET_COVER_REQ_CODE);
            }
        } else if (requestCode == SET_COVER_REQ_CODE) {
            //上传成功后刷新
            pageIndex = 1;
            // Reload after the cover screen returns. If a list request is already running, the
            // loading guard drops this call.
            recyclerView.setStatus(LoadMoreRecyclerView.Status.STATUS_NONE);
            getDataFromServer();
        }
    }

    /**
     * Does no network work itself: it checks that the file exists, with a toast if not, and hands
     * the path to the cover screen, whose result triggers the reload.
     */
    private void uploadFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            ToastUtils.INSTANCE.showToast(getString(R.string.file_not_exist));
            return;
        }

        Intent intent = new Intent(this, VideoSetCoverActivity.class);
        intent.putExtra("local_path", path);
        startActivityForResult(intent, SET_COVER_REQ_CODE);
    }


    /**
     * 从服务器加载 视频列表数据
     */
    private void getDataFromServer() {
        // Only one list request runs at a time. Calls made while one is in flight are dropped;
        // pull-to-refresh cancels the running request first.
        if (loading) {
            return;
        }
        // Set before the request is queued so that load-more callbacks arriving meanwhile are
        // ignored.
        loading = true;
        refreshLayout.setRefreshing(true);

        // Requests the gender, coins and video_list fields for one page; with pageIndex 2 and uid
        // 42 the parameter string becomes "gender|coins|video_list&page=2&uid=42".
        String params = "gender|coins|video_list&page=" + pageIndex;

        if (uid != null && !uid.isEmpty()) {
            params += "&uid=" + uid;
        }
        String url = ApiUtils.getApiUserInfo(params);

        JsonObjectRequest jsonRequest = new JsonObjectRequest(url, null, response -> {
            // A false return from showErrorCode is treated as the success path here.
            if (!MySingleton.showErrorCode(VideoListActivity.this, response)) {
                user = JSON.parseObject(response.toString(), User.class);

                LoadMoreRecyclerView.Status status = LoadMoreRecyclerView.Status.STATUS_NORMAL;
                List<Video> list = user.getVideo_list();
                if (list != null) {

                    // The empty view appears only when the first page is empty; an empty later
                    // page keeps the rows already shown.
                    if (list.size() == 0 && pageIndex == 1) {
                        showEmpty();
                    } else {
                        hiddenEmpty();
                    }

                    // Page 1 replaces the list, so a refresh does not duplicate rows.
                    if (pageIndex == 1) {
                        datas.clear();
                    }
                    datas.addAll(list);
                    // A full page of 20 leaves load-more enabled and a shorter one ends paging.
                    // For 45 videos the pages hold 20, 20 and 5, and the third page sets
                    // STATUS_NO_MORE_DATA; with exactly 40, a fourth empty request is needed to
                    // end paging.
                    if (list.size() >= 20) {
                        status = LoadMoreRecyclerView.Status.STATUS_NORMAL;
                    } else {
                        status = LoadMoreRecyclerView.Status.STATUS_NO_MORE_DATA;
                    }
                } else {
                    // A missing video_list ends paging without touching datas or the empty view.
                    status = LoadMoreRecyclerView.Status.STATUS_NO_MORE_DATA;
                }

                recyclerView.setStatus(status);
                refreshLayout.setRefreshing(false);
                recyclerView.loadingComplete();
                adapter.notifyDataSetChanged();

                //更新视频宽高数据
                updateWH(datas);

            } else {
                // Rolls back the page the load-more listener advanced, so the next load-more
                // retries the same page.
                if (pageIndex > 1) {
                    pageIndex--;
                }

                refreshLayout.setRefreshing(false);
                recyclerView.loadingComplete();
            }
            // Cleared in both the error-code and success branches so that later loads are
            // accepted.
            loading = false;
        }, error -> {
            // Network failure gets the same rollback as an error response.
            if (pageIndex > 1) {
                pageIndex--;
            }

            refreshLayout.setRefreshing(false);
            recyclerView.loadingComplete();
            loading = false;
        });

        // Timeout 5000 ms, 3 retries, multiplier 1: Volley adds the current timeout times the
        // multiplier on each retry, so up to four attempts wait 5, 10, 20 and 40 seconds.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1f));
        // Kept so that the refresh listener can cancel this exact request.
        listRequest = jsonRequest;
        MySingleton.getInstance().getRequestQueue().add(jsonRequest);
    }


    /**
     * Copies the list into a snapshot so the worker thread never iterates datas while the UI
     * thread clears or appends to it. The Video objects are the same references, so sizes written
     * by setWH show up in datas.
     */
    private void updateWH(List<Video> videos) {
        if (videos == null || videos.size() == 0) return;
        List<Video> snapshot = new ArrayList<>(videos);
        AppExecutors.INSTANCE.workThread().execute(() -> {
            // Only items whose width is "0" or whose width or height is empty are measured; the
            // others keep the size the server sent.
            for (Video item : snapshot
                    ) {
                if (item.getWidth().equals("0") || item.getHeight().equals("")
                        || TextUtils.isEmpty(item.getWidth()) || TextUtils.isEmpty(item.getHeight())) {
                    setWH(item);
                }
            }
        });
    }

    //将拿到的视频宽高数据放进数据里
    private void setWH(Video item) {

        // Loads the image at the video's filename URL synchronously on the worker thread and
        // stores the bitmap's width and height as strings. Any exception, including a null bitmap,
        // is printed and leaves the item unchanged.
        try {
            ImageLoader imageLoader = new ImageLoader
                    .Builder()
                    .url(OtherUtils.getFileUrl(item.filename))
                    .build();
            Bitmap bitmap = ImageLoaderUtil.getInstance().loadImageSync(
                    MyApplication.applicationContext, imageLoader
            );

            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            item.setWidth(String.valueOf(width));
            item.setHeight(String.valueOf(height));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends the given items and refreshes the grid, leaving pageIndex, the paging status and the
     * loading flag untouched.
     */
    private void notifyData(List<Video> list) {

        datas.addAll(list);

        recyclerView.loadingComplete();
        adapter.notifyDataSetChanged();
    }

    //点击事件回调---判断支不支付 按需处理
    private void click(int position) {
        // The owner opens the viewer with no payment step. For others, the global burn switch
        // picks PrivateVideoPlayerActivity; otherwise videoView runs the paid-view check first.
        if (isMyVideoList) {
            toVideoViewerActivity(position);
        } else {
            if (MyApplication.seen_burn_switch) {
                startPlayPrivateVideoActivity(position);
            } else {
                videoView(position);
            }

        }
    }

    //请求视频查看接口，已看过则播放，否则弹出付费提示
    private void videoView(int position) {
        // The loading popup stays up until the response or error handler hides it; with video id
        // 305 the parameter becomes "&from=old&expand=price&id=305".
        PopLoading.INSTANCE.setText(getString(R.string.pop_loading)).show(this);

        String param = "&from=old" + "&expand=price" + "&id=";
        param += datas.get(position).getId();
        String url = ApiUtils.getApiVideoView(param);

        JsonObjectRequest jsonRequest = new JsonObjectRequest(url, null, response -> {

            try {
                PopLoading.INSTANCE.hide();
                if (!MySingleton.showErrorCode(VideoListActivity.this, response)) {
                    // When a "video" object is present and its is_seen is "1", the video plays at
                    // once. An unseen video, or a response with no "video" key, shows the pay
                    // prompt built from the "dialog" object.
                    if (response.has("video")) {
                        Video video = JSONUtil.fromJSON(response.optString("video"), Video.class);
                        if (TextUtils.equals("1", video.getIs_seen())) {
                            toVideoViewerActivity(position);
                        } else {
                            //未观看过，弹出付费提示
                            JSONObject dialog = response.optJSONObject("dialog");
                            // With no "dialog" object nothing further is shown; the loading popup
                            // is already hidden.
                            if (dialog != null) {
                                String message = dialog.optString("title");
                                String vipText = dialog.optString("vip_text");

                                // The prompt takes its message from "title" and its VIP text from
                                // "vip_text". The VIP button opens the "vip" store page, and any
                                // button other than index 0 buys the video through consume with
                                // the captured position.
                                PromptPayView.Builder(this)
                                        .setTitle(getString(R.string.warm_tips))
                                        .setMessage(message)
                                        .setNoLongerCheckBoxStatus(false, false)
                                        .setVipMessage(vipText)
                                        .setOnOpenVipListener(() -> {
                                            H5.INSTANCE.store("vip");
                                        })
                                        .setOnSelectedListener((position1, button) -> {
                                            // Button index 0 only dismisses the prompt.
                                            if (position1 == 0) {
                                                return;
                                            }
                                            consume(position);
                                        })
                                        .build()
                                        .show();
                            }
                        }
                    } else {
                        //收费逻辑
                        JSONObject dialog = response.optJSONObject("dialog");

                        // Same pay prompt as above, used when the response has no "video" object.
                        if (dialog != null) {
                            String message = dialog.optString("title");
                            String vipText = dialog.optString("vip_text");

                            PromptPayView.Builder(this)
                                    .setTitle(getString(R.string.warm_tips))
                                    .setMessage(message)
                                    .setNoLongerCheckBoxStatus(false, false)
                                    .setVipMessage(vipText)
                                    .setOnOpenVipListener(() -> {
                                        H5.INSTANCE.store("vip");
                                    })
                                    .setOnSelectedListener((position1, button) -> {
                                        if (position1 == 0) {
                                            return;
                                        }
                                        consume(position);
                                    })
                                    .build()
                                    .show();
                        }
                    }

                } else if ("404".equals(response.optString("err_code"))) {
                    // err_code "404" gets a specific toast; showErrorCode has already run for that
                    // response.
                    ToastUtils.INSTANCE.showToast(getString(R.string.video_404));
                }

            } catch (Exception e) {
                // Parse failures are only printed; the popup was hidden before parsing began.
                e.printStackTrace();
            }
        }, error -> {
            // Network errors only hide the popup, with no message to the user.
            PopLoading.INSTANCE.hide();
        });


        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1f));
        MySingleton.getInstance().addToRequestQueue(jsonRequest);
    }

    //购买视频
    private void consume(int position) {
        // Buys the video at the position captured when the prompt was built. On success the item
        // is marked paid locally and the viewer opens.
        PopLoading.INSTANCE.setText(getString(R.string.pop_loading)).show(this);
        String param = "&from=old";
        param += "&id=" + datas.get(position).getId();
        String url = ApiUtils.getApiVideoMai(param);

        JsonObjectRequest jsonRequest = new JsonObjectRequest(url, null, response -> {

            try {
                PopLoading.INSTANCE.hide();
                if (!MySingleton.showErrorCode(VideoListActivity.this, response)) {

                    // The flag is set locally so the grid reflects the purchase without a reload.
                    datas.get(position).setPay(1);
                    adapter.notifyItemChanged(position);
                    toVideoViewerActivity(position);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            PopLoading.INSTANCE.hide();
        });

        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1f));
        // Same retry policy as the list request: four attempts at most, with the timeout doubling
        // each time.
        MySingleton.getInstance().addToRequestQueue(jsonRequest);
    }

    //远程视频播放页
    private void toVideoViewerActivity(int position) {
        // Loads the cover image first and launches the player only once it has loaded, so the
        // shared-element transition has an image to show. On failure the popup is hidden and a
        // toast appears.
        PopLoading.INSTANCE.setText(getString(R.string.pop_loading)).show(this);

        Video video = datas.get(position);
        OtherUtils.displayImage(this, video.getCover_filename(), null, new LoadImgListener() {
            @Override
            public void onLoadingFailed(String uri, View view) {
                PopLoading.INSTANCE.hide();
                ToastUtils.INSTANCE.showToast("图片加载失败");
            }

            @Override
            public void onLoadingStarted(String uri, View view) {

            }

            @Override
            public void onLoadingCancelled(String uri, View view) {

            }

            @Override
            public void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
                PopLoading.INSTANCE.hide();
                // The grid cell's thumbnail is the shared element, under the transition name
                // "cover".
                PrivateVideoViewHolder holder = (PrivateVideoViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
                Bundle options = ActivityOptionsCompat.makeSceneTransitionAnimation(VideoListActivity.this,
                        holder.thumbView, "cover").toBundle();

                Intent intent = new Intent(VideoListActivity.this, VideoPlayerActivity.class);
                intent.putExtra("video", video);
                intent.putExtra("position", position);
                // The size is read from datas at launch time, so values filled in by setWH are
                // included once they have arrived.
                intent.putExtra("width", datas.get(position).getWidth());
                intent.putExtra("height", datas.get(position).getHeight());
                // The like controls are hidden when the owner watches their own video.
                intent.putExtra("showLikeLayout", !isMyVideoList);
                startActivityForResult(intent, TO_VIDEO_PLAYER_ACTIVITY_REQUEST_CODE, options);
            }
        });
    }

    /**
     * Opens the private player directly, with no payment check and no cover preload. The id is
     * passed as a string, the like layout is always shown, and the same request code routes the
     * result back into datas.
     */
    private void startPlayPrivateVideoActivity(int position) {
        Video video = datas.get(position);
        String id = String.valueOf(video.getId());

        Intent intent = new Intent(VideoListActivity.this, PrivateVideoPlayerActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("video", video);
        intent.putExtra("position", position);
        intent.putExtra("showLikeLayout", true);


        PrivateVideoViewHolder holder = (PrivateVideoViewHolder) recyclerView.findViewHolderForAdapterPosition(position);

        Bundle options = ActivityOptionsCompat.makeSceneTransitionAnimation(VideoListActivity.this,
                holder.thumbView, "cover").toBundle();

        startActivityForResult(intent, TO_VIDEO_PLAYER_ACTIVITY_REQUEST_CODE, options);

    }

    /**
     * Left empty so that these status-bar hooks do nothing on this screen; the status-bar area is
     * covered by topLine, sized in initView.
     */
    @Override
    public void hideStatusBar() {

    }

    @Override
    public void showStatusBar() {

    }

    @Override
    public void setStatusBarColor(int statusColor) {

    }

    @Override
    protected void initStatusBar() {

    }

    @Override
    public void setStatusBarStyle(int statusBarColor,boolean isTextAndIconColorWhiteStyle,boolean isNeedFitSystem) {

    }

    private void initView() {

        // The window does not fit system windows, so topLine is stretched to the status-bar height
        // to keep the header below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View topLine = findViewById(R.id.topLine);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) topLine.getLayoutParams();
            layoutParams.height = OtherUtils.getStatusBarHeight(this);
            topLine.setLayoutParams(layoutParams);
        }

        ImageView backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener((v) -> onBackPressed());

        addButton = findViewById(R.id.addButton);
        addButton.setOnClickListener(v -> add());

        refreshLayout = findViewById(R.id.refreshLayout);

        // The four colours cycle in the pull-to-refresh spinner.
        refreshLayout.setColorSchemeColors(0xFFFD4C5C, 0xFFFFA940, 0xFF00FFFF, 0xFF0000FF);

        refreshLayout.setOnRefreshListener(() -> {
            // Cancels a running list request and clears the guard, so the refresh reload is not
            // dropped as a duplicate.
            if (loading && listRequest != null) {
                listRequest.cancel();
                loading = false;
            }
            pageIndex = 1;

            recyclerView.setStatus(LoadMoreRecyclerView.Status.STATUS_NONE);

            getDataFromServer();
        });

        recyclerView = findViewById(R.id.recyclerView);
        if (MyApplication.getInstance().isXiaoXinDong()) {
            recyclerView.setHintTextColor(0xCDFFFFFF);
        }
        // Three columns; itemWidth is a third of the screen, so a 1080 px screen gives 360 px
        // square cells.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        // getItemViewType always returns 0, so this sets the pool size for every cell, up to 32
        // recycled views.
        recycledViewPool.setMaxRecycledViews(0, 32);
        recyclerView.setRecycledViewPool(recycledViewPool);

        int itemWidth = getResources().getDisplayMetrics().widthPixels / 3;

        itemParams = new RecyclerView.LayoutParams(itemWidth, itemWidth);

        // The resize width follows the cell width: on a 1080 px screen both suffixes ask for width
        // 360, and the blur variant also adds blur and progressive JPEG output.
        blurSuffix = "?x-oss-process=image/resize,w_" + itemParams.width + "/blur,r_50,s_24/format,jpg/interlace,1";
        noBlurSuffix = "?x-oss-process=image/resize,w_" + itemParams.width;

        adapter = new PrivateVideoAdapter();
        recyclerView.setAdapter(adapter);

        // Advances the page only when no list request is running; a load-more event arriving
        // meanwhile is ignored.
        recyclerView.setOnLoaMoreListener(() -> {
            if (!loading) {
                pageIndex++;
                getDataFromServer();
            }
        });

        if (MyApplication.getInstance().isXiaoXinDong()) {
            findViewById(R.id.root_layout).setBackgroundResource(R.color.xxd_dark);
            backButton.setImageResource(R.drawable.icon_back_bai);
            TextView title = findViewById(R.id.title);
            title.setTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
            refreshLayout.setBackground(null);
        }

        //无视频页面
        initEmpty(R.drawable.icon_empty_video, "你还没有添加视频哦", "视频被查看可以赚积分，快去上传吧", "录制视频", new Function0<Unit>() {
            // Called by the empty view's button, and starts the same recording flow as addButton.
            @Override
            public Unit invoke() {
                add();
                return null;
            }
        });
    }


    private void add() {
        // Records directly when AVChatManager reports idle; otherwise goes through
        // SpeedDatingConstants.endDating with uploadVideo as the callback.
        if (AVChatManager.INSTANCE.isIdle()) {
            uploadVideo();
        } else {
            SpeedDatingConstants.endDating(this, () -> uploadVideo());
        }
    }

    private void uploadVideo() {
        try {
            // createTempFile creates a new, uniquely named "recording…mp4" file in the video cache
            // directory for the recorder to write into. An IOException is only printed, and no
            // recorder opens.
            File temp = File.createTempFile("recording", ".mp4", new File(AppHelper.getLBVideoCachePathDir()));
            CaptureVideoActivity.start(VideoListActivity.this, temp.getAbsolutePath(), VIDEO_RECORDER, "");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes on the server first and removes the item from datas only after a success response;
     * an error shows the Volley message and hides the popup.
     */
    private void deleteVideo(Video video) {
        PopLoading.INSTANCE.setText("正在删除").show(this);

        String url = ApiUtils.getApiVideoDelete("&id=" + video.id);
        JsonObjectRequest jsonRequest = new JsonObjectRequest(url, null, response -> {

            PopLoading.INSTANCE.hide();
            if (!MySingleton.showErrorCode(VideoListActivity.this, response)) {
                // Removes by object equality, so the item is found even if positions have shifted
                // since the long press.
                datas.remove(video);
                if (datas.size() == 0) {
                    showEmpty();
                }
                adapter.notifyDataSetChanged();

                ToastUtils.INSTANCE.showToast("删除成功");
            }
        }, error -> {
            MySingleton.showVolleyError(VideoListActivity.this, error);
            PopLoading.INSTANCE.hide();
        });
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1f));
        MySingleton.getInstance().getRequestQueue().add(jsonRequest);
    }


    /**
     * Holds one grid cell. The click and long-click listeners are attached once here, and the tags
     * set in onBindViewHolder tell them which item was hit.
     */
    private class PrivateVideoViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView thumbView;
        View fenLayout;
        ImageView iv_fen;
        TextView tv_fen;
        TextView timeView;
        TextView likeCountView;
        TextView dislikeCountView;
        View checkingFlagView;

        public PrivateVideoViewHolder(View itemView) {
            super(itemView);

            thumbView = itemView.findViewById(R.id.thumb);
            thumbView.setOnClickListener(onItemClickListener);
            thumbView.setOnLongClickListener(onItemLongClickListener);

            fenLayout = itemView.findViewById(R.id.fenLayout);
            iv_fen = itemView.findViewById(R.id.iv_fen);
            tv_fen = itemView.findViewById(R.id.tv_fen);

            timeView = itemView.findViewById(R.id.time);

            likeCountView = itemView.findViewById(R.id.likeCount);
            likeCountView.setTypeface(typeface);

            dislikeCountView = itemView.findViewById(R.id.dislikeCount);
            dislikeCountView.setTypeface(typeface);

            checkingFlagView = itemView.findViewById(R.id.checkingFlag);

            // All cells share the same square layout params created in initView.
            itemView.setLayoutParams(itemParams);
        }
    }

    /**
     * Binds datas into the grid, choosing per item the cover URL, the burn badge, the duration and
     * either the like counts or the checking flag.
     */
    private class PrivateVideoAdapter extends RecyclerView.Adapter<PrivateVideoViewHolder> {

        private LayoutInflater inflater;

        private int itemPadding;
        private Drawable likeDrawableNormal, likeDrawablePressed, dislikeDrawableNormal, dislikeDrawablePressed;

        public PrivateVideoAdapter() {
            inflater = LayoutInflater.from(VideoListActivity.this);
            // One dp converted to pixels and rounded: a density of 2.75 gives 3.25, which becomes
            // 3 px.
            itemPadding = (int) (1 * getResources().getDisplayMetrics().density + 0.5f);

            likeDrawableNormal = ContextCompat.getDrawable(VideoListActivity.this, R.drawable.good_mini_normal);
            // Bounds are needed because setCompoundDrawables draws a drawable at its own bounds
            // and does not take its intrinsic size.
            likeDrawableNormal.setBounds(0, 0, likeDrawableNormal.getMinimumWidth(), likeDrawableNormal.getMinimumHeight());
            likeDrawablePressed = ContextCompat.getDrawable(VideoListActivity.this, R.drawable.good_mini_press);
            likeDrawablePressed.setBounds(0, 0, likeDrawablePressed.getMinimumWidth(), likeDrawablePressed.getMinimumHeight());
            dislikeDrawableNormal = ContextCompat.getDrawable(VideoListActivity.this, R.drawable.dislike_normal);
            dislikeDrawableNormal.setBounds(0, 0, dislikeDrawableNormal.getMinimumWidth(), dislikeDrawableNormal.getMinimumHeight());
            dislikeDrawablePressed = ContextCompat.getDrawable(VideoListActivity.this, R.drawable.dislike_press);
            dislikeDrawablePressed.setBounds(0, 0, dislikeDrawablePressed.getMinimumWidth(), dislikeDrawablePressed.getMinimumHeight());
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        @Override
        public PrivateVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.private_video_list_item, parent, false);
            return new PrivateVideoViewHolder(view);
        }

        @Override
        public void onBindViewHolder(PrivateVideoViewHolder holder, int position) {

            // A zero padding on the outer edges leaves the grid flush with the screen: position 5
            // gives mod 2, the right column, with no right padding, while the middle column is
            // padded on all sides.
            int mod = position % 3;
            if (mod == 0) {
                holder.itemView.setPadding(0, itemPadding, itemPadding, itemPadding);
            } else if (mod == 2) {
                holder.itemView.setPadding(itemPadding, itemPadding, 0, itemPadding);
            } else {
                holder.itemView.setPadding(itemPadding, itemPadding, itemPadding, itemPadding);
            }

            Video video = datas.get(position);
            if (isMyVideoList) {
                // The owner sees sharp covers and everyone else sees the blurred suffix; the
                // suffix is appended before getFileUrl builds the URL.
                holder.thumbView.setImageURI(OtherUtils.getFileUrl(video.getCover_filename() + noBlurSuffix));
            } else {
                holder.thumbView.setImageURI(OtherUtils.getFileUrl(video.getCover_filename() + blurSuffix));
            }
            //查看我的隐私视频，如果开启阅后即焚，就隐藏拆拆气泡
            if (MyApplication.seen_burn_switch) {
                // The badge is hidden on the owner's list. For others it shows whether is_seen is
                // "1".
                if (isMyVideoList) {
                    holder.fenLayout.setVisibility(View.GONE);
                } else {
                    holder.fenLayout.setVisibility(View.VISIBLE);
                    if (TextUtils.equals("1", video.getIs_seen())) {
                        holder.iv_fen.setImageResource(R.drawable.fen_xiaohui);
                        holder.tv_fen.setText(getString(R.string.has_burn));
                    } else {
                        holder.iv_fen.setImageResource(R.drawable.fen_huo);
                        holder.tv_fen.setText(getString(R.string.read_and_burn));
                    }
                }
            } else {
                holder.fenLayout.setVisibility(View.GONE);
            }
            // The length is divided by 1000 before formatting, so 65000 becomes 65; zero or a
            // negative value shows "00:00".
            holder.timeView.setText(video.getLength() > 0 ? OtherUtils.getTimeStr2(video.getLength() / 1000) : "00:00");

            // Approved videos show their counts; others show the checking flag instead.
            if (video.public_at > 0) {
                holder.likeCountView.setText(String.valueOf(video.like_count));
                holder.dislikeCountView.setText(String.valueOf(video.dislike_count));

                // like 0 is neutral, 1 is liked, and any other value shows the dislike as pressed.
                if (video.like == 0) {
                    holder.likeCountView.setCompoundDrawables(likeDrawableNormal, null, null, null);
                    holder.dislikeCountView.setCompoundDrawables(dislikeDrawableNormal, null, null, null);
                } else if (video.like == 1) {
                    holder.likeCountView.setCompoundDrawables(likeDrawablePressed, null, null, null);
                    holder.dislikeCountView.setCompoundDrawables(dislikeDrawableNormal, null, null, null);
                } else {
                    holder.likeCountView.setCompoundDrawables(likeDrawableNormal, null, null, null);
                    holder.dislikeCountView.setCompoundDrawables(dislikeDrawablePressed, null, null, null);
                }

                holder.likeCountView.setVisibility(View.VISIBLE);
                holder.dislikeCountView.setVisibility(View.VISIBLE);
                holder.checkingFlagView.setVisibility(View.GONE);
            } else {
                // INVISIBLE rather than GONE keeps the cell layout the same size for unapproved
                // videos.
                holder.likeCountView.setVisibility(View.INVISIBLE);
                holder.dislikeCountView.setVisibility(View.INVISIBLE);
                holder.checkingFlagView.setVisibility(View.VISIBLE);
            }

            // Both tags are reset on every bind because holders are recycled: the position feeds
            // the click handler and the Video feeds the long-press handler.
            holder.thumbView.setTag(position);
            holder.thumbView.setTag(R.id.tag_position, video);
        }
    }
}
