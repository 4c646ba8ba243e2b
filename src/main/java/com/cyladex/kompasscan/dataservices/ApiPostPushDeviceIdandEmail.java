/*
 * Registers a device with the server by sending the email, device id, registration id, language
 * and a fixed os value. The JSON array reply is parsed into modelRegDeviceResult. onFinishRequest
 * reports true only when both decoding and parsing succeed, and the raw text is passed in every
 * case.
 */
package com.cyladex.kompasscan.dataservices;

import android.content.Context;

import com.cyladex.kompasscan.Helper.SHACrypt;
import com.cyladex.kompasscan.model.ModelRegDeviceResult;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;

public abstract class ApiPostPushDeviceIdandEmail extends BaseApi {
    /**
     * Set only by a successful parse. Otherwise it keeps its previous value, null on first use.
     */
    public ModelRegDeviceResult modelRegDeviceResult;
    public String rawContent;

    public ApiPostPushDeviceIdandEmail(Context cxt, final String email,
                                       final String deviceid, final String devregid, final String language) {
        super(cxt);
        ajaxType = AjaxType.GET;

        SHACrypt shac = new SHACrypt();
        params.put("app", "snapkompas");
        params.put("method", "postPushDeviceIdandEmail");
        params.put("email", email);
        params.put("deviceid", deviceid);
        params.put("devregid", devregid);
        params.put("language", language);
        // The value is fixed, so this call always identifies the device platform as android.
        params.put("os", "android");
        params.put("format", "json");
        params.put("privatekey", shac.getApiKey(email));

        responseHandler = new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] content) {
                try {
                    // Assigned before parsing so that a parse failure still carries the raw text
                    // to the callback.
                    rawContent = new String(content);

                    JSONArray json = new JSONArray(rawContent);
                    modelRegDeviceResult = new ModelRegDeviceResult(json);

                    // No log call comes before this step, so successful registrations leave no log
                    // output.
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
