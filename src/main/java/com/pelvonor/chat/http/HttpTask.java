/*
 * Performs one HTTP call off the main thread through WebUtils, then runs one of two callbacks on
 * the main thread. Callers pass a success Runnable and, optionally, a failure Runnable to execute.
 * doInBackground picks SSL or plain and POST or GET from the constructor flags, and onPostExecute
 * runs the failure Runnable when the body is null or empty, otherwise the success one. The body is
 * stored in the public result field before either runs, so callbacks can read it.
 */
package com.pelvonor.chat.http;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class HttpTask extends AsyncTask<Runnable, Void, String> {
    public String result;
    private Context context;
    private Runnable nomalRunnable;
    private Runnable errorRunnable;
    private String url;
    private boolean is_ssl = false;
    private boolean is_post = false;
    private Map<String, Object> params;

    public HttpTask(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public HttpTask(Context context, String url, HashMap<String, String> params) {
        this.context = context;
        this.url = url;
        // Copies the caller's map, whereas the Map<String, Object> constructor keeps the given map
        // itself.
        this.params = new HashMap<String, Object>(params);
    }

    public HttpTask(Context context, String url, HashMap<String, String> params, boolean is_ssl) {
        this.context = context;
        this.url = url;
        this.params = new HashMap<String, Object>(params);
        this.is_ssl = is_ssl;
    }

    public HttpTask(Context context, String url, HashMap<String, String> params, boolean is_ssl, boolean is_post) {
        this.context = context;
        this.url = url;
        this.params = new HashMap<String, Object>(params);
        this.is_ssl = is_ssl;
        this.is_post = is_post;
    }

    public HttpTask(Context context, String url, Map<String, Object> params) {
        this.context = context;
        this.url = url;
        this.params = params;
    }

    public HttpTask(String url) {
        this.url = url;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The Activity cast is reached only when a subclass returns true from
        // isShowProgressDialog; the default false short-circuits it.
        if (isShowProgressDialog() && !((Activity) context).isFinishing()) {
            getWaitMessage();
        }
    }

    @Override
    protected String doInBackground(Runnable... params) {
        String result = null;
        // The first execute argument is the success callback; the failure callback is optional as
        // the second.
        nomalRunnable = params[0];
        try {
            // An empty URL skips the request and leaves result null, which onPostExecute treats as
            // failure.
            if (!TextUtils.isEmpty(url))
                if (is_ssl)
                    if (is_post)
                        result = WebUtils.doSSLPost(url, this.params);
                    else
                        result = WebUtils.doSSLGet(url, this.params);
                else {
                    if (is_post)
                        result = WebUtils.doPost(url, this.params);
                    else
                        result = WebUtils.doGet(url, this.params);
                }
        } catch (Exception e) {
            // An exception from WebUtils is printed and also ends as a null result, so it takes
            // the failure path.
            e.printStackTrace();
        } finally {
            if (params.length > 1) {
                errorRunnable = params[1];
            }
        }
        return result;
    }


    @Override
    protected void onPostExecute(String result) {
        this.result = result;
        isCancelled();

        // Exceptions thrown by either callback are printed and swallowed so they do not escape
        // onPostExecute.
        if (TextUtils.isEmpty(result)) {
            try {
                if (errorRunnable != null) {
                    errorRunnable.run();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                if (nomalRunnable != null) {
                    nomalRunnable.run();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }


    protected boolean isShowProgressDialog() {
        return false;
    }

    protected String getWaitMessage() {
        return null;
    }
}
