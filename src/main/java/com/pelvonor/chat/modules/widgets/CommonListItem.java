/*
 * Renders one user row: avatar, nickname, gender and age, two level badges, signature, a location
 * and last-online line, and an action icon chosen from the user's current activity. init inflates
 * the layout into this view and caches the child views. setData fills those views from a User and
 * keeps it for getData. The row and its action icon are both tagged with this item and share one
 * click listener, so a handler can recover the item, and its User, from whichever view was tapped.
 */
package com.pelvonor.chat.modules.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.config.preference.ImageRes;
import com.pelvonor.chat.refactor.widget.GenderAgeView;
import com.pelvonor.chat.model.User;
import com.pelvonor.chat.utils.OtherUtils;

public class CommonListItem extends ConstraintLayout {

    private SimpleDraweeView mAvatar;
    private TextView mNickname;
    private GenderAgeView genderAgeView;
    private TextView mSign;
    private ImageView mLiveLevel;
    private ImageView mWealthLevel;
    private TextView mDistanceAndTime;
    private ImageView mBtnStatus;

    private User data;

    public CommonListItem(Context context) {
        super(context);
        init();
    }

    public CommonListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommonListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.common_list_item, this, true);

        // setForeground on a plain View needs API 23. The borderless selectable background is
        // resolved from a fresh theme with AppTheme applied, not from the inflating context's
        // theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Resources.Theme theme = getResources().newTheme();
            theme.applyStyle(R.style.AppTheme, true);
            TypedValue typedValue = new TypedValue();
            theme.resolveAttribute(R.attr.selectableItemBackgroundBorderless, typedValue, true);
            setForeground(getResources().getDrawable(typedValue.resourceId, theme));
        }

        // The root is tagged with the item itself, matching the action icon's tag set below.
        setTag(this);

        mAvatar = findViewById(R.id.avatar);
        mNickname = findViewById(R.id.nickname);
        genderAgeView = findViewById(R.id.genderAgeView);
        mLiveLevel = findViewById(R.id.liveLevel);
        mWealthLevel = findViewById(R.id.wealthLevel);
        mSign = findViewById(R.id.sign);
        mDistanceAndTime = findViewById(R.id.distanceAndTime);

        mBtnStatus = findViewById(R.id.btnStatus);
        mBtnStatus.setTag(this);
    }

    public void setData(User data) {
        this.data = data;
        mAvatar.setImageURI(OtherUtils.getFileUrl(data.getAvatar()));
        mNickname.setText(data.getNickname());
        // Gender and age are turned into strings, and the third argument is always 1 here.
        genderAgeView.setGenderAge(String.valueOf(data.getGender()), String.valueOf(data.getAge()), 1);
        // A level at or beyond the badge array's length shows the last badge. For example, level
        // 40 with 30 entries uses index 29.
        mLiveLevel.setImageResource(ImageRes.imageLiveLevelRes[Math.min(data.getLive_level(), ImageRes.imageLiveLevelRes.length - 1)]);
        mWealthLevel.setImageResource(ImageRes.imageWealthRes[Math.min(data.getWealth_level(), ImageRes.imageWealthRes.length - 1)]);
        mSign.setText(data.getSign());

        // The checks run in priority order: a live session, then a date, then a room id equal to
        // the user's own uid, then any other non-empty room id that is not "0". Everything else
        // gets the chat icon.
        if (TextUtils.equals("1", data.getIs_in_live())) { // 1【看他直播】
            mBtnStatus.setImageResource(R.drawable.icon_kantazhibo);
        } else if (TextUtils.equals("1", data.getIs_in_dating())) { // 2【赴他约会】
            mBtnStatus.setImageResource(R.drawable.icon_hetayuehui);
        } else if (TextUtils.equals(String.valueOf(data.getUid()), data.getIn_room())) { // 3【去他房间】
            mBtnStatus.setImageResource(R.drawable.qutafangjian);
        } else if (!TextUtils.isEmpty(data.getIn_room()) && !TextUtils.equals("0", data.getIn_room()) && !TextUtils.equals(String.valueOf(data.getUid()), data.getIn_room())) { // 4【跟他去玩】
            mBtnStatus.setImageResource(R.drawable.icon_gentaquwan);
        } else { // 5 【和他聊天】
            mBtnStatus.setImageResource(R.drawable.icon_hetaliaotian);
        }

        // Shows the distance text when it is non-empty and otherwise falls back to the city,
        // together with the last-online text.
        mDistanceAndTime.setText(getContext().getString(R.string.distance_and_time2, (TextUtils.isEmpty(data.getDistance_text()) ? data.getCity() : data.getDistance_text()), data.getLast_online_at_text()));
    }

    public User getData() {
        return data;
    }

    /**
     * Puts the same listener on the row and on the action icon. A handler tells a row tap from an
     * icon tap by the view's id, and gets the item from either view's tag.
     */
    public void setCommonOnClickListener(View.OnClickListener onClickListener){
        super.setOnClickListener(onClickListener);
        mBtnStatus.setOnClickListener(onClickListener);
    }
}
