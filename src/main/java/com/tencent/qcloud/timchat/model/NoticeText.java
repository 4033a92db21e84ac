/*
 * Turns a JSON notice into styled, clickable Android text. The constructor reads a "content"
 * string, which holds "[##]" placeholders, and a "custom" array of actions. doRegext then replaces
 * each placeholder with its action's title and records where that title lands in the HTML-rendered
 * text. getSpannableString turns the substituted text back into rendered text and places one span
 * on each recorded range. Most spans are Clickable spans; image actions get a CenterImageSpan
 * instead. Actions and ranges are matched by position, so the i-th action styles the i-th
 * placeholder found.
 */
package com.tencent.qcloud.timchat.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torvalia.shengyue.R;
import com.pelvonor.chat.common.util.string.StringUtil;
import com.pelvonor.chat.customview.CenterImageSpan;
import com.pelvonor.chat.modules.avchat.Clickable;

import java.util.ArrayList;
import java.util.List;

public class NoticeText {
    /**
     * Actions in the order of the "custom" array. Entries that fail to parse are left out.
     */
    private List<Action> actionList=new ArrayList<>();
    /**
     * content is the raw, possibly HTML, text with "[##]" placeholders. new_content is the same
     * text after substitution; it stays null when the JSON has no "custom" array.
     */
    private String content,new_content;
    /**
     * Holds one entry per placeholder actually found, in order. Each entry is a range in the
     * rendered (HTML-parsed) text, not in the raw string.
     */
    private ArrayList<RegexIndex> regexIndexArrayList=new ArrayList<>();

    /**
     * A null json leaves every field empty. A parse failure is printed and swallowed, so the
     * object may be left only partly filled.
     */
    public NoticeText(String json){
        //content,custom
        if(json==null)
            return;
        try{
            JSONObject object=JSON.parseObject(json);
            Action action;
            if(object.get("content")!=null){
                setContent(object.getString("content"));
            }
            if(object.get("custom")!=null){
                JSONArray array=object.getJSONArray("custom");
                for(int i=0;i<array.size();i++){
                    // Each entry has its own try, so a malformed entry is skipped while the rest
                    // still load.
                    try{
                        action=new Action();
                        JSONObject jsonObject=array.getJSONObject(i);
                        if(jsonObject.get("action")!=null){
                            action.setAction(jsonObject.getString("action"));
                        }
                        if(jsonObject.get("title")!=null){
                            action.setTitle(jsonObject.getString("title"));
                        }
                        if(jsonObject.get("color")!=null){
                            action.setColor(jsonObject.getString("color"));
                        }
                        // Image actions with a blank title get "img". The placeholder then becomes
                        // three characters, which gives the image span a non-empty range to cover.
                        if(action.getAction()!=null&&action.getAction().equalsIgnoreCase(Clickable.ClickType.IMAGE_SPAN.getAction())&&(action.getTitle()==null||action.getTitle().trim().isEmpty())){
                            action.setTitle("img");
                        }
                        if(jsonObject.get("params")!=null){
                            // If "params" is not an object, params stays null and the action is
                            // still kept.
                            try{
                                action.setParams(jsonObject.getJSONObject("params"));
                            }catch (Exception e){}
                        }
                        actionList.add(action);
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
                // This runs only when "custom" exists; without it, getSpannableString falls back
                // to the raw content.
                doRegext();
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns the substituted text, or null when no "custom" array was present.
     */
    public String getFromateString(){
        return new_content;
    }

    /**
     * Fills one placeholder per action, left to right. Example: content "Tap [##] now" with title
     * "here" gives rawIndex 4, start 4 and end 8, and new_content becomes "Tap here now". An
     * action whose placeholder is missing adds no range.
     */
    private void doRegext(){
        new_content=getContent();
        for(int i=0;i<actionList.size();i++){
            //=========去除<br>==========
            String renderedText = Html.fromHtml(new_content).toString();
            int rawIndex=new_content.indexOf("[##]");
            if(rawIndex!=-1){
                RegexIndex regexIndex=new RegexIndex();
                regexIndex.start=renderedText.indexOf("[##]");
                String title=actionList.get(i).getTitle();
                if(title==null)
                    title="";
                regexIndex.end=regexIndex.start+title.length();
                regexIndexArrayList.add(regexIndex);
                // The 4 is the length of "[##]". Only the first occurrence is replaced, so later
                // actions consume later placeholders.
                new_content=new_content.substring(0,rawIndex)+title+new_content.substring(rawIndex+4);
            }
        }
    }

    public class Action{
        String action;                  //点击的事件
        String title;                   //按钮标题
        String color;
        String button_color;
        JSONObject params;           //参数
        /**
         * The constructor never fills font_size or show_under_line, so they stay 0 unless a setter
         * is called. getSpannableString treats a non-zero show_under_line as "underline on".
         */
        int font_size;
        int show_under_line;

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public JSONObject getParams() {
            return params;
        }

        public void setParams(JSONObject params) {
            this.params = params;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getButton_color() {
            return button_color;
        }

        public void setButton_color(String button_color) {
            this.button_color = button_color;
        }

        public int getFont_size() {
            return font_size;
        }

        public void setFont_size(int font_size) {
            this.font_size = font_size;
        }

        public int getShow_under_line() {
            return show_under_line;
        }

        public void setShow_under_line(int show_under_line) {
            this.show_under_line = show_under_line;
        }
    }

    /**
     * defaultTextColor is a color resource id, resolved through getResources().getColor. Returns
     * null only when there is no content at all.
     */
    public SpannableStringBuilder getSpannableString(Context context, Bitmap imageBitmap,int defaultTextColor){

        // Covers the case where doRegext never ran because "custom" was absent; no spans are added
        // then, since regexIndexArrayList is empty.
        if (new_content==null){
            if (getContent()==null){
                return null;
            }else {
                new_content=getContent();
            }
        }
        SpannableString spannableString = new SpannableString(Html.fromHtml(new_content));
        if(actionList!=null){
            if(regexIndexArrayList!=null){
                // Taking the smaller size keeps index i valid in both lists when some placeholders
                // were missing.
                int  m = Math.min(regexIndexArrayList.size(), actionList.size());
                for (int i =0;i<m;i++ ){
                    Action data=actionList.get(i);
                    String action=data.getAction();
                    JSONObject params=actionList.get(i).getParams();
                    float font_size=data.getFont_size();
                    boolean is_show_under_line = data.getShow_under_line() != 0;
                    int color=context.getResources().getColor(defaultTextColor);
                    int text_color;
                    if (!StringUtil.isEmpty(data.color)) {
                        // Color.parseColor throws on an unparseable string. The exception is not
                        // caught here.
                        text_color=Color.parseColor(data.color);
                    }else {
                        text_color=color;
                    }
                    Clickable.ClickType type=Clickable.getClickTypeFromAction(action);
                    if(type!= Clickable.ClickType.IMAGE_SPAN){
                        spannableString.setSpan(new Clickable(context, type,actionList.get(i).getTitle(),params, text_color, font_size, is_show_under_line), regexIndexArrayList.get(i).start, regexIndexArrayList.get(i).end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }else{
                        // The image replaces the title characters. The supplied bitmap is used
                        // when given; otherwise the default shape drawable is used.
                        Drawable drawable=null;
                        if(imageBitmap!=null)
                            drawable = new BitmapDrawable(imageBitmap);
                        else{
                            drawable = context.getResources().getDrawable(R.drawable.shape_image_default);
                        }
                        if (drawable != null) {
                            int width = drawable.getIntrinsicWidth();
                            int height = drawable.getIntrinsicHeight();

                            // When params give "width" and "height", they override the drawable's
                            // intrinsic size in its bounds.
                            if(params!=null&&params.get("width")!=null)
                                width=params.getIntValue("width");
                            if(params!=null&&params.get("height")!=null)
                                height=params.getIntValue("height");
                            drawable.setBounds(0, 0, width, height);
                        }
                        CenterImageSpan imageSpan=new CenterImageSpan(context,params,drawable,DynamicDrawableSpan.ALIGN_BASELINE);
                        spannableString.setSpan(imageSpan, regexIndexArrayList.get(i).start, regexIndexArrayList.get(i).end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
        // The result is wrapped in a builder, so callers receive an editable copy carrying the
        // same spans.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(spannableString);
        return builder;
    }

    /**
     * Returns the "url" param of the first image action that has one. Returns "" when there is
     * none or on any exception.
     */
    public String getImgUrl(){
        try {
            if(actionList!=null&&actionList.size()>0){
                for(int i=0;i<actionList.size();i++){
                    if(Clickable.ClickType.IMAGE_SPAN.getAction().equalsIgnoreCase(actionList.get(i).getAction())){
                        JSONObject params=actionList.get(i).getParams();
                        if(params!=null&&params.get("url")!=null){
                            return params.getString("url");
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    public List<Action> getActionList(){
        return actionList;
    }


    /**
     * A span range in rendered text: start is inclusive and end exclusive, as setSpan expects.
     */
    class RegexIndex{
        int start;
        int end;
    }
}
