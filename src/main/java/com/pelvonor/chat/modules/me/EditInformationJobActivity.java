/*
 * Shows a grid of job names fetched from the server and returns the tapped one to the caller under
 * the "job" extra with RESULT_OK. The fetch starts on the first window focus rather than in
 * onCreate, and needRefresh keeps it from running again. The response is parsed into a User object
 * whose job list feeds the adapter. Back finishes without setting a result, so the caller gets the
 * default cancelled result.
 */
package com.pelvonor.chat.modules.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.R;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.User;
import com.pelvonor.chat.modules.me.adapter.EditInfomationJobListAdapter;
import com.pelvonor.chat.modules.me.editprofile.EditProfileActivity;
import com.pelvonor.chat.refactor.pub.PopLoading;
import com.pelvonor.chat.utils.ApiUtils;

import org.json.JSONObject;

public class EditInformationJobActivity extends BaseActivity implements View.OnClickListener {
    private GridView listView;
    /**
     * Created at field initialisation with this activity as context, before onCreate runs.
     */
    private EditInfomationJobListAdapter adapter = new EditInfomationJobListAdapter(this);
    /**
     * Cleared after the first load, so later focus changes do not refetch the list.
     */
    private boolean needRefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_edit_information_job_activity);
        initView();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (needRefresh && hasFocus) {
            initData();
            needRefresh = false;
        }
    }

    private void initView() {
        ((TextView) findViewById(R.id.title)).setText(getString(R.string.edit_information_item_job));
        findViewById(R.id.backBtn).setOnClickListener(EditInformationJobActivity.this);
        findViewById(R.id.topBarRightBtn).setVisibility(View.GONE);
        findViewById(R.id.topBarRightBtnImg).setVisibility(View.GONE);
        listView = findViewById(R.id.job_list_view);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(EditInformationJobActivity.this, EditProfileActivity.class);
                Bundle bundle = new Bundle();
                // The name comes from the adapter's item at the tapped position, so the grid must
                // already hold the loaded list.
                bundle.putString("job", adapter.getItem(position).getName());
                intent.putExtras(bundle);
                EditInformationJobActivity.this.setResult(RESULT_OK, intent);
                EditInformationJobActivity.this.finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                EditInformationJobActivity.this.finish();
                break;
        }
    }

    /**
     * Reads the inherited user field, so it is only called from the response handler, after that
     * field is assigned.
     */
    private void setData() {
        adapter.setData(user.getJob_list());
        adapter.notifyDataSetChanged();
    }

    private void initData() {
        PopLoading.INSTANCE.setText(getString(R.string.pop_loading)).show(this);
        String url = ApiUtils.getApiUserInfo("job_list");
        JsonObjectRequest request = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    PopLoading.INSTANCE.hide();
                    // Assigns the inherited user field; a parse failure is printed and leaves the
                    // grid empty.
                    user = JSON.parseObject(response.toString(), User.class);
                    setData();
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
        // A 5000 ms first timeout and 3 retries; with multiplier 1, Volley doubles the timeout on
        // each retry.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
