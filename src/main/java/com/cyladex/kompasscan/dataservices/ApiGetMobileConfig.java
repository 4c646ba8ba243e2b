/*
 * Fetches the mobile configuration for an email and passes the raw reply through onFinishRequest.
 * Nothing is parsed and nothing is logged. The caller reads the config from the callback text or
 * from rawContent.
 */
package com.cyladex.kompasscan.dataservices;

import android.content.Context;

import com.cyladex.kompasscan.Helper.SHACrypt;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

public abstract class ApiGetMobileConfig extends BaseApi {
    public String rawContent;

    public ApiGetMobileConfig(Context cxt, String email) {
        super(cxt);
        ajaxType = AjaxType.GET;

        SHACrypt shac = new SHACrypt();
        params.put("app", "snapkompas");
        params.put("method", "getMobileConfig");
        params.put("email", email);
        params.put("format", "json");
        // The key comes from the same email that is sent above.
        params.put("privatekey", shac.getApiKey(email));

        responseHandler = new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] content) {
                try {
                    // The only step in the try that can throw, for example on a null body. When it
                    // does, failure is reported with the old rawContent.
                    rawContent = new String(content);

                    onFinishRequest(true, rawContent);
                } catch (Exception ee) {
                    ee.printStackTrace();
                    onFinishRequest(false, rawContent);
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] content, Throwable error) {
                // Stays null when the failure carried no body.
                String textContent = null;
                if (content != null)
                    textContent = new String(content);
                onFinishRequest(false, textContent);
            }
        };

    }
}
