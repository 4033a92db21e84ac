/*
 * Routes decoded room socket messages to the current room's state and widgets. Each call looks up
 * the live room objects again through the RoomController singleton: BaseRoomHelper, its presenter
 * and fragments, and the RoomStateInfo held by RoomManager. It decides between the live-video and
 * voice room kinds by presenter type or by isVoice. It touches widgets only after the matching
 * fragment's getOnActivityCreated returns true, and drops the update otherwise. Several handlers
 * write RoomStateInfo first and then refresh the voice seat view. PK messages become typed
 * entities through ChatEntityFactory and go to BaseRoomHelper according to the message id.
 */
package com.pelvonor.chat.modules.room.Helper;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.model.PKInfo;
import com.pelvonor.chat.model.RoomRankTop;
import com.pelvonor.chat.model.RoomStateInfo;
import com.pelvonor.chat.model.Wish;
import com.pelvonor.chat.modules.chatroom.fragment.PKRoomFragment;
import com.pelvonor.chat.modules.chatroom.model.PKAssistData;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.ChatEntity;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.ChatEntityFactory;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.CommonChatEntity;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.PKApplyEntity;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.PKCancelEntity;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.PKConnEntity;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.PKInfoEntity;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.PKPunishEntity;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.PKQuitEntity;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.PKRefuseEntity;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomMotionEntity;
import com.pelvonor.chat.modules.chatroom.module.ChatRoomMsgListPanel;
import com.pelvonor.chat.modules.chatroom.module.MsgTypeEnum;
import com.pelvonor.chat.modules.chatroom.widget.VoiceRoomSeatView;
import com.pelvonor.chat.modules.room.fragments.LiveRoomFragment;
import com.pelvonor.chat.modules.room.fragments.VoiceRoomFragment;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.manager.RoomManager;
import com.pelvonor.chat.modules.room.model.RoomInfo;
import com.pelvonor.chat.modules.room.presenters.ARoomPresenter;
import com.pelvonor.chat.modules.room.presenters.LiveRoomPresenter;
import com.pelvonor.chat.modules.room.presenters.VoiceRoomPresenter;
import com.pelvonor.chat.utils.JSONUtil;
import com.pelvonor.chat.utils.OtherUtils;

import org.json.JSONObject;

public class MsgHelper {
    private ChatRoomMsgListPanel messageListPanel;

    public ChatRoomMsgListPanel getMessageListPanel() {
        return messageListPanel;
    }

    public void setMessageListPanel(ChatRoomMsgListPanel messageListPanel) {
        this.messageListPanel = messageListPanel;
    }

    /**
     * Returns null when no BaseRoomHelper is installed; callers invoke it several times per
     * message, so each call reads the singleton afresh.
     */
    private ARoomPresenter getARoomPresenter() {
        ARoomPresenter aRoomPresenter = null;
        if (RoomController.getInstance().getBaseRoomHelper() != null) {
            aRoomPresenter = RoomController.getInstance().getBaseRoomHelper().getARoomPresenter();
        }
        return aRoomPresenter;
    }

    /**
     * Null when there is no BaseRoomHelper or it holds no live fragment; callers combine it with
     * getOnActivityCreated to know the view is ready.
     */
    private LiveRoomFragment getLiveRoomFragment() {
        LiveRoomFragment liveRoomFragment = null;
        if (RoomController.getInstance().getBaseRoomHelper() != null) {
            liveRoomFragment = RoomController.getInstance().getBaseRoomHelper().getLiveRoomFragment();
        }
        return liveRoomFragment;
    }

    /**
     * Voice counterpart of getLiveRoomFragment, with the same null behaviour.
     */
    private VoiceRoomFragment getVoiceRoomFragment() {
        VoiceRoomFragment voiceRoomFragment = null;
        if (RoomController.getInstance().getBaseRoomHelper() != null) {
            voiceRoomFragment = RoomController.getInstance().getBaseRoomHelper().getVoiceRoomFragment();
        }
        return voiceRoomFragment;
    }

    /**
     * Both room kinds forward the same three arguments to the presenter's room message list; the
     * branch only chooses which fragment must be ready. A presenter of neither kind, or a fragment
     * not yet created, means the message is dropped without error.
     */
    public void refreshMessage(String msgId, String socketCode, String msg) {
        if (getARoomPresenter() != null) {
            if (getARoomPresenter() instanceof LiveRoomPresenter) {
                if (getLiveRoomFragment() != null && getLiveRoomFragment().getOnActivityCreated()) {
                    getARoomPresenter().getWidgetsHelper().getRoomMessageList().refreshMessage(msgId, socketCode, msg);
                }
            } else if (getARoomPresenter() instanceof VoiceRoomPresenter) {
                if (getVoiceRoomFragment() != null && getVoiceRoomFragment().getOnActivityCreated()) {
                    getARoomPresenter().getWidgetsHelper().getRoomMessageList().refreshMessage(msgId, socketCode, msg);
                }
            }
        }
    }

    /**
     * Routes exactly like refreshMessage and ends in the same refreshMessage call on the room
     * message list.
     */
    public void refreshVoiceMessage(String msgId, String socketCode, String msg) {
        if (getARoomPresenter() != null) {
            if (getARoomPresenter() instanceof LiveRoomPresenter) {
                if (getLiveRoomFragment() != null && getLiveRoomFragment().getOnActivityCreated()) {
                    getARoomPresenter().getWidgetsHelper().getRoomMessageList().refreshMessage(msgId, socketCode, msg);
                }
            } else if (getARoomPresenter() instanceof VoiceRoomPresenter) {
                if (getVoiceRoomFragment() != null && getVoiceRoomFragment().getOnActivityCreated()) {
                    getARoomPresenter().getWidgetsHelper().getRoomMessageList().refreshMessage(msgId, socketCode, msg);
                }
            }
        }
    }

    /**
     * Voice presenters fall through with no effect. The cast relies on a live presenter's widgets
     * helper being a WidgetsHelper.
     */
    public void refreshThumbUp(int num) {
        // 只在视频直播间里有点赞
        if (getARoomPresenter() != null) {
            if (getARoomPresenter() instanceof LiveRoomPresenter) {
                if (getLiveRoomFragment() != null && getLiveRoomFragment().getOnActivityCreated()) {
                    ((WidgetsHelper) getARoomPresenter().getWidgetsHelper()).refreshThumbUp(num);
                }
            }
        }
    }

    /**
     * The int parameter means different things per room kind. For live rooms it goes, with
     * socketCode, to the user list. For voice rooms it is shown as the online count, e.g. 42
     * becomes the text "42" on the seat view.
     */
    public void refreshUserList(int msgId, String socketCode) {
        // 区分视频和语音直播间
        if (getARoomPresenter() != null) {
            if (getARoomPresenter() instanceof LiveRoomPresenter) {
                if (getLiveRoomFragment() != null && getLiveRoomFragment().getOnActivityCreated()) {
                    ((WidgetsHelper) getARoomPresenter().getWidgetsHelper()).getRoomUserList().refreshUserList(msgId, socketCode);
                }
            } else if (getARoomPresenter() instanceof VoiceRoomPresenter) {
                if (getVoiceRoomFragment() != null && getVoiceRoomFragment().getOnActivityCreated()) {
                    ((VoiceWidgetsHelper) getARoomPresenter().getWidgetsHelper()).getVoiceRoomSeatView().setOnlineCount(String.valueOf(msgId));
                }
            }
        }
    }

    /**
     * Both room kinds end in the same BaseRoomHelper call; only the readiness check differs.
     * BaseRoomHelper is checked again because getARoomPresenter read it at an earlier moment.
     */
    public void refreshMicList(String socketCode) {
        // 区分视频和语音直播间
        if (getARoomPresenter() != null) {
            if (getARoomPresenter() instanceof LiveRoomPresenter) {
                if (getLiveRoomFragment() != null && getLiveRoomFragment().getOnActivityCreated()) {
                    if (RoomController.getInstance().getBaseRoomHelper() != null) {
                        RoomController.getInstance().getBaseRoomHelper().refreshMicList(socketCode);
                    }
                }
            } else if (getARoomPresenter() instanceof VoiceRoomPresenter) {
                if (getVoiceRoomFragment() != null && getVoiceRoomFragment().getOnActivityCreated()) {
                    if (RoomController.getInstance().getBaseRoomHelper() != null) {
                        RoomController.getInstance().getBaseRoomHelper().refreshMicList(socketCode);
                    }
                }
            }
        }
    }

    /**
     * Same routing as refreshMicList; position is passed through unchanged for either room kind.
     */
    public void beInvitedMic(int position) {
        // 区分视频和语音直播间
        if (getARoomPresenter() != null) {
            if (getARoomPresenter() instanceof LiveRoomPresenter) {
                if (getLiveRoomFragment() != null && getLiveRoomFragment().getOnActivityCreated()) {
                    if (RoomController.getInstance().getBaseRoomHelper() != null) {
                        RoomController.getInstance().getBaseRoomHelper().beInvitedMic(position);
                    }
                }
            } else if (getARoomPresenter() instanceof VoiceRoomPresenter) {
                if (getVoiceRoomFragment() != null && getVoiceRoomFragment().getOnActivityCreated()) {
                    if (RoomController.getInstance().getBaseRoomHelper() != null) {
                        RoomController.getInstance().getBaseRoomHelper().beInvitedMic(position);
                    }
                }
            }
        }
    }

    /**
     * Same readiness checks as beInvitedMic; only the BaseRoomHelper method differs.
     */
    public void upUserMic(int position) {
        // 区分视频和语音直播间
        if (getARoomPresenter() != null) {
            if (getARoomPresenter() instanceof LiveRoomPresenter) {
                if (getLiveRoomFragment() != null && getLiveRoomFragment().getOnActivityCreated()) {
                    if (RoomController.getInstance().getBaseRoomHelper() != null) {
                        RoomController.getInstance().getBaseRoomHelper().upUserMic(position);
                    }
                }
            } else if (getARoomPresenter() instanceof VoiceRoomPresenter) {
                if (getVoiceRoomFragment() != null && getVoiceRoomFragment().getOnActivityCreated()) {
                    if (RoomController.getInstance().getBaseRoomHelper() != null) {
                        RoomController.getInstance().getBaseRoomHelper().upUserMic(position);
                    }
                }
            }
        }
    }

    /**
     * Applies to live rooms only: the instanceof WidgetsHelper test rejects a voice presenter's
     * helper. Any exception, including a parse result without a usable list, is printed and
     * swallowed, so the fans rank simply stays as it was.
     */
    public void updateRoomRankTop(String socketCode) {
        try {
            if (RoomController.getInstance().getBaseRoomHelper() != null &&
                    RoomController.getInstance().getBaseRoomHelper() != null &&
                    RoomController.getInstance().getBaseRoomHelper().getARoomPresenter() != null &&
                    RoomController.getInstance().getBaseRoomHelper().getARoomPresenter().getWidgetsHelper() instanceof WidgetsHelper &&
                    getLiveRoomFragment() != null && getLiveRoomFragment().getOnActivityCreated()) {
                RoomRankTop top = JSON.parseObject(socketCode, RoomRankTop.class);
                ((WidgetsHelper) (RoomController.getInstance().getBaseRoomHelper().getARoomPresenter().getWidgetsHelper())).
                        getRoomUserList().setFansRank(top.getList());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queue flag 1 is written to room state whenever a RoomManager exists, even if the voice
     * fragment is not ready and the view call is skipped. The view step goes through the voice
     * presenter directly, not getARoomPresenter.
     */
    public void openQueue(String socketCode) {
        RoomManager manager = RoomController.getInstance().getRoomManager();
        if (manager != null) {
            RoomStateInfo stateInfo = manager.getRoomStateInfo();
            if (stateInfo != null) stateInfo.setQueue(1);
        }
        BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
        if (baseRoomHelper != null) {
            VoiceRoomPresenter voiceRoomPresenter = baseRoomHelper.getVoiceRoomPresenter();
            if (voiceRoomPresenter != null) {
                VoiceWidgetsHelper voiceWidgetsHelper = voiceRoomPresenter.getWidgetsHelper();
                if (voiceWidgetsHelper != null) {
                    VoiceRoomSeatView voiceRoomSeatView = voiceWidgetsHelper.getVoiceRoomSeatView();
                    if (voiceRoomSeatView != null&&getVoiceRoomFragment() != null && getVoiceRoomFragment().getOnActivityCreated()) {
                        voiceRoomSeatView.openQueue();
                    }
                }
            }
        }
    }

    /**
     * Mirror of openQueue with queue flag 0 and closeQueue on the seat view; the state write again
     * does not depend on the view being ready.
     */
    public void closeQueue(String socketCode) {
        RoomManager manager = RoomController.getInstance().getRoomManager();
        if (manager != null) {
            RoomStateInfo stateInfo = manager.getRoomStateInfo();
            if (stateInfo != null) stateInfo.setQueue(0);
        }
        BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
        if (baseRoomHelper != null) {
            VoiceRoomPresenter voiceRoomPresenter = baseRoomHelper.getVoiceRoomPresenter();
            if (voiceRoomPresenter != null) {
                VoiceWidgetsHelper voiceWidgetsHelper = voiceRoomPresenter.getWidgetsHelper();
                if (voiceWidgetsHelper != null) {
                    VoiceRoomSeatView voiceRoomSeatView = voiceWidgetsHelper.getVoiceRoomSeatView();
                    if (voiceRoomSeatView != null&&getVoiceRoomFragment() != null && getVoiceRoomFragment().getOnActivityCreated()) {
                        voiceRoomSeatView.closeQueue();
                    }
                }
            }
        }
    }

    /**
     * Parses a key/value RoomInfo and updates one room setting. Nothing happens without a
     * RoomManager, without room state, on a null parse, or when key or value is null. This holds
     * even for remove_room_pwd, whose value is never read. Unknown keys reach default and are
     * ignored.
     */
    public void updateRoomInfo(String socketCode) {
        RoomManager manager = RoomController.getInstance().getRoomManager();
        if (manager != null) {
            RoomStateInfo stateInfo = manager.getRoomStateInfo();
            if (stateInfo != null) {
                RoomInfo roomInfo = JSON.parseObject(socketCode, RoomInfo.class);
                if (roomInfo == null) return;
                if (roomInfo.getKey() == null || roomInfo.getValue() == null) return;
                switch (roomInfo.getKey()) {
                    case "room_pwd":
                    case "remove_room_pwd":
                        // The two password keys share one case: room_pwd sets room_lock to "1" and
                        // remove_room_pwd sets it to "0".
                        if (roomInfo.getKey().equals("room_pwd")) {
                            stateInfo.setRoom_lock("1");
                        } else {
                            stateInfo.setRoom_lock("0");
                        }
                        // The lock state is written above before the view refresh, so it changes
                        // even when the voice fragment is not ready. updateDragonBall runs on the
                        // presenter before the seat view's lock icon is refreshed.
                        BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
                        if (baseRoomHelper != null) {
                            VoiceRoomPresenter voiceRoomPresenter = baseRoomHelper.getVoiceRoomPresenter();
                            if (voiceRoomPresenter != null&&getVoiceRoomFragment() != null && getVoiceRoomFragment().getOnActivityCreated()) {
                                voiceRoomPresenter.updateDragonBall();
                                VoiceWidgetsHelper voiceWidgetsHelper = voiceRoomPresenter.getWidgetsHelper();
                                if (voiceWidgetsHelper != null) {
                                    VoiceRoomSeatView voiceRoomSeatView = voiceWidgetsHelper.getVoiceRoomSeatView();
                                    if (voiceRoomSeatView != null) voiceRoomSeatView.updateLockState();
                                }
                            }
                        }
                        break;
                    // The braces make this baseRoomHelper1 local to the case; room_background
                    // declares the same name at switch level further down.
                    case "room_title":
                        {
                            // Title goes into room state whether or not the seat view refresh
                            // below runs.
                            stateInfo.setRoom_title(roomInfo.getValue());
                            BaseRoomHelper baseRoomHelper1 = RoomController.getInstance().getBaseRoomHelper();
                            if (baseRoomHelper1 != null) {
                                VoiceRoomPresenter voiceRoomPresenter = baseRoomHelper1.getVoiceRoomPresenter();
                                if (voiceRoomPresenter != null) {
                                    VoiceWidgetsHelper voiceWidgetsHelper = voiceRoomPresenter.getWidgetsHelper();
                                    if (voiceWidgetsHelper != null) {
                                        VoiceRoomSeatView voiceRoomSeatView = voiceWidgetsHelper.getVoiceRoomSeatView();
                                        if (voiceRoomSeatView != null&&getVoiceRoomFragment() != null && getVoiceRoomFragment().getOnActivityCreated()) {
                                            voiceRoomSeatView.setTitle();
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    case "room_notice":
                        {
                            // Notice goes into room state first; setNotice is called without the
                            // value and only when the voice fragment is ready.
                            stateInfo.setRoom_notice(roomInfo.getValue());
                            BaseRoomHelper baseRoomHelper1 = RoomController.getInstance().getBaseRoomHelper();
                            if (baseRoomHelper1 != null) {
                                VoiceRoomPresenter voiceRoomPresenter = baseRoomHelper1.getVoiceRoomPresenter();
                                if (voiceRoomPresenter != null) {
                                    VoiceWidgetsHelper voiceWidgetsHelper = voiceRoomPresenter.getWidgetsHelper();
                                    if (voiceWidgetsHelper != null) {
                                        VoiceRoomSeatView voiceRoomSeatView = voiceWidgetsHelper.getVoiceRoomSeatView();
                                        if (voiceRoomSeatView != null&&getVoiceRoomFragment() != null && getVoiceRoomFragment().getOnActivityCreated()) {
                                            voiceRoomSeatView.setNotice();
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    case "room_background":
                        // Background is stored first; loading it into the background image also
                        // needs a non-null activity, and the URL passed is the value just stored,
                        // with default_slide_cover as the drawable argument.
                        stateInfo.setRoom_background(roomInfo.getValue());
                        BaseRoomHelper baseRoomHelper1 = RoomController.getInstance().getBaseRoomHelper();
                        if (baseRoomHelper1 != null) {
                            if (baseRoomHelper1.getActivity() != null) {
                                VoiceRoomPresenter voiceRoomPresenter = baseRoomHelper1.getVoiceRoomPresenter();
                                if (voiceRoomPresenter != null&&getVoiceRoomFragment() != null && getVoiceRoomFragment().getOnActivityCreated()) {
                                    VoiceWidgetsHelper voiceWidgetsHelper = voiceRoomPresenter.getWidgetsHelper();
                                    if (voiceWidgetsHelper != null) {
                                        if (voiceWidgetsHelper.getIvVoiceRoomBg() != null) {
                                            OtherUtils.displayImage(baseRoomHelper1.getActivity(), stateInfo.getRoom_background(), voiceWidgetsHelper.getIvVoiceRoomBg(), R.drawable.default_slide_cover);
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    // Tags are not written to room state; the value reaches only the seat view, so
                    // it is not kept when the voice fragment is not ready.
                    case "tags":
                        BaseRoomHelper baseRoomHelper2 = RoomController.getInstance().getBaseRoomHelper();
                        if (baseRoomHelper2 != null) {
                            VoiceRoomPresenter voiceRoomPresenter = baseRoomHelper2.getVoiceRoomPresenter();
                            if (voiceRoomPresenter != null&&getVoiceRoomFragment() != null && getVoiceRoomFragment().getOnActivityCreated()) {
                                VoiceWidgetsHelper voiceWidgetsHelper = voiceRoomPresenter.getWidgetsHelper();
                                if (voiceWidgetsHelper != null) {
                                    VoiceRoomSeatView voiceRoomSeatView = voiceWidgetsHelper.getVoiceRoomSeatView();
                                    if (voiceRoomSeatView != null) voiceRoomSeatView.setRoomTag(roomInfo.getValue());
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * The voice branch chains from BaseRoomHelper down to the seat view without null checks. It
     * therefore needs all of them present once the voice fragment reports created.
     */
    public void refreshMotion(String msgId, String socketCode, String msg) {
        if (RoomController.getInstance().isVoice()) {//语音直播间
            if (getVoiceRoomFragment() != null && getVoiceRoomFragment().getOnActivityCreated()) {
                RoomController.getInstance().getBaseRoomHelper().getVoiceRoomPresenter().getWidgetsHelper().getVoiceRoomSeatView().setMotion(msgId, socketCode, msg);
            }
        } else {//视频直播间
            // A RoomMotionEntity is built only to read created_by, and this happens before the
            // fragment check; the id must be non-null for the comparison below.
            String id = new RoomMotionEntity(CommonChatEntity.UIType.VIDEO, socketCode, msg).getCreated_by();
            if (getLiveRoomFragment() != null && getLiveRoomFragment().getOnActivityCreated()) {
                // A case-insensitive match with the room id sends the motion to the user list; any
                // other id goes to the mic list, keyed by that id.
                if (id.equalsIgnoreCase(RoomController.getInstance().getRoomManager().getRoomId())) {
                    RoomController.getInstance().getBaseRoomHelper().getLiveRoomPresenter().getWidgetsHelper().getRoomUserList().setMotion(msgId, socketCode, msg);
                } else {
                    RoomController.getInstance().getBaseRoomHelper().getLiveRoomPresenter().getWidgetsHelper().getRoomMicList().setMotion(id, msgId, socketCode, msg);
                }
            }
        }
    }

    /**
     * The factory is given AUDIO or VIDEO from isVoice plus the raw message. Keys are compared
     * case-insensitively. Each cast assumes the factory returns the entity subclass matching that
     * PK key. A null entity, a missing BaseRoomHelper or an unlisted msgId leads to no action.
     */
    public void handlePKMsg(String msgId, String socketCode, String msg) {
        final boolean isVoice = RoomController.getInstance().isVoice();
        ChatEntity entity = ChatEntityFactory.createChatEntity(isVoice ? CommonChatEntity.UIType.AUDIO : CommonChatEntity.UIType.VIDEO, msgId, socketCode, msg);
        if (entity != null && RoomController.getInstance().getBaseRoomHelper() != null) {
            if (msgId.equalsIgnoreCase(MsgTypeEnum.PK_APPLY.getKey())) {
                pkApply((PKApplyEntity) entity);
            } else if (msgId.equalsIgnoreCase(MsgTypeEnum.PK_REFUSE.getKey())) {
                pkRefuse((PKRefuseEntity) entity);
            } else if (msgId.equalsIgnoreCase(MsgTypeEnum.PK_PUNISH.getKey())) {
                pkPunish((PKPunishEntity) entity);
            } else if (msgId.equalsIgnoreCase(MsgTypeEnum.PK_QUIT.getKey())) {
                pkQuit((PKQuitEntity) entity);
            } else if (msgId.equalsIgnoreCase(MsgTypeEnum.PK_CONN.getKey())) {
                pkConn((PKConnEntity) entity);
            } else if (msgId.equalsIgnoreCase(MsgTypeEnum.PK_CANCEL.getKey())) {
                pkCancel((PKCancelEntity) entity);
            }
        }
    }

    /**
     * 收到PK申请
     */
    private void pkApply(PKApplyEntity entity) {
        // Needs both to_user and from_user present. The ignore flag is true only when the field is
        // exactly "1"; null or "0" give false.
        String toId = entity.getTo_user().getId();
        String fromId = entity.getFrom_user().getId();
        String name = entity.getFrom_user().getNickname();
        String avatarUrl = entity.getFrom_user().getAvatar();
        boolean ignore = TextUtils.equals("1", entity.getIgnore());
        int timeout = entity.getTimeout();
        RoomController.getInstance().getBaseRoomHelper().showAnswerPKDialog(toId, fromId, name, avatarUrl, ignore, timeout);
    }

    /**
     * 收到PK拒绝
     */
    private void pkRefuse(PKRefuseEntity entity) {
        // Only the sender's id is forwarded.
        String id = entity.getFrom_user().getId();
        RoomController.getInstance().getBaseRoomHelper().pkRefuse(id);
    }

    /**
     * 收到PK惩罚
     */
    private void pkPunish(PKPunishEntity entity) {
        // The entity's content string is passed on as is; no parsing happens here.
        String time = entity.getContent();
        RoomController.getInstance().getBaseRoomHelper().pkPunish(time);
    }

    /**
     * pk退出
     */
    private void pkQuit(PKQuitEntity entity) {
        // Same shape as pkPunish: the content string goes to BaseRoomHelper.pkQuit unchanged.
        String time = entity.getContent();
        RoomController.getInstance().getBaseRoomHelper().pkQuit(time);
    }

    /**
     * pk连接
     */
    private void pkConn(PKConnEntity entity) {
        // The whole connect entity is handed over.
        RoomController.getInstance().getBaseRoomHelper().pkConn(entity);
    }

    /**
     * pk取消
     */
    private void pkCancel(PKCancelEntity entity) {
        // Cancel entity is forwarded intact, like pkConn.
        RoomController.getInstance().getBaseRoomHelper().pkCancel(entity);
    }

    /**
     * No type dispatch here: the entity is built directly with the room's UI type. Its PKInfo is
     * passed on without a null check, and only BaseRoomHelper is null-checked.
     */
    public void handlePKInfoMsg(String msgId, String socketCode, String msg) {
        final boolean isVoice = RoomController.getInstance().isVoice();
        CommonChatEntity.UIType uiType = isVoice ? CommonChatEntity.UIType.AUDIO : CommonChatEntity.UIType.VIDEO;
        PKInfoEntity entity = new PKInfoEntity(uiType, socketCode, msg);
        PKInfo pkInfo = entity.getPkInfo();
        BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
        if (baseRoomHelper != null) baseRoomHelper.pkInfo(pkInfo);
    }

    public void handleTaskStatusMsg(String msgId, String socketCode, String msg) {
        // Status defaults to 3 when the key is absent. Examples: {"status":1} gives 1, {} gives 3,
        // and {"status":null} or a non-numeric value gives 0. opt returns JSONObject.NULL rather
        // than null there, and optInt falls back to 0. Invalid JSON or a missing BaseRoomHelper
        // ends in the catch, and no status is set.
        int status = 3;
        try {
            JSONObject jsonObject = new JSONObject(msg);
            if (jsonObject.opt("status") != null) {
                status = jsonObject.optInt("status");
            }
            RoomController.getInstance().getBaseRoomHelper().setTaskStatus(status);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleWishChangedMsg(String msgId, String msg) {
        // The parsed Wish is forwarded without a null check; only BaseRoomHelper is checked.
        Wish wish = JSONUtil.fromJSON(msg, Wish.class);
        BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
        if (baseRoomHelper != null) {
            baseRoomHelper.onWishChanged(wish);
        }
    }

    public void handleWishProgressChangedMsg(final String msgId, String msg) {
        // Same as handleWishChangedMsg but routed to onWishProgressChanged.
        Wish wish = JSONUtil.fromJSON(msg, Wish.class);
        BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
        if (baseRoomHelper != null) {
            baseRoomHelper.onWishProgressChanged(wish);
        }
    }

    public void handleFansClubMessage(final String msgId, String msg) {
        BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
        if (baseRoomHelper != null) {
            try {
                JSONObject jsonObject = new JSONObject(msg);
                // A missing name becomes "" and a missing member_count becomes -1. Parse errors
                // are swallowed without logging, so a bad payload leaves the club display
                // unchanged.
                String name = jsonObject.optString("name", "");
                int memberCount = jsonObject.optInt("member_count", -1);
                baseRoomHelper.handleFansClubMessage(name, memberCount);
            } catch (Exception e) {
            }
        }
    }

    public void handleUserWealthLevelUpMessage(String msg) {
        BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
        if (baseRoomHelper != null) {
            try {
                JSONObject jsonObject = new JSONObject(msg);
                // A missing "user" object leaves userObject null; the next line then throws, the
                // exception is printed, and nothing is shown. Missing fields inside it become "".
                JSONObject userObject = jsonObject.optJSONObject("user");
                String userId = userObject.optString("id");
                String avatarUrl = userObject.optString("avatar");
                String name = userObject.optString("nickname");
                String level = userObject.optString("wealth_level");
                String inRoom = userObject.optString("in_room");
                String showType = userObject.optString("show_type");
                boolean allowShow = true;
                // show_type "1" limits the announcement to the user it is about. With id "100" it
                // shows when the local user id is 100 and is hidden when it is 200. Any other
                // show_type always shows.
                if (TextUtils.equals("1", showType) && !TextUtils.equals(userId, String.valueOf(PreferenceManager.getInstance().getUserId()))) {
                    allowShow = false;
                }
                if (allowShow) baseRoomHelper.handleUserWealthLevelUpMessage(userId, avatarUrl, name, level, inRoom);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void handleRoomUpdateMessage(String msg) {
        BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
        if (baseRoomHelper != null) {
            try {
                JSONObject jsonObject = new JSONObject(msg);
                // The two checks are independent, so one message can trigger both; room_skill must
                // be exactly "1".
                if (TextUtils.equals("1", jsonObject.optString("room_skill"))) {
                    baseRoomHelper.handleRoomSkillMessage();
                }
                // Any non-empty can_show_game value triggers the game handler, which receives the
                // whole JSON object rather than just that field.
                if (!TextUtils.isEmpty(jsonObject.optString("can_show_game"))) {
                    baseRoomHelper.handleCanShowGameMessage(jsonObject);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void handlePKAssistMessage(String socketKey, String msg) {
        try {
            RoomManager roomManager = RoomController.getInstance().getRoomManager();
            // Applies only when the socket key equals the current room id exactly; this comparison
            // is case-sensitive, unlike the id match in refreshMotion.
            if (roomManager != null && TextUtils.equals(socketKey, roomManager.getRoomId())) {
                BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
                if (baseRoomHelper != null) {
                    PKRoomFragment pkRoomFragment = baseRoomHelper.getPkRoomFragment();
                    // Needs an existing PK room fragment; a null parse result is ignored, and
                    // other failures are printed by the catch.
                    if (pkRoomFragment != null) {
                        PKAssistData data = JSONUtil.fromJSON(msg, PKAssistData.class);
                        if (data != null) pkRoomFragment.setPKAssistMessage(data);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
