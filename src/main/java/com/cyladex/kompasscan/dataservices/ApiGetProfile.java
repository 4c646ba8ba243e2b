/*
 * Fetches the user profile for an email and parses the JSON array reply into the public
 * modelProfile. The raw text stays private and is passed to onFinishRequest. The flag is true only
 * when both the decode and the parse succeed.
 */
package com.cyladex.kompasscan.dataservices;

import android.content.Context;

import com.cyladex.irfan.util.AppUtility;
import com.cyladex.kompasscan.Helper.SHACrypt;
import com.cyladex.kompasscan.model.ModelProfile;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;

public abstract class ApiGetProfile extends BaseApi {
    /**
     * Holds its previous value, null on first use, whenever a reply fails to parse. Read it only
     * after a true result.
     */
    public ModelProfile modelProfile;
    private String rawContent;

    public ApiGetProfile(Context cxt, String email) {
        super(cxt);
        ajaxType = AjaxType.GET;

        SHACrypt shac = new SHACrypt();
        params.put("app", "snapkompas");
        params.put("method", "getProfile");
        params.put("email", email);
        params.put("format", "json");
        params.put("privatekey", shac.getApiKey(email));

        responseHandler = new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] content) {
                try {
                    // Assigned before parsing so that a failed parse still reports the received
                    // text.
                    rawContent = new String(content);

                    JSONArray json = new JSONArray(rawContent);
                    modelProfile = new ModelProfile(json);

                    // Logged only after ModelProfile is built, so bad replies produce no log line.
                    AppUtility.logD("GetProfile", "Result : " + rawContent);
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
