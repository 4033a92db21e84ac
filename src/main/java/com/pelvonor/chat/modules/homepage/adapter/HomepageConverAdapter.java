/*
 * Shows Image items as thumbnail rows and, when one is tapped, sends a request to the
 * background-create API with that image's filename. Items arrive through addAll and are removed by
 * clear. onBindViewHolder stores the bound position in the holder, and the holder's click handler
 * uses that stored position to read the item back through getItem. The request goes on the shared
 * Volley queue, and both its success and error callbacks hide PopLoading.
 */
package com.pelvonor.chat.modules.homepage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.R;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.Image;
import com.pelvonor.chat.refactor.pub.PopLoading;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HomepageConverAdapter extends RecyclerView.Adapter<HomepageConverAdapter.ViewHoder> {

    private Context context;
    private List<Image> mDatas = new ArrayList<>();

    /**
     * Appends the items and announces only the new range, starting at the old size: with 3 items
     * and a list of 2, positions 3 and 4 are inserted. An empty list makes addAll return false, so
     * no notification is sent; a null list throws NullPointerException.
     */
    public void addAll(List<Image> list) {
        int length = this.mDatas.size();
        if (this.mDatas.addAll(list)) {
            notifyItemRangeInserted(length, list.size());
        }
    }

    public void clear() {
        if (mDatas != null) {
            mDatas.clear();
        }
        notifyDataSetChanged();
    }

    public HomepageConverAdapter(Context c) {
        context = c;
    }

    public Image getItem(int pos) {
        return mDatas.get(pos);
    }

    @Override
    public HomepageConverAdapter.ViewHoder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.homepage_conver_item, null);
        return new ViewHoder(view);
    }

    @Override
    public void onBindViewHolder(HomepageConverAdapter.ViewHoder hoder, int position) {
        // The click handler reads this stored position, so it has to be set on every bind before
        // the row can be tapped.
        hoder.setPos(position);
        OtherUtils.displayImage(context, getItem(position).getFilename(), hoder.img);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class ViewHoder extends RecyclerView.ViewHolder {

        private ImageView img;
        private int pos;

        public void setPos(int pos) {
            this.pos = pos;
        }

        public ViewHoder(View view) {
            super(view);
            // Removes itself during the first pre-draw pass and returns true, so that draw still
            // goes ahead.
            itemView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    itemView.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
            });
            img = view.findViewById(R.id.img);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String param = "&filename=" + getItem(pos).getFilename();
                    String url = ApiUtils.getApiBackgroundCreate(param);
                    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url,
                            null, new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    try {
                                        // Success only hides the loading popup; the response body
                                        // is never read.
                                        PopLoading.INSTANCE.hide();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            PopLoading.INSTANCE.hide();
                        }
                    });
                    // The first timeout is 5000 ms, with up to 3 retries. With a multiplier of
                    // 1.0, Volley doubles the timeout on each retry, giving 5000, 10000, 20000 and
                    // 40000 ms across four attempts.
                    jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
                    MySingleton.getInstance().getRequestQueue().add(jsonObjectRequest);
                }
            });
        }
    }
}
