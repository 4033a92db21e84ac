/*
 * Shows a purchase card for one seat-drive item and buys it on confirm. The constructor inflates
 * the layout and loads the numeric font, and onCreate binds the views and fills them from the
 * item. The confirm button sends a create request for the item's ID. On success, the dialog shows
 * a toast, dismisses itself and sends a local "buyCar" broadcast. Tapping the close icon or the
 * background dismisses it.
 */
package com.pelvonor.chat.modules.me.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.RoomDriveCar;
import com.pelvonor.chat.refactor.constants.CreateInType;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;

import org.json.JSONObject;

public class SeatDriveDialog extends Dialog implements View.OnClickListener {

    private View mRoot;
    private ImageView mClose;
    private SimpleDraweeView mSeatDriveImage;
    private TextView mSeatDriveName;
    private TextView mSeatDriveCoins;
    private TextView mSeatDriveDays;
    private TextView mSeatDriveConfirm;

    private Context mContext;
    /**
     * Item being offered. When it is null, the card shows the layout defaults and confirm does
     * nothing.
     */
    private RoomDriveCar mSeatBean;
    /**
     * Condensed bold font loaded from app assets, applied to the coin and day figures.
     */
    private Typeface typeface;

    public SeatDriveDialog(Context context, RoomDriveCar bean) {
        super(context, R.style.dialog);
        // The layout is set in the constructor, so the views can already be found when onCreate
        // runs.
        super.setContentView(getLayoutInflater().inflate(R.layout.dialog_seat_drive, null));
        mContext = context;
        typeface = Typeface.createFromAsset(mContext.getAssets(), "DINCondensedBold.woff.ttf");
        mSeatBean = bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRoot = findViewById(R.id.dialog_seat_drive_root);
        mClose = findViewById(R.id.dialog_seat_drive_close);
        mSeatDriveImage = findViewById(R.id.dialog_seat_drive_image);
        mSeatDriveName = findViewById(R.id.dialog_seat_drive_name);
        mSeatDriveCoins = findViewById(R.id.dialog_seat_drive_coins);
        mSeatDriveCoins.setTypeface(typeface);
        mSeatDriveDays = findViewById(R.id.dialog_seat_drive_days);
        mSeatDriveDays.setTypeface(typeface);
        mSeatDriveConfirm = findViewById(R.id.dialog_seat_drive_confirm);

        mClose.setOnClickListener(this);
        mSeatDriveConfirm.setOnClickListener(this);
        mRoot.setOnClickListener(this);

        init();
    }

    private void init() {
        if (mSeatBean == null) return;

        // The stored image path is turned into a full URL before the image view loads it.
        mSeatDriveImage.setImageURI(OtherUtils.getFileUrl(mSeatBean.getImage()));
        mSeatDriveName.setText(mSeatBean.getName());
        mSeatDriveCoins.setText(mSeatBean.getCoins());
        mSeatDriveDays.setText(mSeatBean.getDays());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A tap on the root outside any clickable child reaches the root listener and closes the
        // dialog, the same as the close icon.
        if (id == R.id.dialog_seat_drive_close
                || id == R.id.dialog_seat_drive_root) {
            dismiss();
        } else if (id == R.id.dialog_seat_drive_confirm) {
            buySeatDrive();
        }
    }

    public void buySeatDrive() {
        if (mSeatBean == null) return;
        // The item ID is appended as a query parameter to the create endpoint.
        String url = ApiUtils.getApiLimoCreate("&id=" + mSeatBean.getId());
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // The LIMO creation type goes with the error check; the success steps
                            // run only when the check returns false.
                            if (!MySingleton.showErrorCode(mContext, response, CreateInType.LIMO.getValue())) {
                                ToastUtils.getInstance().showToast(mContext, mContext.getResources().getString(R.string.seat_drive_confirm_toast));
                                dismiss();
                                // The local broadcast reaches only receivers registered in this
                                // app process for the "buyCar" action.
                                LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("buyCar"));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure shows a generic toast and leaves the dialog open, so the user
                // can try confirm again.
                ToastUtils.getInstance().showToast(mContext, mContext.getString(R.string.request_error));
            }
        });
        // With a multiplier of 1, Volley doubles the timeout after each failure, so up to four
        // attempts run with 5, 10, 20 and 40 second timeouts.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(jsonObjectRequest);
    }
}
