/*
 * Builds a GET request that asks the server to switch push delivery on or off for one device
 * registration of a user, then parses the reply into a ModelRegDeviceResult. The constructor fills
 * the inherited params with fixed app, method, os and format values, plus the email, device
 * registration id, status and a key derived from the email, and installs the response handler.
 * Subclasses get the outcome through onFinishRequest, which the handler calls with a success flag
 * and the body text.
 */
package com.cyladex.kompasscan.dataservices;

import android.content.Context;

import com.cyladex.kompasscan.Helper.SHACrypt;
import com.cyladex.kompasscan.model.ModelRegDeviceResult;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;

public abstract class ApiPushChannelDeviceOnOrOff extends BaseApi
{
	/**
	 * Set only after a successful parse; if parsing fails it keeps its earlier value, which is
	 * null on the first call.
	 */
	public ModelRegDeviceResult modelRegDeviceResult;
	public String rawContent;
	
	public ApiPushChannelDeviceOnOrOff(Context context,String inputUserEmail,String inputDevregId,String inputStatus) 
	{
		super(context);
		ajaxType = AjaxType.GET;
		SHACrypt shaCrypt = new SHACrypt();
		params.put("app", "snapkompas");
		params.put("method", "putPushChannelDeviceOnOrOff");
		params.put("email", inputUserEmail);
		params.put("devregid", inputDevregId);
		params.put("status", inputStatus);
		params.put("os", "android");
		params.put("format", "json");
		params.put("privatekey", shaCrypt.getApiKey(inputUserEmail));
		responseHandler = new AsyncHttpResponseHandler() 
		{				
			@Override
			public void onSuccess(int codeReturn, Header[] headers, byte[] content) 
			{	
				// A body that is not a JSON array, or that the model rejects, lands in the catch
				// and is reported as a failure along with whatever text was read.
				try
				{
					rawContent = new String(content);					
					JSONArray jsonArray = new JSONArray(rawContent);
					modelRegDeviceResult = new ModelRegDeviceResult(jsonArray);					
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
