/*
 * Looks up a single gift for an email by id_gift through getGiftByUserByGiftId, with no paging.
 * The reply text is handed to onFinishRequest unparsed and is also kept in the public rawContent.
 */
package com.cyladex.kompasscan.dataservices;

import android.content.Context;

import com.cyladex.irfan.util.AppUtility;
import com.cyladex.kompasscan.Helper.SHACrypt;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

public abstract class ApiGetGiftByUserId extends BaseApi {
    public String rawContent;

    public ApiGetGiftByUserId(Context cxt, String email, String id_gift) {
        super(cxt);
        ajaxType = AjaxType.GET;

        SHACrypt shac = new SHACrypt();
        params.put("app", "snapkompas");
        params.put("method", "getGiftByUserByGiftId");
        params.put("email", email);
        // id_gift is sent exactly as given. It is the only value besides the email that selects
        // the result.
        params.put("id_gift", id_gift);
        params.put("format", "json");
        params.put("privatekey", shac.getApiKey(email));

        responseHandler = new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] content) {
                try {
                    // A null body throws here, and failure is then reported with rawContent's
                    // previous value.
                    rawContent = new String(content);

                    // Shares its log tag with ApiGetGiftByUser.
                    AppUtility.logD("GetGiftByuser", "Result : " + rawContent);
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
