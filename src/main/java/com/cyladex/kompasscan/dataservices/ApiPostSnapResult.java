/*
 * Sends a snap result for an email with its type, location and, for some types, an image object
 * id. The JSON array reply is parsed into modelPostSnap. Both steps must succeed before
 * onFinishRequest gets true, and the raw text is forwarded either way.
 */
package com.cyladex.kompasscan.dataservices;

import android.content.Context;

import com.cyladex.irfan.util.AppUtility;
import com.cyladex.kompasscan.Helper.SHACrypt;
import com.cyladex.kompasscan.model.ModelPostSnap;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;

public abstract class ApiPostSnapResult extends BaseApi {
    public ModelPostSnap modelPostSnap;
    public String rawContent;

    public ApiPostSnapResult(Context cxt, String email, String snaptype, String imageobjectuuid
            , String geo_lat, String geo_lng) {
        super(cxt);
        ajaxType = AjaxType.GET;

        SHACrypt shac = new SHACrypt();
        params.put("app", "snapkompas");
        // The method name sent to the server is fixed, whatever the snap's outcome.
        params.put("method", "postSnapResultTrue");
        params.put("format", "json");
        // Latitude and longitude are sent as strings, exactly as given.
        params.put("geo_lat", geo_lat);
        params.put("geo_lng", geo_lng);
        params.put("email", email);
        params.put("snaptype", snaptype);
        // the image object id only applies to image and QR/barcode snaps
        if (snaptype.equalsIgnoreCase("snapimage")
                || snaptype.equalsIgnoreCase("snapqrbarcode")) {
            params.put("imageobjectuuid", imageobjectuuid);
        }
        params.put("privatekey", shac.getApiKey(email));

        responseHandler = new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] content) {
                try {
                    rawContent = new String(content);

                    // Logs before parsing, so even replies that later fail to parse appear in the
                    // log.
                    AppUtility.logD("ApiPostSnapResult", "Result : " + rawContent);

                    JSONArray json = new JSONArray(rawContent);
                    // Throws on a reply that is not a JSON array. The catch then reports false,
                    // with rawContent already set.
                    modelPostSnap = new ModelPostSnap(json);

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
