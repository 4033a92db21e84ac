/*
 * Maps a room message type string to the chat entity class that parses its JSON. Types are
 * compared case-insensitively against MsgTypeEnum keys in a fixed order, and the first match
 * decides. Some branches drop a message by returning null, either when parsing left no usable
 * model or when the channel check preference is not 0; unmatched types also give null. Any
 * exception from a constructor, or from a null type, becomes a plain CommonChatEntity that carries
 * the type as sender name and the raw JSON as content.
 */
package com.pelvonor.chat.modules.chatroom.model.chatEntity;

import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.modules.chatroom.module.MsgTypeEnum;

public class ChatEntityFactory {
    /**
     * 根据消息类型生成消息实体
     * @param uiType
     * @param type
     * @param roomID
     * @param jsonData
     * @return 消息实体，不支持的类型返回null
     */
    public static  ChatEntity createChatEntity(CommonChatEntity.UIType uiType, String type, String roomID, String jsonData) {

        // Exceptions raised inside any branch reach the catch below instead of the caller.
        try {


        if (type.equalsIgnoreCase(MsgTypeEnum.ROOM_GIFT_MSG.getKey())) {
            GiftChatEntity giftChatEntity = new GiftChatEntity(uiType, roomID, jsonData);
            // A null model means the payload could not be parsed, so the message is dropped.
            if (giftChatEntity.getGiftModel() == null) {
                return null;
            }
            return giftChatEntity;
        } else if (type.equalsIgnoreCase(MsgTypeEnum.ROOM_GROUP_GIFT_MSG.getKey())) {
            // Group gifts use the same entity, with true passed to its four-argument constructor.
            GiftChatEntity giftChatEntity = new GiftChatEntity(uiType, roomID, jsonData, true);
            if (giftChatEntity.getGiftModel() == null) {
                return null;
            }
            return giftChatEntity;
        } else if (type.equalsIgnoreCase(MsgTypeEnum.ROOM_SYS_MSG.getKey()) || type.equalsIgnoreCase(MsgTypeEnum.SYSTEM.getKey())) {
            return new RoomSystemEntity(uiType, roomID, jsonData);
        } else if (type.equalsIgnoreCase(MsgTypeEnum.ROOM_FAV.getKey())) {
            return new FavChatEntity(uiType, roomID, jsonData);
        } else if (type.equalsIgnoreCase(MsgTypeEnum.ROOM_GIFT_AWARD.getKey())) {
            AwardChatEntity awardChatEntity = new AwardChatEntity(uiType, roomID, jsonData);
            if (awardChatEntity.getAwardModel() == null) {
                return null;
            }
            return awardChatEntity;
        } else if (type.equalsIgnoreCase(MsgTypeEnum.ROOM_END_LIVE.getKey())) {
            // End-live notices are created only when the channel check preference is 0; otherwise
            // this branch falls through to the final return null.
            if (PreferenceManager.getInstance().getChannelCheck() == 0) {
                return new EndLiveEntity(uiType, roomID, jsonData);
            }
        } else if (type.equalsIgnoreCase(MsgTypeEnum.ROOM_BULLET.getKey())) {
            return new RoomBulletEntity(uiType, roomID, jsonData);
        }else if (type.equalsIgnoreCase(MsgTypeEnum.TEXT_TYPE.getKey())) {
            return new RoomTextEntity(uiType, roomID, jsonData);
        } else if (type.equalsIgnoreCase(MsgTypeEnum.ROOM_IN.getKey())) {
            return new RoomInEntity(uiType, roomID, jsonData);
        } else if (type.equalsIgnoreCase(MsgTypeEnum.ROOM_START_LIVE.getKey())) {
            if (PreferenceManager.getInstance().getChannelCheck() == 0) {
                return new RoomStartLiveEntity(uiType, roomID, jsonData);
            }
        } else if (type.equalsIgnoreCase(MsgTypeEnum.ROOM_FIREWORK_DATA.getKey())) {
            RoomFireworkEntity roomFireworkEntity = new RoomFireworkEntity(uiType, roomID, jsonData);
            // A firework message with zero award is dropped.
            if (roomFireworkEntity.getAward() == 0) {
                return null;
            }
            return roomFireworkEntity;
        }
        /**
         * 管理消息
         */
        else if (type.equalsIgnoreCase(MsgTypeEnum.ROOM_SET_SHUT_UP.getKey()) ||
                type.equalsIgnoreCase(MsgTypeEnum.ROOM_UNSET_SHUT_UP.getKey()) ||
                type.equalsIgnoreCase(MsgTypeEnum.ROOM_SET_ADMIN.getKey()) ||
                type.equalsIgnoreCase(MsgTypeEnum.ROOM_UNSET_ADMIN.getKey()) ||
                type.equalsIgnoreCase(MsgTypeEnum.ROOM_KICK.getKey()) ||
                type.equalsIgnoreCase(MsgTypeEnum.ROOM_LEVEL_UP.getKey()) ||
                type.equalsIgnoreCase(MsgTypeEnum.ROOM_SHARE.getKey())
                ) {
            // The management notices share one entity, which also receives the type string, unlike
            // the other branches.
            return new RoomOperaEntity(uiType, type, roomID, jsonData);
        } else if (type.equalsIgnoreCase(MsgTypeEnum.ROOM_DELAY_END_LIVE.getKey())) {
            return new DelayEndLiveEntity(uiType, roomID, jsonData);
        } else if (type.equalsIgnoreCase(MsgTypeEnum.ROOM_ROAD.getKey())) {
            return new RoomRoadEntity(uiType, roomID, jsonData);


        }else if ( type.equalsIgnoreCase(MsgTypeEnum.ROOM_SPEAKER.getKey())) {
            return new RoomHornEntity(uiType, roomID, jsonData);
        }else if ( type.equalsIgnoreCase(MsgTypeEnum.ROOM_ALERT.getKey())) {
            return new RoomAlertEntity(uiType, roomID, jsonData);
        }else if ( type.equalsIgnoreCase(MsgTypeEnum.ROOM_USER_AT.getKey())) {
            return new RoomUserAtEntity(uiType, roomID, jsonData);

        }else if ( type.equalsIgnoreCase(MsgTypeEnum.ROOM_MIC_FORCE_OFF.getKey())) {
            return new RoomEndTalkEntity(uiType, roomID, jsonData);
        }else if ( type.equalsIgnoreCase(MsgTypeEnum.ROOM_MOTION.getKey())) {
            return new RoomMotionEntity(uiType, roomID, jsonData);
        }else if ( type.equalsIgnoreCase(MsgTypeEnum.ROOM_OPEN.getKey())) {
            return new OpenEntity(uiType, roomID, jsonData);
        }else if ( type.equalsIgnoreCase(MsgTypeEnum.PK_APPLY.getKey())) {
            return new PKApplyEntity(uiType, roomID, jsonData);
        }else if ( type.equalsIgnoreCase(MsgTypeEnum.PK_REFUSE.getKey())) {
            return new PKRefuseEntity(uiType, roomID, jsonData);
        }else if ( type.equalsIgnoreCase(MsgTypeEnum.PK_QUIT.getKey())) {
            return new PKQuitEntity(uiType, roomID, jsonData);
        }else if ( type.equalsIgnoreCase(MsgTypeEnum.PK_PUNISH.getKey())) {
            return new PKPunishEntity(uiType, roomID, jsonData);
        }else if ( type.equalsIgnoreCase(MsgTypeEnum.PK_INFO.getKey())) {
            return new PKInfoEntity(uiType, roomID, jsonData);
        }else if ( type.equalsIgnoreCase(MsgTypeEnum.PK_CONN.getKey())) {
            return new PKConnEntity(uiType, roomID, jsonData);
        }else if ( type.equalsIgnoreCase(MsgTypeEnum.PK_CANCEL.getKey())) {
            return new PKCancelEntity(uiType, roomID, jsonData);
        }
        // Reached for unmatched types and for the gated start-live and end-live branches.
        return null;
        }catch (Exception e){
            e.printStackTrace();
            // Fallback entity with the type as sender name, an empty avatar and the raw JSON as
            // content, so a failing message still yields an entry rather than null.
            CommonChatEntity commonChatEntity =new CommonChatEntity();
            commonChatEntity.setSenderName(type);
            commonChatEntity.setAvatar("");
            commonChatEntity.setContent(jsonData);
            return commonChatEntity;
        }
    }

}
