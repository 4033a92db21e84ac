/*
 * Shows a two-button confirm dialog through one shared instance. getInstance() clears the texts,
 * listeners and flags left by the previous caller, and the chained setters fill them in.
 * show(context) then builds a fresh AlertDialog and hands its window to initView(), which binds
 * the buttons and texts from those fields. The dialog is only put on screen when the context is an
 * Activity that is not finishing. close(context) tears it down only when called from the Activity
 * that owns it, and drops the instance so the next getInstance() starts from new defaults,
 * layoutId included.
 */
package com.pelvonor.chat.customview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.R;
import com.pelvonor.chat.utils.OtherUtils;

public class PopConfirmView {

    /**
     * The single shared instance. It is null until the first getInstance(), and becomes null again
     * after close() from the owning Activity.
     */
    private static PopConfirmView _instance;
    /**
     * Holds the dialog from the latest show(), so the next show() can dismiss it and close() can
     * match it to its Activity.
     */
    private AlertDialog win;     //申明弹窗对象
    private String title;
    private String text;
    private String yesStr;
    private String noStr;
    private boolean isCancelOut=true;
    private boolean defaultDismiss = true; //默认选择是否关闭弹窗
    private View.OnClickListener onYesClickListener;    //定义点击回调
    private View.OnClickListener onNoClickListener;    //定义点击回调
    private DialogInterface.OnDismissListener onDismissListener;  //定义关闭回调
    /**
     * getInstance() does not reset this, so a custom layout set once stays in use until close()
     * discards the instance.
     */
    private int layoutId = R.layout.customview_popconfirmview;

    /**
     * Resets per-call state on the reused object, so texts and listeners from an earlier dialog
     * never leak into the next one. win and layoutId are kept.
     */
    public static PopConfirmView getInstance() {
        if (null == _instance) {
            _instance = new PopConfirmView();
        }
        _instance.title = null;
        _instance.text = null;
        _instance.yesStr = null;
        _instance.noStr = null;
        _instance.onYesClickListener = null;
        _instance.onNoClickListener = null;
        _instance.onDismissListener = null;
        _instance.defaultDismiss = true;
        _instance.isCancelOut = true;
        return _instance;
    }

    /**
     * The layout must contain views with the ids yes, cancel, title and content; iv_close is
     * optional.
     */
    public PopConfirmView setLayoutId(int id){
        layoutId = id;
        return _instance;
    }

    // 设置选择是否关闭弹窗
    public PopConfirmView setNoAutoDismiss() {
        // This only affects the yes button. The cancel button and the close icon always dismiss.
        this.defaultDismiss = false;
        return _instance;
    }

    public PopConfirmView setTitle(String text) {
        this.title = text;
        return _instance;
    }

    public PopConfirmView setText(String text) {
        this.text = text;
        return _instance;
    }

    /**
     * When true, a tap outside the dialog cancels it. The flag is applied to each new dialog in
     * show().
     */
    public PopConfirmView isCancelOut(boolean f){
        isCancelOut=f;
        return _instance;
    }

    //设置yes显示文字
    public PopConfirmView setYesText(String str) {
        this.yesStr = str;
        return _instance;
    }

    //设置no显示文字
    public PopConfirmView setNoText(String str) {
        this.noStr = str;
        return _instance;
    }

    public PopConfirmView setYesClickListener(View.OnClickListener onClickListener) {
        this.onYesClickListener = onClickListener;
        return this;
    }

    public PopConfirmView setOnNoClickListener(View.OnClickListener onClickListener) {
        this.onNoClickListener = onClickListener;
        return this;
    }

    public PopConfirmView setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    /**
     * Returns at once on a null context. Any exception while building or binding is printed and
     * swallowed, and no dialog is left on screen.
     */
    public void show(Context context) {
        if(context==null){
            return;
        }
        try {
            // Dismisses the previous dialog so only one confirm dialog is on screen. The dismissal
            // is skipped when that dialog's Activity is finishing.
            if (win != null && win.getContext() != null) {
                Activity activity = OtherUtils.scanForActivity(win.getContext());
                if (activity != null && !activity.isFinishing()) {
                    win.dismiss();
                }
            }
        }catch (Exception e) {
            try {
                e.printStackTrace();
            }catch (Exception e2) {
                e2.printStackTrace();
                return;
            }
        }
        try {
            // A new dialog is built on every call with the current context, so it is always tied
            // to the caller's Activity.
            win = new AlertDialog.Builder(context).create();  //创建Dialog对象
            Window window = win.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));

            win.setCanceledOnTouchOutside(isCancelOut);

            // show() comes before the content is set because AlertDialog installs its own layout
            // when first shown, which would replace a view set earlier. A non-Activity context
            // gets a dialog that is built and bound but never shown.
            if (context instanceof Activity) {
                if(!((Activity) context).isFinishing()){
                    if(!win.isShowing()){
                        win.show();
                    }
                }
            }

            //设置大小位置
            window.setContentView(layoutId);
            window.setGravity(Gravity.CENTER);
            // Makes the dialog full screen width, with its height taken from the layout's content,
            // centred.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //初始化事件及数据
            initView(window);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds everything against the win field; the parameter is only checked for null.
     */
    private void initView(Window win2) {
        if(win2==null){
            return;
        }
        // The dismiss listener is set only when given. Each show() uses a new dialog, so no
        // listener carries over from an earlier one.
        if (onDismissListener != null) {
            win.setOnDismissListener(onDismissListener);
        }
        win.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first unless setNoAutoDismiss() was called, then runs the caller's
                // listener, which is read from the shared field at click time.
                if (defaultDismiss) {
                    win.dismiss();
                }
                if (onYesClickListener != null) {
                    onYesClickListener.onClick(v);
                }
            }
        });
        // Cancel always dismisses first; a caller's no listener, read at click time, runs
        // afterwards.
        if (onNoClickListener != null) {
            win.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    win.dismiss();
                    if (onNoClickListener != null) {
                        onNoClickListener.onClick(v);
                    }
                }
            });
        } else {
            win.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    win.dismiss();
                }
            });
        }

        // Missing texts fall back to an empty body and the confirm and cancel strings. The
        // defaults are written back to the fields until the next getInstance() clears them.
        if (null == text) {
            text = "";
        }
        if (null == yesStr) {
            yesStr = MyApplication.getInstance().getString(R.string.confirm);
        }
        if (null == noStr) {
            noStr = MyApplication.getInstance().getString(R.string.cancel);
        }
        // A null title hides the title view instead of showing it empty.
        if (null == title) {
            win.findViewById(R.id.title).setVisibility(View.GONE);
        } else {
            win.findViewById(R.id.title).setVisibility(View.VISIBLE);
            ((TextView) win.findViewById(R.id.title)).setText(title);
        }

        // The null check is needed because a layout set through setLayoutId() may have no close
        // icon.
        if(win.findViewById(R.id.iv_close) != null) {
            win.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    win.dismiss();
                }
            });
        }

        ((TextView) win.findViewById(R.id.yes)).setText(yesStr);
        ((TextView) win.findViewById(R.id.cancel)).setText(noStr);
        ((TextView) win.findViewById(R.id.content)).setText(text);
    }

    /**
     * Acts only for the Activity that owns the current dialog. Any other context, including a
     * non-Activity one, leaves everything untouched.
     */
    public void close(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
       if(win!=null&&context==OtherUtils.scanForActivity(win.getContext())){
           // A finishing Activity's dialog is not dismissed, but the state below is still cleared.
           if(!((Activity) context).isFinishing()){
               win.dismiss();
           }
           title = null;
           text = null;
           yesStr = null;
           onYesClickListener = null;
           onDismissListener = null;
           onNoClickListener = null;
           defaultDismiss = true;
           win = null;
           // Dropping the instance makes the next getInstance() create a new object, which
           // restores the default layout and flags.
           _instance = null;
       }
    }
}
