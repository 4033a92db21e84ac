/*
 * Builds a user list row from the common_list_item2 layout, showing avatar, nickname, gender and
 * age, level badges, signature, location with last-online time, and an action icon. init inflates
 * the layout into this ConstraintLayout and caches the child views. setData then fills them from a
 * User and stores it so getData can return it. Both the row and its action icon carry this item as
 * their tag and share one click listener, so a click handler can reach the bound User from either
 * view.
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

public class CommonListItem2 extends ConstraintLayout {

    private SimpleDraweeView mAvatar;
    private TextView mNickname;
    private GenderAgeView genderAgeView;
    private TextView mSign;
    private ImageView mLiveLevel;
    private ImageView mWealthLevel;
    private TextView mDistanceAndTime;
    private ImageView mBtnStatus;

    private User data;

    public CommonListItem2(Context context) {
        super(context);
        init();
    }

    public CommonListItem2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommonListItem2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.common_list_item2, this, true);

        // The ripple foreground needs API 23 for View.setForeground. It is resolved against a new
        // theme with AppTheme applied, so the inflating context's theme does not affect it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Resources.Theme theme = getResources().newTheme();
            theme.applyStyle(R.style.AppTheme, true);
            TypedValue typedValue = new TypedValue();
            theme.resolveAttribute(R.attr.selectableItemBackgroundBorderless, typedValue, true);
            setForeground(getResources().getDrawable(typedValue.resourceId, theme));
        }

        // Tagging the root with this item lets a click handler get back from the clicked view to
        // the row and its data.
        setTag(this);

        mAvatar = findViewById(R.id.avatar);
        mNickname = findViewById(R.id.nickname);
        genderAgeView = findViewById(R.id.genderAgeView);
        mLiveLevel = findViewById(R.id.liveLevel);
        mWealthLevel = findViewById(R.id.wealthLevel);
        mSign = findViewById(R.id.sign);
        mDistanceAndTime = findViewById(R.id.distanceAndTime);

        mBtnStatus = findViewById(R.id.btnStatus);
        // The icon gets the same tag as the root, so either clicked view leads to this row.
        mBtnStatus.setTag(this);
    }

    public void setData(User data) {
        this.data = data;
        mAvatar.setImageURI(OtherUtils.getFileUrl(data.getAvatar()));
        mNickname.setText(data.getNickname());
        // Both numbers are passed as strings, and the third argument is the fixed value 1.
        genderAgeView.setGenderAge(String.valueOf(data.getGender()), String.valueOf(data.getAge()), 1);
        // Math.min caps the index at the array's last slot. For example, wealth level 50 against
        // 20 badges shows index 19.
        mLiveLevel.setImageResource(ImageRes.imageLiveLevelRes[Math.min(data.getLive_level(), ImageRes.imageLiveLevelRes.length - 1)]);
        mWealthLevel.setImageResource(ImageRes.imageWealthRes[Math.min(data.getWealth_level(), ImageRes.imageWealthRes.length - 1)]);
        mSign.setText(data.getSign());

        // The first matching condition wins. A user who is both live and dating shows the live
        // icon, and a room id of "0" or an empty one falls through to the chat icon.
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

        // An empty or null distance text is replaced by the city in the formatted string.
        mDistanceAndTime.setText(getContext().getString(R.string.distance_and_time2, (TextUtils.isEmpty(data.getDistance_text()) ? data.getCity() : data.getDistance_text()), data.getLast_online_at_text()));
    }

    public User getData() {
        return data;
    }

    /**
     * The row and the icon share one listener. The clicked view's id tells which was tapped, and
     * its tag gives this item.
     */
    public void setCommonOnClickListener(View.OnClickListener onClickListener){
        super.setOnClickListener(onClickListener);
        mBtnStatus.setOnClickListener(onClickListener);
    }
}
