/*
 * Queues the gift and prize-draw events of a chat room and hands them, one at a time, to the views
 * registered through the setters. Incoming gifts pass through the private addGiftInfo, which sorts
 * each one into a queue: full-screen effects, luxury, doodle, or combo gifts that wait for a free
 * slot. Each start method shows the head of its queue when its view is free. While items remain,
 * it posts a delayed message that MyHandler turns back into the same call. The current user's own
 * gifts and wins skip or jump these queues, and clear() empties every queue, cancels pending ticks
 * and drops all views, so the views must be set again before anything is shown.
 */
package com.pelvonor.chat.modules.chatroom.helper;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.avchat.resembleliveroom.widgets.AVChatGiftPickerView;
import com.pelvonor.chat.modules.chatroom.helper.giftEffect.MusicManager;
import com.pelvonor.chat.modules.chatroom.model.GiftModel;
import com.pelvonor.chat.modules.chatroom.widget.RoomAllMicGiftView;
import com.pelvonor.chat.modules.chatroom.widget.RoomCommonAwardView;
import com.pelvonor.chat.modules.chatroom.widget.RoomDoodleGiftView;
import com.pelvonor.chat.modules.chatroom.widget.RoomHaliluyaView;
import com.pelvonor.chat.modules.chatroom.widget.RoomLuxuryGiftView;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.widgets.OtherRoomGrandPrizeAnimationView;
import com.pelvonor.chat.modules.room.widgets.RoomGrandPrizeAnimationView;
import com.pelvonor.chat.modules.session.gift.GiftPickerView;
import com.pelvonor.chat.utils.OtherUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class RoomGiftsManager {

    /**
     * Message codes. Each start method posts its own code, and MyHandler maps the code back to
     * that method.
     */
    private static final int MESSAGE_WHAT_START_CONTINUE_GIFT = 0;
    private static final int MESSAGE_WHAT_START_LUXURY_GIFT = 1;
    private static final int MESSAGE_WHAT_QUERY_CONTINUE_GIFT = 2;
    private static final int MESSAGE_WHAT_START_AWARD_INFO = 3;
    private static final int MESSAGE_WHAT_START_HALILUYA = 4;
    private static final int MESSAGE_WHAT_START_GIFT_EFFECT=5;
    private static final int MESSAGE_WHAT_START_AWARD_INFO_LOCAL = 6;
    //涂鸦礼物动画
    private static final int MESSAGE_WHAT_START_DOODLE_GIFT = 7;

    /**
     * Retry delays in milliseconds. Most queues are rechecked once a second, but the local award
     * queue is rechecked every 50 ms.
     */
    private static final int TIME_QUERY_CONTINUE_NULL_SPACE = 1000;
    private static final int TIME_QUERY_LUXURY_SPACE = 1000;
    private static final int TIME_QUERY_AWARD_SPACE = 1000;
    private static final int TIME_QUERY_AWARD_SPACE_LOCAL = 50;
    private static final int TIME_QUERY_GIFT_EFFECT=1000;

    private static final int TIME_QUERY_DOODLE_SPACE = 1000;

    /**
     * Combo gifts that could not get a display slot. addGiftInfo keeps at most one entry per
     * sender here and re-sorts the list with comp after each batch.
     */
    private LinkedList<GiftModel> giftInfoList = new LinkedList<>();
    /**
     * FIFO queues drained with poll(). awardList holds wins from other rooms; localAwardList holds
     * the user's own wins and wins in the current room.
     */
    private LinkedList<GiftModel> luxuryList=new LinkedList<>();
    private LinkedList<GiftModel> awardList=new LinkedList<>();
    private LinkedList<GiftModel> localAwardList=new LinkedList<>();
    private LinkedList<GiftModel> haliluyaList=new LinkedList<>();
    /**
     * One entry per unit of an effect or luxury gift, so a gift of number 3 plays its effect three
     * times.
     */
    private LinkedList<GiftModel> effectList=new LinkedList<>();

    private LinkedList<GiftModel> doodleList = new LinkedList<>();

    /**
     * Display targets stay null until their setter runs and become null again after clear(). A
     * start method whose view is null leaves its queue waiting for the next tick.
     */
    private RoomContinueGiftsManager roomContinueGiftsManager;
    private RoomLuxuryGiftView roomLuxuryGiftView;
    private RoomCommonAwardView localRoomCommonAwardView1;
    private RoomCommonAwardView roomCommonAwardView1;
    private RoomCommonAwardView roomCommonAwardView2;
    private RoomHaliluyaView roomHaliluyaView_small;
    private RoomHaliluyaView roomHaliluyaView_big;

    private RoomAllMicGiftView roomAllMicGiftView;

    private OtherRoomGrandPrizeAnimationView otherRoomGrandPrizeAnimationView;
    private RoomGrandPrizeAnimationView roomGrandPrizeAnimationView;

    private GiftPickerView giftPickerView;
    private AVChatGiftPickerView avChatGiftPickerView;

    /**
     * Created in the constructor without a Looper argument, so it runs its messages on the looper
     * of the thread that first calls getInstance().
     */
    private Handler handler;
    /**
     * Compared with GiftModel.getRoomid() to tell this room's events from other rooms'. clear()
     * sets it to -1.
     */
    private long roomId;

    private GiftEffectHelper giftEffectHelper;

    private RoomDoodleGiftView roomDoodleGiftView;

    /**
     * The holder class makes the single instance only on the first getInstance() call, and JVM
     * class initialisation makes that creation thread-safe.
     */
    private static class SingletonHolder {
        private static final RoomGiftsManager INSTANCE = new RoomGiftsManager();
    }

    public static RoomGiftsManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private RoomGiftsManager() {
        handler = new MyHandler(this);
    }

    /**
     * 设置房间id
     */
    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    /**
     * 连击礼物
     */
    public void setRoomContinueGiftsManager(RoomContinueGiftsManager roomContinueGiftsManager) {
        this.roomContinueGiftsManager = roomContinueGiftsManager;
    }
    /**
     * 豪华礼物
     */
    public void setRoomLuxuryGiftView(RoomLuxuryGiftView roomLuxuryGiftView){
        this.roomLuxuryGiftView=roomLuxuryGiftView;
    }

    /**
     * 设置涂鸦
     */
    public void setRoomDoodleGiftView(RoomDoodleGiftView roomDoodleGiftView){
        this.roomDoodleGiftView = roomDoodleGiftView;
    }

    //全麦礼物
    public void setRoomAllMicGiftView(RoomAllMicGiftView roomAllMicGiftView) {
        this.roomAllMicGiftView = roomAllMicGiftView;
    }

    /**
     * 中奖播报
     */
    public void setLocalRoomCommonAwardView(RoomCommonAwardView localRoomCommonAwardView1){
        this.localRoomCommonAwardView1=localRoomCommonAwardView1;
    }
    public void setRoomCommonAwardView(RoomCommonAwardView roomCommonAwardView1,RoomCommonAwardView roomCommonAwardView2){
        this.roomCommonAwardView1=roomCommonAwardView1;
        this.roomCommonAwardView2=roomCommonAwardView2;
    }

    /**
     * 哈利路亚
     */
    public void setRoomHaliluyaView(RoomHaliluyaView roomHaliluyaView_small,RoomHaliluyaView roomHaliluyaView_big){
        this.roomHaliluyaView_small=roomHaliluyaView_small;
        this.roomHaliluyaView_big=roomHaliluyaView_big;
    }

    /**
     * 大奖动画
     */
    public void setOtherRoomGrandPrizeAnimationView(OtherRoomGrandPrizeAnimationView otherRoomGrandPrizeAnimationView) {
        this.otherRoomGrandPrizeAnimationView = otherRoomGrandPrizeAnimationView;
    }

    /**
     * 大奖动画
     */
    public void setRoomGrandPrizeAnimationView(RoomGrandPrizeAnimationView roomGrandPrizeAnimationView) {
        this.roomGrandPrizeAnimationView = roomGrandPrizeAnimationView;
    }

    public void setGiftPickerView(GiftPickerView giftPickerView){
        this.giftPickerView=giftPickerView;
    }

    /**
     * 设置AVChatGiftPickerView
     */
    public void setAVChatGiftPickerView(AVChatGiftPickerView avChatGiftPickerView){
        this.avChatGiftPickerView=avChatGiftPickerView;
    }

    /**
     * 礼物效果
     */
    public void setAnimationView(ImageView mAnimationView){
        // Each call builds a new GiftEffectHelper. Any previous helper is replaced without
        // reset().
        giftEffectHelper=new GiftEffectHelper(mAnimationView);
    }

    /**
     * Empties every queue, cancels all pending ticks and resets and detaches every view. The
     * Haliluya views and both picker views are only dropped, without a reset call.
     */
    public void clear() {
        if (giftInfoList != null && giftInfoList.size() > 0) {
            giftInfoList.clear();
        }
        if(luxuryList!=null && luxuryList.size()>0){
            luxuryList.clear();
        }
        if(awardList!=null && awardList.size()>0){
            awardList.clear();
        }
        if(localAwardList!=null && localAwardList.size()>0){
            localAwardList.clear();
        }
        if(haliluyaList!=null && haliluyaList.size()>0){
            haliluyaList.clear();
        }

        if(doodleList != null && doodleList.size() > 0){
            doodleList.clear();
        }
        if(effectList != null && effectList.size() > 0){
            effectList.clear();
        }
        // A null token removes every pending message and callback, so no scheduler tick from the
        // old room fires after clearing.
        handler.removeCallbacksAndMessages(null);

        if (roomContinueGiftsManager != null) {
            roomContinueGiftsManager.reset();
            roomContinueGiftsManager = null;
        }
        if (roomLuxuryGiftView != null) {
            roomLuxuryGiftView.reset();
            roomLuxuryGiftView=null;
        }

        if(roomDoodleGiftView != null){
            roomDoodleGiftView.reset();
            roomDoodleGiftView = null;
        }

        if (roomAllMicGiftView != null) {
            roomAllMicGiftView.reset();
            roomAllMicGiftView = null;
        }
        if(localRoomCommonAwardView1!=null){
            localRoomCommonAwardView1.reset();
            localRoomCommonAwardView1=null;
        }
        if(roomCommonAwardView1!=null){
            roomCommonAwardView1.reset();
            roomCommonAwardView1=null;
        }
        if(roomCommonAwardView2!=null){
            roomCommonAwardView2.reset();
            roomCommonAwardView2=null;
        }
        if (roomHaliluyaView_small != null) {
            roomHaliluyaView_small = null;
        }
        if (roomHaliluyaView_big != null) {
            roomHaliluyaView_big = null;
        }
        if (otherRoomGrandPrizeAnimationView != null) {
            otherRoomGrandPrizeAnimationView.hide();
            otherRoomGrandPrizeAnimationView = null;
        }

        if (roomGrandPrizeAnimationView != null) {
            roomGrandPrizeAnimationView.hide();
            roomGrandPrizeAnimationView = null;
        }

        if(giftPickerView!=null){
            giftPickerView=null;
        }
        if(avChatGiftPickerView!=null){
            avChatGiftPickerView=null;
        }
        if(giftEffectHelper!=null){
            giftEffectHelper.reset();
            giftEffectHelper=null;
        }
        roomId = -1;
    }

    /**
     * Accepts only gifts whose is_group is "0" and wraps each in a one-element list. Any exception
     * from the queueing path is printed and not passed on to the caller.
     */
    public void addGiftInfo(GiftModel giftModel) {
        if (giftModel != null && "0".equals(giftModel.getIs_group())) {
            ArrayList<GiftModel> giftModelList = new ArrayList<>();
            giftModelList.add(giftModel);
            try{
                addGiftInfo(giftModelList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Routes a prize-draw result. The user's own wins with type above 2 go to a grand-prize view,
     * the one for the current room if roomid equals roomId or the user id, and to the other-room
     * view otherwise. Own wins with a lower type jump to the front of localAwardList.
     */
    public void addAwardInfo(GiftModel giftModel) {
        if(giftModel!=null){
            if(giftModel.getFrom_uid()==PreferenceManager.getInstance().getUserId()){
                if(giftModel.getType()>2){
                    if(giftModel.getRoomid()==roomId || giftModel.getRoomid()==PreferenceManager.getInstance().getUserId()){
                        if(roomGrandPrizeAnimationView!=null){
                            roomGrandPrizeAnimationView.show(giftModel);
                        }
                    }else{
                        if(otherRoomGrandPrizeAnimationView!=null){
                            otherRoomGrandPrizeAnimationView.show(giftModel);
                        }
                    }
                }else{
                    // Inserting at index 0 puts the user's own win ahead of other people's wins
                    // that are already waiting in the local queue.
                    localAwardList.add(0,giftModel);
                    startLocalAwardEffect();
                }
                // Runs for every own win, whatever its type, so the gift pickers always show the
                // coin amount.
                startMyAwardEffect(giftModel.getWin_coin());

                // The sound only plays when the award-sound setting is 1 and the model carries
                // effect audio. The vibration preference replaces the sound entirely. A configured
                // gift-music path wins over the bundled lucky_gift_draw resource.
                if (PreferenceManager.getInstance().getAwardSound() == 1 && !TextUtils.isEmpty(giftModel.getEffect_audio())) {
                    if(PreferenceManager.getInstance().useVibration()){
                        //中奖震动
                        OtherUtils.vibrator(MyApplication.applicationContext);
                    }else{
                        if (!TextUtils.isEmpty(PreferenceManager.getInstance().getGiftMusic())) {
                            MusicManager.getInstance().StartMusic(OtherUtils.getFileDomainUrl(PreferenceManager.getInstance().getGiftMusic()), 0);
                        }else{
                            //中奖声音
                            MusicManager.getInstance().startLocalMusic(MyApplication.applicationContext,"lucky_gift_draw",R.raw.lucky_gift_draw,0);
                        }
                    }
                }
            }else{
                // For other users' wins, the effect level comes from getType() inside this room
                // and from getAll_draw_effect() for other rooms. For example, with roomId 100,
                // roomid 200 and all_draw_effect 3, the win shows in the other-room grand-prize
                // view.
                int type=0;
                if(giftModel.getRoomid()==roomId || giftModel.getRoomid()==PreferenceManager.getInstance().getUserId()){
                    type=giftModel.getType();
                }else{
                    type=giftModel.getAll_draw_effect();
                }
                if(type>2){
                    if(giftModel.getRoomid()==roomId || giftModel.getRoomid()==PreferenceManager.getInstance().getUserId()){
                        if(roomGrandPrizeAnimationView!=null){
                            roomGrandPrizeAnimationView.show(giftModel);
                        }
                    }else{
                        if(otherRoomGrandPrizeAnimationView!=null){
                            otherRoomGrandPrizeAnimationView.show(giftModel);
                        }
                    }
                }else{
                    // Lower-level wins from this room are appended to the local queue, behind the
                    // user's own wins. Wins from other rooms go to awardList, which has its own
                    // two views.
                    if(giftModel.getRoomid()==roomId || giftModel.getRoomid()==PreferenceManager.getInstance().getUserId()){
                        localAwardList.add(giftModel);
                        startLocalAwardEffect();
                    }else{
                        awardList.add(giftModel);
                        startAwardEffect();
                    }
                }
            }
        }
    }

    /** 接收来自服务器的礼物消息 */
    private void addGiftInfo(List<GiftModel> giftInfoList) {
        // Sorts the incoming batch so combo gifts are handled oldest first; see comp.
        Collections.sort(giftInfoList, comp);
        if (giftInfoList != null && giftInfoList.size() > 0) {
            for (int i = 0; i < giftInfoList.size(); i++) {
                GiftModel giftModel=giftInfoList.get(i);
                // A gift with a non-blank effect or luxury flag 1 queues getNumber() copies and
                // returns at once. No later entries of the batch are handled, and none of the
                // start calls at the bottom run for this call.
                if((giftModel.getEffect()!=null && !giftModel.getEffect().trim().isEmpty()) || giftModel.getLuxury()==1) {
                    for (int j=0;j< giftModel.getNumber();j++) {
                        effectList.add(giftModel);
                    }
                    if(giftEffectHelper!=null){
                        startGiftEffect();
                    }
                    return;
                }

                boolean isSpace = true;

                // Only type 0 gifts go on. Any other type is skipped.
                if(giftModel.getType() == 0){
                    boolean hasWatermark = false;
                    // The watermark case needs all three conditions: video_effect 1, the user is
                    // the anchor, and MyApplication.wtEnabled is set.
                    if(giftModel.getVideo_effect() == 1 && isAnchor() && MyApplication.wtEnabled){
                        hasWatermark = true;
                    }
                    boolean hasAdditional = false;
                    // A gift with a non-empty doodle is queued for the doodle view and still goes
                    // on to the combo path below.
                    if (giftModel.getDoodle() != null && giftModel.getDoodle().size() != 0) {
                        doodleList.add(giftModel);
                        hasAdditional = true;
                    }

                    // A non-combo gift with neither a watermark nor a doodle only goes to the
                    // luxury queue and never takes a combo slot.
                    if(giftModel.getCombo()!=1 && !hasWatermark && !hasAdditional){
                        luxuryList.add(giftModel);
                        continue;
                    }
                    //继续礼物
                    if (roomContinueGiftsManager!=null && roomContinueGiftsManager.hasAnSpace(giftModel)) {
                        roomContinueGiftsManager.showGift(giftModel,false);
                        isSpace = false;
                    }
                }else{
                    continue;
                }

                // 未能直接展示的连击礼物进入等待队列，同一发送者只保留最新一条
                if (isSpace) {
                    boolean find = false;
                    for (GiftModel gift : this.giftInfoList) {
                        // Only the first match per sender matters, because the list never holds
                        // two entries for one sender. A newer or equal id replaces the stored
                        // entry, and an older arrival is dropped. The break right after the
                        // removal ends the for-each loop before its iterator is used again.
                        if (giftModel.getFrom_uid() == gift.getFrom_uid()) {
                            find = true;
                            if (giftModel.getId() >= gift.getId()) {
                                this.giftInfoList.remove(gift);
                                this.giftInfoList.add(giftModel);
                            }
                            break;
                        }
                    }
                    if (!find) {
                        this.giftInfoList.add(giftModel);
                    }
                }
            }
            // Re-sorted so startContinueGift walks the waiting combo gifts in creation order.
            Collections.sort(this.giftInfoList, comp);
        }

        // Kicks each scheduler once. Each one re-posts its own tick while its queue is non-empty.
        startContinueGift();
        startLuxuryGift();

        startDoodleGift();
    }

    /**
     * Orders two gifts only when both have combo 1: by ascending created_at, with ties broken by
     * id. For example, (created 10, id 5) against (created 10, id 7) returns -1, so id 5 comes
     * first. Any pair that includes a non-combo gift compares equal, and the stable
     * Collections.sort leaves such gifts in their relative order.
     */
    private static Comparator<GiftModel> comp = (gift1, gift2) -> {
        if (gift1.getCombo() == 1 && gift2.getCombo() == 1) {
            if (gift1.getCreated_at() <= gift2.getCreated_at() && (gift1.getCreated_at() != gift2.getCreated_at() || gift1.getId() <= gift2.getId())) {
                return -1;
            } else {
                return 1;
            }
        }
        return 0;
    };

    /**
     * Holds the manager through a WeakReference. If the manager has been collected, an incoming
     * message is ignored.
     */
    static class MyHandler extends Handler {

        private WeakReference<RoomGiftsManager> weakReference;

        MyHandler(RoomGiftsManager roomGiftsManager) {
            weakReference = new WeakReference<>(roomGiftsManager);
        }

        @Override
        public void handleMessage(Message msg) {
            RoomGiftsManager roomGiftsManager = weakReference.get();
            if (roomGiftsManager == null)
                return;
            switch (msg.what) {
                case MESSAGE_WHAT_START_CONTINUE_GIFT:
                    roomGiftsManager.startContinueGift();
                    break;
                case MESSAGE_WHAT_START_LUXURY_GIFT:
                    roomGiftsManager.startLuxuryGift();
                    break;
                // This message must carry the GiftModel that was just shown in msg.obj. A failed
                // cast is caught and printed.
                case MESSAGE_WHAT_QUERY_CONTINUE_GIFT:
                    try {
                        GiftModel giftModel = (GiftModel) msg.obj;
                        if (giftModel != null) {
                            roomGiftsManager.queryContinueMsg(giftModel);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case MESSAGE_WHAT_START_AWARD_INFO:
                    roomGiftsManager.startAwardEffect();
                    break;
                case MESSAGE_WHAT_START_HALILUYA:
                    break;
                case MESSAGE_WHAT_START_AWARD_INFO_LOCAL:
                    roomGiftsManager.startLocalAwardEffect();
                    break;
                case MESSAGE_WHAT_START_DOODLE_GIFT:
                    roomGiftsManager.startDoodleGift();
                    break;
                case MESSAGE_WHAT_START_GIFT_EFFECT:
                    roomGiftsManager.startGiftEffect();
            }
        }
    }

    /**
     * Whether the user is the anchor comes from RoomController.
     */
    private boolean isAnchor() {
        return RoomController.getInstance().isAnchor();
    }

    /** 取出同一发送者的下一条连击礼物并展示 */
    private void queryContinueMsg(GiftModel shownGift) {
        for (int i = 0; i < giftInfoList.size(); i++) {
            GiftModel giftModel = giftInfoList.get(i);
            if (giftModel.getFrom_uid() == shownGift.getFrom_uid() && giftModel.getCombo() == 1 && shownGift.getCombo() == 1) {
                showContinueGiftInfo(giftInfoList.remove(i));
                break;
            }
        }
    }

    /** 展示连击中新的一项 */
    private void showContinueGiftInfo(GiftModel giftModel) {
        roomContinueGiftsManager.showGift(giftModel,false);
        if (!giftInfoList.isEmpty()) {
            queryContinueMsg(giftModel);
        }
    }

    /** 启动连击动画调度 */
    private void startContinueGift() {
        if (!giftInfoList.isEmpty() && roomContinueGiftsManager != null) {
            Iterator<GiftModel> iterator = giftInfoList.iterator();
            // Without a roomContinueGiftsManager the queue waits for the next tick. Entries for
            // which hasAnSpace() returns false are taken out and shown,
            // for as long as hasVoidSpace() holds.
            while (iterator.hasNext() && roomContinueGiftsManager.hasVoidSpace()) {
                GiftModel next = iterator.next();
                if (!roomContinueGiftsManager.hasAnSpace(next)) {
                    iterator.remove();
                    showContinueGiftInfo(next);
                }
            }
        }
        // The hasMessages check keeps at most one pending tick, so repeated calls do not stack up
        // timers.
        if (!giftInfoList.isEmpty() && !handler.hasMessages(MESSAGE_WHAT_START_CONTINUE_GIFT)) {
            handler.sendEmptyMessageDelayed(MESSAGE_WHAT_START_CONTINUE_GIFT, TIME_QUERY_CONTINUE_NULL_SPACE); // 1s
        }
    }

    /**
     * 豪华礼物
     */
    private void startLuxuryGift(){
        // Shows one gift per call, and only when the view is attached and not VISIBLE. A visible
        // view means the previous gift is still playing, so the queue waits for the next tick.
        if(!luxuryList.isEmpty() && roomLuxuryGiftView!=null && roomLuxuryGiftView.getContext()!=null && roomLuxuryGiftView.getVisibility()!=View.VISIBLE){
            GiftModel giftModel=luxuryList.poll();
            roomLuxuryGiftView.showGift(giftModel,false);
        }
        if(!luxuryList.isEmpty() && !handler.hasMessages(MESSAGE_WHAT_START_LUXURY_GIFT)){
            handler.sendEmptyMessageDelayed(MESSAGE_WHAT_START_LUXURY_GIFT, TIME_QUERY_LUXURY_SPACE);
        }
    }

    /** 启动涂鸦礼物动画调度 */
    private void startDoodleGift(){
        // Follows the same pattern as the luxury queue. It shows the head when the doodle view is
        // attached and not visible, then re-posts a 1 s tick while gifts remain.
        if(doodleList!=null && doodleList.size()!=0){
            if(roomDoodleGiftView!=null && roomDoodleGiftView.getContext()!=null && roomDoodleGiftView.getVisibility()!=View.VISIBLE){
                GiftModel giftModel=doodleList.poll();
                roomDoodleGiftView.showGift(giftModel);
            }

            if(!doodleList.isEmpty() && !handler.hasMessages(MESSAGE_WHAT_START_DOODLE_GIFT)){
                handler.sendEmptyMessageDelayed(MESSAGE_WHAT_START_DOODLE_GIFT, TIME_QUERY_DOODLE_SPACE);
            }
        }
    }

    //收我个人的中奖信息
    private void startLocalAwardEffect(){
        if(!localAwardList.isEmpty() && localRoomCommonAwardView1!=null && localRoomCommonAwardView1.getContext()!=null){
            localRoomCommonAwardView1.showAwardInfo(localAwardList.poll());
        }

        if (!localAwardList.isEmpty() && !handler.hasMessages(MESSAGE_WHAT_START_AWARD_INFO_LOCAL)) {
            handler.sendEmptyMessageDelayed(MESSAGE_WHAT_START_AWARD_INFO_LOCAL, TIME_QUERY_AWARD_SPACE_LOCAL);
        }
    }

    //收别人的中奖信息
    private void startAwardEffect(){
        if(!awardList.isEmpty() && roomCommonAwardView1!=null && roomCommonAwardView1.getContext()!=null && roomCommonAwardView1.getVisibility()!=View.VISIBLE){
            roomCommonAwardView1.showAwardInfo(awardList.poll());
        }else if(!awardList.isEmpty() && roomCommonAwardView2!=null && roomCommonAwardView2.getContext()!=null && roomCommonAwardView2.getVisibility()!=View.VISIBLE){
            roomCommonAwardView2.showAwardInfo(awardList.poll());
        }

        if (!awardList.isEmpty() && !handler.hasMessages(MESSAGE_WHAT_START_AWARD_INFO)) {
            handler.sendEmptyMessageDelayed(MESSAGE_WHAT_START_AWARD_INFO, TIME_QUERY_AWARD_SPACE);
        }
    }

    /**
     * Passes the won coin count to whichever gift pickers are registered, possibly both.
     */
    private void startMyAwardEffect(long cooin){
        if(giftPickerView!=null){
            giftPickerView.showMyAwardInfo(cooin);
        }

        if(avChatGiftPickerView!=null){
            avChatGiftPickerView.showMyAwardInfo(cooin);
        }
    }

    private boolean isVoice() {
        return RoomController.getInstance().isVoice();
    }


    //全麦礼物动画
    public void startAllMicGift(GiftModel vo) {
        if (roomAllMicGiftView!=null && roomAllMicGiftView.getContext()!=null) {
            if (isVoice()) {
                roomAllMicGiftView.showGift(vo);
            }
        }
    }

    /**
     * 启动普通礼物动画调度
     */
    private void startGiftEffect(){
        if(!effectList.isEmpty() && giftEffectHelper!=null && giftEffectHelper.isCanShow()){

            GiftModel giftModel=effectList.poll();
            if(giftModel!=null && ((giftModel.getEffect()!=null && !giftModel.getEffect().trim().isEmpty()) || giftModel.getLuxury()==1)){
                giftEffectHelper.start(giftModel.getGift_id());
            }
        }

        if(!effectList.isEmpty() && !handler.hasMessages(MESSAGE_WHAT_START_GIFT_EFFECT)){
            handler.sendEmptyMessageDelayed(MESSAGE_WHAT_START_GIFT_EFFECT, TIME_QUERY_GIFT_EFFECT);
        }
    }

    // 自己连击或者豪华礼物
    public void startMyGiftInfo(GiftModel giftModel) {
        if(giftModel!=null){
            if((giftModel.getEffect()!=null && !giftModel.getEffect().trim().isEmpty()) || giftModel.getLuxury()==1){
                for (int j=0;j< giftModel.getNumber()-1;j++) {
                    effectList.add(0,giftModel);
                }

                // Starts right away without checking isCanShow(), so it does not wait for an
                // effect that is already playing.
                startMyGiftEffect(giftModel.getGift_id());
            }else if(giftModel.getCombo()==1){
                startMyContinueGiftInfo(giftModel);
            }else{
                startMyLuxuryGiftInfo(giftModel);
            }

            // The three schedulers are kicked after every own gift so that items already waiting
            // keep moving.
            startContinueGift();
            startLuxuryGift();
            startGiftEffect();
        }
    }

    /**
     * Takes only gifts with a non-empty doodle. A combo doodle also takes a combo slot, and each
     * doodle is appended to the tail of doodleList, behind any that are already waiting.
     */
    public void startMyDoodle(GiftModel giftModel) {
        if (giftModel != null) {
            List<List<GiftModel.DoodleBean>> doodleBeanList = giftModel.getDoodle();
            if (doodleBeanList != null && doodleBeanList.size() != 0) {
                if (giftModel.getCombo() == 1){
                    startMyContinueGiftInfo(giftModel);
                }
                doodleList.add(giftModel);

                startContinueGift();
                startDoodleGift();
            }
        }
    }

    private void startMyContinueGiftInfo(GiftModel giftModel){
        if(roomContinueGiftsManager!=null) {
            // The true flag marks the combo gift as the user's own, where addGiftInfo passes
            // false.
            roomContinueGiftsManager.showGift(giftModel,true);
        }
    }

    private void startMyLuxuryGiftInfo(GiftModel giftModel){
        // Shows the gift directly, even when luxury gifts are waiting in luxuryList.
        if(roomLuxuryGiftView!=null){
            roomLuxuryGiftView.showGift(giftModel,true);
        }
    }

    /**
     * Does nothing until setAnimationView has created the helper.
     */
    private void startMyGiftEffect(int gift_id){
        if(giftEffectHelper!=null){
            giftEffectHelper.start(gift_id);
        }
    }
}
