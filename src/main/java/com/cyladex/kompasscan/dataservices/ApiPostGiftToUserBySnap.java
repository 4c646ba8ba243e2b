/*
 * Records a gift for an email against a campaign snap id and passes the raw reply to
 * onFinishRequest. The only conditional part is whether gift_isused is sent, and that is decided
 * while the constructor builds params. rawContent is public for callers that want the text
 * afterwards.
 */
package com.cyladex.kompasscan.dataservices;

import android.content.Context;

import com.cyladex.irfan.util.AppUtility;
import com.cyladex.kompasscan.Helper.SHACrypt;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

public abstract class ApiPostGiftToUserBySnap extends BaseApi {
    public String rawContent;

    public ApiPostGiftToUserBySnap(Context cxt, final String email,
                                   final String intgetimagecampaignid, final String gift_isused) {
        super(cxt);
        ajaxType = AjaxType.GET;

        SHACrypt shac = new SHACrypt();
        params.put("app", "snapkompas");
        params.put("method", "postGiftToUserBySnap");
        // The id is forwarded as given, with no check.
        params.put("intgetimagecampaignid", intgetimagecampaignid);
        params.put("email", email);

        // gift_isused is only sent when it is a positive number
        if (Integer.parseInt(gift_isused) > 0) {
            // Worked example: "2" parses to 2 and is sent, while "0" or "-1" leaves the key out. A
            // null or non-numeric value makes parseInt throw NumberFormatException, so the
            // constructor fails before responseHandler is set.
            params.put("gift_isused", gift_isused);
        }

        params.put("format", "json");
        params.put("privatekey", shac.getApiKey(email));

        responseHandler = new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] content) {
                try {
                    // A null body throws here, and failure is then reported with the previous
                    // rawContent.
                    rawContent = new String(content);

                    AppUtility.logD("ApiPostGiftToUserBySnap", "Result : " + rawContent);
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
