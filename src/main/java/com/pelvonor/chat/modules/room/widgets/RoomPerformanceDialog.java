/*
 * Centered dialog that shows an image, a level badge, a name and a content text, with a confirm
 * button that dismisses it. setContent only stores the values, and initView reads them during
 * onCreate, so setContent must come before the dialog is first shown. upDate replaces the content
 * text once the views exist.
 */
package com.pelvonor.chat.modules.room.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.config.preference.ImageRes;
import com.pelvonor.chat.utils.OtherUtils;

public class RoomPerformanceDialog extends Dialog implements View.OnClickListener {
    private SimpleDraweeView iv_gift;
    private TextView tv_content;
    private TextView yes;
    private String mName;
    private ImageView user_livel;
    private TextView tv_name;

    private String mAvatar;
    private String mContent;
    private Context mContext;
    private int mLivel;

    /**
     * Uses the dialog style resource as its theme.
     */
    public RoomPerformanceDialog(Context context) {
        super(context, R.style.dialog);
        this.mContext = context;

    }

    /**
     * Only stores the values. Nothing is drawn until onCreate.
     */
    public void setContent(String avatar,int livel,String name,String content ) {
        this.mAvatar=avatar;
        this.mContent=content;
        this.mLivel=livel;
        this.mName=name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window win = getWindow();
        // Adds the translucent status bar flag on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if(win!=null){
                win.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
        super.setContentView(R.layout.room_preformance_dialog);
        if(win!=null){
            // Full width, wrapped height, centered and with no dimming behind the dialog.
            android.view.WindowManager.LayoutParams params = win.getAttributes();
            params.gravity= Gravity.CENTER;
            params.width=WindowManager.LayoutParams.MATCH_PARENT;
            params.height=WindowManager.LayoutParams.WRAP_CONTENT;
            params.dimAmount=0f;
            win.setAttributes(params);
        }
        initView();
    }
    private void initView(){
        iv_gift=findViewById(R.id.iv_gift);
        user_livel=findViewById(R.id.user_livel);
        tv_name=findViewById(R.id.tv_name);
        tv_content=findViewById(R.id.tv_content);
        yes=findViewById(R.id.tv_sure);
        yes.setOnClickListener(this);
        iv_gift.setImageURI(OtherUtils.getFileUrl(mAvatar));
        // The level is capped at the last badge index. For example, with 10 badges level 15 uses
        // index 9. A level of 0 still picks a badge, but the next line hides it.
        int imageLivelRes = ImageRes.imageLiveLevelRes[Math.min(mLivel, ImageRes.imageLiveLevelRes.length - 1)];
        user_livel.setImageResource(imageLivelRes);
        user_livel.setVisibility(mLivel==0?View.GONE:View.VISIBLE);
        tv_content.setText(mContent);


        tv_name.setText(mName);

    }
    public void upDate(String message){
        // Before onCreate the view is null and the text is ignored.
        if(tv_content!=null){
            tv_content.setText(message);
        }
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.tv_sure) {
            dismiss();
        }
    }
}
