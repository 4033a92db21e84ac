/*
 * Keeps one shared bottom-anchored dialog that pages between two lists of a voice room, an
 * online-member list and a want-talk user list, and routes refreshes from the room into them.
 * showOnlineDialog stores the room id and seat first, then builds both list views, which read
 * those values back through getInstance() when they load and when a row is clicked. The listener
 * field decides what a row click does: with no listener the click operates on the user, with one
 * it invites the user to the stored seat and then calls the listener. close() and closeDialog()
 * both drop the dialog, but only close() also discards the shared instance.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelvonor.chat.R;
import com.pelvonor.chat.model.RoomStateInfo;
import com.pelvonor.chat.model.TalkUserList;

import java.util.ArrayList;
import java.util.List;

public class VoiceRoomOnlineDialog {

    /**
     * Created on the first getInstance() call and cleared by close(). The list views always reach
     * the dialog through this field, so state set on any other instance is never seen by them.
     */
    private static VoiceRoomOnlineDialog mInstance;
    private AppCompatDialog mDialog;
    private ViewPager mViewPager;
    private VoiceRoomOnlineNumberView mNumberView;
    private VoiceRoomOnlineOrderView mOrderView;
    private TextView tab1;
    private TextView tab2;
    private List<View> mViewList;
    private long mRoomId;
    /**
     * Set by callers and cleared when the current dialog is dismissed. While it is set, row clicks
     * in both lists become seat invitations instead of user operations.
     */
    private IOnClickDistoryedViewListener listener;
    /**
     * Seat value passed to showOnlineDialog. The lists use it as the target seat of an invitation.
     */
    private int mSeat;

    public static VoiceRoomOnlineDialog getInstance() {
        if (mInstance == null) {
            mInstance = new VoiceRoomOnlineDialog();
        }
        return mInstance;
    }

    /**
     * Does nothing unless the context is an Activity. Otherwise it dismisses
     * the dialog and drops the shared instance, so the next getInstance() starts empty.
     */
    public void close(Context context) {
        try {
            if (!(context instanceof Activity)) {
                return;
            }
            if (mDialog != null) {
                mDialog.dismiss();
                mDialog = null;
            }
            mInstance = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnClickDistoryedViewListener(IOnClickDistoryedViewListener listener) {
        this.listener = listener;
    }

    public void showOnlineDialog(Context context, RoomStateInfo roomInfo, int seat) {
        if (context == null || roomInfo == null) {
            return;
        }
        // Only a showing dialog is dismissed and dropped here. A dialog that exists but is not
        // showing is kept and reused, which skips the inflation block below.
        closeDialog();
        if (mDialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.activity_room_voice_online, null);

            mDialog = new AppCompatDialog(context);
            mDialog.setContentView(view);
            Window window = mDialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(0));// 设置window背景
            window.setDimAmount(0.4f);// 设置背景的透明度 0-1
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;// 设置对话框的位置
            window.setAttributes(lp);

            window.setWindowAnimations(R.style.BSheetDialog);

            // The identity check lets a late dismissal of an older dialog pass without clearing
            // the listener and reference that belong to a newer dialog.
            mDialog.setOnDismissListener(dialogInterface -> {
                if (mDialog == null || mDialog == dialogInterface) {
                    listener = null;
                    mDialog = null;
                }
            });

            mViewPager = mDialog.findViewById(R.id.activity_voice_room_online_viewpager);

            tab1 = mDialog.findViewById(R.id.tab1);
            tab1.setOnClickListener(v -> mViewPager.setCurrentItem(0));

            tab2 = mDialog.findViewById(R.id.tab2);
            tab2.setOnClickListener(v -> mViewPager.setCurrentItem(1));
        }
        // Room id and seat must be stored before the two list views are constructed, because their
        // constructors read the room id from the shared instance to build their first request.
        mRoomId = roomInfo.getId();
        mSeat = seat;
        // Each call builds fresh page views and a fresh adapter, so the lists start over every
        // time the dialog is shown.
        mViewList = new ArrayList<>();
        mNumberView = new VoiceRoomOnlineNumberView(context);
        mOrderView = new VoiceRoomOnlineOrderView(context);
        mViewList.add(mNumberView.getRootView());
        mViewList.add(mOrderView.getRootView());
        mViewPager.setAdapter(new ViewPagerAdapter());
        // Keeps the tab text colors in step with swipes. Tab taps go through setCurrentItem and
        // also end up here.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        mViewPager.setOffscreenPageLimit(0);

        if (mDialog != null && !mDialog.isShowing()) {
            // The context must be an Activity at this point, since the cast throws for any other
            // context. A finishing Activity gets no dialog shown.
            if (!((Activity) context).isFinishing()) {
                mDialog.show();
            }
        }
    }

    /**
     * Removes the user from both lists: index 0 of mViewList is the online-member page and index 1
     * is the order page. mViewList is only set by showOnlineDialog, so this must not be called
     * before the first show.
     */
    public void kickUserRefresh(long userId) {
        for (int i = 0; i < mViewList.size(); i++) {
            if (i == 0 && mNumberView != null && mNumberView.getmVoiceRoomOnlineAdapter() != null) {
                mNumberView.getmVoiceRoomOnlineAdapter().removeUserById(userId);
            } else if (i == 1 && mOrderView != null && mOrderView.getmVoiceRoomOnlineAdapter() != null) {
                mOrderView.getmVoiceRoomOnlineAdapter().removeUserById(userId);
            }
        }
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public IOnClickDistoryedViewListener getListener() {
        return listener;
    }

    /**
     * Unlike close(), this keeps the shared instance along with the stored room id, seat and list
     * views. A dialog that is not showing is left as it is.
     */
    public void closeDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /**
     * Position 0 highlights tab1 with gray_3 and dims tab2 with gray_9, and every other position
     * does the reverse. The colors come from the dialog's context, so mDialog must be non-null
     * when a page is selected.
     */
    private void setCurrentTab(int position) {
        if (position == 0) {
            setSelected(tab1);
            setUnSelected(tab2);
        } else {
            setSelected(tab2);
            setUnSelected(tab1);
        }
    }

    private void setSelected(TextView textView) {
        textView.setTextColor(ResourcesCompat.getColor(mDialog.getContext().getResources(), R.color.gray_3, null));
    }

    private void setUnSelected(TextView textView) {
        textView.setTextColor(ResourcesCompat.getColor(mDialog.getContext().getResources(), R.color.gray_9, null));
    }

    /**
     * Serves the prebuilt views from mViewList directly. Each page object is the view itself,
     * which is why isViewFromObject compares by identity.
     */
    public class ViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViewList.get(position));
            return mViewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViewList.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    public long getmRoomId() {
        return mRoomId;
    }

    public int getSeat() {
        return mSeat;
    }

    /**
     * Called by either list view after a click on an allowed user, whether that user was already
     * seated or was just invited.
     */
    public interface IOnClickDistoryedViewListener {
        void onDistoryView();
    }

    /**
     * Forwards want-talk updates to the order page. Does nothing until a dialog has been shown and
     * the page built.
     */
    public void updateWantTalkUser(List<TalkUserList.TalkUser> talkUserList) {
        if (mOrderView != null) {
            mOrderView.updateWantTalkUser(talkUserList);
        }
    }
}
