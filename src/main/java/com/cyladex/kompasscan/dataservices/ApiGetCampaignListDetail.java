/*
 * Sends the same paged getCampaignList request as the plain campaign list call, with an extra
 * detailid that picks one entry. The reply is handed to onFinishRequest without parsing.
 * rawContent is public so that callers can read the text afterwards.
 */
package com.cyladex.kompasscan.dataservices;

import android.content.Context;

import com.cyladex.irfan.util.AppUtility;
import com.cyladex.kompasscan.Helper.SHACrypt;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

public abstract class ApiGetCampaignListDetail extends BaseApi {
    public String rawContent;

    public ApiGetCampaignListDetail(Context cxt, String email, String start, String offset, String id) {
        super(cxt);
        ajaxType = AjaxType.GET;

        SHACrypt shac = new SHACrypt();
        params.put("app", "snapkompas");
        params.put("method", "getCampaignList");
        params.put("email", email);
        params.put("start", start);
        params.put("offset", offset);
        params.put("format", "json");
        params.put("privatekey", shac.getApiKey(email));
        // detailid is the only parameter that sets this request apart from ApiGetCampaignList.
        params.put("detailid", id);

        responseHandler = new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] content) {
                try {
                    // A null body throws while decoding. The catch then reports failure with
                    // whatever rawContent held before.
                    rawContent = new String(content);

                    // Uses the same log tag as ApiGetCampaignList, so log lines from both calls
                    // look alike.
                    AppUtility.logD("GetCampaignList", "Result : " + rawContent);
                    onFinishRequest(true, rawContent);
                } catch (Exception ee) {
                    ee.printStackTrace();
                    onFinishRequest(false, rawContent);
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] content, Throwable error) {
                // Null when the failure carried no body.
                String textContent = null;
                if (content != null)
                    textContent = new String(content);
                onFinishRequest(false, textContent);
            }
        };

    }
}
