/*
 * Shows the room's motion picker as a bottom dialog and fills it with a motion list loaded over
 * the network. onCreateDialog builds the window and the picker view, then initData either sends a
 * Volley request or reuses the list already loaded by this instance. The picker view gets a
 * reference back to this fragment and can read the list through getMotionItemList.
 */
package com.pelvonor.chat.modules.chatroom.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.R;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.MotionList;
import com.pelvonor.chat.modules.session.motion.MotionPickerView;
import com.pelvonor.chat.utils.ApiUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MotionDialogFragment extends DialogFragment {


	private MotionPickerView motionPickerView;

	/**
	 * Set once the response parses, even when the list is empty or null. The network request is
	 * then never repeated for this instance.
	 */
	private boolean isDataInitialized = false;
	private List<MotionList.MotionItem> motionItemList = new ArrayList<>();
	public long motionTime;
	public long length;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Each dialog creation builds a new window and picker view, so the grid is filled again
		// from initData.
		Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.room_dialog_fragment_motion);
		dialog.setCanceledOnTouchOutside(true);             //点击外部关闭对话框
		Window window = dialog.getWindow();
		if (window != null) {
			//设置对话框位于屏幕底部
			WindowManager.LayoutParams params = window.getAttributes();
			params.gravity = Gravity.BOTTOM;
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			window.setAttributes(params);
			window.setBackgroundDrawableResource(R.color.transparent);

			window.getAttributes().windowAnimations = R.style.beautyDialogAnim;
		}
		motionPickerView = dialog.findViewById(R.id.motion_picker_view);
		motionPickerView.measure(0, 0);
		motionPickerView.setMotionDialogFragment(this);
		motionPickerView.show();
		initData();
		return dialog;
	}

	@Override
	public void show(FragmentManager manager, String tag) {
		if (!isAdded()) {
			super.show(manager, tag);
		}
	}

	private void initData() {
		if (!isDataInitialized) {
			String apiUserInfo = ApiUtils.getApiUserInfo(MotionList.REQUEST_CODE);
			JsonObjectRequest jsonRequest = new JsonObjectRequest(apiUserInfo, null, new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject jsonObject) {
					try {
						// A parse failure is caught and printed; the flag stays false, so the next
						// dialog creation requests again.
						MotionList motionList = JSON.parseObject(jsonObject.toString(), MotionList.class);
						motionItemList = motionList.getMotion_list();
						isDataInitialized = true;
						if (motionItemList != null && motionItemList.size() > 0) {
							if (motionPickerView.getMotionView() != null) {
								motionPickerView.getMotionView().showMotionGridView(motionItemList);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					MySingleton.showVolleyError(MyApplication.applicationContext, error);
				}
			});
			// Volley timeout of 5000 ms, up to 3 retries, and backoff multiplier 1.0, so every
			// retry keeps the same timeout.
			jsonRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
			MySingleton.getInstance().getRequestQueue().add(jsonRequest);
		} else {
			// The cached list fills the grid on later dialog creations, but only when it has items
			// and the motion view exists.
			if (motionItemList != null && motionItemList.size() > 0) {
				if (motionPickerView.getMotionView() != null) {
					motionPickerView.getMotionView().showMotionGridView(motionItemList);
				}
			}
		}
	}

	public List<MotionList.MotionItem> getMotionItemList() {
		return motionItemList;
	}
}
