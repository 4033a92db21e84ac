/*
 * Shows the room's gift picker as a transparent bottom sheet and wires its send button, combo
 * counter, hint image and first-recharge icon to the GiftPickerView it holds. Callers set the
 * presenter and then call show, which stores the gift target. On the first call show adds the
 * fragment; later calls re-show the dialog and push the new target into the picker. After
 * creation, onActivityCreated posts pager setup and giftShow, which falls back to the room's own
 * id when no user id was given. A preselected free gift puts its id into the static selection
 * list, shows a guide animation, and is cleared after the first send.
 */
package com.pelvonor.chat.modules.chatroom.fragment;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.plattysoft.leonids.ParticleSystem;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.ComboView;
import com.pelvonor.chat.customview.GiftEffectButton;
import com.pelvonor.chat.databinding.RoomGiftPopwindowBinding;
import com.pelvonor.chat.model.TalkUserList;
import com.pelvonor.chat.modules.chatroom.helper.RoomGiftsManager;
import com.pelvonor.chat.modules.firstrecharge1yuan.FirstRecharge1YuanHelper;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.manager.RoomManager;
import com.pelvonor.chat.modules.room.presenters.ARoomPresenter;
import com.pelvonor.chat.modules.session.gift.GiftListHelper;
import com.pelvonor.chat.modules.session.gift.GiftPickerView;
import com.pelvonor.chat.modules.session.widget.GiftPickerViewOfUserOperatePanel;
import com.pelvonor.chat.refactor.constants.CreateInType;
import com.pelvonor.chat.utils.OtherUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 房间礼物
 */

public class GiftPickerDialogFragment extends AppCompatDialogFragment {

    /**
     * uid, nick_name and avatar name the gift target. They are written by show or setData and read
     * by giftShow, where uid 0 switches the target to the current room.
     */
    private long uid;
    private String nick_name;
    private String avatar;
    /**
     * When non-null, a free gift is preselected: the pager opens on index 1 and the guide
     * animation is shown. clickSendGift clears it after the first send.
     */
    private String freeGiftId;
    private GiftPickerView giftPickerView;
    private ImageView tiShiYuView;
    private GiftEffectButton giftEffectButton;
    private ARoomPresenter roomPresenter;

    private Animation gingerAnimation;

    /**
     * These two flags, seatData and onOperateListener are passed through to the picker view
     * without being read here.
     */
    private boolean isShowOperateUserLayout = false;
    private boolean isOpenOperatePanel = false;
    private TalkUserList.SeatData seatData;
    private GiftPickerViewOfUserOperatePanel.OnOperateListener onOperateListener;

    /**
     * Static, so it is shared by every instance and outlives each dialog. Arrays.asList gives it a
     * fixed size of three, so set works but add or remove would throw. Slot 1 receives freeGiftId
     * and is not reset in this class.
     */
    private static final List<String> currentSelectedList = Arrays.asList("", "", "");

    /**
     * Stays -1 until initView measures the picker; getDialogHeight returns it as is.
     */
    private int mHeight = -1;
    /**
     * Set when show commits the add and cleared by the dialog's show listener. This stops a second
     * show call in that window from adding the fragment again.
     */
    private boolean isShowIng = false;

    private RoomGiftPopwindowBinding binding;

    public void setRoomPresenter(ARoomPresenter roomPresenter) {
        this.roomPresenter = roomPresenter;
    }

    /**
     * Each new instance clears the cached gift list strings and requests both lists for the room.
     * The room id is left empty when there is no room manager.
     */
    public GiftPickerDialogFragment() {
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        String roomId = "";
        if (roomManager != null) {
            roomId = roomManager.getRoomId();
        }
        GiftListHelper.INSTANCE.clearGiftListString();
        GiftListHelper.INSTANCE.clearLimoGiftListString();
        GiftListHelper.INSTANCE.getGiftListString(CreateInType.ROOM.getValue(), roomId);
        GiftListHelper.INSTANCE.getLimoGiftListString(CreateInType.ROOM.getValue(), roomId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RoomGiftPopwindowBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loaded before initView because the first-charge observer and showSendFreeGiftGuideGinger
        // both start this animation.
        gingerAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_send_free_gift_guide);
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, once the dialog and its window exist. The window is made full width
        // and content height, pinned to the bottom, with a transparent background and no dim.
        setWindowAttributes();
    }

    private void setWindowAttributes() {
        Dialog dialog = requireDialog();
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));//这个很重要，dialog的默认大小与这个属性有关
        window.setDimAmount(0f);//设置周边背景为透明
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.BSheetDialog);
    }

    private void initView() {
        Dialog dialog = requireDialog();
        // Resetting the flag here lets a later show call take the re-show branch, or add the
        // fragment again after it is removed.
        dialog.setOnShowListener(dialog1 -> isShowIng = false);
        giftPickerView = binding.giftPickView;
        FrameLayout particleParentView = binding.particleParentView;
        View emitter = binding.emitter;
        giftEffectButton = binding.giftEffectButton;
        ComboView comboView = binding.comboView;
        giftPickerView.setGiftEffectButton(giftEffectButton);
        // 连送礼物图片
        tiShiYuView = binding.tishiyu;
        giftPickerView.setTiShiYuView(tiShiYuView);
        // 连送礼物结束图片显示
        if (PreferenceManager.getInstance().getLianSongTiShiYu()) {
            tiShiYuView.setImageResource(R.drawable.tishiyu);
            tiShiYuView.setVisibility(View.VISIBLE);
        }
        giftPickerView.setComboView(comboView);

        // 按钮动作编号由 GiftEffectButton 回调
        giftEffectButton.setActionListener(action -> {
            if (action == 1) {
                launchAnimator(particleParentView, emitter, getResources());
                clickSendGift();
            } else if (action == 2) {
                giftButtonClicked();
            } else if (action == 3) {
                comboView.updateCombo(0);
                giftButtonClicked();
            } else if (action == 4) {
                clickSendGift();
            }
        });
        // The presenter must be set with setRoomPresenter before the view is created, or the
        // picker receives null here.
        giftPickerView.setRoomPresenter(roomPresenter);

        // measure(0, 0) passes UNSPECIFIED specs on both axes, so the height is the picker's
        // natural content height.
        giftPickerView.measure(0, 0);
        mHeight = giftPickerView.getMeasuredHeight();
        OtherUtils.setStatusBarStyle(dialog.getWindow(), true, true);
        binding.ivFirstChargeGift.setOnClickListener(v -> {
            // The first-recharge dialog opens from inside the callback passed to firstMai; the
            // lambda returns null only to satisfy the callback's return type.
            FirstRecharge1YuanHelper.INSTANCE.firstMai(() -> {
                FirstRecharge1YuanHelper.INSTANCE.showFirstRecharge1YuanDialog(requireActivity().getSupportFragmentManager(), null);
                return null;
            });
        });
        // Tied to the view lifecycle: when the flag is true the icon shows and pulses, and when
        // false its animation is cleared and it is hidden.
        FirstRecharge1YuanHelper.INSTANCE.getShowFirstRecharge1YuanLiveData().observe(getViewLifecycleOwner(), show -> {
            if (show) {
                binding.ivFirstChargeGift.startAnimation(gingerAnimation);
            } else {
                binding.ivFirstChargeGift.clearAnimation();
            }
            binding.ivFirstChargeGift.setVisibility(show ? View.VISIBLE : View.GONE);
        });
    }

    /**
     * Builds a particle system over particleParentView from the six gift drawables and fires one
     * burst of 10 particles from the emitter view. The particles vary in scale, speed, angle and
     * spin and fade out near the end of their life.
     */
    private void launchAnimator(ViewGroup particleParentView, View emitter, Resources resources) {
        int[] drawables = {R.drawable.gift_bangbangtang, R.drawable.gift_huanggua,
                R.drawable.gift_shuijing, R.drawable.gift_shuijingxie, R.drawable.gift_xingyunxing, R.drawable.gift_zhutou};
        ParticleSystem ps = new ParticleSystem(particleParentView, resources, 100, drawables, 1000);
        ps.setScaleRange(0.7f, 1.3f);
        ps.setSpeedModuleAndAngleRange(0.1f, 0.5f, 180, 285);
        ps.setAcceleration(0.0001f, 90);
        ps.setRotationSpeedRange(90, 180);
        ps.setFadeOut(200, new AccelerateInterpolator());
        ps.oneShot(emitter, 10, new DecelerateInterpolator());
    }

    /**
     * Only the first combo press with the hint visible does anything. It stores false in
     * preferences so initView will not show the hint again, then releases the image and hides the
     * view.
     */
    private void giftButtonClicked() {
        if (tiShiYuView.getVisibility() == View.VISIBLE) {
            PreferenceManager.getInstance().setLianSongTiShiYu(false);
            tiShiYuView.setImageDrawable(null);
            tiShiYuView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // giftPickerView is null when the view was never created. post defers pager setup to the
        // view's message queue, after the current lifecycle callbacks.
        if (giftPickerView != null) {
            giftPickerView.post(() -> {
                int selectedIndex = 0;
                // With a free gift, page 1 is selected and the gift id goes into slot 1. Without
                // one, page 0 is used and the shared list is passed unchanged.
                if (freeGiftId != null) {
                    selectedIndex = 1;
                    showSendFreeGiftGuideGinger();
                    currentSelectedList.set(1, freeGiftId);
                }
                giftPickerView.initViewPagerFragment(getChildFragmentManager(), currentSelectedList, selectedIndex);
                giftShow();
            });
        }
    }

    private void giftShow() {
        // The picker is registered with RoomGiftsManager before the null check, so the manager can
        // receive null.
        RoomGiftsManager.getInstance().setGiftPickerView(giftPickerView);
        if (giftPickerView != null) {
            // uid 0 means no target was given, so the room id becomes the target. Long.parseLong
            // throws on an empty or non-numeric id. The dialog closes when there
            // is no room manager or the id parses to 0.
            if (uid == 0) {
                if (RoomController.getInstance().getRoomManager() == null) {
                    hideGiftDialog();
                    return;
                }
                uid = Long.parseLong(RoomController.getInstance().getRoomManager().getRoomId());
                if (uid == 0) {
                    hideGiftDialog();
                    return;
                }
                nick_name = RoomController.getInstance().getRoomManager().getRoomStateInfo().getNickname();
                avatar = RoomController.getInstance().getRoomManager().getRoomStateInfo().getAvatar();
            }
            // All fields stored by show, or by setData, are handed over at once, including any
            // room fallback resolved above.
            giftPickerView.show(uid, nick_name, avatar, isShowOperateUserLayout, isOpenOperatePanel, seatData, onOperateListener, freeGiftId);

        }
    }

    /**
     * Clears the target to uid 0 with empty names, so the next giftShow targets the room.
     */
    public void init() {
        setData(0, "", "");
    }

    public void show(FragmentManager fragmentManager, String tag, long uid, String nick_name, String avatar, boolean isShowOperateUserLayout, boolean isOpenOperatePanel, TalkUserList.SeatData seatData,
                     GiftPickerViewOfUserOperatePanel.OnOperateListener onOperateListener, String freeGiftId) {
        // When the manager is destroyed nothing is stored, so the previous target stays in place.
        if (fragmentManager.isDestroyed()) {
            return;
        }
        this.uid = uid;
        this.nick_name = nick_name;
        this.avatar = avatar;
        this.isShowOperateUserLayout = isShowOperateUserLayout;
        this.isOpenOperatePanel = isOpenOperatePanel;
        this.seatData = seatData;
        this.onOperateListener = onOperateListener;
        this.freeGiftId = freeGiftId;
        // Either the fragment is added for the first time, which later runs onActivityCreated and
        // giftShow, or the dialog is already present and is reused.
        if (!isAdded() && !isShowIng) {
            isShowIng = true;
            fragmentManager.beginTransaction()
                    .add(this, tag)
                    .commitNowAllowingStateLoss();
        } else if (getDialog() != null) {
            // On re-show the picker gets the new target through updateUserInfo rather than show,
            // and its send-user popup and all-mic state are closed.
            getDialog().show();
            if (giftPickerView != null) {
                giftPickerView.updateUserInfo(uid, nick_name, avatar, isShowOperateUserLayout, isOpenOperatePanel, seatData, onOperateListener);
                giftPickerView.hideSendUserPopwin();
                giftPickerView.hideSendAllMic();
            }
        }
    }

    public void setData(long uid, String nick_name, String avatar) {
        this.uid = uid;
        this.nick_name = nick_name;
        this.avatar = avatar;
    }

    public void updateMycoins(long coins, long diamond) {
        // Skipped until the picker view exists and has a context, so balance updates that arrive
        // before the view is created are dropped.
        if (giftPickerView != null && giftPickerView.getContext() != null) {
            giftPickerView.updateMycoins(coins, diamond);
        }
    }

    public int getDialogHeight() {
        return mHeight;
    }

    public void hideGiftDialog() {
        dismiss();
    }

    @Override
    public void onPause() {
        super.onPause();
        // When the dialog's decor view has been set to GONE, the effect button is stopped and the
        // dialog is dismissed while the fragment pauses.
        if (isDialoghide()) {
            if (getDialog() != null) {
                if (giftEffectButton != null) {
                    giftEffectButton.stop();
                }
                getDialog().dismiss();
            }
        }
    }

    public boolean isDialoghide() {
        // True only when the dialog and its window both exist and the decor view visibility is
        // GONE.
        return getDialog() != null && getDialog().getWindow() != null && getDialog().getWindow().getDecorView().getVisibility() == View.GONE;
    }

    //点击送礼
    private void clickSendGift() {
        giftPickerView.clickGiftEffectButtonSendGift();
        // A free gift is sent once, so clearing the id stops later sends from treating the gift as
        // free and hides the guide.
        if (freeGiftId != null) {
            //如果送出了免费礼物
            freeGiftId = null;
            hideSendFreeGiftGuideGinger();
        }
    }

    public String getFreeGiftId() {
        return freeGiftId;
    }

    public void showSendFreeGiftGuideGinger() {
        binding.sendFreeGiftGuideGinger.setVisibility(View.VISIBLE);
        binding.sendFreeGiftGuideGinger.startAnimation(gingerAnimation);
    }

    public void hideSendFreeGiftGuideGinger() {
        binding.sendFreeGiftGuideGinger.clearAnimation();
        binding.sendFreeGiftGuideGinger.setVisibility(View.GONE);
    }

}
