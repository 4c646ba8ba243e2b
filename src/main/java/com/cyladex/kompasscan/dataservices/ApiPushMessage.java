/*
 * Fetches the push messages for a user and device with a GET request and turns the JSON array
 * reply into a ModelNotification. The constructor puts fixed app, method, os and format values
 * into the inherited params, plus the device id, the email and a key derived from the email, and
 * installs the handler. Subclasses receive the outcome through onFinishRequest.
 */
package com.cyladex.kompasscan.dataservices;

import android.content.Context;

import com.cyladex.kompasscan.Helper.SHACrypt;
import com.cyladex.kompasscan.model.ModelNotification;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;

public abstract class ApiPushMessage extends BaseApi
{
	public ModelNotification modelNotification;
	public String rawContent;
	
	public ApiPushMessage(Context context,String inputUserEmail,String inputDeviceId) 
	{
		super(context);
		ajaxType = AjaxType.GET;
		SHACrypt shaCrypt = new SHACrypt();
		params.put("app", "snapkompas");
		params.put("method", "getPushMessage");
		params.put("deviceid", inputDeviceId);
		params.put("email", inputUserEmail);
		params.put("os", "android");
		params.put("format", "json");
		params.put("privatekey", shaCrypt.getApiKey(inputUserEmail));
		responseHandler = new AsyncHttpResponseHandler() 
		{				
			@Override
			public void onSuccess(int codeReturn, Header[] headers, byte[] content) 
			{	
				// Parse errors are caught, so the caller still gets one onFinishRequest call, with
				// false and the raw text read so far.
				try
				{
					rawContent = new String(content);
					JSONArray jsonArray = new JSONArray(rawContent);
					modelNotification = new ModelNotification(jsonArray);
					onFinishRequest(true, rawContent);
				}
				catch (Exception e) 
				{
					e.printStackTrace();
					onFinishRequest(false, rawContent);
				}
			}
					
			@Override			
			public void onFailure(int codeReturn, Header[] headers,byte[] content, Throwable error) 
			{	
				// On an HTTP failure the body may be absent, and null is passed on in that case
				// instead of text.
				String string = null;
				if (content != null)
				{
					string = new String(content);
				}				
				onFinishRequest(false, string);				
			}
		};
	}

}
