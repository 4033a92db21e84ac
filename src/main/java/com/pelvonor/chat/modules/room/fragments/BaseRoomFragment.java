package com.pelvonor.chat.modules.room.fragments;

import androidx.fragment.app.Fragment;

/**
 * 房间内各页（直播、语音、PK）的共同父类
 */
public abstract class BaseRoomFragment extends Fragment {
}
