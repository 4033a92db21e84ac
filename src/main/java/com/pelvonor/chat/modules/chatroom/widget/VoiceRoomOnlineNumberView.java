/*
 * Builds the online-member page of the voice room dialog: it inflates its own list layout, exposes
 * it through getRootView, and fills a member adapter from a paged room user list request. Loading
 * starts in the constructor, using the room id held by the shared VoiceRoomOnlineDialog. It
 * continues on pull-to-refresh, which resets to page 1, and on load-more, which asks for the next
 * page. A row click either hands the member to the seat view or, when the dialog has a listener,
 * tries to invite that member to the dialog's seat.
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

import com.android.volley.DefaultRetryPolicy;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.LoadMoreRecyclerView;
import com.pelvonor.chat.http.FastJsonRequest;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.modules.chatroom.adapter.VoiceRoomOnlineNumberAdapter;
import com.pelvonor.chat.modules.chatroom.module.ChatRoomMemberList;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.ToastUtils;

public class VoiceRoomOnlineNumberView extends View {

    private View rootView;
    private SwipeRefreshLayout refreshLayout;
    private LoadMoreRecyclerView mRecyclerView;
    private VoiceRoomOnlineNumberAdapter mVoiceRoomOnlineAdapter;
    /**
     * Page of the room user list last requested, starting at 1.
     */
    private int page = 1;

    public VoiceRoomOnlineNumberView(Context context) {
        super(context);
        initView(context);
    }

    public VoiceRoomOnlineNumberView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VoiceRoomOnlineNumberView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.room_online_recycler_view, null);
        }
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter receives the room id read now from the shared dialog, so the dialog must
        // have stored it before this view is built.
        mVoiceRoomOnlineAdapter = new VoiceRoomOnlineNumberAdapter(context, VoiceRoomOnlineDialog.getInstance().getmRoomId(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clicked row's tag must be a ChatRoomMember. Any exception in this handler,
                // such as a failed cast or a missing seat view, is swallowed and the click does
                // nothing.
                try {
                    ChatRoomMemberList.ChatRoomMember chatRoomMember = (ChatRoomMemberList.ChatRoomMember) view.getTag();
                    VoiceRoomSeatView voiceRoomSeatView = RoomController.getInstance().getBaseRoomHelper().getVoiceRoomPresenter().getWidgetsHelper().getVoiceRoomSeatView();
                    if (VoiceRoomOnlineDialog.getInstance().getListener() == null) {
                        voiceRoomSeatView.doOperaUser(chatRoomMember.getId());
                    } else {
                        // 邀请上麦
                        if ((int) chatRoomMember.getId() != PreferenceManager.getInstance().getUserId() &&
                                chatRoomMember.getId() != VoiceRoomOnlineDialog.getInstance().getmRoomId()) {
                            // Reached only for a member whose id, narrowed to int, differs from
                            // the current user's id and whose id differs from the room id. An
                            // already seated member gets a notice instead of an invitation.
                            if (voiceRoomSeatView.isUserOnSeat(chatRoomMember.getId())) {
                                ToastUtils.getInstance().showToast(context, context.getResources().getString(R.string.room_speak_up_to_speak_on_seat), Toast.LENGTH_LONG).show();
                            } else {
                                ToastUtils.getInstance().showToast(context, context.getResources().getString(R.string.room_speak_up_to_speak_invite), Toast.LENGTH_LONG).show();
                                RoomController.getInstance().getBaseRoomHelper().inviteMicBySeat(chatRoomMember.getId(), VoiceRoomOnlineDialog.getInstance().getSeat());
                            }
                            // The listener fires after both the seated notice and an invitation,
                            // but not when the member was rejected.
                            VoiceRoomOnlineDialog.getInstance().getListener().onDistoryView();
                        } else {
                            ToastUtils.getInstance().showToast(context, context.getResources().getString(R.string.room_speak_up_to_speak_cannot), Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
        mRecyclerView.setAdapter(mVoiceRoomOnlineAdapter);
        mRecyclerView.setHasFixedSize(true);
        refreshLayout.setColorSchemeColors(0xFFFD4C5C, 0xFFFFA940, 0xFF00FFFF, 0xFF0000FF);
        refreshLayout.setOnRefreshListener(() -> {
            // Resetting to page 1 makes the response handler clear the adapter before it adds the
            // fresh first page.
            page = 1;
            refreshOnlineCount();
        });
        mRecyclerView.setOnLoaMoreListener(() -> {
            // The page is advanced before the request. A failed load steps it back, so the next
            // load-more asks for the same page again.
            page++;
            refreshOnlineCount();
        });
        refreshOnlineCount();
    }

    /**
     * Overrides View.getRootView to return the inflated layout rather than the root of this view's
     * hierarchy. The dialog adds that layout as a pager page.
     */
    public View getRootView() {
        return rootView;
    }

    private void refreshOnlineCount() {
        // For room 42 on page 2, the query part passed to ApiUtils is "&id=42&page=2".
        String url = ApiUtils.getApiRoomUserList("&id=" + (VoiceRoomOnlineDialog.getInstance().getmRoomId()) + "&page=" + page);
        FastJsonRequest request = new FastJsonRequest<>(url, ChatRoomMemberList.class, (response, id) -> {
            // Only page 1 clears the list, so later pages append to what is already shown. A null
            // response leaves the list as it is but still ends the loading state.
            if (page == 1) {
                mVoiceRoomOnlineAdapter.clear();
            }
            if (response != null) {
                mVoiceRoomOnlineAdapter.addAllOnlineNumber(response.getData());
            }
            setListLoadComplete();
        }, error -> {
            error.printStackTrace();
            if (page > 1) {
                page--;
            }
            setListLoadComplete();
        });
        // Volley's default policy with a 5000 ms timeout, up to 3 retries and a multiplier of 1.0
        // doubles the timeout on each retry: 5, 10, 20 and 40 seconds across four attempts.
        request.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    /**
     * Stops both the pull-to-refresh spinner and the load-more state. It is called on success and
     * on failure, so neither stays stuck.
     */
    private void setListLoadComplete() {
        refreshLayout.setRefreshing(false);
        mRecyclerView.loadingComplete();
    }

    public VoiceRoomOnlineNumberAdapter getmVoiceRoomOnlineAdapter() {
        return mVoiceRoomOnlineAdapter;
    }
}
