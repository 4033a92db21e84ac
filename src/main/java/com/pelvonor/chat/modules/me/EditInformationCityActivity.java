/*
 * Lists the cities of one province, fetched from the server, and returns the chosen city to the
 * caller. The province code arrives as an int extra and is used as the key into the response's
 * city_list object. The list loads once, the first time the window gains focus. Tapping a row sets
 * RESULT_OK with the incoming province name and the tapped city's name, then closes the screen.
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
import com.pelvonor.chat.model.City;
import com.pelvonor.chat.modules.me.adapter.EditInfomationCityListAdapter;
import com.pelvonor.chat.refactor.pub.PopLoading;
import com.pelvonor.chat.utils.ApiUtils;
import com.tencent.qcloud.timchat.Interface.OnItemTouchListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EditInformationCityActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    /**
     * Stays true until the first load, so later focus changes, such as returning from a dialog, do
     * not fetch the list again.
     */
    private boolean needRefresh = true;
    private EditInfomationCityListAdapter adapter = new EditInfomationCityListAdapter(this);
    String province_code = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_edit_information_location_activity);
        // The int extra becomes a string key: for example, 110000 gives "110000", and a missing
        // extra gives "0".
        province_code = "" + getIntent().getIntExtra("province_code", 0);
        initView();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (needRefresh) {
            if (hasFocus) {
                initData();
                needRefresh = false;
            }
        }
    }

    private void initView() {
        ((TextView) findViewById(R.id.title)).setText(R.string.select_city);
        findViewById(R.id.backBtn).setOnClickListener(this);
        findViewById(R.id.topBarRightBtn).setVisibility(View.GONE);

        recyclerView = findViewById(R.id.location_recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // The cast expects the RecyclerView's default animator, which is a SimpleItemAnimator.
        // Turning off change animations keeps rows from flashing when notifyDataSetChanged runs.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        itemAnimator.setChangeDuration(0);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemTouchListener(recyclerView) {

            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, int position) {
                // Nothing is started with this intent; it only carries the result back to the
                // caller through setResult.
                Intent intent = new Intent(EditInformationCityActivity.this, EditInformationProvinceActivity.class);
                Bundle bundle = new Bundle();
                // The province name is passed through unchanged from this screen's own intent.
                bundle.putString("province", getIntent().getStringExtra("province"));
                bundle.putString("city", adapter.getItem(position).getName());
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onLongItemClick(RecyclerView.ViewHolder vh, int position) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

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

    private void setData() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Requests the whole city_list payload and keeps only the array stored under province_code. A
     * missing key makes org.json throw JSONException, which is printed and leaves the list empty;
     * the loading popup has already been hidden by then.
     */
    private void initData() {
        PopLoading.INSTANCE.setText(getString(R.string.pop_loading)).show(this);
        String url = ApiUtils.getApiUserInfo("city_list");
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    PopLoading.INSTANCE.hide();
                    List<City> chinaCityList = JSON.parseArray(response.getJSONObject("city_list").getJSONArray(province_code).toString(), City.class);
                    adapter.setData(chinaCityList);
                    setData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                PopLoading.INSTANCE.hide();
            }
        });
        // Sets a 5 s timeout, up to 3 retries and a backoff multiplier of 1.0, so every attempt
        // waits the same 5 s.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(jsonObjectRequest);
    }
}
