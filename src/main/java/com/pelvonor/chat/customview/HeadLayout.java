/*
 * A title bar made of a title, a back text and image, a right text and image, and a bottom line.
 * The two overrides give the base class the layout resource and the child lookups. init then
 * applies the styleable attributes: texts, sizes, colours, icons and visibility. The public
 * methods attach click listeners, toggle visibility and expose some child views afterwards.
 */
package com.pelvonor.chat.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.chatroom.widget.CustomBaseViewRelative;

//通用 头部标题栏
public class HeadLayout extends CustomBaseViewRelative {

    private TextView textView_title;
    private TextView textView_back;
    private TextView textView_right;
    private ImageView imageView_back;
    private ImageView imageView_right;
    private View line_view;

    public HeadLayout(Context context) {
        super(context);
    }

    /**
     * Only this constructor applies XML attributes; the one-argument constructor leaves the
     * children as the layout defines them.
     */
    public HeadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_head;
    }

    @Override
    protected void initView() {
        // init and the setters use these fields without null checks, so each id must exist in
        // layout_head.
        textView_title = findViewById(R.id.title);
        textView_back = findViewById(R.id.top_left_back_text);
        textView_right = findViewById(R.id.top_right_text);
        imageView_back = findViewById(R.id.top_left_back_img);
        imageView_right = findViewById(R.id.top_right_img);
        line_view = findViewById(R.id.head_line);
    }

    private void init(AttributeSet attrs) {

        // Attributes are read by index into the HeadLayout styleable.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.HeadLayout);
        int fTopBackgroud = typedArray.getColor(0, getContext().getResources().getColor(R.color.transparent));
        // Serves as the fallback for both the right and back text colours when their own
        // attributes are absent.
        int textColor = typedArray.getColor(5, getContext().getResources().getColor(R.color.black3));

        int lineViewBackgroud = typedArray.getColor(3, getContext().getResources().getColor(R.color.windowBackground));
        int rightTextColor = typedArray.getColor(7, textColor);
        int backTextColor = typedArray.getColor(6, textColor);

        // getDimension returns pixels, and the 14f default is used as 14 raw pixels because the
        // sizes are applied with COMPLEX_UNIT_PX.
        float textSize = typedArray.getDimension(12, 14f);
        // The back and right text sizes fall back to the title size.
        float backTextSize = typedArray.getDimension(10, textSize);
        float rightTextSize = typedArray.getDimension(11, textSize);

        // By default the back image and text are shown and the right image and text are hidden.
        boolean isHaveRightImg = typedArray.getBoolean(17, false);
        boolean isHaveRightText = typedArray.getBoolean(18, false);
        boolean isHaveBackImg = typedArray.getBoolean(15, true);
        boolean isHaveBackText = typedArray.getBoolean(16, true);
        boolean isBold = typedArray.getBoolean(14, false);

        // The bottom line is shown unless the attribute turns it off.
        boolean isHaveLine = typedArray.getBoolean(4, true);

        // Icon resource ids, with fallback drawables when the attributes are absent.
        int backImgRid = typedArray.getResourceId(1, R.drawable.icon_back_hei);
        int rightImgRid = typedArray.getResourceId(2, R.drawable.nav_btn_more);

        imageView_back.setImageDrawable(getContext().getResources().getDrawable(backImgRid));
        imageView_right.setImageDrawable(getContext().getResources().getDrawable(rightImgRid));

        String title = typedArray.getString(13);
        String backText = typedArray.getString(8);

        // The right text is read only when its flag is set; otherwise the view keeps whatever the
        // layout gives it.
        if (isHaveRightText) {
            String rightText = typedArray.getString(9);
            textView_right.setText(rightText);
        }
        // Recycled after the last read; everything below uses only the local copies.
        typedArray.recycle();


        textView_title.setText(title);
        textView_back.setText(backText);

        textView_back.setVisibility(isHaveBackText ? VISIBLE : GONE);
        imageView_back.setVisibility(isHaveBackImg ? VISIBLE : GONE);
        imageView_right.setVisibility(isHaveRightImg ? VISIBLE : GONE);
        textView_right.setVisibility(isHaveRightText ? VISIBLE : GONE);

        // Pixel units match the getDimension values above.
        textView_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView_right.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
        textView_back.setTextSize(TypedValue.COMPLEX_UNIT_PX, backTextSize);

        textView_title.setTextColor(textColor);
        textView_right.setTextColor(rightTextColor);
        textView_back.setTextColor(backTextColor);

        // Fake bold is only turned on here, never cleared.
        if (isBold) {
            textView_title.getPaint().setFakeBoldText(true);
        }

        // The background colour goes on the floatTop container, not on this view itself.
        findViewById(R.id.floatTop).setBackgroundColor(fTopBackgroud);
        line_view.setBackgroundColor(lineViewBackgroud);
        line_view.setVisibility(isHaveLine ? VISIBLE : GONE);
    }


    /**
     * Looks up backBtn on each call and sets its listener, separate from the back image and text
     * views.
     */
    public void setBackClickListner(OnClickListener listener) {
        findViewById(R.id.backBtn).setOnClickListener(listener);
    }

    /**
     * Targets the rightBtn container; the next two methods set listeners on the right text and
     * right image themselves.
     */
    public void setRightClickListner(OnClickListener listener) {
        findViewById(R.id.rightBtn).setOnClickListener(listener);
    }

    public void setRightTextClickListner(OnClickListener listener) {
        textView_right.setOnClickListener(listener);
    }

    public void setRightImgClickListner(OnClickListener listener) {
        imageView_right.setOnClickListener(listener);
    }

    /**
     * Overrides the visibility set from attributes in init.
     */
    public void setRightImgVisibility(int visibility) {
        imageView_right.setVisibility(visibility);
    }

    public void setRightTxtVisibility(int visibility) {
        textView_right.setVisibility(visibility);
    }

    /**
     * Exposes the right text view so callers can change its text or style directly.
     */
    public TextView getRightTxtView() {
        return textView_right;
    }

    /**
     *
     * @return 获取中间标题
     */
    public TextView getTextView_title() {
        return textView_title;
    }

    /**
     * Exposes the back image so callers can swap its drawable after init.
     */
    public ImageView getImageView_back() {
        return imageView_back;
    }
}
