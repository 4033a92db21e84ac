package com.pelvonor.chat.modules.chatroom.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.pelvonor.chat.databinding.ChatRoomFinishDialogBinding;
import com.pelvonor.chat.model.RoomStateInfo;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.utils.OtherUtils;

/**
 * 直播结束页：显示主播头像与昵称，关闭或返回大厅都退出直播间。
 */
public class FinishFragment extends Fragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ChatRoomFinishDialogBinding binding = ChatRoomFinishDialogBinding.inflate(inflater, container, false);
        RoomStateInfo info = RoomController.getInstance().getRoomManager() == null ? null : RoomController.getInstance().getRoomManager().getRoomStateInfo();
        if (info != null) {
            binding.imageViewAvatar.setImageURI(OtherUtils.getFileUrl(info.getAvatar()));
            binding.textViewNickname.setText(info.getNickname());
        }
        View.OnClickListener close = v -> {
            if (getActivity() != null) getActivity().finish();
        };
        binding.imageButtonClose.setOnClickListener(close);
        binding.textViewBackHallBig.setOnClickListener(close);
        return binding.getRoot();
    }
}
