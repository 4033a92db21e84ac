/*
 * Shows a user's private photos in a three-column grid with paging and pull-to-refresh. Each page
 * comes from the "photo_list" endpoint into the shared datas list, which the inner adapter
 * renders. onCreate resolves the uid extra and decides whether the list is the viewer's own, which
 * enables upload, long-press delete and unblurred thumbnails. It also decides whether the screen
 * is in selection mode (a non-null "type" extra), where tapping an approved photo returns its
 * details as the activity result. For other users' photos, a tap either opens a viewer that
 * reports like and seen state back through onActivityResult, or asks the server first and may
 * offer a paid unlock before previewing. The loading flag, pageIndex and listRequest together keep
 * one list request in flight and roll the page number back when a page fails.
 */
package com.pelvonor.chat.modules.me;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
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
import com.pelvonor.chat.http.NormalPostRequest;
import com.pelvonor.chat.im.util.AppExecutors;
import com.pelvonor.chat.model.Photo;
import com.pelvonor.chat.model.User;
import com.pelvonor.chat.modules.speeddating.Helper.SpeedDatingConstants;
import com.pelvonor.chat.refactor.constants.CreateInType;
import com.pelvonor.chat.refactor.module.avchat.AVChatManager;
import com.pelvonor.chat.refactor.pub.PopLoading;
import com.pelvonor.chat.refactor.util.UploadFileUtil;
import com.pelvonor.chat.refactor.widget.BSheetDialog;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.JSONUtil;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.pelvonor.chat.utils.imagepreview.ImagePreviewUtils;
import com.pelvonor.chatlibrary.widget.imagepicker.bean.ImageItem;
import com.pelvonor.common.image.ImageLoader;
import com.pelvonor.common.image.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.json.JSONObject;

public class PhotoListActivity extends BaseEmptyActivity {

    /**
     * Request code for PrivatePhotoViewerActivity; onActivityResult matches it to copy like and
     * seen state back into the list.
     */
    private static final int TO_PHOTO_VIEWER_ACTIVITY_REQUEST_CODE = 0X0200;
    /**
     * Backing list for the adapter. Page 1 replaces its contents and later pages append. Its
     * indexes are the positions stored in view tags and in the "position" extra, so entries must
     * not be reordered while a viewer is open.
     */
    private List<Photo> datas = new ArrayList<>();
    private SwipeRefreshLayout refreshLayout;
    private LoadMoreRecyclerView recyclerView;
    /**
     * 1-based page number. Load-more increments it before fetching, and a failed page decrements
     * it again, so the next load-more asks for the same page.
     */
    private int pageIndex = 1;
    private PrivatePhotoAdapter adapter;
    /**
     * Loaded in onCreate before initView. Every view holder, created later, applies it to its like
     * and dislike counters.
     */
    private android.graphics.Typeface Typeface;
    private View addButton;
    /**
     * True when the uid extra equals the logged-in user's id; decides blur, lock icons, upload and
     * delete throughout.
     */
    private boolean isMyPhotoList;
    private String uid;
    /**
     * Null in normal browsing; any non-null value switches taps to selecting a photo and returning
     * it as the result.
     */
    private String type;
    /**
     * Square cell size, one third of the screen width. Every view holder shares this single
     * instance.
     */
    private RecyclerView.LayoutParams itemParams;
    /**
     * Image-processing query suffixes appended to file names; both are built in initView from the
     * cell width.
     */
    private String blurSuffix;
    private String noBlurSuffix;
    /**
     * Whole list response parsed as a User; the page of photos is read from its photo_list.
     */
    private User user;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        custom_status_bar = false;
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and screen recordings.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        if (mainView != null) {
            mainView.setFitsSystemWindows(false);
        }
        setWindowAttributes();

        if (MyApplication.getInstance().isXiaoXinDong()) {
            setStatusBarIconAndTextStyle(RootActivity.StatusBarIconAndTextStyle.LIGHT);
        }

        setContentView(R.layout.activity_photo_list2);

        Typeface = android.graphics.Typeface.createFromAsset(getAssets(), "DINCondensedBold.woff.ttf");
        initView();

        Intent intent = getIntent();
        // The uid extra may arrive as a long, an int or a String, so each is tried in turn. An int
        // put by the caller makes getLongExtra return the default 0, so getIntExtra then picks it
        // up. For example, int 42 gives uid "42". A numeric uid of 0 is treated as absent and
        // falls through to the String extra.
        long longuid = 0;
        try {
            longuid = intent.getLongExtra("uid", 0);
        } catch (Exception e) {
        }

        if (longuid == 0) {
            try {
                longuid = intent.getIntExtra("uid", 0);
            } catch (Exception e) {
            }
        }
        if (longuid != 0) {
            uid = String.valueOf(longuid);
        } else {
            uid = intent.getStringExtra("uid");
        }

        // A missing or empty uid closes the screen without loading anything.
        if (uid != null && !"".equals(uid)) {
            isMyPhotoList = uid.equals(String.valueOf(PreferenceManager.getInstance().getUserId()));

            type = getIntent().getStringExtra("type");
            // The add button appears only on the user's own list and only outside selection mode.
            addButton.setVisibility(isMyPhotoList && type == null ? View.VISIBLE : View.GONE);
            TextView title = findViewById(R.id.title);
            title.setText(type == null ? R.string.private_photo : R.string.select_private_photo);
            // Resets the load-more footer before the first page is requested.
            recyclerView.setStatus(LoadMoreRecyclerView.Status.STATUS_NONE);

            getDataFromServer();
        } else {
            supportFinishAfterTransition();
        }

        if (MyApplication.getInstance().isXiaoXinDong()) {
            getWindow().setNavigationBarColor(Color.BLACK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TO_PHOTO_VIEWER_ACTIVITY_REQUEST_CODE:
                if (data != null) {
                    final Photo photo = (Photo) data.getSerializableExtra("photo");
                    if (photo != null) {
                        final int position = data.getIntExtra("position", -1);
                        if (position >= 0 && position < datas.size()) {
                            Photo photo_data = datas.get(position);
                            photo_data.like = photo.like;
                            photo_data.like_count = photo.like_count;
                            photo_data.dislike_count = photo.dislike_count;
                            photo_data.is_seen = photo.is_seen;
                            adapter.notifyItemChanged(position);
                        }
                    }
                }
                break;
        }
    }

    private boolean loading = false;

    private JsonObjectRequest listRequest;

    private void getDataFromServer() {
        // Only one list request is in flight at a time; pull-to-refresh cancels the running one
        // first. The flag is cleared in the success, server-error and network-error paths alike,
        // so every exit must keep resetting it.
        if (loading) {
            return;
        }

        loading = true;
        refreshLayout.setRefreshing(true);
        // Path plus query parameters, for example "photo_list&page=2&uid=42", handed to
        // ApiUtils.getApiUserInfo to build the full address.
        String url = "photo_list";
        url += "&page=" + pageIndex;
        if (uid != null && !uid.isEmpty()) {
            url += "&uid=" + uid;
        }
        JsonObjectRequest request = new JsonObjectRequest(ApiUtils.getApiUserInfo(url), null, response -> {
            // A false result from showErrorCode is taken as success; the other branch handles a
            // server-reported error.
            if (!MySingleton.showErrorCode(PhotoListActivity.this, response)) {
                user = JSON.parseObject(response.toString(), User.class);
                LoadMoreRecyclerView.Status status = LoadMoreRecyclerView.Status.STATUS_NORMAL;
                List<Photo> photoList = user.getPhoto_list();
                if (photoList != null) {
                    // The empty view is shown only when the first page is empty. An empty later
                    // page keeps the items already shown.
                    if (pageIndex == 1 && photoList.size() == 0) {
                        showEmpty();
                    } else {
                        hiddenEmpty();
                    }
                    if (pageIndex == 1) {
                        datas.clear();
                    }
                    datas.addAll(photoList);
                    // A page shorter than 20 is taken as the last one. For example, 20 items keep
                    // load-more enabled and 13 stop it. An exactly full last page costs one more
                    // request that returns nothing and then stops.
                    if (photoList.size() < 20) {
                        status = LoadMoreRecyclerView.Status.STATUS_NO_MORE_DATA;
                    }
                } else {
                    status = LoadMoreRecyclerView.Status.STATUS_NO_MORE_DATA;
                }
                recyclerView.setStatus(status);
                refreshLayout.setRefreshing(false);
                recyclerView.loadingComplete();
                adapter.notifyDataSetChanged();
                // Runs after the rebind. Dimensions filled in the background are written into the
                // same Photo objects but trigger no further notify.
                updateWH(datas);
            } else {
                // Rolls the page back so the next load-more asks for the same page again; page 1
                // is never decremented.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                refreshLayout.setRefreshing(false);
                recyclerView.loadingComplete();
            }
            loading = false;
        }, error -> {
            if (pageIndex > 1) {
                pageIndex--;
            }
            refreshLayout.setRefreshing(false);
            recyclerView.loadingComplete();
            loading = false;
        });
        // Volley grows the timeout by timeout × multiplier after each failed try. With 5000 ms, 3
        // retries and 1.0, up to four attempts wait 5, 10, 20 and 40 seconds.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        // Kept so pull-to-refresh can cancel this request while it is running.
        listRequest = request;
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    //update image width and height
    private void updateWH(List<Photo> mDatas) {
        if (mDatas == null)
            return;
        // Copies the list so the worker can iterate while datas is cleared or appended on the main
        // thread. The Photo objects themselves are shared, so setWH writes into the entries the
        // adapter shows.
        List<Photo> snapshot = new ArrayList<>(mDatas);
        AppExecutors.INSTANCE.workThread().execute(() -> {
            for (Photo photo : snapshot) {
                // Selects photos whose width is "0" or whose width or height is empty or null.
                if (photo.getWidth().equals("0") || photo.getHeight().equals("") ||
                        TextUtils.isEmpty(photo.getWidth()) || TextUtils.isEmpty(photo.getHeight())) {
                    setWH(photo);
                }
            }
        });
    }

    /**
     * Loads the full image synchronously through ImageLoaderUtil and stores its pixel width and
     * height as strings. It blocks, so it is only called from the worker thread in updateWH. Any
     * failure, including a null bitmap, is caught and leaves the old values in place.
     */
    private void setWH(Photo info) {
        try {
            ImageLoader loader = new ImageLoader.Builder().url(OtherUtils.getFileUrl(info.filename)).build();
            Bitmap bitmap = ImageLoaderUtil.getInstance().loadImageSync(MyApplication.applicationContext, loader);
            info.setWidth(String.valueOf(bitmap.getWidth()));
            info.setHeight(String.valueOf(bitmap.getHeight()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends without clearing and without touching pageIndex or the footer status, then rebinds
     * everything.
     */
    private void notifyData(List<Photo> list) {
        datas.addAll(list);
        recyclerView.loadingComplete();
        adapter.notifyDataSetChanged();
    }

    /**
     * The position tag is set in onBindViewHolder. In selection mode only photos with public_at
     * above 0 can be chosen, and the tapped id is sent both as a one-element "ids" array and as
     * "id". The file name goes out as both "pic" and "filename".
     */
    private View.OnClickListener onItemClickListener = view -> {
        int position = (int) view.getTag();
        if (type == null) {
            click(view, position);
        } else {
            Photo photo = datas.get(position);
            if (photo.getPublic_at() > 0) {
                int[] ids = {photo.getId()};
                Intent intent = new Intent();
                intent.putExtra("ids", ids);
                intent.putExtra("pic", photo.getFilename());
                intent.putExtra("id", photo.getId());
                intent.putExtra("filename", photo.getFilename());
                intent.putExtra("width", photo.getWidth());
                intent.putExtra("height", photo.getHeight());
                setResult(RESULT_OK, intent);
                supportFinishAfterTransition();
            } else {
                ToastUtils.getInstance().showToast(this, getString(R.string.pls_select_approved_photo));
            }
        }
    };

    /**
     * Own photos open the preview directly. Other users' photos go to the viewer activity when
     * seen_burn_switch is on, and otherwise through the server check in photoView.
     */
    private void click(View v, int position) {

        if (isMyPhotoList) {
            startPhotoViewerActivity(position);
        } else {
            if (MyApplication.seen_burn_switch) {
                startViewPrivatePhotoActivity(v, position);
            } else {
                photoView(position);
            }
        }

    }

    /**
     * Builds one URL per photo for the preview. The own list, the tapped photo and paid photos
     * (pay not 0) stay unblurred, and all others get blurSuffix. For example, tapping position 2
     * of four with only photo 0 paid gives plain, blurred, plain, blurred. The image views come
     * from the currently attached children in child order, not by adapter position.
     */
    private void startPhotoViewerActivity(int position) {
        ArrayList<String> photoList = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            photoList.add(OtherUtils.getFileUrl(datas.get(i).getFilename() + (isMyPhotoList || i == position || datas.get(i).getPay() != 0 ? "" : blurSuffix)));
        }
        ArrayList<ImageView> list = new ArrayList<>();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View view = recyclerView.getChildAt(i);
            list.add(view.findViewById(R.id.thumb));
        }
        ImagePreviewUtils.INSTANCE.getPreview().previewMulti(this, list, photoList, position);
    }


    /**
     * Starts the viewer with a shared-element transition. The transition name "thumb" plus the
     * position is unique per cell. The holder at that position must currently be laid out, since
     * its thumbView is the transition source.
     */
    private void startViewPrivatePhotoActivity(View v, int position) {
        Photo photo = datas.get(position);
        String id = String.valueOf(photo.getId());
        Intent intent = new Intent(this, PrivatePhotoViewerActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("photo", photo);
        intent.putExtra("position", position);
        intent.putExtra("showLikeLayout", true);

        String transitionName = "thumb" + position;
        v.setTransitionName(transitionName);
        intent.putExtra("transitionName", transitionName);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, ((PrivatePhotoViewHolder) recyclerView.findViewHolderForAdapterPosition(position)).thumbView, transitionName);
        startActivityForResult(intent, TO_PHOTO_VIEWER_ACTIVITY_REQUEST_CODE, options.toBundle());
    }

    /**
     * Asks the server about the photo before showing it. If the returned photo has is_seen "1", it
     * opens the preview. Otherwise, or when no "photo" is returned, a "dialog" object drives a pay
     * prompt. Without a dialog nothing more happens.
     */
    private void photoView(int position) {
        PopLoading.INSTANCE.setText(getString(R.string.pop_loading)).show(this);
        String url = ApiUtils.getApiPhotoView("&from=old&" + "expand=price&id=" + datas.get(position).getId());

        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                PopLoading.INSTANCE.hide();
                if (!MySingleton.showErrorCode(PhotoListActivity.this, response)) {
                    if (response.has("photo")) {
                        String photoJson = response.optString("photo");
                        Photo photo = JSONUtil.fromJSON(photoJson, Photo.class);
                        String is_seen = photo.getIs_seen();
                        if (TextUtils.equals("1", is_seen)) {
                            startPhotoViewerActivity(position);
                        } else {
                            // The prompt's message and VIP text come from the server. Choosing an
                            // option other than index 0 calls consume for this position.
                            JSONObject dialogObj = response.optJSONObject("dialog");
                            if (dialogObj != null) {
                                String title = dialogObj.optString("title");
                                String vipText = dialogObj.optString("vip_text");
                                PromptPayView alertDialog = PromptPayView.Builder(this)
                                        .setTitle(getString(R.string.warm_tips))
                                        .setMessage(title)
                                        .setNoLongerCheckBoxStatus(false, false)
                                        .setVipMessage(vipText)
                                        .setOnOpenVipListener(() -> H5.INSTANCE.store("vip"))
                                        .setOnSelectedListener((index, is_checked) -> {
                                            // Index 0 is the option that declines; it closes
                                            // without a request.
                                            if (index == 0) {
                                                return;
                                            }
                                            consume(position);
                                        })
                                        .build();
                                alertDialog.show();
                            }
                        }
                    } else {
                        JSONObject dialogObj = response.optJSONObject("dialog");
                        if (dialogObj != null) {
                            String title = dialogObj.optString("title");
                            String vipText = dialogObj.optString("vip_text");
                            PromptPayView alertDialog = PromptPayView.Builder(this)
                                    .setTitle(getString(R.string.warm_tips))
                                    .setMessage(title)
                                    .setNoLongerCheckBoxStatus(false, false)
                                    .setVipMessage(vipText)
                                    .setOnOpenVipListener(() -> H5.INSTANCE.store("vip"))
                                    .setOnSelectedListener((index, is_checked) -> {
                                        if (index == 0) {
                                            return;
                                        }
                                        consume(position);
                                    })
                                    .build();
                            alertDialog.show();
                        }
                    }
                } else {
                    // Of the server error codes, only "404" gets its own toast here.
                    String err_code = response.optString("err_code");
                    if ("404".equals(err_code)) {
                        ToastUtils.getInstance().showToast(this, getString(R.string.photo_404));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            PopLoading.INSTANCE.hide();
        });
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().addToRequestQueue(request);
    }

    /**
     * Sends the unlock request for the photo. On success it marks the entry paid, so
     * startPhotoViewerActivity and any rebind treat it as unblurred, and then opens the preview at
     * the same position.
     */
    private void consume(int position) {
        PopLoading.INSTANCE.setText(getString(R.string.pop_loading)).show(this);
        String url = ApiUtils.getApiPhotoMai("&from=old&" + "id=" + datas.get(position).getId());

        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                PopLoading.INSTANCE.hide();
                if (!MySingleton.showErrorCode(PhotoListActivity.this, response)) {
                    datas.get(position).setPay(1);
                    adapter.notifyItemChanged(position);
                    startPhotoViewerActivity(position);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            PopLoading.INSTANCE.hide();
        });

        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().addToRequestQueue(request);
    }

    /**
     * Long press only offers delete on the user's own list. It returns true in every case, so the
     * event is consumed and no click follows. The Photo is read from the keyed tag set in
     * onBindViewHolder.
     */
    private View.OnLongClickListener onItemLongClickListener = view -> {
        if (isMyPhotoList) {
            final Photo photo = (Photo) view.getTag(R.id.tag_position);
            new BSheetDialog.Builder(this).addItem(1, R.string.delete).setOnItemClickListener((Integer) -> {
                deletePhoto(photo);
                return null;
            }).build().show();
        }
        return true;
    };

    /**
     * 初始化View
     */
    private void initView() {

        // The window does not fit system windows, so the top line is stretched to the status bar
        // height to keep the header below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View topLine = findViewById(R.id.topLine);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) topLine.getLayoutParams();
            layoutParams.height = OtherUtils.getStatusBarHeight(this);
            topLine.setLayoutParams(layoutParams);
        }

        View backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(v -> onBackPressed());
        addButton = findViewById(R.id.addButton);
        addButton.setOnClickListener(v -> add());

        refreshLayout = findViewById(R.id.refreshLayout);
        // Four colors the refresh spinner cycles through.
        refreshLayout.setColorSchemeColors(0xfffd4c5c, 0xffffa940, 0xff00ffff, 0xff0000ff);
        refreshLayout.setOnRefreshListener(() -> {
            // A cancelled Volley request delivers neither callback, so the flag is reset here.
            // Otherwise getDataFromServer would return early and refresh would do nothing.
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
        // Three columns; this matches the width / 3 cell size and the position % 3 padding in the
        // adapter.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        // Every item uses view type 0, as getItemViewType returns, so the pool keeps up to 32
        // spare cells of that single type.
        recycledViewPool.setMaxRecycledViews(0, 32);
        recyclerView.setRecycledViewPool(recycledViewPool);

        // For example, a 1080-pixel-wide screen gives 360-pixel cells, and both suffixes request
        // images resized to width 360.
        int width = getResources().getDisplayMetrics().widthPixels;
        width /= 3;
        itemParams = new RecyclerView.LayoutParams(width, width);
        blurSuffix = "?x-oss-process=image/resize,w_" + itemParams.width + "/blur,r_50,s_24/format,jpg/interlace,1";
        noBlurSuffix = "?x-oss-process=image/resize,w_" + itemParams.width;
        adapter = new PrivatePhotoAdapter();
        recyclerView.setAdapter(adapter);
        // Load-more is ignored while a request is running. Otherwise pageIndex advances before the
        // fetch and is rolled back there if the page fails.
        recyclerView.setOnLoaMoreListener(() -> {
            if (!loading) {
                pageIndex++;
                getDataFromServer();
            }
        });

        // The empty view's action button starts the same upload flow as the add button.
        initEmpty(R.drawable.icon_empty_photo, getString(R.string.empty_view_hint1), getString(R.string.empty_view_hint2), getString(R.string.empty_view_add_pic), new kotlin.jvm.functions.Function0<Unit>() {
            @Override
            public Unit invoke() {
                add();
                return null;
            }
        });
    }

    /**
     * If AVChatManager is not idle, the current dating session is ended first and the upload
     * starts from endDating's callback.
     */
    private void add() {
        if (AVChatManager.INSTANCE.isIdle()) {
            uploadPhoto();
        } else {
            PhotoListActivity activity = this;
            SpeedDatingConstants.endDating(this, () -> activity.uploadPhoto());
        }
    }

    /**
     * Lets the user pick up to 10 images. It collects each image's size, uploads the files, then
     * registers them with the server and reloads page 1 on success. A cancelled or empty pick does
     * nothing.
     */
    private void uploadPhoto() {

        AppHelper.pickPhotos(PhotoListActivity.this, 10, true, false, (list, bundle) -> {
            if (list == null || list.isEmpty()) return;
            StringBuffer buffer = new StringBuffer();
            for (ImageItem item : list) {
                // Appends "width,height|" per image. For example, 800×600 and 1080×1920 give
                // "800,600|1080,1920|", which is sent later as the size parameter.
                OtherUtils.getImageSize(PhotoListActivity.this, item.path, size -> {
                    buffer.append(size.width);
                    buffer.append(",");
                    buffer.append(size.height);
                    buffer.append("|");
                    return null;
                });
            }
            PopLoading.INSTANCE.setText(getString(R.string.pop_is_uploading)).isColours(false).show(PhotoListActivity.this);
            UploadFileUtil.UploadTask task = UploadFileUtil.INSTANCE.newUploadTask();
            for (ImageItem item : list) {
                task.addFile(item.path);
            }
            task.start(uploadFileEntry -> {
                // A null entry means the file upload failed; the loading popup is closed and an
                // error toast is shown.
                if (uploadFileEntry != null) {
                    Map<String, String> params = new HashMap<>();
                    final StringBuilder stringBuilder = new StringBuilder();
                    // Each uploaded URL is followed by "|", including the last, to form the photos
                    // parameter.
                    for (String url : uploadFileEntry.getData()) {
                        stringBuilder.append(url).append("|");
                    }
                    params.put("photos", stringBuilder.toString());
                    params.put("created_in", CreateInType.PHOTO_LIST_ACTIVITY.getValue());
                    String imgSizeParams = buffer.toString();
                    // The size list travels in the URL query, while photos and created_in go in
                    // the POST body.
                    String url = ApiUtils.getApiPhotoCreate() + "&size=" + imgSizeParams;
                    NormalPostRequest request = new NormalPostRequest(url, response -> {
                        PopLoading.INSTANCE.hide();
                        if (!MySingleton.showErrorCode(PhotoListActivity.this, response)) {
                            recyclerView.setStatus(LoadMoreRecyclerView.Status.STATUS_NONE);
                            pageIndex = 1;
                            // Reloads from page 1 so the new photos appear in server order.
                            getDataFromServer();
                            ToastUtils.getInstance().showToast(PhotoListActivity.this, getString(R.string.upload_success));
                        }
                    }, error -> {
                        PopLoading.INSTANCE.hide();
                        MySingleton.showVolleyError(PhotoListActivity.this, error);
                    }, params);
                    request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
                    MySingleton.getInstance().getRequestQueue().add(request);
                } else {
                    PopLoading.INSTANCE.hide();
                    ToastUtils.getInstance().showToast(PhotoListActivity.this, getString(R.string.save_error_with_unknow));
                }
                return null;
            });
        });
    }

    /**
     * Deletes on the server, then removes the entry by equals and rebinds the whole list. Removing
     * the last photo shows the empty view.
     */
    private void deletePhoto(Photo photo) {
        PopLoading.INSTANCE.setText(getString(R.string.is_deleting)).show(this);
        String url = ApiUtils.getApiPhotoDelete("&id=" + photo.id);

        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            PopLoading.INSTANCE.hide();
            if (!MySingleton.showErrorCode(PhotoListActivity.this, response)) {
                datas.remove(photo);
                if (datas.size() == 0) {
                    showEmpty();
                }
                adapter.notifyDataSetChanged();
                ToastUtils.getInstance().showToast(PhotoListActivity.this, getString(R.string.delete_success));
            }
        }, error -> {
            MySingleton.showVolleyError(PhotoListActivity.this, error);
            PopLoading.INSTANCE.hide();
        });
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    // The status bar is covered by this screen's own top line, so the base handling is disabled
    @Override
    public void hideStatusBar() {
    }

    @Override
    protected void initStatusBar() {
    }

    @Override
    public void setStatusBarColor(int color) {
    }

    @Override
    public void setStatusBarStyle(int color, boolean lightIcons, boolean fitsSystemWindows) {
    }

    @Override
    public void showStatusBar() {
    }

    /**
     * Renders datas into square cells. Blur, lock, burn badge and counters depend on
     * isMyPhotoList, seen_burn_switch and each photo's fields.
     */
    private class PrivatePhotoAdapter extends RecyclerView.Adapter<PrivatePhotoViewHolder> {

        private LayoutInflater inflater;
        private int itemPadding;

        private Drawable likeDrawableNormal, dislikeDrawableNormal, likeDrawablePressed, dislikeDrawablePressed;

        PrivatePhotoAdapter() {
            inflater = LayoutInflater.from(PhotoListActivity.this);

            float density = getResources().getDisplayMetrics().density;
            // 1 dp rounded to pixels; for example, density 3.0 gives (int) 3.5 = 3.
            itemPadding = (int) (1.0f * density + 0.5f);

            likeDrawableNormal = ContextCompat.getDrawable(PhotoListActivity.this, R.drawable.good_mini_normal);
            // setCompoundDrawables uses the drawable's bounds as they are, so bounds are set once
            // here to the minimum size.
            likeDrawableNormal.setBounds(0, 0, likeDrawableNormal.getMinimumWidth(), likeDrawableNormal.getMinimumHeight());
            likeDrawablePressed = ContextCompat.getDrawable(PhotoListActivity.this, R.drawable.good_mini_press);
            likeDrawablePressed.setBounds(0, 0, likeDrawablePressed.getMinimumWidth(), likeDrawablePressed.getMinimumHeight());
            dislikeDrawableNormal = ContextCompat.getDrawable(PhotoListActivity.this, R.drawable.dislike_normal);
            dislikeDrawableNormal.setBounds(0, 0, dislikeDrawableNormal.getMinimumWidth(), dislikeDrawableNormal.getMinimumHeight());
            dislikeDrawablePressed = ContextCompat.getDrawable(PhotoListActivity.this, R.drawable.dislike_press);
            dislikeDrawablePressed.setBounds(0, 0, dislikeDrawablePressed.getMinimumWidth(), dislikeDrawablePressed.getMinimumHeight());
        }

        @NonNull
        @Override
        public PrivatePhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.private_photo_list_item, parent, false);
            return new PrivatePhotoViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull PrivatePhotoViewHolder holder, int position) {
            // Column 0 has no left padding and column 2 no right padding, so the outer cells sit
            // flush with the screen edges while inner gaps get padding on both sides.
            switch (position % 3) {
                case 0:
                    holder.itemView.setPadding(0, itemPadding, itemPadding, itemPadding);
                    break;
                case 2:
                    holder.itemView.setPadding(itemPadding, itemPadding, 0, itemPadding);
                    break;
                default:
                    holder.itemView.setPadding(itemPadding, itemPadding, itemPadding, itemPadding);
            }

            Photo photo = datas.get(position);
            // Own photos load unblurred without a lock. Other users' photos load blurred with the
            // lock icon.
            if (isMyPhotoList) {
                holder.thumbView.setImageURI(OtherUtils.getFileUrl(photo.getFilename() + noBlurSuffix));
                holder.lockView.setVisibility(View.GONE);
            } else {
                holder.thumbView.setImageURI(OtherUtils.getFileUrl(photo.getFilename() + blurSuffix));
                holder.lockView.setVisibility(View.VISIBLE);
            }
            // With the switch on, other users' photos swap the lock for a burn badge whose icon
            // and text follow is_seen.
            if (MyApplication.seen_burn_switch) {
                if (isMyPhotoList) {
                    holder.fenLayout.setVisibility(View.GONE);
                } else {
                    holder.lockView.setVisibility(View.GONE);
                    holder.fenLayout.setVisibility(View.VISIBLE);
                    if (TextUtils.equals("1", photo.getIs_seen())) {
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
            // Photos with public_at above 0 show counts. A like value of 0 highlights neither
            // icon, 1 highlights like, and any other value highlights dislike. Photos at 0 or
            // below show the checking flag instead.
            if (photo.public_at > 0) {
                holder.likeCountView.setText(String.valueOf(photo.like_count));
                holder.dislikeCountView.setText(String.valueOf(photo.dislike_count));
                if (photo.like == 0) {
                    holder.likeCountView.setCompoundDrawables(likeDrawableNormal, null, null, null);
                    holder.dislikeCountView.setCompoundDrawables(dislikeDrawableNormal, null, null, null);
                } else if (photo.like == 1) {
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
                holder.likeCountView.setVisibility(View.INVISIBLE);
                holder.dislikeCountView.setVisibility(View.INVISIBLE);
                holder.checkingFlagView.setVisibility(View.VISIBLE);
            }

            // Two tags on the same view: the plain tag holds the position read by the click
            // listener, and the keyed tag holds the Photo read by long press.
            holder.thumbView.setTag(position);
            holder.thumbView.setTag(R.id.tag_position, photo);
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

    }

    /**
     * Holds one cell's views. Click and long-press listeners are attached once per holder, and the
     * shared square layout params are applied.
     */
    private class PrivatePhotoViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView thumbView;
        View fenLayout;
        ImageView iv_fen;
        TextView tv_fen;
        TextView likeCountView;
        TextView dislikeCountView;

        //私照审核中提示
        View checkingFlagView;

        View lockView;

        PrivatePhotoViewHolder(View itemView) {
            super(itemView);
            thumbView = itemView.findViewById(R.id.thumb);
            thumbView.setOnClickListener(onItemClickListener);
            thumbView.setOnLongClickListener(onItemLongClickListener);
            fenLayout = itemView.findViewById(R.id.fenLayout);
            iv_fen = itemView.findViewById(R.id.iv_fen);
            tv_fen = itemView.findViewById(R.id.tv_fen);

            likeCountView = itemView.findViewById(R.id.likeCount);
            likeCountView.setTypeface(Typeface);
            dislikeCountView = itemView.findViewById(R.id.dislikeCount);
            dislikeCountView.setTypeface(Typeface);

            checkingFlagView = itemView.findViewById(R.id.checkingFlag);
            lockView = itemView.findViewById(R.id.lock);
            itemView.setLayoutParams(itemParams);
        }

    }

}
