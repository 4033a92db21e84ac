/*
 * Asks the server for the latest release through the shared Volley request queue, parses the JSON
 * with fastjson into SoftVersion and compares its version numbers with the installed version code.
 * A support_number above the installed code opens a mandatory NewVersionDialog, a number above it
 * opens an optional one, and otherwise a "no new version" toast appears only for manual checks.
 * Two static flags drive this: checked limits the automatic check to once per process, and
 * isManualUpdate is set just before each request and read later in the callback.
 * checkBeautyVersion sends a similar request and always offers a non-mandatory download.
 */
package com.pelvonor.chat;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.SoftVersion;
import com.pelvonor.chat.modules.version.NewVersionDialog;
import com.pelvonor.chat.refactor.pub.PopLoading;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;

public class CheckUpdateVersionHelper {

    /**
     * Set by checkVersionUpdate and never cleared in this class, so later automatic calls return
     * immediately.
     */
    public static boolean checked;

    //每次启动只检测一次
    public static void checkVersionUpdate(Activity context) {
        if (checked)
            return;
        isManualUpdate = false;
        checked = true;
        checkUpdate(context, true);
    }


    //手动检测
    public static void checkUpdateManual(Activity context) {
        isManualUpdate = true;
        checkUpdate(context, true);
    }

    public static void checkUpdateByNet(Activity context) {
        isManualUpdate = true;
        checkUpdate(context, false);
    }

    /**
     * Read inside the response callback when the response arrives, not when the request is sent,
     * so a second check started in between decides whether the first one shows its toast.
     */
    private static boolean isManualUpdate;

    private static void checkUpdate(final Activity context, boolean pop) {
        checkUpdate(context,pop,true);
    }
    private static void checkUpdate(final Activity context, boolean pop, boolean pop_loading) {
        String url = "soft_version";
        // Example: pop true gives "soft_version&manual=1", while checkUpdateByNet passes false and
        // sends plain "soft_version".
        if (pop)
            url = url + "&manual=1";

        JsonObjectRequest jsonRequest =new JsonObjectRequest(ApiUtils.getApiUserInfo(url), null,
                json -> {
                    try {
                        // pop_loading is true on every path through the two-argument overload, so
                        // the shared loading popup is hidden whoever showed it.
                        if (pop_loading) {
                            PopLoading.INSTANCE.hide();
                        }
                        if (json.has("soft_version")) {
                            SoftVersion softVersion = JSON.parseObject(json.toString(), SoftVersion.class);
                            // Example with installed code 190: support_number 191 makes the update
                            // mandatory; support_number 180 with number 191 makes it optional;
                            // both at 190 or below, or an empty filename, show no dialog.
                            if ((softVersion.getSoft_version() != null) && (softVersion.getSoft_version().getSupport_number() > OtherUtils.getVersionCode(context)) && !TextUtils.isEmpty(softVersion.getSoft_version().getFilename())) {
                                newUpdate(context, softVersion.getSoft_version().getIntro(), softVersion.getSoft_version().getFilename(), softVersion.getSoft_version().getName(), true);
                            } else if((softVersion.getSoft_version() != null) && (softVersion.getSoft_version().getNumber() > OtherUtils.getVersionCode(context)) && !TextUtils.isEmpty(softVersion.getSoft_version().getFilename())){
                                newUpdate(context, softVersion.getSoft_version().getIntro(), softVersion.getSoft_version().getFilename(), softVersion.getSoft_version().getName(), false);
                            } else {
                                if (isManualUpdate)
                                    ToastUtils.getInstance().showToast(context, context.getResources().getString(R.string.update_no_new), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // A reply without soft_version shows the failure toast even for
                            // automatic startup checks, because isManualUpdate is not consulted
                            // here.
                            ToastUtils.getInstance().showToast(context, context.getResources().getString(R.string.update_check_failed));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, error -> {
			// Network errors only hide the popup; the user gets no message.
			if (pop_loading) {
				PopLoading.INSTANCE.hide();
			}
		});

		// Each request starts with a 5000 ms timeout and Volley retries it up to 3 times before
		// calling the error listener.
		jsonRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
		MySingleton.getInstance().getRequestQueue().add(jsonRequest);
	}

	private static void newUpdate(Activity context, String intro, String filename, String name, boolean mandatory) {
		new NewVersionDialog(context).show(name, intro, filename, mandatory);
	}

	//***************美颜SDK下载***************//
	public static void checkBeautyVersion(final Activity context) {
		// The popup shown here is hidden on both the success and the error path of the request
		// below.
		PopLoading.INSTANCE
							.setText(context.getString(R.string.pop_loading))
							.show(context);
		String url = "soft_version&manual=1&to_full=1";
		JsonObjectRequest jsonRequest = new JsonObjectRequest(ApiUtils.getApiUserInfo(url), null,
				json -> {
					try {
						PopLoading.INSTANCE.hide();
						// When showErrorCode returns true, the response is not parsed further.
						if (MySingleton.showErrorCode(context, json))
							return;

						if (json.has("soft_version")) {
							SoftVersion softVersion = JSON.parseObject(json.toString(), SoftVersion.class);
							if (softVersion != null) {
								String downloadUrl = softVersion.getSoft_version().getFilename();
								String friendlyName = softVersion.getSoft_version().getName();
								NewVersionDialog dialog = new NewVersionDialog(context);
								// The dialog is always optional, and a fixed intro text replaces
								// the server's intro.
								dialog.show(friendlyName, "加载美颜工具", downloadUrl, false);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}, error -> PopLoading.INSTANCE.hide());
		jsonRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
		MySingleton.getInstance().getRequestQueue().add(jsonRequest);
	}
}
