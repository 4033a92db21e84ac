/*
 * Joins the fans club of a target user with a POST to fans-club/join, sending created_in only when
 * a source is given. On success it first runs the optional callback, then updates the current room
 * if the user is in that user's non-voice room: it marks the club as joined, hides the join
 * animation and shows the fans group.
 */
package com.pelvonor.chat.modules.firstrecharge1yuan

import android.view.View
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.Requester
import com.pelvonor.chat.modules.room.manager.RoomController

/**
 * @param toUid 目标用户
 * @param createdIn 来源
 */
@JvmOverloads
fun joinFansClub(toUid:String,createdIn:String?=null, success: (()->Unit)?=null) {
    Requester.post("fans-club/join","fans-club/join")
            .addParam("to_uid",toUid)
            .apply {createdIn?.let { addParam("created_in", it) } }
            .start { response ->
                if (response.requestErrorCode == ErrorCode.NO_ERROR) {
                    

                   // Any exception from the callback or the room updates is swallowed; because the
                   // callback runs first, a throwing callback stops the room from being updated.
                   try {
                       success?.invoke()
                       // A room counts only when its roomId equals toUid, so the room id and the
                       // user id share one value space here.
                       if (RoomController.getInstance().isRoomIn && RoomController.getInstance().roomManager.roomId == toUid && !RoomController.getInstance().isVoice)  {

                               RoomController.getInstance().roomManager.roomStateInfo.fans_club_isJoin = 1
                               // The flag was just set to 1, so this always resolves to GONE.
                               RoomController.getInstance().baseRoomHelper.liveRoomPresenter.widgetsHelper.setFansGroupJoinAnimationViewVisibility(if (RoomController.getInstance().roomManager.roomStateInfo.fans_club_isJoin == 1){
                                   View.GONE
                               }else{
                                   View.VISIBLE
                               })
                               RoomController.getInstance().baseRoomHelper.liveRoomPresenter.widgetsHelper.showFansGroup()
                           }
                       }catch (_: Exception){ }


                }
            }

}
