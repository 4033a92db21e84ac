/*
 * Builds a bottom-anchored list menu as a Dialog and shows it from one shared instance. Callers
 * get the instance, chain addMenu calls that append MenuItem records, then call show. show builds
 * the dialog once, lays out one TextView per item with separators between them, and shows it only
 * while the Activity is alive. Tapping an item closes the menu before running that item's
 * listener. Closing or dismissing from a live Activity clears the items and drops the shared
 * instance, so the next getInstance starts empty. Adding an item while a dialog exists on a
 * running Activity discards that dialog and the earlier items.
 */
package com.pelvonor.chat.customview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.utils.OtherUtils;

import java.util.ArrayList;

public class PopMenuView {
    /**
     * Shared menu; close and a dismiss from a live Activity set it to null, so the next
     * getInstance makes a new one.
     */
    private static PopMenuView _instance = null;
    /**
     * Style fields go back to their defaults on every call, even when the instance is reused, so
     * styling from an earlier chain does not reach new items. hasCancelItem and the dismiss
     * listener are not reset here, so they carry over on a reused instance.
     */
    public static PopMenuView getInstance()
    {
        // A menu left up when its Activity finished or was destroyed is dropped, so its items and
        // dialog never carry into the next screen's menu.
        Context owner = _instance == null || _instance.win == null ? null : ((ContextWrapper) _instance.win.getContext()).getBaseContext();
        if (_instance == null || owner instanceof Activity && (((Activity) owner).isFinishing() || ((Activity) owner).isDestroyed())){
            _instance = new PopMenuView();
        }
        _instance.textColor = R.color.black;
        _instance.bgColor = R.color.white;
        _instance.lineColor = R.color.black9;
        _instance.layoutmargin = 1;
        _instance.textSize = 16;
        _instance.itemHeight = OtherUtils.dpToPx(48);
        _instance.gravity = Gravity.CENTER;
        return _instance;
    }

    /**
     * Defaults for new items. Each item takes these values when addMenu runs, so a setter called
     * later does not change items already added.
     */
    private int textColor = R.color.black;
    private int bgColor = R.color.white;
    /**
     * Used for every separator when show lays out the items.
     */
    private int lineColor = R.color.black9;
    /**
     * Separator height in pixels, since show passes it straight in as a LayoutParams height.
     */
    private int layoutmargin = 1;
    /**
     * Passed to TextView.setTextSize, which reads the value as sp.
     */
    private int textSize = 16;
    /**
     * Item row height in pixels, converted from 48dp.
     */
    private int itemHeight = OtherUtils.dpToPx(48);
    private int gravity = Gravity.CENTER;
    private boolean hasCancelItem = false;

    private DialogInterface.OnDismissListener onDismissListener;
    private ArrayList<MenuItem> menuArr = new ArrayList<>();

    public PopMenuView setHasCancelItem(boolean hasCancelItem) {
        this.hasCancelItem = hasCancelItem;
        return this;
    }

    public PopMenuView setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public PopMenuView setBgColor(int bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    public PopMenuView setLineColor(int lineColor) {
        this.lineColor = lineColor;
        return this;
    }

    public PopMenuView setOnDismissListener(DialogInterface.OnDismissListener listener){
        this.onDismissListener = listener;
        return this;
    }

    /**
     * Each shorter overload fills the missing argument from the current default field and
     * delegates to the next longer one, ending at the seven-argument form.
     */
    public PopMenuView addMenu(String name, View.OnClickListener event)
    {
        return addMenu(textColor, name, event);
    }

    public PopMenuView addMenu(int text_color, String name, View.OnClickListener event)
    {
        return addMenu(layoutmargin, text_color, name, event);
    }

    public PopMenuView addMenu(int layoutmargin, int text_color, String name, View.OnClickListener event)
    {
        return addMenu(textSize, layoutmargin, text_color, name, event);
    }

    public PopMenuView addMenu(int text_Size, int layoutmargin, int text_color, String name, View.OnClickListener event)
    {
        return addMenu(itemHeight, text_Size, layoutmargin, text_color, name, event);
    }

    public PopMenuView addMenu(int itemHeight, int text_Size, int layoutmargin, int text_color, String name, View.OnClickListener event)
    {
        return addMenu(gravity, itemHeight, text_Size, layoutmargin, text_color, name, event);
    }

    /**
     * Goes through the four-argument overload, so 8dp becomes this item's separator height and the
     * text is gray. The empty listener means tapping Cancel only closes the menu.
     */
    public void addCancelItem(Context context){
        addMenu(OtherUtils.dpToPx(8), R.color.gray_3, context.getResources().getString(R.string.cancel), view -> {
         });
    }

    public PopMenuView addMenu(int gravity, int itemHeight, int text_Size, int layoutmargin, int text_color, String name, View.OnClickListener event)
    {
        // A dialog on a running Activity is dismissed and the item list is cleared, so the new
        // item starts a fresh menu instead of joining one already laid out.
        if(win != null) {
            Context ctx = win.getContext();
            if (ctx instanceof Activity) {
                if(!((Activity)ctx).isFinishing()){
                    win.dismiss();
                    win = null;
                    menuArr.clear();
                }
            }
        }
        // A null name or listener adds nothing, but any reset above has already happened.
        if(name == null || event == null)return this;

        MenuItem menuItem = new MenuItem();
        menuItem.setName(name);
        menuItem.setEvent(event);
        menuItem.setLyoutMargin(layoutmargin);
        // A colour of 0 keeps the default the item copied when it was created.
        if(text_color != 0)menuItem.setText_color(text_color);
        menuItem.setText_Size(text_Size);
        menuItem.setItemHeight(itemHeight);
        menuItem.setGravity(gravity);
        menuArr.add(menuItem);
        return this;
    }

    /**
     * Holds the views built from menuArr at build time. Because addMenu drops an existing dialog,
     * adding items forces a rebuild on the next show.
     */
    private Dialog win = null;
    public void show(Context context)
    {
        // Built only the first time. A later show with an existing dialog just registers the
        // dismiss listener again and shows it.
        if(win == null)
        {
            win = new Dialog(context,R.style.PopMenu);
            win.setContentView(R.layout.customview_popmenu_view);
            Window dialogWindow = win.getWindow();
            if(dialogWindow != null){
                // Full width and anchored to the bottom of the screen.
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.BOTTOM;
                dialogWindow.setAttributes(lp);
                dialogWindow.setWindowAnimations(R.style.beautyDialogAnim); //添加动画
            }
            //背景内容布局
            LinearLayout relative_invite = win.findViewById(R.id.relative_invite);
            // The cast needs the drawable resource to be a GradientDrawable; its fill is then set
            // to bgColor.
            relative_invite.setBackgroundResource(R.drawable.shape_pop_menu_bg);
            GradientDrawable gd = (GradientDrawable) relative_invite.getBackground();
            gd.setColor(context.getResources().getColor(bgColor));
            // Appended here, after all caller items, so Cancel is last in menuArr and is laid out
            // at the bottom.
            if(hasCancelItem) addCancelItem(context);
            // After the increment, index is 1-based, so index == menuArr.size() marks the last
            // item.
            int index = 0;
            for(final MenuItem mi:menuArr)
            {
                index++;
                LinearLayout.LayoutParams itemLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mi.getItemHeight());
                TextView view = new TextView(context);
                view.setLayoutParams(itemLayout);
                view.setGravity(mi.getGravity());
                view.setText(mi.getName());
                view.setTextSize(mi.getText_Size());
                view.setTextColor(context.getResources().getColor(mi.getText_color()));
                if(mi.getBg_color() != 0)view.setBackgroundColor(context.getResources().getColor(mi.getBg_color()));
                // close runs before the item's listener, so a listener that opens another menu
                // through getInstance gets a fresh instance.
                view.setOnClickListener(view1 -> {
                    close(context);
                    mi.getEvent().onClick(view1);
                });

                // Example with items A, B and Cancel: A, a 1px line, B, a 1px line, then this 8dp
                // line, then Cancel. This gives a thicker gap above Cancel.
                if(hasCancelItem && index == menuArr.size())
                {
                    LinearLayout.LayoutParams lineLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mi.getLyoutMargin());
                    View line1 = new View(context);
                    line1.setLayoutParams(lineLayout);
                    line1.setBackgroundColor(context.getResources().getColor(lineColor));
                    relative_invite.addView(line1);
                }

                relative_invite.addView(view);
                // Every item except the last is followed by a separator whose height is that
                // item's layoutmargin.
                if(index < menuArr.size())
                {
                    LinearLayout.LayoutParams lineLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mi.getLyoutMargin());
                    View line = new View(context);
                    line.setLayoutParams(lineLayout);
                    line.setBackgroundColor(context.getResources().getColor(lineColor));
                    relative_invite.addView(line);
                }
            }
        }

        // Replaced on every show, so it captures the context passed to this call.
        win.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Reset happens only for a live Activity; the caller's listener below runs either
                // way.
                if(context instanceof Activity){
                    if(!((Activity)context).isFinishing()){
                        if(menuArr != null)menuArr.clear();
                        if (win != null)win = null;
                        _instance = null;
                    }
                }
                if(onDismissListener!=null)onDismissListener.onDismiss(dialog);
            }
        });

        if(context == null)return;

        // Shows only when not already showing and the Activity is neither finishing nor destroyed.
        if(context instanceof Activity && !win.isShowing()){
            boolean isDestroy = true;
            // isDestroyed exists only from API 17. isDestroy ends up true when the Activity is not
            // destroyed, and on older versions.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
                isDestroy = !((Activity)context).isDestroyed();
            }
            if(!((Activity)context).isFinishing() && isDestroy)
                win.show();

        }
    }

    public void close(Context context)
    {
        if(context instanceof Activity){
            if(!((Activity)context).isFinishing()){
                if(menuArr != null)menuArr.clear();
                // When the dialog is not showing, win is kept while the items and the shared
                // instance are still cleared.
                if(win != null && win.isShowing()){
                    win.dismiss();
                    win = null;
                }
                _instance = null;
            }
        }

    }

    /**
     * Inner, not static, because its field initializers read the enclosing menu's current
     * defaults.
     */
    public class MenuItem
    {
        String name;
        View.OnClickListener event;
        /**
         * 0 means show leaves the row background unset; nothing in addMenu sets it.
         */
        int bg_color = 0;
        /**
         * Height of the separator drawn after this item.
         */
        int layoutmargin = 1;
        int text_color = textColor,text_Size = textSize,itemHeight = PopMenuView.this.itemHeight,gravity = PopMenuView.this.gravity;

        public int getGravity() {
            return gravity;
        }

        public void setGravity(int gravity) {
            this.gravity = gravity;
        }

        public int getItemHeight() {
            return itemHeight;
        }

        public void setItemHeight(int itemHeight) {
            this.itemHeight = itemHeight;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public View.OnClickListener getEvent() {
            return event;
        }

        public void setEvent(View.OnClickListener event) {
            this.event = event;
        }

        public int getText_color() {
            return text_color;
        }

        public void setText_color(int text_color) {
            this.text_color = text_color;
        }

        public int getText_Size() {
            return text_Size;
        }

        public void setText_Size(int text_Size) {
            this.text_Size = text_Size;
        }

        public int getBg_color() {
            return bg_color;
        }

        public void setBg_color(int bg_color) {
            this.bg_color = bg_color;
        }

        public void setLyoutMargin(int layoutmargin) {
            this.layoutmargin = layoutmargin;
        }

        public int getLyoutMargin() {
            return layoutmargin;
        }
    }
}
