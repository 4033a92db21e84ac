/*
 * Shows a PK rank: an icon and a background chosen by a numeric index, a rank name and a star
 * count. setData keeps the last values it got and redraws only the parts whose strings changed, so
 * repeated calls with the same data do no work.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelvonor.chat.R;
import com.pelvonor.chat.config.preference.ImageRes;

public class PKLevelView extends ConstraintLayout {

    private ImageView iv_icon;
    private TextView tv_name, tv_level;
    private ConstraintLayout clPk;

    /**
     * Last applied values, compared with TextUtils.equals, so null to null also counts as
     * unchanged.
     */
    private String icon,name,star;

    public PKLevelView(Context context) {
        super(context);
        init();
    }

    public PKLevelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PKLevelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_pk_level, this, true);
        tv_name = findViewById(R.id.tv_name);
        iv_icon = findViewById(R.id.iv_icon);
        tv_level = findViewById(R.id.tv_level);
        clPk = findViewById(R.id.clPk);
    }

    public void setData(String icon, String name, String star) {
        if (!TextUtils.equals(this.icon, icon)) {
            this.icon = icon;
            // icon must parse as an integer index valid in both image arrays. Otherwise
            // Integer.valueOf or the array access throws.
            iv_icon.setImageResource(ImageRes.imagePKLevelRes[Integer.valueOf(icon)]);
            clPk.setBackgroundResource(ImageRes.imagePKLevelBgRes[Integer.valueOf(icon)]);
        }

        if (!TextUtils.equals(this.name, name)) {
            this.name = name;
            tv_name.setText(name);
        }

        if (!TextUtils.equals(this.star, star)) {
            this.star = star;
            // star may carry a fraction and is truncated: "3.7" gives 3. Zero or negative results
            // leave the previous level text in place.
            double star1 = Double.parseDouble(star);
            int star2 = (int) star1;
            if (star2>0){
                tv_level.setText(String.valueOf(star2));
            }
        }
    }
}
