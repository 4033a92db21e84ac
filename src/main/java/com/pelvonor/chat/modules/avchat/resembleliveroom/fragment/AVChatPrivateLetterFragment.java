/*
 * Shows the user's private chat list inside the audio/video chat screen. onCreateView inflates the
 * layout and wires the list once per fragment instance and keeps the view for reuse, while
 * initView and updateStyle run every time. A ChatListViewModel scoped to the fragment supplies
 * chats through LiveData. Adapter callbacks mark a chat read and open ChatActivity, re-sort it, or
 * delete it through the view model. Clicks open contacts, mark all non-system chats read, or ask
 * the host activity to hide this view.
 */
package com.pelvonor.chat.modules.avchat.resembleliveroom.fragment;

import android.app.Activity;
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

import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.BaseFragment;
import com.pelvonor.chat.im.ui.chat.ChatActivity;
import com.pelvonor.chat.im.ui.chatlist.ChatListAdapter;
import com.pelvonor.chat.im.ui.chatlist.ChatListViewModel;
import com.pelvonor.chat.modules.contact.ContactActivity;
import com.pelvonor.chat.refactor.module.avchat.AVChatNewActivity;
import com.pelvonor.chat.refactor.util.ImageLoader;

public class AVChatPrivateLetterFragment extends BaseFragment implements View.OnClickListener {

    private View view;
    /**
     * Set in the Activity overload of onAttach and used for the loading image and for the host
     * cast in onClick.
     */
    private Activity activity;

    private ChatListViewModel viewModel;

    private RelativeLayout conversation_loading_layout;
    private ImageView conversation_loading_image;
    private TextView titleView;
    private View contentLayout;
    private TextView contactButton;
    private TextView ignoreUnReadButton;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so initChatList runs only once and the chat observer is
        // registered a single time even when onCreateView runs again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_room_message, container, false);
            initChatList(view);
        }
        initView();
        updateStyle();
        return view;
    }

    private void initChatList(View view) {
        conversation_loading_layout = view.findViewById(R.id.conversation_loading_layout);
        conversation_loading_image = view.findViewById(R.id.conversation_loading_image);
        // Scoped to the fragment, so the chat state lives as long as this fragment and not the
        // activity.
        viewModel = new ViewModelProvider(AVChatPrivateLetterFragment.this).get(ChatListViewModel.class);
        View emptyLayout = view.findViewById(R.id.emptyLayout);
        // Making the empty state focusable and clickable lets it consume touches instead of
        // passing them to the views beneath it.
        emptyLayout.setFocusable(true);
        emptyLayout.setClickable(true);
        RecyclerView recyclerView = view.findViewById(R.id.chatList);
        ChatListAdapter adapter = new ChatListAdapter(chat -> {
            // The chat is marked read before ChatActivity opens.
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

        recyclerView.setAdapter(adapter);
        loadingAnim();

        // The fragment, not its view lifecycle, owns the observer, which matches the cached view
        // that outlives onDestroyView.
        viewModel.getChats().observe(AVChatPrivateLetterFragment.this, chatList -> {
            //  隐藏转圈圈图片
            conversation_loading_layout.setVisibility(View.GONE);
            //  如果没有数据，则显示空数据
            if (chatList != null && chatList.size() > 0) {
                emptyLayout.setVisibility(View.GONE);
                adapter.setChatList(chatList);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    private void loadingAnim() {
        //  显示转圈圈图片
        conversation_loading_layout.setVisibility(View.VISIBLE);
        //  加载loading动画
        ImageLoader.INSTANCE.displayAnimatedWebp(activity, R.drawable.webp_loading_colours, conversation_loading_image);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Reapplies the style each time the fragment becomes visible again.
            updateStyle();
        }
    }

    /**
     * 非小心动时更新背景和文字颜色
     */
    private void updateStyle() {
        if (!MyApplication.getInstance().isXiaoXinDong()) {
            contentLayout.setBackgroundResource(R.drawable.room_private_message_dialog_bg);
            // Opaque dark grey for the title and a lighter grey for the two buttons.
            titleView.setTextColor(0xFF333333);
            contactButton.setTextColor(0xFF999999);
            ignoreUnReadButton.setTextColor(0xFF999999);
        }
    }

    private void initView() {
        // Runs on every onCreateView and must come before updateStyle, which uses these fields.
        titleView = view.findViewById(R.id.title);
        contentLayout = view.findViewById(R.id.contentLayout);
        contactButton = view.findViewById(R.id.contactLayout);
        ignoreUnReadButton = view.findViewById(R.id.ignore_unread);
        view.findViewById(R.id.root).setOnClickListener(this);
        contactButton.setOnClickListener(this);
        ignoreUnReadButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.contactLayout:
                startActivity(new Intent(getContext(), ContactActivity.class));
                break;
            case R.id.ignore_unread:
                // Marks every chat read except system chats.
                viewModel.readAllChatNotSystem();
                break;
            case R.id.root:
                // Only an AVChatNewActivity host can hide the message view; with any other host, a
                // root click does nothing.
                if (activity instanceof AVChatNewActivity) {
                    ((AVChatNewActivity) activity).hideRoomMessageView();
                }
                break;
        }
    }
}
