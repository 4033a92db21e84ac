/*
 * A bottom-anchored dialog fragment that lists one user's performance skills and lets the viewer
 * send a skill gift or a performance invite. onCreateDialog shows any skill list passed in the
 * arguments, reads the target uid and name, then calls getData, which replaces the list with the
 * server's copy. sendGift is public, and the adapter is given this fragment. It posts a gift log,
 * plays the gift effect in the room's message list and closes the dialog. mUid is shared by all
 * three requests, and a value of 0 makes each one return without sending anything.
 */
package com.pelvonor.chat.modules.room.widgets;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.R;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.CommonChatEntity;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.GiftChatEntity;
import com.pelvonor.chat.modules.room.adapter.AnchorPerformanceAdapter;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.model.SkillList;
import com.pelvonor.chat.refactor.constants.CreateInType;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.ToastUtils;

import java.util.List;

import org.json.JSONObject;

public class AnchorPerformanceDialog extends AppCompatDialogFragment {

    private AnchorPerformanceAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private ConstraintLayout mNodataLayout;

    private Dialog dialog;
    /**
     * Target user id taken from the "uid" argument. It defaults to 0 when the argument is absent,
     * and 0 blocks every request.
     */
    private long mUid;
    private String mName;

    @NonNull
    @Override
    public Dialog onCreateDialog(@androidx.annotation.Nullable Bundle savedInstanceState) {

        // Theme id 0 makes Dialog use the default dialog theme of the activity's context.
        dialog = new Dialog(getActivity(), 0);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_anchor_performance);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent background and zero decor padding, together with MATCH_PARENT width,
            // let the layout span the full screen width at the bottom edge.
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setWindowAnimations(R.style.giftDialogAnim);
        }

        mRecyclerView = dialog.findViewById(R.id.dialog_recyclerview);
        mNodataLayout = dialog.findViewById(R.id.no_data_layout);
        mAdapter = new AnchorPerformanceAdapter(this, getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        // The passed-in list is shown at once, before the network answers. getData later clears it
        // and replaces it when the server returns a non-empty list.
        if (getArguments() != null) {
            List skillList = getArguments().getParcelableArrayList("list");
            if (skillList != null && skillList.size() != 0) {
                mAdapter.addAll(skillList);
            }
            mUid = getArguments().getLong("uid", 0);
            mName = getArguments().getString("name");
        }
        if (!TextUtils.isEmpty(mName)) {
            TextView textView = dialog.findViewById(R.id.dialog_title);
            textView.setText(String.format(getActivity().getResources().getString(R.string.setting_performance_name), mName));
        }

        dialog.findViewById(R.id.invite_perfermance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invitePerformance();
            }
        });

        // This must come after mUid is read from the arguments, because getData returns
        // immediately while mUid is still 0.
        getData();
        return dialog;
    }

    /**
     * Fetches the user's skill list and rebinds the adapter. A non-empty list hides the no-data
     * layout. An empty or null list shows that layout but leaves any argument-supplied items in
     * the adapter.
     */
    private void getData() {
        if (mUid == 0) {
            return;
        }
        String url = ApiUtils.getApiUserInfo("skill_list&uid=" + mUid);

        JsonObjectRequest request = new JsonObjectRequest(url, null,
                object -> {
                    try {
                        if (!MySingleton.showErrorCode(getActivity(), object)) {
                            SkillList skillList = JSON.parseObject(object.toString(), SkillList.class);
                            if (skillList != null && skillList.getSkill_list() != null && skillList.getSkill_list().size() != 0) {
                                mNodataLayout.setVisibility(View.GONE);
                                mAdapter.clear();
                                mAdapter.addAll(skillList.getSkill_list());
                            } else {
                                mNodataLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, error -> {

        });

        // 5 s timeout, up to 3 retries, backoff multiplier 1.0, so every retry also waits 5 s.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().addToRequestQueue(request);
    }

    /**
     * Creates a gift log for one gift tied to a skill, sent to mUid in the current room. It does
     * nothing when either id is empty or mUid is 0.
     */
    public void sendGift(String giftId, String skillId) {
        if (TextUtils.isEmpty(giftId) || TextUtils.isEmpty(skillId) || mUid == 0) {
            return;
        }
        long roomId = getRoomId();
        // The room id fills both roomid and created_in_id, and the gift count is fixed at 1.
        String url = ApiUtils.getApiGiftLogCreate("&gift_id=" + giftId + "&created_from=skill" + "&skill_id=" + skillId + "&to_uid=" + mUid + "&roomid=" + roomId + "&number=1" + "&created_in=" + CreateInType.ROOM.getValue() + "&created_in_id=" + roomId);
        JsonObjectRequest request = new JsonObjectRequest(url, null,
                object -> {
                    try {
                        if (!MySingleton.showErrorCode(getActivity(), object, CreateInType.ROOM_GAME_GIVE_GIFT.getValue(), true)) {
                            JSONObject giftLogObject = object.getJSONObject("gift_log");

                            // Falls back to the local room id when the response carries no
                            // gift_log room id. If gift_log itself is missing, getJSONObject
                            // throws, the catch below absorbs it, and the dialog stays open.
                            String roomId1 = String.valueOf(getRoomId());

                            if (!(giftLogObject == null || giftLogObject.get("roomid") == null)) {
                                roomId1 = giftLogObject.getString("roomid");
                            }
                            // The entity is built from the full response JSON so the local effect
                            // can run without waiting for a room message.
                            GiftChatEntity giftChatEntity = new GiftChatEntity(CommonChatEntity.UIType.VIDEO, roomId1, object.toString());

                            if (giftChatEntity.getGiftModel() != null && giftChatEntity.getGiftModel() != null) {
                                RoomController.getInstance().getBaseRoomHelper().getLiveRoomPresenter().getWidgetsHelper().getRoomMessageList().showLocalGiftEffect(giftChatEntity);
                            }

                            // The dialog closes only after a response that passes showErrorCode.
                            // Network errors leave it open.
                            dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, error -> {
            MySingleton.showVolleyError(getContext(), error);
        });
        // Zero retries, so a timed-out gift request is never sent a second time by Volley.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0f));
        MySingleton.getInstance().addToRequestQueue(request);
    }

    /**
     * Sends a performance invite to mUid and shows a confirmation toast when the response passes
     * showErrorCode. Failures are silent.
     */
    private void invitePerformance(){
        if(mUid == 0){
            return;
        }
        String url = ApiUtils.getApiRoomSendSkillInvite("&id=" + mUid);
        JsonObjectRequest request = new JsonObjectRequest(url, null,
                object -> {
                    if (!MySingleton.showErrorCode(getActivity(), object)) {
                        ToastUtils.getInstance().showToast(getActivity(),dialog.getContext().getString(R.string.performance_invite),Toast.LENGTH_SHORT).show();
                    }
                }, error -> {

        });

        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().addToRequestQueue(request);
    }

    /**
     * Converts the room manager's room id string to a long with Long.valueOf.
     */
    private long getRoomId() {
        return Long.valueOf(RoomController.getInstance().getRoomManager().getRoomId());
    }
}
