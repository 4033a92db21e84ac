/*
 * Shows a bottom-anchored, full-width "plus" dialog with buttons for a voice room, live room,
 * speed dating, a new post, and a mini-game section. initView wires the buttons, lays them out
 * according to the channel-check flag, and shows any games cached from an earlier fetch before
 * calling getData. getData requests the game flag and game list from the server and hands the
 * result to setData. setData toggles the game section and fills a four-column grid with at most
 * four games. Every click first dismisses the dialog and then routes to the chosen screen or room.
 */
package com.pelvonor.chat.modules.main;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.modules.dynamic.DynamicAddActivity;
import com.pelvonor.chat.modules.index.dating.MatchActivity;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.refactor.RefactorLibrary;
import com.pelvonor.chat.refactor.module.avchat.AVChatNewActivity;
import com.pelvonor.chat.refactor.util.UploadActionUtils;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.JSONUtil;
import com.pelvonor.chat.utils.OtherUtils;

import java.util.ArrayList;
import java.util.List;

public class PlusDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Holds the server's flag string; the game section shows only when it equals "1".
     */
    private String show_live_center_game_list;//是否显示游戏大厅
    /**
     * Holds the full list last passed to setData. It is reused when the view is built again and is
     * sent whole to the "more" screen.
     */
    private List<MiniGameList> miniGameLists;
    private View gameSpace;
    private View gameLabel;
    private View gameMore;
    private RecyclerView gameList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needs the dialog to exist already. The layout is inflated against the window's content
        // view so its layout params resolve without being attached.
        Window window = getDialog().getWindow();
        View view = inflater.inflate(R.layout.dialog_fragment_plus, (ViewGroup) window.findViewById(android.R.id.content), false);
        initView(view);

        // A transparent background lets the layout's own shape show, and bottom gravity with
        // MATCH_PARENT width makes the dialog a full-width bottom panel.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.AnimationFloatingActionButton);
        return view;
    }

    private void initView(View view) {
        view.findViewById(R.id.btn_close).setOnClickListener(this);
        View btnVoice = view.findViewById(R.id.btn_voice_room);
        view.findViewById(R.id.btn_voice_room).setOnClickListener(this);
        View btnLive = view.findViewById(R.id.btn_live);
        view.findViewById(R.id.btn_live).setOnClickListener(this);
        View btnSpeedDating = view.findViewById(R.id.btn_speed_dating);
        view.findViewById(R.id.btn_speed_dating).setOnClickListener(this);
        View btnDynamic = view.findViewById(R.id.btn_dynamic);
        view.findViewById(R.id.btn_dynamic).setOnClickListener(this);
        // When the channel check is 0, speed dating is shown and 23dp outer margins with a
        // spread-inside chain space four buttons. Otherwise speed dating is GONE, and zero margins
        // with a spread chain even out the remaining three.
        if (PreferenceManager.getInstance().getChannelCheck() == 0) {
            btnLive.setVisibility(View.VISIBLE);
            btnSpeedDating.setVisibility(View.VISIBLE);

            ConstraintLayout.LayoutParams lpVoice = (ConstraintLayout.LayoutParams) btnVoice.getLayoutParams();
            lpVoice.setMarginStart(OtherUtils.dpToPx(23));
            lpVoice.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD_INSIDE;
            btnVoice.setLayoutParams(lpVoice);

            ConstraintLayout.LayoutParams lpDynamic = (ConstraintLayout.LayoutParams) btnDynamic.getLayoutParams();
            lpDynamic.setMarginEnd(OtherUtils.dpToPx(23));
            btnDynamic.setLayoutParams(lpDynamic);
        } else {
            btnLive.setVisibility(View.VISIBLE);
            btnSpeedDating.setVisibility(View.GONE);


            ConstraintLayout.LayoutParams lpVoice = (ConstraintLayout.LayoutParams) btnVoice.getLayoutParams();
            lpVoice.setMarginStart(0);
            lpVoice.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD;
            btnVoice.setLayoutParams(lpVoice);

            ConstraintLayout.LayoutParams lpDynamic = (ConstraintLayout.LayoutParams) btnDynamic.getLayoutParams();
            lpDynamic.setMarginEnd(0);
            btnDynamic.setLayoutParams(lpDynamic);
        }

        gameSpace = view.findViewById(R.id.gameSpace);
        gameLabel = view.findViewById(R.id.gameLabel);
        gameMore = view.findViewById(R.id.gameMore);
        gameMore.setOnClickListener(this);
        gameList = view.findViewById(R.id.gameList);

        // Uses a list kept on this instance from an earlier fetch so the section appears at once,
        // before the network answer arrives.
        if (miniGameLists != null && miniGameLists.size() > 0) {
            setData(TextUtils.equals("1", show_live_center_game_list), miniGameLists);
        }
        getData();
    }

    private void getData() {
        // Asks for both fields in one call, joined by "|".
        String url = ApiUtils.getApiUserInfo("show_live_center_game_list|mini_game_list");
        JsonObjectRequest jsonRequest = new JsonObjectRequest(url, null, response -> {
            try {
                // Parses and updates only when showErrorCode returns false. Exceptions thrown
                // while parsing or filling the grid are caught and printed.
                if (!MySingleton.showErrorCode(getActivity(), response)) {
                    show_live_center_game_list = response.optString("show_live_center_game_list");
                    List<MiniGameList> miniGameList = JSONUtil.fromJson2List(response.optString("mini_game_list"), MiniGameList.class);
                    setData(TextUtils.equals("1", show_live_center_game_list), miniGameList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
        });
        // Uses a 5000 ms timeout, 3 retries and a backoff multiplier of 1, so the timeout does not
        // grow between tries. Failures reach an empty handler, leaving the section as it was.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1));
        MySingleton.getInstance().getRequestQueue().add(jsonRequest);
    }

    private void setData(boolean isShow, List<MiniGameList> miniGameList) {
        miniGameLists = miniGameList;
        int visible = isShow ? View.VISIBLE : View.GONE;
        gameSpace.setVisibility(visible);
        gameLabel.setVisibility(visible);
        // "More" needs both the flag and over four games. With 6 games it shows; with exactly 4 it
        // stays hidden.
        gameMore.setVisibility(isShow && miniGameList.size() > 4 ? View.VISIBLE : View.GONE);
        gameList.setVisibility(visible);
        gameList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        MiniGameListAdapter adapter = new MiniGameListAdapter();
        // The grid's click handler expects each item view's tag to be a String game id, which it
        // passes to QuickGameDialogFragment after closing this dialog.
        adapter.onClickListener = v -> {
            dismiss();
            String id = (String) v.getTag();
            QuickGameDialogFragment fragment = QuickGameDialogFragment.Companion.newInstance(id);
            fragment.show(getParentFragmentManager(), "QuickGameDialogFragment");
        };
        // Only the first four games are shown here; the rest are under "more"
        for (int i = 0; i < miniGameList.size(); i++) {
            // Stops after index 3; with 6 games, indices 0 to 3 are added and the loop breaks at
            // 4.
            if (i > 3) {
                break;
            }
            MiniGameList model = miniGameList.get(i);
            adapter.miniGameLists.add(model);
        }
        gameList.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Dismisses before routing, so each action runs with the dialog already closing.
        dismiss();
        switch (v.getId()) {
            case R.id.btn_voice_room:
                FragmentActivity voiceActivity = getActivity();
                // Starts a voice room only when the host is MainActivity, and only after the
                // permission callback reports it granted. The lambda returns null because the
                // callback's Java signature requires a return value.
                if (voiceActivity instanceof MainActivity) {

                    RoomController.checkPushVoicePermissions(voiceActivity, isGranted -> {
                        if (isGranted) {
                            RoomController.getInstance().startVoiceRoom(voiceActivity);
                        }
                        return null;
                    });
                }

                break;
            case R.id.btn_live:
                FragmentActivity activity = getActivity();
                if (activity instanceof MainActivity) {
                    RoomController.checkPushPermissions(activity, isGranted -> {
                        if (isGranted) {
                            // Records a "live:join" click action before the live room starts.
                            UploadActionUtils.INSTANCE.addAction("live:join", "直播-进入直播", "click");
                            RoomController.getInstance().startLiveRoom(activity);
                        }
                        return null;
                    });
                }
                break;

            case R.id.btn_speed_dating: {
                FragmentActivity speedDatingActivity = getActivity();
                if (speedDatingActivity != null) {
                    // Gender 2 goes straight to AVChatNewActivity. Any other gender first closes
                    // the current room through the bridge listener, when one is set, and then
                    // opens MatchActivity.
                    if (com.pelvonor.chat.refactor.manager.PreferenceManager.getInstance().getUserGender() == 2) {
                        AVChatNewActivity.Companion.start(speedDatingActivity);
                    } else {
                        if (RefactorLibrary.INSTANCE.getIBridgeListener() != null) {
                            RefactorLibrary.INSTANCE.getIBridgeListener().closeRoom();
                        }
                        speedDatingActivity.startActivity(new Intent(speedDatingActivity, MatchActivity.class));
                    }
                }
                break;
            }
            case R.id.btn_dynamic:
                startActivity(new Intent(getContext(), DynamicAddActivity.class));
                break;

            case R.id.gameMore:
                Intent intent = new Intent(getContext(), MiniGameListActivity.class);
                // The cast requires miniGameLists to be an ArrayList of Parcelable items. The full
                // list is passed, not only the four shown in the grid.
                intent.putParcelableArrayListExtra("miniGameLists", (ArrayList<? extends Parcelable>) miniGameLists);
                startActivity(intent);
                break;

        }
    }
}
