/*
 * Fetches one page of the gifts tied to an email, paged by start and offset strings. The raw reply
 * goes to onFinishRequest unparsed, and rawContent stays private. The outcome can therefore only
 * be read from the callback text.
 */
package com.cyladex.kompasscan.dataservices;

import android.content.Context;

import com.cyladex.irfan.util.AppUtility;
import com.cyladex.kompasscan.Helper.SHACrypt;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

public abstract class ApiGetGiftByUser extends BaseApi {
    private String rawContent;

    public ApiGetGiftByUser(Context cxt, String email, String start, String offset) {
        super(cxt);
        ajaxType = AjaxType.GET;

        SHACrypt shac = new SHACrypt();
        params.put("app", "snapkompas");
        params.put("method", "getGiftByUser");
        params.put("email", email);
        params.put("start", start);
        // offset is forwarded as given, like start, with nothing checked on this side.
        params.put("offset", offset);
        params.put("format", "json");
        params.put("privatekey", shac.getApiKey(email));

        responseHandler = new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] content) {
                try {
                    // Decoding uses the default charset. If content is null the catch reports
                    // failure with the old rawContent.
                    rawContent = new String(content);

                    // This tag is shared with ApiGetGiftByUserId.
                    AppUtility.logD("GetGiftByuser", "Result : " + rawContent);
                    onFinishRequest(true, rawContent);
                } catch (Exception ee) {
                    ee.printStackTrace();
                    onFinishRequest(false, rawContent);
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] content, Throwable error) {
                // Null when the failure carried no body, so the callback must accept null text.
                String textContent = null;
                if (content != null)
                    textContent = new String(content);
                onFinishRequest(false, textContent);
            }
        };

    }
}
