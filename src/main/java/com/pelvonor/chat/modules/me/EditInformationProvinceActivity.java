/*
 * Shows a province list that is fetched from the server the first time the window gains focus.
 * Tapping a province opens EditInformationCityActivity with that province's name and code. When
 * the city screen returns RESULT_OK, this screen passes the province and city it returned back to
 * its own caller and closes. The adapter holds the list and is filled only by the response
 * handler.
 */
package com.pelvonor.chat.modules.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.R;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.Province;
import com.pelvonor.chat.modules.me.adapter.EditInfomationProvinceListAdapter;
import com.pelvonor.chat.modules.me.editprofile.EditProfileActivity;
import com.pelvonor.chat.refactor.pub.PopLoading;
import com.pelvonor.chat.utils.ApiUtils;
import com.tencent.qcloud.timchat.Interface.OnItemTouchListener;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditInformationProvinceActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;

    /**
     * Created with this activity when the field is initialised, before onCreate runs; initView
     * attaches it to the RecyclerView.
     */
    private EditInfomationProvinceListAdapter adapter = new EditInfomationProvinceListAdapter(this);

    /**
     * Cleared after the first load, so later focus gains, such as returning from the city screen,
     * do not fetch again.
     */
    private boolean needRefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_edit_information_location_activity);
        initView();
    }


    // Loads the province list once, the first time the window gains focus.
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (needRefresh && hasFocus) {
            initData();
            needRefresh = false;
        }
    }

    private void initView() {
        ((TextView) findViewById(R.id.title)).setText(R.string.choose_province);
        findViewById(R.id.backBtn).setOnClickListener(this);
        findViewById(R.id.topBarRightBtn).setVisibility(View.GONE);

        recyclerView = findViewById(R.id.location_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setChangeDuration(0);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemTouchListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, int layoutPosition) {
                Intent intent = new Intent(EditInformationProvinceActivity.this, EditInformationCityActivity.class);
                // When user is null the tap does nothing.
                if (user == null)
                    return;
                // Name and code come from the adapter item at the tapped layout position; request
                // code 0 is not checked in onActivityResult.
                intent.putExtra("province", adapter.getItem(layoutPosition).getName());
                intent.putExtra("province_code", adapter.getItem(layoutPosition).getCode());
                startActivityForResult(intent, 0);
            }

            @Override
            public void onLongItemClick(RecyclerView.ViewHolder vh, int layoutPosition) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * Only signals a full data change; the list is set on the adapter just before this is called.
     */
    private void setData() {
        adapter.notifyDataSetChanged();
    }

    private void initData() {
        PopLoading.INSTANCE.setText(getString(R.string.pop_loading)).show(this);
        String url = ApiUtils.getApiUserInfo("province_list");
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    PopLoading.INSTANCE.hide();
                    // A missing or non-array province_list throws JSONException, which is caught
                    // and printed; the popup has already been hidden by then.
                    JSONArray array = jsonObject.getJSONArray("province_list");
                    List<Province> list = JSON.parseArray(array.toString(), Province.class);
                    adapter.setData(list);
                    setData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PopLoading.INSTANCE.hide();
            }
        });
        // 5000 ms initial timeout, up to 3 retries and a backoff multiplier of 1.0.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0F));
        MySingleton.getInstance().getRequestQueue().add(jsObjRequest);
    }

    // Passes the province and city chosen in the city screen back to the caller.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted; if the city screen returns anything other than RESULT_OK,
        // this screen stays open.
        if (resultCode == RESULT_OK) {
            Intent intent = new Intent(this, EditProfileActivity.class);
            Bundle bundle = new Bundle();
            // The city screen's province and city extras are copied into a new bundle for this
            // screen's caller.
            bundle.putString("province", data.getStringExtra("province"));
            bundle.putString("city", data.getStringExtra("city"));
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
