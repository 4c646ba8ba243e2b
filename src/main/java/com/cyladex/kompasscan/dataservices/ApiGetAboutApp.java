/*
 * Asks the server for the app's about data for one email and turns the JSON array reply into a
 * ModelAbout. The constructor only fills the inherited params, ajaxType and responseHandler, and
 * sending is left to BaseApi. The result comes back through onFinishRequest as a success flag plus
 * the response text.
 */
package com.cyladex.kompasscan.dataservices;

import android.content.Context;

import com.cyladex.irfan.util.AppUtility;
import com.cyladex.kompasscan.Helper.SHACrypt;
import com.cyladex.kompasscan.model.ModelAbout;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;

public abstract class ApiGetAboutApp extends BaseApi {
    /**
     * Set only when a reply parses as a JSON array. Until then, or after a failed parse, it keeps
     * its previous value, which is null on first use.
     */
    public ModelAbout modelAbout;
    public String rawContent;

    public ApiGetAboutApp(Context cxt, String email) {
        super(cxt);
        ajaxType = AjaxType.GET;

        SHACrypt shac = new SHACrypt();
        params.put("app", "snapkompas");
        params.put("method", "getAboutApp");
        params.put("email", email);
        params.put("format", "json");
        // The key is computed from the same email that is sent above, so the two must always
        // agree.
        params.put("privatekey", shac.getApiKey(email));

        responseHandler = new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] content) {
                try {
                    // Set before parsing so that a parse failure still hands the raw text to
                    // onFinishRequest.
                    rawContent = new String(content);

                    JSONArray json = new JSONArray(rawContent);
                    modelAbout = new ModelAbout(json);

                    // Runs only after ModelAbout is built, so replies that fail to parse are never
                    // logged.
                    AppUtility.logD("GetAboutApp", "Result : " + rawContent);
                    onFinishRequest(true, rawContent);
                } catch (Exception ee) {
                    ee.printStackTrace();
                    onFinishRequest(false, rawContent);
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] content, Throwable error) {
                String textContent = null;
                if (content != null)
                    textContent = new String(content);
                onFinishRequest(false, textContent);
            }
        };

    }
}
