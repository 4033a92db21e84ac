/*
 * Shows the user's skills as a bottom-sheet list and lets them delete one or go on to add another.
 * onCreateDialog builds the full-width window, fills the adapter first from the "list" parcelable
 * argument, then calls getData, whose server reply replaces those rows. Each row's delete button
 * calls back into deletePerformance with that row's skill id. Once the server accepts a delete,
 * the adapter drops the row. A list emptied this way closes this dialog and opens the setting
 * dialog in its place.
 */
package com.pelvonor.chat.modules.room.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.modules.room.model.SkillList;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的技能弹窗
 */

public class MyPerformanceDialog extends AppCompatDialogFragment implements View.OnClickListener {

    /**
     * The window built in onCreateDialog; its content view supplies the add button and the list.
     */
    private Dialog dialog;
    private RecyclerView mRecyclerView;
    /**
     * Null until onCreateDialog runs, which is why deletePerformance checks it before use.
     */
    private MyPerformanceAdapter mAdapter;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Theme 0 lets the platform resolve the context's default dialog theme; the window changes
        // below then turn it into a borderless bottom sheet.
        dialog = new Dialog(getActivity(), 0);
        // The title feature has to be requested before setContentView adds content to the window.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_my_performance);
        dialog.setCanceledOnTouchOutside(true);

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            // A transparent background and zero decor padding let the layout reach the screen
            // edges. Bottom gravity, MATCH_PARENT width and WRAP_CONTENT height then make the
            // sheet span the width and be only as tall as its content.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(layoutParams);
            dialogWindow.setWindowAnimations(R.style.giftDialogAnim);
        }
        dialog.findViewById(R.id.dialog_add).setOnClickListener(this);
        mRecyclerView = dialog.findViewById(R.id.dialog_recyclerview);
        mAdapter = new MyPerformanceAdapter(this, getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        // The arguments give an immediate list before any network reply. getData later clears and
        // reloads it, so these rows stay on screen only until that request succeeds, and remain if
        // it fails.
        if (getArguments() != null) {
            ArrayList<SkillList.SkillListBean> skillListBeans = getArguments().getParcelableArrayList("list");
            if (skillListBeans != null) {
                mAdapter.addAll(skillListBeans);
            }
        }
        getData();
        return dialog;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.dialog_add) {
            openSettingDialog();
        }
    }

    private void openSettingDialog() {
        // Does nothing when the host is not a BaseActivity, including when the fragment is
        // detached and getActivity() returns null. The new dialog is shown before this one is
        // dismissed.
        if (getActivity() instanceof BaseActivity) {
            SettingPerformanceDialog dialog = new SettingPerformanceDialog();
            dialog.show(getActivity().getSupportFragmentManager(), "");
            dismiss();
        }
    }

    /**
     * Replaces the rows with the server's skill list, but only when MySingleton.showErrorCode
     * reports no error. An exception while parsing or filling the adapter is caught and printed. A
     * network error is ignored, leaving whatever rows are already shown.
     */
    private void getData() {
        String url = ApiUtils.getApiUserInfo("skill_list");
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, response -> {
            try {
                if (!MySingleton.showErrorCode(getActivity(), response)) {
                    SkillList skillList = JSON.parseObject(response.toString(), SkillList.class);
                    if (skillList != null) {
                        mAdapter.clear();
                        mAdapter.addAll(skillList.getSkill_list());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
        });
        // Allows three retries after the first attempt, starting from a 5000 ms timeout with a
        // backoff multiplier of 1.0; deletePerformance uses the same policy.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0F));
        MySingleton.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * The row with this skill id is removed locally only after the server accepts the delete,
     * wherever it is in the list by then.
     */
    public void deletePerformance(String id) {
        String url = ApiUtils.getApiUserDeleteSkill("&skill_id=" + id);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, response -> {
            try {
                if (!MySingleton.showErrorCode(getActivity(), response)) {
                    if (mAdapter != null) {
                        mAdapter.deleteItem(id);
                        // Deleting the last skill never leaves an empty list on screen: this
                        // dialog closes and the setting dialog opens in its place.
                        if (mAdapter.getItemCount() == 0) {
                            dismiss();
                            openSettingDialog();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0F));
        MySingleton.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Holds the skill rows in mDatas and binds each one to an item layout. addAll appends, clear
     * empties, and deleteItem removes a row by skill id rather than by position.
     */
    public class MyPerformanceAdapter extends RecyclerView.Adapter<MyPerformanceAdapter.ViewHolder> {


        private Context mContext;

        private MyPerformanceDialog mDialog;

        private List<SkillList.SkillListBean> mDatas = new ArrayList<>();

        public MyPerformanceAdapter(MyPerformanceDialog dialog, Context context) {
            mContext = context;
            mDialog = dialog;
        }

        /**
         * Appends after the current rows and notifies starting from the old size. An empty list
         * changes nothing, because ArrayList.addAll then returns false and no notification is
         * sent.
         */
        public void addAll(List<SkillList.SkillListBean> datas) {
            int positionStart = mDatas.size();
            if (mDatas.addAll(datas)) {
                notifyItemRangeChanged(positionStart, datas.size());
            }
        }

        public void clear() {
            mDatas.clear();
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyPerformanceAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_setting_my_performance, parent, false));
        }

        @Override
        public void onBindViewHolder(MyPerformanceAdapter.ViewHolder holder, int position) {
            holder.mPerformanceName.setText(mDatas.get(position).getContent());
            holder.mGiftName.setText(mDatas.get(position).getGift_name());
            holder.mGiftImage.setImageURI(OtherUtils.getFileUrl(mDatas.get(position).getGift_filename()));
            holder.mPrice.setText(String.format(mContext.getResources().getString(R.string.setting_performance_price), OtherUtils.format3Num(mDatas.get(position).getGift_price())));
            // The senior label shows only when checked_at is exactly the string "0"; any other
            // value, including null, hides it.
            holder.mSenior.setVisibility("0".equals(mDatas.get(position).getChecked_at()) ? View.VISIBLE : View.GONE);
            SpannableString builder = new SpannableString(String.format(mContext.getResources().getString(R.string.setting_performance_count), mDatas.get(position).getCount()));
            // Colours pink_1 from index 2 for as many characters as the count string has. For
            // example, a count of "12" colours indices 2 and 3, which lines up only when the
            // formatted text places the count at index 2.
            builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.pink_1)), 2, mDatas.get(position).getCount().length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.mGiftCount.setText(builder);
            // The id of the skill this row shows, so a tap deletes that skill even if the list has
            // changed since the row was bound.
            String skillId = mDatas.get(position).getSkill_id();
            holder.mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mDialog != null) {
                        mDialog.deletePerformance(skillId);
                    }
                }
            });
        }

        public void deleteItem(String skillId) {
            // A skill id no longer listed removes nothing, but the list is still refreshed.
            for (int i = 0; i < mDatas.size(); i++) {
                // Only the first row with a matching id is removed; any later row with the same id
                // stays.
                if (skillId.equals(mDatas.get(i).getSkill_id())) {
                    mDatas.remove(i);
                    break;
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private TextView mPerformanceName;
            private TextView mDelete;
            private TextView mGiftName;
            private SimpleDraweeView mGiftImage;
            private TextView mPrice;
            private TextView mSenior;
            private TextView mGiftCount;

            public ViewHolder(View view) {
                super(view);
                mPerformanceName = view.findViewById(R.id.item_name);
                mDelete = view.findViewById(R.id.item_delete);
                mGiftName = view.findViewById(R.id.item_gift_name);
                mGiftImage = view.findViewById(R.id.item_gift_image);
                mPrice = view.findViewById(R.id.item_gift_price);
                mSenior = view.findViewById(R.id.item_senior);
                mGiftCount = view.findViewById(R.id.gift_count);
            }


        }
    }


}
