/*
 * Shows a one-button notice. The chained setters store the title, body and button text on the
 * shared instance. show(context) builds or reuses the Dialog, fills its views from those fields,
 * and puts it on screen when the context is a live Activity. getInstance() resets nothing, so
 * values set by one caller stay for the next until they are overwritten or close() discards the
 * instance.
 */
package com.pelvonor.chat.customview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.R;
import com.pelvonor.chat.utils.OtherUtils;

/**
 * Shared one-button notice dialog. The Dialog is built on the first show() and reused until
 * close() or a show() from another activity.
 */
public class PopInfoView {

    /**
     * Created on the first getInstance() and set back to null only by close() from the owning
     * Activity.
     */
    private static PopInfoView _instance;
    private Dialog win;     //申明弹窗对象
    private String title;
    private String text;
    private String yesStr;
    /**
     * When set, this styled text is shown in place of text.
     */
    private SpannableString spannableString;
    private DialogInterface.OnDismissListener onDismissListener;  //定义关闭回调

    public static PopInfoView getInstance() {
        if (null == _instance) {
            _instance = new PopInfoView();
        }
        return _instance;
    }

    public PopInfoView setTitle(String text){
        title=text;
        return _instance;
    }

    /**
     * Clears any styled text so that this plain text is the one displayed.
     */
    public PopInfoView setText(String text){
        this.text=text;
        spannableString=null;
        return _instance;
    }

    /**
     * Leaves text as it is. The styled text wins in show() until setText(String) clears it.
     */
    public PopInfoView setText(SpannableString sText){
        spannableString=sText;
        return _instance;
    }

    //设置yes显示文字
    public PopInfoView setYesText(String str){
        yesStr=str;
        return _instance;
    }

    public PopInfoView setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    public void show(Context context) {
        // Built with the context of the first show(). Later calls from the same activity reuse
        // it; a call from another activity rebuilds it.
        if (win == null || OtherUtils.scanForActivity(win.getContext()) != context) {
            ViewGroup viewGroup =(ViewGroup)LayoutInflater.from(context).inflate(R.layout.customview_popinfoview, null);
            viewGroup.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    win.dismiss();
                }
            });
            // The root view with id layout also dismisses, so a tap anywhere on the layout closes
            // the notice, not only the button.
            viewGroup.findViewById(R.id.layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    win.dismiss();
                }
            });
            win = new Dialog(context,R.style.Dialog_Fullscreen);  //创建Dialog对象
            win.getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
            // Must be called before setContentView(), because Android rejects window feature
            // requests once content has been added.
            win.requestWindowFeature(Window.FEATURE_NO_TITLE);
            win.setContentView(viewGroup);
            win.getWindow().setWindowAnimations(R.style.AppBaseTheme);
        }

        // The listener is replaced only when one is given. Otherwise a reused dialog keeps
        // whatever listener it had before.
        if(onDismissListener!=null){
            win.setOnDismissListener(onDismissListener);
        }

        // Defaults are stored back into the fields. For example, if one caller sets the title "A"
        // and a later caller never calls setTitle(), the later notice still shows "A".
        if(null==title)
            title= MyApplication.getInstance().getString(R.string.hint);
        ((TextView)win.findViewById(R.id.title)).setText(title);

        if(null==text)
            text="";
        if(spannableString!=null)
            ((TextView)win.findViewById(R.id.content)).setText(spannableString);
        else
            ((TextView)win.findViewById(R.id.content)).setText(text);

        if(null==yesStr)
            yesStr=MyApplication.getInstance().getString(R.string.ok);
        ((TextView)win.findViewById(R.id.yes)).setText(yesStr);

        // A non-Activity context gets its views filled but no visible dialog.
        if (context instanceof Activity){
            if(!((Activity) context).isFinishing()){
                if(!win.isShowing()){
                    win.show();
                }
            }
        }
    }

    /**
     * Only the Activity that owns the dialog can close it. Closing clears the texts and drops the
     * instance, so the next getInstance() starts empty.
     */
    public void close(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        if(win!=null&&context==OtherUtils.scanForActivity(win.getContext())){
            if(!((Activity) context).isFinishing()){
                win.dismiss();
            }
            title=null;
            text=null;
            yesStr=null;
            onDismissListener=null;
            win=null;
            _instance=null;
        }
    }
}
