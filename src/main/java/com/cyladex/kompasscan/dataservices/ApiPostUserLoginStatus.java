/*
 * Reports a login for an email together with the device id, the device name and a fixed os value.
 * The raw reply is passed to onFinishRequest without parsing. It is also kept in the public
 * rawContent.
 */
package com.cyladex.kompasscan.dataservices;

import android.content.Context;

import com.cyladex.irfan.util.AppUtility;
import com.cyladex.kompasscan.Helper.SHACrypt;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

public abstract class ApiPostUserLoginStatus extends BaseApi {
    public String rawContent;

    public ApiPostUserLoginStatus(Context cxt, String email, String deviceid, String devicename) {
        super(cxt);
        ajaxType = AjaxType.GET;

        SHACrypt shac = new SHACrypt();
        params.put("app", "snapkompas");
        params.put("method", "postUserLoginStatus");
        params.put("email", email);
        // The os value is fixed and sent as android with every call.
        params.put("os", "android");
        params.put("deviceid", deviceid);
        // devicename is forwarded exactly as given.
        params.put("devicename", devicename);
        params.put("format", "json");
        params.put("privatekey", shac.getApiKey(email));

        responseHandler = new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] content) {
                try {
                    // A null body makes this throw. The catch then reports failure with the
                    // previous rawContent, which is null on first use.
                    rawContent = new String(content);

                    // Logs each decoded reply in full before the callback runs.
                    AppUtility.logD("ApiPostUserLoginStatus", "Result : " + rawContent);

                    onFinishRequest(true, rawContent);
                } catch (Exception ee) {
                    ee.printStackTrace();
                    onFinishRequest(false, rawContent);
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] content, Throwable error) {
                // Null when the server sent no body.
                String textContent = null;
                if (content != null)
                    textContent = new String(content);
                onFinishRequest(false, textContent);
            }
        };

    }
}
