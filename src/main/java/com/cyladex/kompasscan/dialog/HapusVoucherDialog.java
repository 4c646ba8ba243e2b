/*
 * Asks the user to confirm removing a voucher and, on yes, sends the gift request for the given
 * campaign with the value "3". The constructor builds both the dialog and the request up front.
 * The yes button only runs the request, and the request's callback shows the server messages and
 * then closes the dialog. If no user is stored, an empty ModelProfile is used so the request can
 * still be built.
 */
package com.cyladex.kompasscan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.cyladex.kompasscan.Helper.Constant;
import com.cyladex.kompasscan.R;
import com.cyladex.kompasscan.dataservices.ApiPostGiftToUserBySnap;
import com.cyladex.kompasscan.model.ModelProfile;

import org.json.JSONArray;
import org.json.JSONException;

public class HapusVoucherDialog extends Dialog implements View.OnClickListener
{
	private TextView yesBtn;
	private TextView noBtn;
	private ApiPostGiftToUserBySnap apiPostGiftToUserBySnap;
	private ModelProfile modelProfileLoad;
	
	public HapusVoucherDialog(final Context context,String iCampaignId) 
	{
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);		
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		setContentView(R.layout.dialog_hapus_voucher);
		setCancelable(false);
		
		modelProfileLoad = Constant.getCurrentUser(context);
        // Falls back to a blank profile when none is stored, so getProfileemail below has an
        // object to call.
        if (modelProfileLoad==null)
        {
        	modelProfileLoad = new ModelProfile();
        }
					
		yesBtn = (TextView) findViewById(R.id.yesBtn);
		noBtn = (TextView) findViewById(R.id.noBtn);
		
		yesBtn.setOnClickListener(this);
		noBtn.setOnClickListener(this);			
		
		apiPostGiftToUserBySnap = new ApiPostGiftToUserBySnap(context, modelProfileLoad.getProfileemail(), iCampaignId, "3") 
		{
			
			@Override
			public void onFinishRequest(boolean success, String returnItem)
			{
				if (success)
				{
					System.out.println("RESULT DELETE V TRUE : "+rawContent);			
					try 
					{
						// The reply is read as an array whose first object holds GiftList.Message,
						// a list of objects that each carry a Message string.
						JSONArray jsonArrayMessage = new JSONArray(rawContent).getJSONObject(0).optJSONObject("GiftList").optJSONArray("Message");
						String tempStringPakataan = "";
						// Each message gets ## after it, then every ## becomes a newline: messages
						// A and B give A##B##, which shows as A and B on two lines followed by a
						// trailing newline.
						for (int i = 0; i < jsonArrayMessage.length(); i++) 
						{
							tempStringPakataan += jsonArrayMessage.getJSONObject(i).optString("Message");
							tempStringPakataan += "##";
						}
						Toast.makeText(this.context, tempStringPakataan.replace("##", "\n"), Toast.LENGTH_SHORT).show();
					}
					catch (JSONException e)
					{
						e.printStackTrace();
					}
				}
				else
				{
					System.out.println("RESULT DELETE V FALSE : -");
					Toast.makeText(this.context, "ApiPostGiftToUserBySnap success = false", Toast.LENGTH_SHORT).show();
				}
				
				// Reached on both branches, so the dialog closes whether or not the request
				// succeeded.
				HapusVoucherDialog.this.dismiss();
			}
		};		
	}
	
	public void showDialog()
	{
		show();
	}
	
	@Override
	public void onBackPressed() 
	{
		// The dialog is not cancelable, so the base call does not close it; the explicit dismiss
		// does.
		super.onBackPressed();
		dismiss();
	}

	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		case R.id.yesBtn:			
			apiPostGiftToUserBySnap.executeAjax();
			break;
		case R.id.noBtn:
			dismiss();
			break;
		default:
			break;
		}
	}
}
