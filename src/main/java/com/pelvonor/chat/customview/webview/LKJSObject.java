/*
 * Exposes native actions to page JavaScript through @JavascriptInterface methods, which a WebView
 * calls on its bridge thread rather than the UI thread. Some calls act directly, such as toasts,
 * opening a browser or running a Clickable. Others forward to the IWebViewPage host, and creating
 * a PrizeNotice is passed to a Handler. getdata sends an HTTP request for the page and answers by
 * having the host load a javascript: URL that calls the page's named callback.
 */
package com.pelvonor.chat.customview.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.jiandanlangman.requester.ErrorCode;
import com.jiandanlangman.requester.Request;
import com.jiandanlangman.requester.Requester;
import com.jiandanlangman.requester.Response;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.webview.widget.PrizeNotice;
import com.pelvonor.chat.modules.avchat.Clickable;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.refactor.constants.CreateInType;
import com.pelvonor.chat.utils.ToastUtils;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.Iterator;

public class LKJSObject  implements Serializable {
    private String TAG=getClass().getSimpleName();
    private Context context;
    /**
     * Only the two-argument constructor sets this; close, hideProgress, onPageLoaded and the
     * getdata reply all go through it.
     */
    private IWebViewPage webViewPage;

    private static final int MESSAGE_WHAT_CREATE_PRIZE_NOTICE=100;

    /**
     * The no-argument Handler constructor binds it to the looper of the thread that constructs
     * this object.
     */
    private MyHandler handler=new MyHandler();



    public LKJSObject(Context context) {
        this.context=context;
    }

    public LKJSObject(Context context, IWebViewPage webViewPage) {
        this.context=context;
        this.webViewPage=webViewPage;
    }

    private class MyHandler extends Handler{

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==MESSAGE_WHAT_CREATE_PRIZE_NOTICE){
                new PrizeNotice(context).setAwardInfo((String) msg.obj);
            }
        }
    }

    @JavascriptInterface
    public void getJSClass(){
        ToastUtils.getInstance().showToast(context,TAG);
    }

    @JavascriptInterface
    public void createTip(String msg,int show_time){//1:long show  0:short show
        // A show_time above zero gives a long toast; zero or any negative value gives a short one.
        ToastUtils.getInstance().showToast(context,msg,show_time>0?Toast.LENGTH_LONG:Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public void openOutUrl(String url){
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // If no app can open the URL the failure is only logged, and the page gets no signal.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void createPrizeNotice(String awardInfo){
        // Posting rather than building the notice here moves the view work off the JavaScript
        // bridge thread.
        Message m= Message.obtain();
        m.what=MESSAGE_WHAT_CREATE_PRIZE_NOTICE;
        m.obj=awardInfo;
        handler.sendMessage(m);
    }

    @JavascriptInterface
    public void close() {
        webViewPage.close();
    }

    @JavascriptInterface
    public void createAction(String clickableInfo){
        try {
            // Expects an object with action, title and params; malformed input or any failure
            // inside Clickable is caught and logged.
            com.alibaba.fastjson.JSONObject object= JSON.parseObject(clickableInfo);
            String action=object.getString("action");
            String title=object.getString("title");
            com.alibaba.fastjson.JSONObject params=object.getJSONObject("params");

            Clickable clickable=new Clickable(context,action,title,params,0);
            clickable.performClick();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void hideProgress() {
        webViewPage.hideProgress();
    }

    @JavascriptInterface
    public void onPageLoaded() {
        webViewPage.onPageLoaded();
    }

    @JavascriptInterface
    public void getdata(String jsonStr){
        try {
            // org.json getters throw on any missing key, so headers and params must both be
            // present as objects (possibly empty); otherwise the catch below drops the call and
            // the callback never runs.
            JSONObject object=new JSONObject(jsonStr);

            String type=object.getString("type");
            String url=object.getString("url");
            String callBackName=object.getString("callBackName");
            JSONObject headers=object.getJSONObject("headers");
            JSONObject params=object.getJSONObject("params");
            Request request=null;
            // Only the exact lowercase "post" selects POST; any other type, such as "GET", is sent
            // as GET.
            if (type.equals("post")){
               request= Requester.INSTANCE.post(url,"H5");
            }else{
                request=Requester.INSTANCE.get(url,"H5");
            }
            Iterator<String> iterator=headers.keys();
            while (iterator.hasNext()){
                String key=iterator.next();
                request.addHeader(key,headers.getString(key));
            }
            Iterator<String> iterator1=params.keys();
            while (iterator1.hasNext()){
                String key=iterator1.next();
                request.addParam(key,params.getString(key));
            }
            // The checks stop at the first match, so a URL containing both /game/wheel and
            // /limo/create is tagged as a wheel purchase.
            if(url.contains("/game/wheel")){
                if(RoomController.getInstance().getRoomManager().isVoiceRoom()){
                    request.addParam("dot_create_from", CreateInType.VOICE_ROOM_GAME_WHEEL_GIFT.getValue());
                }else{
                    request.addParam("dot_create_from", CreateInType.ROOM_GAME_WHEEL_GIFT.getValue());
                }
            }else if(url.contains("/limo/create")){
                request.addParam("dot_create_from", CreateInType.BUY_LIMO.getValue());
            }else if(url.contains("/ward/create")){
                request.addParam("dot_create_from", CreateInType.BUY_WARD.getValue());
            }
            request.addParam("param_show_toast","not_show");
            request.start((Response response)->{
                // Both NO_ERROR and CUSTOM_ERROR pass the response data into the callback
                // unchanged, so it must be a valid JavaScript expression; other errors yield an
                // object with err_code -1 and the localized request_error text.
                if(response.getRequestErrorCode()==ErrorCode.NO_ERROR||response.getRequestErrorCode()==ErrorCode.CUSTOM_ERROR){
                    webViewPage.loadUrl("javascript:"+callBackName+"("+response.getResponseData()+")");
                }else{
                    String msg = MyApplication.getInstance().getApplicationContext().getString(R.string.request_error);
                    webViewPage.loadUrl("javascript:"+callBackName+"({\"err_code\":-1,\"err_msg\":\""+msg+"\"})");
                }
                return null;
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
