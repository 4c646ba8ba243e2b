/*
 * Requests one page of an email's snap history, paged by start and offset strings. The unparsed
 * reply goes to onFinishRequest. rawContent is private, so the callback text is the only way to
 * read the result.
 */
package com.cyladex.kompasscan.dataservices;

import android.content.Context;

import com.cyladex.irfan.util.AppUtility;
import com.cyladex.kompasscan.Helper.SHACrypt;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

public abstract class ApiGetSnapHistoryByUser extends BaseApi {

    private String rawContent;

    public ApiGetSnapHistoryByUser(Context cxt, String email, String start, String offset) {
        super(cxt);
        ajaxType = AjaxType.GET;

        SHACrypt shac = new SHACrypt();
        params.put("app", "snapkompas");
        params.put("method", "getSnapHistoryByUser");
        params.put("email", email);
        params.put("start", start);
        // Both paging values are forwarded unchecked, exactly as given.
        params.put("offset", offset);
        params.put("format", "json");
        params.put("privatekey", shac.getApiKey(email));

        responseHandler = new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] content) {
                try {
                    // Uses the default charset. A null body makes this throw, and the catch then
                    // reports the previous rawContent.
                    rawContent = new String(content);

                    // Logs the full reply text on every decoded success.
                    AppUtility.logD("getSnapHistoryByUser", "Result : " + rawContent);
                    onFinishRequest(true, rawContent);
                } catch (Exception ee) {
                    ee.printStackTrace();
                    onFinishRequest(false, rawContent);
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] content, Throwable error) {
                // Null when the failure had no body.
                String textContent = null;
                if (content != null)
                    textContent = new String(content);
                onFinishRequest(false, textContent);
            }
        };

    }
}
