/*
 * Shows a centered dialog with a horizontal strip of gift images from the "first_pay_data"
 * response, one of them highlighted, plus a hint text and a recharge button whose image also comes
 * from that response. Calling show() queues the request and displays the dialog at once, so the
 * strip stays as it was until the response refills datas. The adapter and the shared image click
 * listener both use datas and currentPosition: a tap stores the tapped index and rebinds the list
 * so the selected entry gets the larger size and its click image. A click on close or recharge
 * dismisses the dialog, and recharge first opens OneKeyRechargeDialog when the host is a
 * FragmentActivity.
 */
package com.pelvonor.chat.modules.firstrecharge;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.OneKeyRechargeDialog;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.FirstPayDataModel;
import com.pelvonor.chat.refactor.constants.CreateInType;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.JSONUtil;
import com.pelvonor.chat.utils.OtherUtils;

import java.util.ArrayList;
import java.util.List;

public class FirstRechargeGiftDialog extends AppCompatDialog implements View.OnClickListener {

    /**
     * Host activity, kept so the recharge click can reach its support fragment manager.
     */
    private Activity activity;
    /**
     * Gift entries from the latest response, read by the adapter by position and replaced on each
     * successful load.
     */
    private List<FirstPayDataModel.FirstPayDataBean.ItemBean.ListBean> datas = new ArrayList<>();
    private Adapter adapter;
    /**
     * Index of the highlighted entry; starts at 0 and is then taken from the server's "first"
     * value. It can point past the end of datas, so each hint update checks the size first.
     */
    private int currentPosition;

    private SimpleDraweeView rechargeButton;
    private TextView hintView;

    public FirstRechargeGiftDialog(@NonNull Activity activity) {
        super(activity, 0);
        this.activity = activity;
        setWindowAttributes();
        setContentView(R.layout.dialog_first_recharge_gift);

        findViewById(R.id.close).setOnClickListener(this);
        rechargeButton = findViewById(R.id.recharge);
        rechargeButton.setOnClickListener(this);
        hintView = findViewById(R.id.hint);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            // 3 dp on each side of every item, so neighbouring images end up 6 dp apart.
            int padding = OtherUtils.dpToPx(3);

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = padding;
                outRect.right = padding;
            }
        });
        adapter = new Adapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Gives the window a blank ColorDrawable background, full width, content height, centered,
     * with a 40% dim behind it. Because the width is MATCH_PARENT, the 20 dp decor padding is what
     * leaves a margin at each screen edge.
     */
    private void setWindowAttributes() {
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable());
        int padding = OtherUtils.dpToPx(20);
        window.getDecorView().setPadding(padding, 0, padding, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.UniversalDialogAnimationStyle);
        window.setDimAmount(.4f);
    }

    /**
     * One listener is shared by every item image, and the position comes from the tag set in
     * onBindViewHolder. Tapping the already selected item does nothing. Otherwise the whole list
     * is rebound: moving from 0 to 2 redraws item 0 at 66x86 dp with pic and item 2 at 80x102 dp
     * with click_pic.
     */
    private View.OnClickListener onClickListener = v -> {
        int position = (Integer) v.getTag();
        if (position != currentPosition) {
            currentPosition = position;
            adapter.notifyDataSetChanged();
            if (datas.size() > currentPosition) {
                hintView.setText(datas.get(currentPosition).intro);
            }
        }
    };

    /**
     * Handles both close and recharge, and both end in dismiss(). Recharge first shows
     * OneKeyRechargeDialog with the first-recharge title and the FIRST_PAY source value. If the
     * host is not a FragmentActivity, recharge only dismisses.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.recharge) {
            if (activity instanceof FragmentActivity) {
                OneKeyRechargeDialog.Companion.get(activity.getString(R.string.first_recharge_gift),
                        CreateInType.FIRST_PAY.getValue()).show(((FragmentActivity) activity).getSupportFragmentManager(),
                        "OneKeyRechargeDialog");
            }
        }
        dismiss();
    }

    /**
     * The request is queued before super.show(), but its callback runs later, so the dialog first
     * appears with whatever datas already holds.
     */
    @Override
    public void show() {
        getDataFromServer();
        super.show();
    }

    /**
     * Rebuilds the dialog from the response only when MySingleton.showErrorCode returns false. Any
     * exception while parsing or reading the model is swallowed, yet the list is still refreshed
     * and the hint set from whatever datas then holds. Network errors go to
     * MySingleton.showVolleyError.
     */
    private void getDataFromServer() {
        JsonObjectRequest request = new JsonObjectRequest(ApiUtils.getApiUserInfo("first_pay_data"), null,
                response -> {
                    if (!MySingleton.showErrorCode(getContext(), response)) {
                        try {
                            FirstPayDataModel model = JSONUtil.fromJSON(response, FirstPayDataModel.class);
                            // If fromJSON throws, this clear is never reached and the previous
                            // list stays.
                            datas.clear();
                            datas.addAll(model.first_pay_data.item.list);
                            currentPosition = model.first_pay_data.item.first;
                            rechargeButton.setImageURI(OtherUtils.getFileUrl(model.first_pay_data.pay_button_pic));
                        } catch (Exception ignore) {
                        }
                        adapter.notifyDataSetChanged();
                        if (datas.size() > currentPosition) {
                            hintView.setText(datas.get(currentPosition).intro);
                        }
                    }
                },
                error -> MySingleton.showVolleyError(getContext(), error)
        );

        // Volley adds the timeout times the multiplier on each retry, so a multiplier of 1.0
        // doubles it: 5 s, then 10, 20 and 40 s over the three retries.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    /**
     * Binds each entry's image by position. The entry at currentPosition uses click_pic at 80x102
     * dp, and every other entry uses pic at 66x86 dp.
     */
    private class Adapter extends RecyclerView.Adapter<ItemViewHolder> {

        private LayoutInflater inflater = LayoutInflater.from(getContext());

        private int selectedItemWidth = OtherUtils.dpToPx(80);
        private int selectedItemHeight = OtherUtils.dpToPx(102);
        private int normalItemWidth = OtherUtils.dpToPx(66);
        private int normalItemHeight = OtherUtils.dpToPx(86);

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemViewHolder(inflater.inflate(R.layout.first_pay_gift_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            FirstPayDataModel.FirstPayDataBean.ItemBean.ListBean item = datas.get(position);
            // The params are resized on every bind because a recycled holder may still carry the
            // other size.
            ConstraintLayout.LayoutParams params = ((ConstraintLayout.LayoutParams) holder.imageView.getLayoutParams());
            if (position == currentPosition) {
                holder.imageView.setImageURI(OtherUtils.getFileUrl(item.click_pic));
                params.height = selectedItemHeight;
                params.width = selectedItemWidth;
            } else {
                holder.imageView.setImageURI(OtherUtils.getFileUrl(item.pic));
                params.height = normalItemHeight;
                params.width = normalItemWidth;
            }
            holder.imageView.setLayoutParams(params);
            // The shared click listener reads this tag to learn which entry was tapped.
            holder.imageView.setTag(position);
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView imageView;

        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            imageView.setOnClickListener(onClickListener);
            // Each row wraps its width and takes the list's full height.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
