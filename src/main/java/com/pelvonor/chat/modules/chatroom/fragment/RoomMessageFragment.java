/*
 * Shows the room's private message panel: a conversation list from ChatListViewModel with a
 * loading state, an empty state, and buttons for contacts, marking all as read and closing. The
 * inflated view is cached, so the list, adapter and observer are set up once per fragment. Button
 * lookup and styling run on every onCreateView. The close action and back key go through the
 * RoomMessageList taken from the voice or live room presenter. refreshData fetches that list
 * again.
 */
package com.pelvonor.chat.modules.chatroom.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.BaseFragment;
import com.pelvonor.chat.im.ui.chat.ChatActivity;
import com.pelvonor.chat.im.ui.chatlist.ChatListAdapter;
import com.pelvonor.chat.im.ui.chatlist.ChatListViewModel;
import com.pelvonor.chat.model.RoomStateInfo;
import com.pelvonor.chat.modules.chatroom.widget.RoomMessageList;
import com.pelvonor.chat.modules.contact.ContactActivity;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.refactor.util.ImageLoader;

public class RoomMessageFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Kept across onCreateView calls, so the layout and chat list are built only the first time.
     */
    private View view;
    private View contentLayout;
    private TextView titleView, contactButton, ignoreUnReadButton;
    /**
     * Set in onAttach; onBackPressed returns false while it is still null.
     */
    private Context context;
    private String hostId;


    private RoomMessageList roomMessageList;
    private ChatListViewModel viewModel;
    private RelativeLayout conversation_loading_layout;
    private ImageView conversation_loading_image;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_room_message, container, false);
            // The message list comes from the voice presenter in a voice room and from the live
            // presenter otherwise.
            if( RoomController.getInstance().isVoice()) {
                roomMessageList = RoomController.getInstance().getBaseRoomHelper().getVoiceRoomPresenter().getWidgetsHelper().getRoomMessageList();
            }else {
                roomMessageList = RoomController.getInstance().getBaseRoomHelper().getLiveRoomPresenter().getWidgetsHelper().getRoomMessageList();
            }
            initChatList(view);
        }
        // Runs on every onCreateView, outside the cache check, so the buttons and styles are
        // rebound to the cached view each time.
        initView();
        if (getRoomStateInfo() != null)
            hostId = getRoomStateInfo().getId() + "";
        updateStyle();
        return view;
    }

    /**
     * 初始化聊天消息列表数据
     */
    private void initChatList(View view) {
        conversation_loading_layout = view.findViewById(R.id.conversation_loading_layout);
        conversation_loading_image = view.findViewById(R.id.conversation_loading_image);
        View emptyLayout = view.findViewById(R.id.emptyLayout);
        // Clickable, so taps on the empty state are consumed there rather than passing to the
        // views behind it.
        emptyLayout.setFocusable(true);
        emptyLayout.setClickable(true);
        // The ViewModel is scoped to this fragment and survives configuration changes with it.
        viewModel = new ViewModelProvider(this).get(ChatListViewModel.class);
        RecyclerView chatList = view.findViewById(R.id.chatList);
        // The first callback marks the chat read before opening ChatActivity. The second asks the
        // ViewModel to sort the chat, and the third deletes it; each returns null to satisfy the
        // callback type.
        ChatListAdapter adapter = new ChatListAdapter(chat -> {
            viewModel.readChat(chat.getUid());
            ChatActivity.toChat(requireActivity(), chat.getUid(), chat.getNickname(), chat.getAvatar());
            return null;
        }, chat -> {
            viewModel.sortChat(chat);
            return null;
        }, chat -> {
            viewModel.delChat(chat);
            return null;
        });
        chatList.setAdapter(adapter);
        loadingAnim();

        // The loading layout stays until the first emission. An empty or null list then shows the
        // empty layout, and otherwise the adapter gets the list.
        viewModel.getChats().observe(this, chats -> {
            conversation_loading_layout.setVisibility(View.GONE);
            if (chats != null && chats.size() > 0) {
                emptyLayout.setVisibility(View.GONE);
                adapter.setChatList(chats);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    private void loadingAnim() {
        conversation_loading_layout.setVisibility(View.VISIBLE);
        if (getActivity() != null) {
            ImageLoader.INSTANCE.displayAnimatedWebp(getActivity(), R.drawable.webp_loading_colours, conversation_loading_image);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            updateStyle();
        }
    }

    /**
     * 更新样式
     */
    private void updateStyle() {
        contentLayout.setBackgroundResource(R.drawable.room_private_message_dialog_bg);
        titleView.setTextColor(getResources().getColor(R.color.compatibility_xxd_text_color_33_white));
        contactButton.setTextColor(getResources().getColor(R.color.compatibility_xxd_text_color_99_white));
        ignoreUnReadButton.setTextColor(getResources().getColor(R.color.compatibility_xxd_text_color_99_white));
    }

    /**
     * 获取房间基础信息
     */
    public RoomStateInfo getRoomStateInfo() {
        // Returns null when there is no room manager or it has no state info.
        if (RoomController.getInstance().getRoomManager() != null && RoomController.getInstance().getRoomManager().getRoomStateInfo() != null) {
            return RoomController.getInstance().getRoomManager().getRoomStateInfo();
        }
        return null;
    }


    /**
     * Picks up the current room's message list, matching the voice or live choice made in
     * onCreateView.
     */
    public void refreshData() {
            if( RoomController.getInstance().isVoice()) {
                roomMessageList = RoomController.getInstance().getBaseRoomHelper().getVoiceRoomPresenter().getWidgetsHelper().getRoomMessageList();
            }else {
                roomMessageList = RoomController.getInstance().getBaseRoomHelper().getLiveRoomPresenter().getWidgetsHelper().getRoomMessageList();
            }
    }

    /**
     * 初始化点击事件
     */
    private void initView() {
        titleView = view.findViewById(R.id.title);
        contentLayout = view.findViewById(R.id.contentLayout);
        contactButton = view.findViewById(R.id.contactLayout);
        ignoreUnReadButton = view.findViewById(R.id.ignore_unread);
        view.findViewById(R.id.root).setOnClickListener(this);
        contactButton.setOnClickListener(this);
        ignoreUnReadButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The root click closes the panel through the room message list, while the two buttons
        // open contacts or mark all non-system chats as read.
        switch (view.getId()) {
            case R.id.contactLayout: // 联系人列表
               startActivity(new Intent(getContext(), ContactActivity.class));
                break;
            case R.id.ignore_unread: // 忽略未读
                viewModel.readAllChatNotSystem();
                break;
            case R.id.root:// 关闭聊天界面
                roomMessageList.hideRoomMessageView();
                break;
            default:
                break;
        }
    }

    /**
     * 返回键
     */
    public boolean onBackPressed() {
        // Before attach there is nothing to close, so the back key is reported as not handled.
        // Otherwise the result of hideRoomMessageView is returned.
        if (context == null) {
            return false;
        }
        return roomMessageList.hideRoomMessageView();
    }
}
