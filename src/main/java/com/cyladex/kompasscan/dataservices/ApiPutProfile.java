/*
 * Builds a GET request to the backend's putProfile method with the email, the new name and phone,
 * and a private key computed from the email. BaseApi.executeAjax sends the request. The response
 * handler keeps the body as text and reports it through onFinishRequest, which subclasses
 * implement.
 */
package com.cyladex.kompasscan.dataservices;

import android.content.Context;

import com.cyladex.irfan.util.AppUtility;
import com.cyladex.kompasscan.Helper.SHACrypt;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * Stores a new name and mobile phone number in the profile of the email.
 */
public abstract class ApiPutProfile extends BaseApi {
    /**
     * Null until a response body has been read, and onFinishRequest implementations can read it
     * from here.
     */
    public String rawContent;

    public ApiPutProfile(Context cxt, String email, String name, String phone) {
        super(cxt);
        ajaxType = AjaxType.GET;

        SHACrypt shac = new SHACrypt();
        params.put("app", "snapkompas");
        params.put("method", "putProfile");
        params.put("email", email);
        params.put("profilename", name);
        params.put("profilemobilephone", phone);
        params.put("format", "json");
        // Computed by SHACrypt from the same email sent above.
        params.put("privatekey", shac.getApiKey(email));

        // AsyncHttpClient calls one of these methods when the request started by executeAjax ends.
        responseHandler = new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] content) {
                try {
                    // Decoded with the platform's default charset.
                    rawContent = new String(content);

                    AppUtility.logD("ApiPutProfile", "Result : " + rawContent);
                    onFinishRequest(true, rawContent);
                } catch (Exception ee) {
                    ee.printStackTrace();
                    // Reached only if the success path throws, including a throw from
                    // onFinishRequest itself, which is then called again with false.
                    onFinishRequest(false, rawContent);
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] content, Throwable error) {
                // Stays null when the failure carries no body, such as a connection error, so
                // callers get a null returnItem.
                String textContent = null;
                if (content != null)
                    textContent = new String(content);
                onFinishRequest(false, textContent);
            }
        };

    }
}
