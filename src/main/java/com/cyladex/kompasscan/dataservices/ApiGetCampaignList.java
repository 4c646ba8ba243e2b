/*
 * Requests one page of the campaign list for an email, with start and offset passed through as
 * strings. The reply goes unparsed to onFinishRequest. Success here means only that the server
 * returned a success status and the bytes decoded.
 */
package com.cyladex.kompasscan.dataservices;

import android.content.Context;

import com.cyladex.irfan.util.AppUtility;
import com.cyladex.kompasscan.Helper.SHACrypt;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

public abstract class ApiGetCampaignList extends BaseApi {
    private String rawContent;

    public ApiGetCampaignList(Context cxt, String email, String start, String offset) {
        super(cxt);
        ajaxType = AjaxType.GET;

        SHACrypt shac = new SHACrypt();
        params.put("app", "snapkompas");
        params.put("method", "getCampaignList");
        params.put("email", email);
        // start and offset are sent exactly as given, with no checks, so the caller chooses the
        // page.
        params.put("start", start);
        params.put("offset", offset);
        params.put("format", "json");
        params.put("privatekey", shac.getApiKey(email));

        responseHandler = new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] content) {
                try {
                    // Decodes with the platform default charset. A null body throws here, and the
                    // catch then reports failure with rawContent's previous value, which is null
                    // on first use.
                    rawContent = new String(content);

                    AppUtility.logD("GetCampaignList", "Result : " + rawContent);
                    onFinishRequest(true, rawContent);
                } catch (Exception ee) {
                    ee.printStackTrace();
                    onFinishRequest(false, rawContent);
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] content, Throwable error) {
                // Stays null when the server sent no body, so onFinishRequest can receive null
                // text on failure.
                String textContent = null;
                if (content != null)
                    textContent = new String(content);
                onFinishRequest(false, textContent);
            }
        };

    }
}
