/*
 * Shares a link described by a ShareInfoBean (link, title, intro, image) to QQ or Qzone, or to a
 * WeChat chat or Moments. Each entry point records the chosen target name in the static type
 * field, with 0 selecting the direct target and 1 the feed target. The QQ path puts the fields
 * into a Bundle and hands it to QQLoginHelper.doShare. The WeChat path checks that the client is
 * installed and new enough, builds the request, and then downloads the thumbnail on a background
 * thread before sending.
 */
package com.pelvonor.chat.thridparty;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.R;
import com.pelvonor.chat.config.Constants;
import com.pelvonor.chat.model.ShareInfo;
import com.pelvonor.chat.thridparty.openqq.QQLoginHelper;
import com.pelvonor.chat.thridparty.wx.WXShareListener;
import com.pelvonor.chat.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

public class ShareHelper {
    /**
     * Holds the name of the last share target; a type other than 0 or 1 leaves the previous value
     * in place.
     */
    public static String type = "";
    public static WXShareListener wxShareListener;

    public static void shareToQQ(QQLoginHelper QQShareHelper, long id, int type, String message, ShareInfo shareInfo) {
        shareToQQ(QQShareHelper, id, type, message, shareInfo.getShare_info());
    }

    public static void shareToQQ(QQLoginHelper QQShareHelper, long id, int type, String message, ShareInfo.ShareInfoBean shareInfoBean) {
        // The QQ path aborts before touching type, so a missing client leaves the last target name
        // unchanged.
        if (!isQQClientAvailable()) {
            ToastUtils.getInstance().showToast(MyApplication.applicationContext.getResources().getString(R.string.pls_install_qq_first));
            return;
        }
        if (type == 0) {
            ShareHelper.type = "qq";
        } else if (type == 1) {
            ShareHelper.type = "qqzone";
        }
        final Bundle params = new Bundle();
        params.putString("targetUrl", shareInfoBean.getLink());
        params.putString("title", shareInfoBean.getTitle());
        params.putString("imageUrl", shareInfoBean.getImage());
        params.putString("summary", shareInfoBean.getIntro());
        params.putString("appName", message);
        // The raw type value, 0 or 1, is passed on as the flag unchanged.
        params.putInt("cflag", type);
        QQShareHelper.doShare(params);
    }

    public static void shareToWechat(final Context context, final long id, final int type, ShareInfo shareInfo) {
        shareToWechat(context, id, type, shareInfo.getShare_info());
    }

    public static void shareToWechat(final Context context, final long id, final int type, final ShareInfo.ShareInfoBean shareInfoBean) {
        // Unlike the QQ path, type is set before the install and version checks, so it changes
        // even when the share is aborted.
        if (type == 0) {
            ShareHelper.type = "wx";
        } else if (type == 1) {
            ShareHelper.type = "moment";
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, Constants._WE_CHAT_APP_ID_, true);
        if (!api.isWXAppInstalled()) {
            ToastUtils.getInstance().showToast(context, context.getString(R.string.pls_install_wechat_first), Toast.LENGTH_SHORT).show();
            return;
        }
        int wxSdkVersion = api.getWXAppSupportAPI();
        // Clients whose reported support level is below this constant get an update prompt and
        // nothing is sent.
        if (wxSdkVersion < 570425345) {
            ToastUtils.getInstance().showToast(context, context.getString(R.string.pls_update_wechat_first), Toast.LENGTH_SHORT).show();
            return;
        }

        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        // Only 0 selects a chat session; any other value, including ones that left type unchanged,
        // goes to the timeline.
        req.scene = type == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        final WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = shareInfoBean.getLink();
        final WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = shareInfoBean.getTitle();
        msg.description = shareInfoBean.getIntro();
        // The image download is network I/O and runs off the calling thread, so sendReq is also
        // called from this worker thread.
        new Thread(() -> {
            String picUrl = shareInfoBean.getImage();
            try {
                URL url = new URL(picUrl);
                URLConnection conn = url.openConnection();
                conn.connect();
                try (InputStream inputStream = conn.getInputStream()) {
                    // The whole image is read into memory in 1 KB chunks and sent as the raw
                    // downloaded bytes.
                    byte[] buffer = new byte[1024];
                    int bytesRead;
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        output.write(buffer, 0, bytesRead);
                    }
                    msg.thumbData = output.toByteArray();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, such as a null or malformed image URL or a network error, falls
                // back to the app logo, so the share is still sent.
                msg.setThumbImage(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_logo));
            }
            req.message = msg;
            api.sendReq(req);
        }).start();
    }

    private static String buildTransaction(final String type) {
        // Produces the prefix followed by the current millisecond count, for example "webpage"
        // plus the millis, or only the millis when the prefix is null.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public static boolean isQQClientAvailable() {
        final PackageManager packageManager = MyApplication.getInstance().getApplicationContext().getPackageManager();
        // Scans every installed package for an exact match on the QQ package name and returns
        // false when the list is null or has no match.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }
}
