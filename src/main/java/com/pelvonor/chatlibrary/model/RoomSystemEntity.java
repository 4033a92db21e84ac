/*
 * Turns a system message JSON string into a chat entry whose text can carry titles in their own
 * colours. The constructor reads font_color, content and a custom array, and each custom entry
 * becomes an Action. doRegex then swaps each "[##]" in the content for the next action's title and
 * records where each title landed. getSpannableString colours the whole text, recolours each
 * recorded range with its action's colour, and prefixes the sender name. Ranges and actions are
 * matched by position.
 */
package com.pelvonor.chatlibrary.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.example.chatlibrary.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RoomSystemEntity extends CommonChatEntity {

    private String textColor;
    protected String new_content;
    protected List<Action> actionList = new ArrayList<>();
    protected ArrayList<RegexIndex> regexIndexArrayList = new ArrayList<>();

    /**
     * Parses the JSON payload. Any failure is caught and printed, leaving the entity with whatever
     * fields were set before it; for example, malformed JSON leaves textColor unset and both lists
     * empty.
     */
    public RoomSystemEntity(UIType uiType, String room_id, String jsonStr) {
        this.ui_type = uiType;
        this.room_id = room_id;
        this.setType("text");
        this.setSenderName("系统消息");
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.opt("font_color") != null) {
                textColor = jsonObject.optString("font_color");
            }
            if (jsonObject.opt("content") != null) {
                setContent(jsonObject.optString("content"));
            }
            // If custom is present but is not an array, getJSONArray throws and the outer catch
            // skips the whole block, so doRegex does not run.
            if (jsonObject.opt("custom") != null) {
                JSONArray jsonArray = jsonObject.getJSONArray("custom");
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each entry has its own try, so one bad entry is dropped while the rest are
                    // still added. For example, a params value that is not an object throws before
                    // add, and that whole entry is lost.
                    try {
                        Action action = new Action();
                        JSONObject customEntry = jsonArray.getJSONObject(i);
                        if (customEntry.opt("action") != null) {
                            action.setAction(customEntry.optString("action"));
                        }
                        if (customEntry.opt("title") != null) {
                            action.setTitle(customEntry.optString("title"));
                        }
                        if (customEntry.opt("color") != null) {
                            action.setColor(customEntry.optString("color"));
                        }
                        if (customEntry.opt("params") != null) {
                            action.setParams(customEntry.getJSONObject("params"));
                        }
                        actionList.add(action);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                doRegex();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Replaces each "[##]" placeholder with the matching action title and records the title's range.
    private void doRegex() {
        new_content = getContent();
        for (int i = 0; i < actionList.size(); i++) {
            // Searching from the start each time works because every earlier placeholder has
            // already been replaced. For example, "Hi [##] and [##]" with titles "A" and "BB"
            // gives ranges 3 to 4, then 9 to 11, and the text "Hi A and BB". If there are fewer
            // placeholders than actions, the later actions get no range.
            int start = new_content.indexOf("[##]");
            if (start!= -1) {
                RegexIndex regexIndex = new RegexIndex();
                regexIndex.start = start;
                // end is exclusive; an entry without a title fills its placeholder with nothing.
                // Earlier ranges stay valid because each replacement lies after them, unless a
                // title itself contains "[##]".
                String title = actionList.get(i).getTitle();
                if (title == null)
                    title = "";
                regexIndex.end = start + title.length();
                regexIndexArrayList.add(regexIndex);
                // Adding 4 skips the four characters of "[##]".
                new_content = new_content.substring(0, start)
                        + title
                        + new_content.substring(regexIndex.start+4);
            }
        }

    }

    /**
     * Reads new_content, which only doRegex sets, and doRegex runs only when the JSON had a custom
     * key. The whole content gets the message colour and a shadow first, and each action range
     * then gets its own colour and shadow on top.
     */
    public SpannableStringBuilder getSpannableString(Context context, Bitmap defaultAvatarBitmap) {

        SpannableString spannableStringContent = new SpannableString(new_content);
        spannableStringContent.setSpan(new ForegroundColorSpan(getAnnTextColor()), 0, new_content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ShadowColorSpan shadowSpanSystemMessage = new ShadowColorSpan();
        shadowSpanSystemMessage.setShadowLayer(2, 0, 2, context.getResources().getColor(R.color.room_msg_content_color_shadow));
        spannableStringContent.setSpan(shadowSpanSystemMessage, 0, new_content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        if (actionList!=null&&regexIndexArrayList!=null){
            // Taking the smaller size pairs ranges and actions by position and stops at the
            // shorter list; for example, three actions with two placeholders colour only two
            // ranges.
            int length = Math.min(regexIndexArrayList.size(), actionList.size());
            for (int i=0; i<length; i++){
                Action action = actionList.get(i);
                action.getAction();
                action.getParams();
                int start = regexIndexArrayList.get(i).start;
                int end = regexIndexArrayList.get(i).end;
                // An action with no colour uses the shared system name colour. A non-empty colour
                // goes through Color.parseColor, which throws IllegalArgumentException on a format
                // it cannot read, and nothing here catches that.
                if (TextUtils.isEmpty(action.getColor())){
                    spannableStringContent.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.room_msg_name_color_sys)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }else{
                    spannableStringContent.setSpan(new ForegroundColorSpan(Color.parseColor(action.getColor())), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                ShadowColorSpan shadowSpan = new ShadowColorSpan();
                shadowSpan.setShadowLayer(2, 0, 2, context.getResources().getColor(R.color.room_msg_name_color_sys_shadow));
                spannableStringContent.setSpan(shadowSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        SpannableString spannableStringName = new SpannableString(getSenderName() + ":");
        // The span length is the name length plus one, so the trailing colon is coloured too.
        spannableStringName.setSpan(new ForegroundColorSpan(getAnnTextColor()), 0, getSenderName().length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ShadowColorSpan shadowSpanName = new ShadowColorSpan();
        shadowSpanName.setShadowLayer(2, 0, 2, context.getResources().getColor(R.color.room_msg_content_color_shadow));
        spannableStringName.setSpan(shadowSpanName, 0, getSenderName().length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spannableStringName);
        spannableStringBuilder.append(spannableStringContent);
        return spannableStringBuilder;
    }


    @Override
    public int getAnnTextColor() {
        // Uses the same fallback as the announcement entity: a null or empty textColor gives the
        // fixed colour.
        if (TextUtils.isEmpty(textColor)) {
            return Color.parseColor("#81E6E0");
        }
        return Color.parseColor(textColor);
    }

    /**
     * Holds one entry of the custom array; a field stays null when its key was absent.
     */
    class Action {
        String action;
        String title;
        String color;
        JSONObject params;

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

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
    }

    /**
     * start is inclusive and end is exclusive; both are indices into new_content and are used
     * directly as span bounds.
     */
    class RegexIndex {
        int start;
        int end;
    }
}
