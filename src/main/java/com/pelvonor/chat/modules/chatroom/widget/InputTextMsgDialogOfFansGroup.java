/*
 * Drives a panel listing the current user's fan clubs inside a chat room. It pages a club list
 * from the server into a RecyclerView, or shows a join prompt when the user has no clubs. show(),
 * pull-to-refresh and load-more all go through getDataFromServer, which the isLoading flag limits
 * to one request at a time and which shares pageIndex, fansList and hasFansClubData with its
 * callbacks. Each row's button either renews an expired club after a confirmation dialog or calls
 * the pick endpoint. Join, renew and pick all save any returned club_pick and notify the
 * registered listener; a successful renew or pick reloads the list from page 1, while a successful
 * join hides the panel and updates room state.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.config.preference.ImageRes;
import com.pelvonor.chat.customview.LoadMoreRecyclerView;
import com.pelvonor.chat.customview.PopConfirmView;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.refactor.constants.CreateInType;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.JSONUtil;
import com.pelvonor.chat.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Not a Dialog itself: it wraps an existing rootView supplied by the caller and only toggles its
 * visibility. That layout must contain the joinLayout, joinButton, refreshLayout and recyclerView
 * ids, since the constructor looks up all of them.
 */
public class InputTextMsgDialogOfFansGroup implements View.OnClickListener {
    /**
     * 1-based page number sent as the page query parameter. It is reset to 1 by show, refresh and
     * a successful renew or pick, and stepped back after a failed later page so the same page is
     * retried.
     */
    private int pageIndex = 1;
    /**
     * Rows accumulated across pages in display order. The adapter reads this list directly, and it
     * is cleared only when a page-1 response arrives, not when a reload starts, so old rows stay
     * visible until then.
     */
    private List<FansList.FansListBean> fansList = new ArrayList<>();
    /**
     * True once a response has put the list, rather than the join prompt, on screen. Failure
     * handling only stops the spinners and rolls back pageIndex while this is true.
     */
    private boolean hasFansClubData = false;

    private final View rootView;
    private final View joinLayout;
    private final TextView joinButton;
    private final SwipeRefreshLayout refreshLayout;
    private final LoadMoreRecyclerView fansListView;
    private FansListAdapter fansListAdapter;

    /**
     * Id of the owner whose club the join button applies to. The caller sets it through setUid,
     * and it is compared with the logged-in user's id before joining.
     */
    private String uid;
    /**
     * Title and text for the join confirmation, taken from the page-1 response that had no clubs.
     */
    private String renew_title;
    private String renew_content;

    private boolean isShow;

    private Activity activity;
    private final String roomType;
    private OnFansClubGetPickChangeListener onFansClubGetPickChangeListener;

    /**
     * Origin tag appended as created_in to join and renew requests; when it is empty, the
     * parameter is left out.
     */
    private String created_in = "";

    /**
     * Set while a list request is in flight. getDataFromServer returns at once while it is true,
     * and both the success and error callbacks clear it.
     */
    private boolean isLoading = false;

    public InputTextMsgDialogOfFansGroup(View rootView, Activity activity, String roomType) {
        this.activity = activity;
        this.roomType = roomType;
        this.rootView = rootView;
        this.joinLayout = rootView.findViewById(R.id.joinLayout);
        this.joinButton = rootView.findViewById(R.id.joinButton);
        this.joinButton.setOnClickListener(this);

        this.refreshLayout = rootView.findViewById(R.id.refreshLayout);
        this.refreshLayout.setColorSchemeColors(0xFFFD4C5C, 0xFFFFA940, 0xFF00FFFF, 0xFF0000FF);
        this.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts paging, but the rows in fansList are replaced only when the
                // page-1 response comes back.
                pageIndex = 1;
                fansListView.setStatus(LoadMoreRecyclerView.Status.STATUS_NONE);
                getDataFromServer();
            }
        });

        this.fansListView = rootView.findViewById(R.id.recyclerView);
        // Voice rooms get a different hint text color here, and a separate row layout and expired
        // icon in the adapter.
        if ("voice".equals(roomType)) {
            this.fansListView.setHintTextColor(0xCD000000);
        }
        this.fansListView.setOnLoaMoreListener(new LoadMoreRecyclerView.OnLoaMoreListener() {
            @Override
            public void onLoadMore() {
                if (!isLoading) {
                    // Moves to the next page only when more than one row is loaded; with zero or
                    // one row, the current page is requested again.
                    if (fansList.size() > 1) {
                        pageIndex++;
                    }

                    getDataFromServer();
                }
            }
        });
        this.fansListView.setLayoutManager(new LinearLayoutManager(rootView.getContext(), RecyclerView.VERTICAL, false));
        this.fansListAdapter = new FansListAdapter();
        this.fansListView.setAdapter(fansListAdapter);
    }

    public void setOnFansClubGetPickChangeListener(OnFansClubGetPickChangeListener onFansClubGetPickChangeListener) {
        this.onFansClubGetPickChangeListener = onFansClubGetPickChangeListener;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    private void getDataFromServer() {
        if (isLoading) {
            return;
        }

        isLoading = true;
        // The query fragment starts with & and is handed to ApiUtils.getApiFansClubCardList to
        // form the request URL.
        String postData = "&page=" + pageIndex;
        String url = ApiUtils.getApiFansClubCardList(postData);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // A true result from showErrorCode is treated as a failure, so the list is updated
                // only when it returns false.
                if (!MySingleton.showErrorCode(activity, jsonObject)) {
                    // This local fansList shadows the field, so the accumulated rows are reached
                    // through InputTextMsgDialogOfFansGroup.this below.
                    FansList fansList = JSONUtil.fromJSON(jsonObject, FansList.class);
                    // An empty first page means the user belongs to no club, so the join prompt
                    // replaces the list and takes its texts from this response. An empty later
                    // page falls into the else branch instead: it adds nothing and, with fewer
                    // than 20 rows, marks the end of data.
                    if (fansList.data.isEmpty() && pageIndex == 1) {
                        hasFansClubData = false;
                        joinLayout.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                        refreshLayout.setRefreshing(false);
                        fansListView.loadingComplete();

                        String join_text = fansList.join_text;
                        if (!TextUtils.isEmpty(join_text)) {
                            joinButton.setText(join_text);
                        }

                        renew_title = fansList.renew_title;
                        renew_content = fansList.renew_content;
                    } else {
                        hasFansClubData = true;
                        joinLayout.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);

                        // A page-1 result replaces the old rows and later pages append. For
                        // example, page 2 with 20 rows after page 1 with 20 rows leaves 40 rows.
                        if (pageIndex == 1) {
                            InputTextMsgDialogOfFansGroup.this.fansList.clear();
                        }
                        InputTextMsgDialogOfFansGroup.this.fansList.addAll(fansList.data);
                        // The check assumes a page size of 20. A full page of 20 keeps load-more
                        // enabled, while 13 rows, or none, switches the footer to no more data.
                        if (fansList.data.size() < 20) {
                            fansListView.setStatus(LoadMoreRecyclerView.Status.STATUS_NO_MORE_DATA);
                        } else {
                            fansListView.setStatus(LoadMoreRecyclerView.Status.STATUS_NORMAL);
                        }
                        fansListAdapter.notifyDataSetChanged();
                        refreshLayout.setRefreshing(false);
                        fansListView.loadingComplete();
                    }
                } else {
                    // When the join prompt is showing there is no list to repair, so only a
                    // visible list's paging is rolled back. For example, a failed page 3 sets
                    // pageIndex to 2, and the next load-more asks for page 3 again.
                    if (hasFansClubData) {
                        if (pageIndex > 1) {
                            pageIndex--;
                        }

                        refreshLayout.setRefreshing(false);
                        fansListView.loadingComplete();
                    }
                }

                // Cleared on every path of the response, including server error codes, so later
                // refreshes and load-mores are not blocked.
                isLoading = false;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Volley calls this only after its retries are used up.
                MySingleton.showVolleyError(activity, volleyError);

                if (hasFansClubData) {
                    if (pageIndex > 1) {
                        pageIndex--;
                    }

                    refreshLayout.setRefreshing(false);
                    fansListView.loadingComplete();
                }

                isLoading = false;
            }
        });
        // Volley retry policy: 5000 ms timeout, up to 3 retries and backoff multiplier 1, so every
        // attempt keeps the same 5000 ms timeout. Join, renew and pick use the same policy.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1));
        MySingleton.getInstance().getRequestQueue().add(jsonObjectRequest);
    }

    private CharSequence createJoinButtonText(String joinButtonText) {
        int firstIndex = joinButtonText.indexOf("(");
        int lastIndex = joinButtonText.lastIndexOf(")");
        if (firstIndex == -1 || lastIndex == -1) {
            return joinButtonText;
        }

        SpannableString spannableString = new SpannableString(joinButtonText);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.WHITE) {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // 获取屏幕密度
                float density = activity.getResources().getDisplayMetrics().density;
                // 字体大小14sp
                ds.setTextSize(14 * density);
                // 将Span下移
                ds.baselineShift = (int) ((ds.getTextSize() - (16 * density)) / 2.0f);
                // 设置加粗
                ds.setFakeBoldText(true);
            }
        };
        spannableString.setSpan(colorSpan, firstIndex, lastIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Response model filled by JSONUtil.fromJSON. join_text and the renew texts feed the join
     * prompt, and data holds one page of clubs.
     */
    class FansList {
        String join_text;
        String renew_title;
        String renew_content;
        List<FansList.FansListBean> data;

        /**
         * One club row. club_level is parsed as an integer when bound, and show_end and pick are
         * flags compared against the string "1" to mean expired and currently worn.
         */
        class FansListBean {
            String club_name;
            String club_level;
            String to_uid;
            String nickname;
            String show_end;
            String pick;
            String renew_title;
            String renew_content;
        }
    }

    /**
     * Caches the row's views once per inflated layout, so both row layouts must define all eight
     * ids.
     */
    class FansListViewHolder extends RecyclerView.ViewHolder {
        private final ImageView rankImgView;
        private final TextView rankTextView;
        private final ImageView fansGroupLevelView;
        private final TextView fansGroupNameView;
        private final TextView fansClubOwner;
        private final ImageView fansClubPick;
        private final ImageView fansClubExpire;
        private final TextView btnFansClubPick;

        FansListViewHolder(@NonNull View itemView) {
            super(itemView);

            this.rankImgView = itemView.findViewById(R.id.rankImg);
            this.rankTextView = itemView.findViewById(R.id.rankText);
            this.fansGroupLevelView = itemView.findViewById(R.id.fansGroupLevel);
            this.fansGroupNameView = itemView.findViewById(R.id.fansGroupName);
            this.fansClubOwner = itemView.findViewById(R.id.fansClubOwner);
            this.fansClubPick = itemView.findViewById(R.id.fansClubPick);
            this.fansClubExpire = itemView.findViewById(R.id.fansClubExpire);
            this.btnFansClubPick = itemView.findViewById(R.id.btnFansClubPick);
        }
    }

    class FansListAdapter extends RecyclerView.Adapter<FansListViewHolder> {

        @NonNull
        @Override
        public FansListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Voice rooms inflate their own row layout; every other room type uses the default
            // one.
            if ("voice".equals(roomType)) {
                return new FansListViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_input_text_msg_dialog_fans_group_layout_voice, parent, false));
            }

            return new FansListViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_input_text_msg_dialog_fans_group_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull FansListViewHolder holder, int position) {
            final FansList.FansListBean model = fansList.get(position);
            // The first three positions get medal images and no text. From the fourth position on,
            // the image is cleared and the rank is position + 1, so position 3 shows 4. Both the
            // image and the text are reset because holders are recycled between top rows and lower
            // rows.
            switch (position) {
                case 0:
                    holder.rankImgView.setImageResource(R.drawable.icon_fst_qmd_1st);
                    holder.rankTextView.setText("");
                    break;
                case 1:
                    holder.rankImgView.setImageResource(R.drawable.icon_fst_qmd_2st);
                    holder.rankTextView.setText("");
                    break;
                case 2:
                    holder.rankImgView.setImageResource(R.drawable.icon_fst_qmd_3rd);
                    holder.rankTextView.setText("");
                    break;
                default:
                    holder.rankImgView.setImageBitmap(null);
                    holder.rankTextView.setText(String.valueOf(position + 1));
            }

            // ImageRes maps the numeric club level to a badge drawable.
            holder.fansGroupLevelView.setImageResource(ImageRes.getFransGroupLevel(Integer.valueOf(model.club_level)));
            holder.fansGroupNameView.setText(model.club_name);
            holder.fansClubOwner.setText(model.nickname);

            // 是否过期
            if (TextUtils.equals("1", model.show_end)) {
                holder.fansClubExpire.setVisibility(View.VISIBLE);
                holder.fansClubPick.setVisibility(View.GONE);
                if ("voice".equals(roomType)) {
                    holder.fansClubExpire.setImageResource(R.drawable.icon_fensituan_guoqi_yuliao);
                } else {
                    holder.fansClubExpire.setImageResource(R.drawable.icon_fensituan_guoqi);
                }

                // An expired club turns the button into a renew action and hides the worn badge,
                // whatever the pick flag says.
                holder.btnFansClubPick.setBackgroundResource(R.drawable.shape_room_fans_club_renew_btn_bg);
                holder.btnFansClubPick.setText(activity.getString(R.string.vip_renewal));
                holder.btnFansClubPick.setTextColor(activity.getResources().getColor(R.color.white));
            } else {
                holder.fansClubExpire.setVisibility(View.GONE);
                holder.fansClubExpire.setImageBitmap(null);

                // 是否配带
                if (TextUtils.equals("1", model.pick)) {
                    // A worn club shows the badge and a cancel label; otherwise the button offers
                    // to wear the club. Both states call pickFansGroup, and the new state comes
                    // from the reloaded list.
                    holder.fansClubPick.setVisibility(View.VISIBLE);
                    holder.fansClubPick.setImageResource(R.drawable.icon_peidaizhong);
                    holder.btnFansClubPick.setBackgroundResource(R.drawable.shape_gradient_primary_secondary_corners_100_solid_white);
                    holder.btnFansClubPick.setText(activity.getString(R.string.cancel));
                    holder.btnFansClubPick.setTextColor(activity.getResources().getColor(R.color.pink_1));
                } else {
                    holder.fansClubPick.setVisibility(View.GONE);
                    holder.fansClubPick.setImageBitmap(null);
                    holder.btnFansClubPick.setBackgroundResource(R.drawable.shape_gradient_primary_secondary_corners_100);
                    holder.btnFansClubPick.setText(activity.getString(R.string.wearing));
                    holder.btnFansClubPick.setTextColor(activity.getResources().getColor(R.color.white));
                }
            }

            // A new listener is attached on every bind, so a recycled holder acts on the row it
            // currently shows through the model captured for this position.
            holder.btnFansClubPick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The branch is decided at click time from the same show_end flag that chose
                    // the button label.
                    if (TextUtils.equals("1", model.show_end)) {
                        // 续费
                        renewFansGroup(model);
                    } else {
                        // 配戴
                        pickFansGroup(model);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return fansList.size();
        }
    }

    public boolean isShow() {
        return isShow;
    }

    public void show() {
        show("");
    }

    /**
     * Each call shows the panel and reloads page 1. hasFansClubData is cleared first so that a
     * failed reload does not touch the paging left from a previous showing. created_in is kept for
     * later join and renew requests.
     */
    public void show(String created_in) {
        this.created_in = created_in;

        isShow = true;
        rootView.setVisibility(View.VISIBLE);

        hasFansClubData = false;

        pageIndex = 1;
        fansListView.setStatus(LoadMoreRecyclerView.Status.STATUS_NONE);
        getDataFromServer();
    }

    /**
     * Only hides the view; rows, pageIndex and any in-flight request are left as they are, and the
     * next show reloads anyway.
     */
    public void hide() {
        isShow = false;
        rootView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The constructor registers this listener only on joinButton.
        if (v.getId() == R.id.joinButton) {
            joinFansGroup();
        }
    }

    private void joinFansGroup() {
        // A user cannot join their own club; the check compares the logged-in id with uid as
        // strings.
        String currentUserId = String.valueOf(PreferenceManager.getInstance().getUserId());
        final String fansGroupId = uid;
        if (TextUtils.equals(currentUserId, fansGroupId)) {
            ToastUtils.getInstance().showToast(activity.getString(R.string.cant_join_yourself));
            return;
        }

        // The join request is sent only after the user confirms in the PopConfirmView, which shows
        // the texts saved from the last empty-list response.
        PopConfirmView.getInstance().setTitle(renew_title).setText(renew_content).setYesClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String postData = "&to_uid=" + uid;
                if (!TextUtils.isEmpty(created_in)) {
                    postData += "&created_in=" + created_in;
                }
                String url = ApiUtils.getApiFansClubJoin(postData);
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        // This overload also receives the fans-group-room CreateInType value and
                        // true, while the other calls in this class use the two-argument form.
                        if (!MySingleton.showErrorCode(activity, jsonObject, CreateInType.FANS_GROUP_ROOM.getValue(), true)) {
                            ToastUtils.getInstance().showToast(activity.getString(R.string.join_fans_group_success));

                            // club_pick is saved before the listener fires, so the listener can
                            // read the new value from PreferenceManager.
                            if (jsonObject.has("club_pick")) {
                                String clubPick = jsonObject.optString("club_pick");

                                PreferenceManager.getInstance().setFansClubPick(clubPick);

                                if (null != onFansClubGetPickChangeListener) {
                                    onFansClubGetPickChangeListener.onFansClubGetPickChange();
                                }
                            }

                            // The panel is hidden before room state is touched. An exception
                            // below, which is only printed, still leaves the toast shown and the
                            // panel closed.
                            hide();

                            try {
                                RoomController.getInstance().getRoomManager().getRoomStateInfo().setFans_club_isJoin(1);
                                // isJoin was set to 1 on the line above, so the join animation
                                // view is set to GONE.
                                RoomController.getInstance().getBaseRoomHelper().getLiveRoomPresenter().getWidgetsHelper().setFansGroupJoinAnimationViewVisibility(RoomController.getInstance().getRoomManager().getRoomStateInfo().getFans_club_isJoin() == 1 ? View.GONE : View.VISIBLE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        MySingleton.showVolleyError(activity, volleyError);
                    }
                });
                jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1));
                MySingleton.getInstance().getRequestQueue().add(jsonObjectRequest);
            }
        }).show(activity);
    }

    /**
     * Renewal uses the same join endpoint as joinFansGroup, but with the row's to_uid and the
     * row's own renew texts in the confirmation.
     */
    private void renewFansGroup(final FansList.FansListBean model) {
        PopConfirmView.getInstance().setTitle(model.renew_title).setText(model.renew_content).setYesClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String postData = "&to_uid=" + model.to_uid;
                if (!TextUtils.isEmpty(created_in)) {
                    postData += "&created_in=" + created_in;
                }
                String url = ApiUtils.getApiFansClubJoin(postData);
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        if (!MySingleton.showErrorCode(activity, jsonObject)) {
                            ToastUtils.getInstance().showToast(activity.getString(R.string.renewal_success));

                            if (jsonObject.has("club_pick")) {
                                String clubPick = jsonObject.optString("club_pick");

                                PreferenceManager.getInstance().setFansClubPick(clubPick);

                                if (null != onFansClubGetPickChangeListener) {
                                    onFansClubGetPickChangeListener.onFansClubGetPickChange();
                                }
                            }

                            // This reloads the whole list from page 1, so the list is cleared and
                            // rebuilt with every row's state taken from the server.
                            hasFansClubData = false;
                            pageIndex = 1;
                            fansListView.setStatus(LoadMoreRecyclerView.Status.STATUS_NONE);
                            getDataFromServer();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        MySingleton.showVolleyError(activity, volleyError);
                    }
                });
                jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1));
                MySingleton.getInstance().getRequestQueue().add(jsonObjectRequest);
            }
        }).show(activity);
    }

    /**
     * Wearing or removing a club sends the pick request straight away, without a confirmation
     * dialog.
     */
    private void pickFansGroup(final FansList.FansListBean model) {
        String postData = "&to_uid=" + model.to_uid;
        String url = ApiUtils.getApiFansClubPick(postData);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                if (!MySingleton.showErrorCode(activity, jsonObject)) {
                    if (jsonObject.has("club_pick")) {
                        String clubPick = jsonObject.optString("club_pick");

                        PreferenceManager.getInstance().setFansClubPick(clubPick);

                        if (null != onFansClubGetPickChangeListener) {
                            onFansClubGetPickChangeListener.onFansClubGetPickChange();
                        }
                    }

                    // On success the whole list is reloaded from page 1, so every row's worn state
                    // comes from the server. The reload is skipped if a list request is already in
                    // flight.
                    hasFansClubData = false;
                    pageIndex = 1;
                    fansListView.setStatus(LoadMoreRecyclerView.Status.STATUS_NONE);
                    getDataFromServer();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                MySingleton.showVolleyError(activity, volleyError);
            }
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1));
        MySingleton.getInstance().getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Called after join, renew or pick once a club_pick value from the server has been saved to
     * PreferenceManager; it is not called when the response has no club_pick.
     */
    public interface OnFansClubGetPickChangeListener {
        void onFansClubGetPickChange();
    }
}
