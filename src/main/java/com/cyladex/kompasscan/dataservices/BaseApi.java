package com.cyladex.kompasscan.dataservices;

import android.content.Context;

import com.cyladex.kompasscan.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * One request to the backend at R.string.api_url: subclasses fill params and responseHandler,
 * and their handler reports through onFinishRequest.
 */
public abstract class BaseApi {
    public enum AjaxType {
        GET
    }

    protected Context context;
    protected RequestParams params = new RequestParams();
    protected AsyncHttpResponseHandler responseHandler;
    protected AjaxType ajaxType;

    public BaseApi(Context context) {
        this.context = context;
    }

    public abstract void onFinishRequest(boolean success, String returnItem);

    /**
     * responseHandler must have been set by the subclass before this is called.
     */
    public void executeAjax() {
        // A new client for every request; the only method used is GET, whatever ajaxType holds.
        new AsyncHttpClient().get(context, context.getString(R.string.api_url), params, responseHandler);
    }
}
