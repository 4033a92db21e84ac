/*
 * Builds the order page of the voice room dialog from the room's talk user list: it inflates its
 * own list layout, requests the list for the room id held by the shared VoiceRoomOnlineDialog, and
 * passes the parsed want_talk_user entries to its adapter. The request carries no page number, so
 * pull-to-refresh and load-more both fetch the same whole list. The same adapter can also be fed
 * from outside through updateWantTalkUser. Row clicks follow the rules of the online-member page,
 * except that a user operation passes an extra true argument.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.LoadMoreRecyclerView;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.TalkUserList;
import com.pelvonor.chat.modules.chatroom.adapter.VoiceRoomOnlineOrderAdapter;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.ToastUtils;

import java.util.List;

public class VoiceRoomOnlineOrderView extends View {

    private View rootView;
    private SwipeRefreshLayout refreshLayout;
    private LoadMoreRecyclerView mRecyclerView;
    private VoiceRoomOnlineOrderAdapter mVoiceRoomOnlineAdapter;

    /**
     * Only this constructor builds the layout and starts the first load. The two attribute
     * constructors leave rootView and the adapter null.
     */
    public VoiceRoomOnlineOrderView(Context context) {
        super(context);
        initView(context);
    }

    public VoiceRoomOnlineOrderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VoiceRoomOnlineOrderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initView(Context context) {
        if (rootView == null){
            rootView = LayoutInflater.from(context).inflate(R.layout.room_online_recycler_view, null);
        }
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The tag of a clicked row must be a TalkUser. Exceptions are swallowed and the click is
        // ignored.
        mVoiceRoomOnlineAdapter = new VoiceRoomOnlineOrderAdapter(context, view -> {
            try {
                TalkUserList.TalkUser talkUser = (TalkUserList.TalkUser) view.getTag();
                VoiceRoomSeatView voiceRoomSeatView = RoomController.getInstance().getBaseRoomHelper().getVoiceRoomPresenter().getWidgetsHelper().getVoiceRoomSeatView();
                if (VoiceRoomOnlineDialog.getInstance().getListener() == null) {
                    // Differs from the member page's seat-view call by passing true as the second
                    // argument.
                    voiceRoomSeatView.doOperaUser(talkUser.getId(), true);
                } else {
                    // 邀请上麦
                    if ((int) talkUser.getId() != PreferenceManager.getInstance().getUserId() &&
                            talkUser.getId() != VoiceRoomOnlineDialog.getInstance().getmRoomId()) {
                        // Reached only when the user's id, narrowed to int, is not the current
                        // user's id and the id is not the room id. A seated user gets a notice;
                        // anyone else gets a notice and a seat invitation.
                        if (voiceRoomSeatView.isUserOnSeat(talkUser.getId())) {
                            ToastUtils.getInstance().showToast(context, context.getResources().getString(R.string.room_speak_up_to_speak_on_seat), Toast.LENGTH_LONG).show();
                        } else {
                            ToastUtils.getInstance().showToast(context, context.getResources().getString(R.string.room_speak_up_to_speak_invite), Toast.LENGTH_LONG).show();
                            RoomController.getInstance().getBaseRoomHelper().inviteMicBySeat(talkUser.getId(), VoiceRoomOnlineDialog.getInstance().getSeat());
                        }
                        // Runs after either notice, so the listener hears about both an invitation
                        // and an already seated user, but not about a rejected one.
                        VoiceRoomOnlineDialog.getInstance().getListener().onDistoryView();
                    } else {
                        ToastUtils.getInstance().showToast(context, context.getResources().getString(R.string.room_speak_up_to_speak_cannot), Toast.LENGTH_LONG).show();
                    }
                }
            } catch (Exception e) {
            }
        });
        mRecyclerView.setAdapter(mVoiceRoomOnlineAdapter);
        mRecyclerView.setHasFixedSize(true);
        refreshLayout.setColorSchemeColors(0xFFFD4C5C, 0xFFFFA940, 0xFF00FFFF, 0xFF0000FF);
        // Both gestures reload the full list, since the request carries only the room id.
        refreshLayout.setOnRefreshListener(this::initOnlineOrderData);
        mRecyclerView.setOnLoaMoreListener(this::initOnlineOrderData);
        initOnlineOrderData();
    }

    public View getRootView() {
        return rootView;
    }

    private void initOnlineOrderData() {
        // For room 42, the query part passed to ApiUtils is "&id=42".
        String url = ApiUtils.getApiRoomTalkUserList("&id=" + (VoiceRoomOnlineDialog.getInstance().getmRoomId()));
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                // The data is read only when showErrorCode returns false for the response.
                if (!MySingleton.showErrorCode(getContext(), response)) {
                    // JSONObject.get throws when "data" is absent, and the catch below still ends
                    // the loading state in that case.
                    if (response.get("data") != null) {
                        // The "data" value is reparsed from its string form into TalkUserList with
                        // fastjson. A null result leaves the list unchanged.
                        TalkUserList talkUser = JSON.parseObject(response.getString("data"), TalkUserList.class);
                        if (talkUser != null) {
                            updateWantTalkUser(talkUser.getWant_talk_user());
                        }
                    }
                }
                setListLoadComplete();
            } catch (Exception e) {
                e.printStackTrace();
                setListLoadComplete();
            }
        }, error -> setListLoadComplete());

        // Timeout of 5000 ms with up to 3 retries. The multiplier of 1.0 doubles each retry's
        // timeout, giving 5, 10, 20 and 40 seconds.
        request.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1.0f));
        MySingleton.getInstance().addToRequestQueue(request);
    }

    private void setListLoadComplete() {
        refreshLayout.setRefreshing(false);
        mRecyclerView.loadingComplete();
    }

    public VoiceRoomOnlineOrderAdapter getmVoiceRoomOnlineAdapter() {
        return mVoiceRoomOnlineAdapter;
    }

    /**
     * Also called through VoiceRoomOnlineDialog.updateWantTalkUser. The adapter is null only when
     * one of the attribute constructors was used.
     */
    public void updateWantTalkUser(List<TalkUserList.TalkUser> talkUserList) {
        if (mVoiceRoomOnlineAdapter != null) {
            mVoiceRoomOnlineAdapter.addAllOnlineOrder(talkUserList);
        }
    }
}
