/*
 * Shows a bottom-anchored gift picker for an audio/video chat. onCreateDialog sizes the window,
 * wires the effect button, combo view and hint image into the picker view, and installs key, show
 * and chat-status listeners. When the dialog is first shown, giftShow registers the picker with
 * RoomGiftsManager, loads the gift list through a Volley request or reuses the list already
 * loaded, and switches to the tab chosen earlier through showGiftBag. The public show either adds
 * the fragment or, when it is already added, re-shows the existing dialog and refreshes the picker
 * in place. Back and hideGiftDialog only hide the window; onPause dismisses a hidden dialog and
 * clears the loaded-data flag.
 */
package com.pelvonor.chat.modules.avchat.resembleliveroom.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.plattysoft.leonids.ParticleSystem;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.ComboView;
import com.pelvonor.chat.customview.GiftEffectButton;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.GiftList;
import com.pelvonor.chat.modules.avchat.resembleliveroom.widgets.AVChatGiftPickerView;
import com.pelvonor.chat.modules.chatroom.helper.RoomGiftsManager;
import com.pelvonor.chat.refactor.constants.CreateInType;
import com.pelvonor.chat.refactor.module.avchat.AVChatManager;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;

import java.util.ArrayList;
import java.util.List;

public class AVChatGiftPickerDialogFragment extends DialogFragment {
    private AVChatGiftPickerView giftPickerView;
    /**
     * Set by show before the dialog appears; giftShow passes them to the picker, and uid also
     * becomes created_in_id in the gift list request.
     */
    private String uid, nick_name, avatar;

    /**
     * These values are also passed to setRadioBtnChecked. GIFT is the default and makes giftShow
     * leave the tab as it is.
     */
    public static final int SHOW_Gift_Picker_GIFT = 1;
    public static final int SHOW_Gift_Picker_BAG = 2;
    public static final int SHOW_Gift_Picker_ACTION = 3;

    /**
     * Read only in giftShow, so showGiftBag must be called before the dialog is shown to take
     * effect.
     */
    private int showGift = SHOW_Gift_Picker_GIFT;

    private ImageView tiShiYuView;

    /**
     * Becomes true after the first response parses. onPause resets it when it dismisses a hidden
     * dialog, so the next show fetches the list again.
     */
    private boolean isDataInitialized = false;

    private List<GiftList.GiftItem> giftItemList = new ArrayList<>();

    private GiftEffectButton giftEffectButton;

    public AVChatGiftPickerDialogFragment() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.setContentView(R.layout.dialog_fragment_avchat_gift_picker);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(R.style.giftDialogAnim);

        giftPickerView = dialog.findViewById(R.id.giftPickView);
        FrameLayout particleParentView = dialog.findViewById(R.id.particleParentView);
        View emitterView = dialog.findViewById(R.id.emitter);
        giftEffectButton = dialog.findViewById(R.id.giftEffectButton);
        giftPickerView.setGiftEffectButton(giftEffectButton);
        tiShiYuView = dialog.findViewById(R.id.tishiyu);
        giftPickerView.setTiShiYuView(tiShiYuView);

        if (PreferenceManager.getInstance().getLianSongTiShiYu()) {
            tiShiYuView.setImageResource(R.drawable.tishiyu);
            tiShiYuView.setVisibility(View.VISIBLE);
        }

        ComboView comboView = dialog.findViewById(R.id.comboView);
        giftPickerView.setComboView(comboView);
        // 1: 点击送礼并播放粒子动画; 2、3: 隐藏连送提示; 4: 送礼
        giftEffectButton.setActionListener(action -> {
            if (action == 1) {
                launchAnimator(particleParentView, emitterView, getResources());
                giftPickerView.clickGiftEffectButtonSendGift();
            } else if (action == 2) {
                giftButtonClicked();
            } else if (action == 3) {
                // Action 3 also resets the combo count to zero before hiding the hint.
                comboView.updateCombo(0L);
                giftButtonClicked();
            } else if (action == 4) {
                giftPickerView.clickGiftEffectButtonSendGift();
            }
        });
        giftPickerView.setAVChatGiftPickerDialogFragment(this);
        // Passing 0 for both specs measures in UNSPECIFIED mode, so the picker gets its natural
        // size before the dialog lays it out.
        giftPickerView.measure(0, 0);

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back is consumed and only hides the window. The fragment stays added, so the
                // next show call takes the re-show branch.
                if (keyCode == KeyEvent.KEYCODE_BACK && dialog != null) {
                    hideGiftDialog();
                    return true;
                } else {
                    return false;
                }
            }
        });
        dialog.setOnShowListener(dialog1 -> giftShow());

        OtherUtils.setStatusBarStyle(dialog.getWindow(), true, true);

        // Observed with this fragment as owner, so it is removed when the fragment is destroyed.
        // Any status change while no chat is active dismisses the picker.
        AVChatManager.INSTANCE.getAvChatStatusLiveData().observe(
                this, status -> {
                    if (!AVChatManager.INSTANCE.isChatting()) {
                        dismiss();
                    }
                });

        return dialog;
    }

    private void launchAnimator(ViewGroup particleParentView, View emitterView, Resources resources) {
        int[] resIds = new int[]{
                R.drawable.gift_bangbangtang,
                R.drawable.gift_huanggua,
                R.drawable.gift_shuijing,
                R.drawable.gift_shuijingxie,
                R.drawable.gift_xingyunxing,
                R.drawable.gift_zhutou};
        ParticleSystem system = new ParticleSystem(particleParentView, resources, 100, resIds, 1000L);
        system.setScaleRange(0.7f, 1.3f);
        system.setSpeedModuleAndAngleRange(0.1F, 0.5F, 180, 285);
        system.setAcceleration(0.0001F, 90);
        system.setRotationSpeedRange(90.0F, 180.0F);
        system.setFadeOut(200L, new AccelerateInterpolator());

        // Fires a single burst of 10 particles from emitterView's position, slowed by a decelerate
        // interpolator.
        system.oneShot(emitterView, 10, new DecelerateInterpolator());
    }

    private void giftButtonClicked() {
        // Only the first press while the hint is visible stores false in the preference. After
        // that, the check in onCreateDialog keeps the hint hidden in later dialogs.
        if (tiShiYuView.getVisibility() == View.VISIBLE) {
            PreferenceManager.getInstance().setLianSongTiShiYu(false);
            tiShiYuView.setImageDrawable(null);
            tiShiYuView.setVisibility(View.GONE);
        }
    }

    /**
     * The picker is shown with the stored user before a tab is selected, so the BAG or ACTION
     * switch applies to a picker that is already populated.
     */
    private void giftShow() {
        RoomGiftsManager.getInstance().setAVChatGiftPickerView(giftPickerView);
        initData();
        if (giftPickerView != null)
            giftPickerView.show(uid, nick_name, avatar);
        if (showGift == SHOW_Gift_Picker_BAG) {
            if (giftPickerView != null) {
                giftPickerView.selectBag();
                giftPickerView.setRadioBtnChecked(SHOW_Gift_Picker_BAG);
            }
        } else if (showGift == SHOW_Gift_Picker_ACTION) {
            if (giftPickerView != null) {
                giftPickerView.selectAction();
                giftPickerView.setRadioBtnChecked(SHOW_Gift_Picker_ACTION);
            }
        }
    }

    public void show(FragmentManager fragmentManager, String tag, String uid, String nick_name, String avatar) {
        this.uid = uid;
        this.nick_name = nick_name;
        this.avatar = avatar;
        // The first call adds the fragment, which builds the dialog through onCreateDialog. Calls
        // made while it is still added reuse the hidden dialog and update the picker directly:
        // user info, popups and bag data.
        if (!this.isAdded()) {
            super.show(fragmentManager, tag);
        } else {
            if (this.getDialog() != null) {
                this.getDialog().show();
                if (giftPickerView != null) {
                    giftPickerView.updateUserInfo(uid, nick_name, avatar);
                    giftPickerView.hideSendUserPopwin();
                    giftPickerView.hideSendAllMic();
                    giftPickerView.refreshBagGiftData();
                }

            }
        }
    }

    public void showGiftBag(int showGift) {
        this.showGift = showGift;
    }

    public void updateMycoins(long mycoins, long add_gift_coins) {
        // getContext is checked because coin updates can arrive while the picker view is not
        // attached to a context.
        if (giftPickerView != null && giftPickerView.getContext() != null)
            giftPickerView.updateMycoins(mycoins, add_gift_coins);
    }

    private void initData() {
        // Once loaded, the cached list is shown again without a network request, but only if it is
        // non-empty.
        if (isDataInitialized) {
            if (giftItemList != null && giftItemList.size() > 0) {
                if (giftPickerView != null && giftPickerView.getGiftView() != null)
                    giftPickerView.getGiftView().showGiftGridView(giftItemList);
            }
            return;
        }
        // For example, uid "42" produces REQUEST_CODE followed by "&created_in=", the DATING value
        // and "&created_in_id=42".
        String request_url = ApiUtils.getApiUserInfo(GiftList.REQUEST_CODE + "&created_in=" +
                CreateInType.DATING.getValue() + "&created_in_id=" + uid);
        JsonObjectRequest myReq = new JsonObjectRequest(request_url,
                null,
                response -> {
                    try {
                        GiftList giftList = JSON.parseObject(response.toString(), GiftList.class);
                        giftItemList = giftList.getGift_list();
                        // The flag is set even when the parsed list is null or empty, so later
                        // shows skip the request until onPause clears it. If parsing throws, the
                        // flag stays false.
                        isDataInitialized = true;
                        if (giftItemList != null && giftItemList.size() > 0) {
                            if (giftPickerView != null && giftPickerView.getGiftView() != null)
                                giftPickerView.getGiftView().showGiftGridView(giftItemList);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                });
        // With a backoff multiplier of 1.0, Volley doubles the timeout on each retry: 5000, 10000,
        // 20000 and 40000 ms across the first attempt and three retries.
        myReq.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0F));
        MySingleton.getInstance().getRequestQueue().add(myReq);
    }

    public List<GiftList.GiftItem> getGiftItemList() {
        return giftItemList;
    }

    /**
     * Hiding rather than dismissing keeps the fragment added and the loaded list cached. The
     * effect button is stopped first so it does not keep running while the dialog is hidden.
     */
    public void hideGiftDialog() {
        if (getDialog() != null) {
            if (giftEffectButton != null)
                giftEffectButton.stop();
            getDialog().hide();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs only when the window is hidden. A dialog that is visible during the pause stays up.
        if (isDialoghide() && getDialog() != null) {
            isDataInitialized = false;
            if (giftEffectButton != null)
                giftEffectButton.stop();
            getDialog().dismiss();
        }
    }

    public boolean isDialoghide() {
        // Dialog.hide sets the decor view to GONE, so this reports whether the dialog is currently
        // hidden rather than dismissed.
        return getDialog() != null && getDialog().getWindow() != null && getDialog().getWindow().getDecorView().getVisibility() == View.GONE;
    }
}
