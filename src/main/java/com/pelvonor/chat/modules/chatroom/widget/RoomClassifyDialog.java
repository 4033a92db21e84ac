/*
 * Lets the user pick one tag for a room from a three-column grid of check boxes and save it to the
 * server. onCreate wires the backdrop and confirm clicks, sets up the grid and requests the tag
 * list, whose response fills roomTags and refreshes the adapter. Tapping a cell makes its name
 * currentType and rebinds every cell, so only the cell whose name equals it shows as checked.
 * Confirm sends currentType with the room id and closes the dialog once the server reports no
 * error.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.R;
import com.pelvonor.chat.common.util.ScreenUtil;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.RoomTagListBean;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.TagUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.pelvonor.common.log.Log;

import java.util.ArrayList;
import java.util.List;

public class RoomClassifyDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = RoomClassifyDialog.class.getSimpleName();

    private Context mContext;
    private long mRoomId;
    /**
     * The selected tag name, starting from the type passed in. Null means nothing is picked yet
     * and blocks confirm; taps set it, and onBindViewHolder compares it by name.
     */
    private String currentType;

    private RecyclerView recyclerView;

    public RoomClassifyDialog(Context context, long roomId, String type) {
        super(context, R.style.dialog);
        // The content is set in the constructor, so the findViewById calls in onCreate find the
        // inflated views.
        super.setContentView(getLayoutInflater().inflate(R.layout.dialog_classify, null));
        this.mContext = context;
        this.mRoomId = roomId;
        this.currentType = type;
    }

    /**
     * Backing list of the adapter; only the tag list response fills it, and bind and click read it
     * by position.
     */
    private List<RoomTagListBean.RoomTagBean> roomTags = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A tap on the root view closes the dialog without saving.
        findViewById(R.id.dialog_classify_root).setOnClickListener(this);
        findViewById(R.id.dialog_classify_confirm).setOnClickListener(this);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(new RoomTagListAdapter());
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            int padding = OtherUtils.dpToPx(10);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Starts with 10 dp on every side, then zeroes the grid's outer edges: column 0
                // loses its left, column 2 its right and the first row its top. Position 0 gets
                // (0, 0, 10, 10) dp, while position 4 keeps 10 dp all round.
                outRect.set(padding, padding, padding, padding);
                int position = parent.getChildAdapterPosition(view);
                if (position % 3 == 0) {
                    outRect.left = 0;
                }
                if (position < 3) {
                    outRect.top = 0;
                }
                if (position % 3 == 2) {
                    outRect.right = 0;
                }
            }
        });
        initClassifyList();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_classify_root:
                dismiss();
                break;
            case R.id.dialog_classify_confirm:
                if (currentType == null) {
                    ToastUtils.getInstance().showToast(mContext.getString(R.string.pls_choose_a_topic));
                } else {
                    changeClassify(currentType);
                }
                break;
        }

    }

    private void initClassifyList() {
        // Fetches the tag list through Volley; a parse failure is printed and leaves the list as
        // it was.
        String apiUserInfo = ApiUtils.getApiUserInfo("room_tag_list");
        JsonObjectRequest roomRequest = new JsonObjectRequest(apiUserInfo, null, response -> {
            try {
                RoomTagListBean roomTagListBean = JSON.parseObject(response.toString(), RoomTagListBean.class);
                // Cleared first so a new response replaces the old tags rather than appending to
                // them.
                roomTags.clear();
                roomTags.addAll(roomTagListBean.getRoom_tag_list());
                recyclerView.getAdapter().notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            Log.w(TAG, "initClassifyList : onErrorResponse: ");
            error.printStackTrace();
        });
        // A 5 s initial timeout, with up to three retries after the first attempt.
        roomRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(roomRequest);
    }

    private void changeClassify(String type) {
        // Uri.encode escapes the tag name for the query string, so "a&b" becomes "a%26b" and
        // cannot split off into another parameter.
        String apiUserInfo = ApiUtils.getApiRoomSetTags("&id=" + mRoomId + "&tags=" + Uri.encode(type));
        JsonObjectRequest roomRequest = new JsonObjectRequest(apiUserInfo, null, response -> {
            // The success toast and dismissal happen only when showErrorCode returns false. A
            // network error is only logged, and the dialog stays open.
            if (!MySingleton.showErrorCode(mContext, response)) {
                ToastUtils
                        .getInstance()
                        .showToast(mContext, mContext.getResources().getString(R.string.room_classify_dialog_success));
                dismiss();
            }
        }, error -> {
            Log.w(TAG, "changeClassify : onErrorResponse: ");
            error.printStackTrace();
        });
        roomRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(roomRequest);
    }


    /**
     * Each item view is the CheckBox itself. Removing its button drawable leaves only the text and
     * background, and the MATCH_PARENT width fills the grid cell.
     */
    private class RoomTagViewHolder extends RecyclerView.ViewHolder {

        private CheckBox checkBox;

        RoomTagViewHolder(View itemView) {
            super(itemView);
            this.checkBox = (CheckBox) itemView;
            checkBox.setButtonDrawable(null);
            checkBox.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private class RoomTagListAdapter extends RecyclerView.Adapter<RoomTagViewHolder> {

        private int topBottomPadding = ScreenUtil.dip2px(7);

        @Override
        public RoomTagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CheckBox checkBox = new CheckBox(getContext());
            // The bottom padding is 8/7 of the top, so 21 px on top gives 24 px below.
            checkBox.setPadding(0, topBottomPadding, 0, (int) ((topBottomPadding / 7f) * 8));
            checkBox.setMinHeight(0);
            checkBox.setMinWidth(0);
            checkBox.setGravity(Gravity.CENTER);
            checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            checkBox.setFocusable(true);
            checkBox.setClickable(true);
            checkBox.setOnClickListener(view -> {
                // The position comes from the tag set in onBindViewHolder, so it follows the
                // latest binding.
                int position = (int) view.getTag();
                String name = roomTags.get(position).getName();
                // Tapping the already selected tag keeps it selected; a tap cannot clear the
                // choice.
                if (!name.equals(currentType)) {
                    currentType = name;
                }
                // Rebinds all cells so the previous check box is unchecked and the new one is
                // checked and bolded.
                notifyDataSetChanged();
            });
            return new RoomTagViewHolder(checkBox);
        }

        @Override
        public void onBindViewHolder(RoomTagViewHolder holder, int position) {
            RoomTagListBean.RoomTagBean roomTagBean = roomTags.get(position);
            holder.checkBox.setText(roomTagBean.getName());
            // Background and text color both come from TagUtils, keyed by the tag name.
            holder.checkBox.setBackground(TagUtils.getTagBackgroundDrawable(roomTagBean.getName()));
            holder.checkBox.setTextColor(TagUtils.getTagColors(roomTagBean.getName()));
            holder.checkBox.setTag(position);
            if (roomTagBean.getName().equals((currentType))) {
                holder.checkBox.setChecked(true);
                holder.checkBox.getPaint().setFakeBoldText(true);
            } else {
                holder.checkBox.setChecked(false);
                holder.checkBox.getPaint().setFakeBoldText(false);
            }
        }

        @Override
        public int getItemCount() {
            return roomTags.size();
        }
    }
}
