/*
 * Confirms a voucher redemption and, on yes, sends the gift request for the campaign with the
 * value "1", showing a progress spinner while it runs. The request object is built in the
 * constructor and run from the yes button. Its callback shows the server messages, hides the
 * spinner and closes the dialog. When a RedeemVoucher listener is set, a successful redemption is
 * reported through isRedeem(true), and the label for the voucher's used state is passed to
 * updateButton.
 */
package com.cyladex.kompasscan.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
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
import com.cyladex.kompasscan.model.ModelGiftListByUserItem;
import com.cyladex.kompasscan.model.ModelProfile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RedeemVoucherDialog extends Dialog implements View.OnClickListener
{
	private TextView yesBtn;
	private TextView noBtn;
	private TextView description;
	private ProgressDialog progressDialog;
	private ApiPostGiftToUserBySnap apiPostGiftToUserBySnap;
	private ModelProfile modelProfileLoad;
	
	/**
	 * Callback for the owner of the dialog: isRedeem reports a completed redemption, and
	 * updateButton receives the new button label taken from the redeemed item.
	 */
	public interface RedeemVoucher
	{
		void isRedeem(boolean bool);
		void updateButton(String labelButton);
	}
	
	public RedeemVoucher getListener() 
	{
		return listener;
	}


	public void setListener(RedeemVoucher listener) 
	{
		this.listener = listener;
	}

	/**
	 * May stay null; the success path checks it before use, and the dialog still works without it.
	 */
	private RedeemVoucher listener;
	
	public RedeemVoucherDialog(final Context context,String iCampaignId,String popupdesc) 
	{
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);		
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		setContentView(R.layout.dialog_redeem_voucher);
		setCancelable(false);		
		// Not cancelable, so the user cannot dismiss it while the request runs; each outcome
		// branch of the callback hides it.
		progressDialog = new ProgressDialog(context, ProgressDialog.THEME_HOLO_LIGHT);
		progressDialog.setMessage("Please Wait...");
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(false);
		
		description = (TextView) findViewById(R.id.description);
		// Each ## becomes a line break, so "Line one##Line two" shows as two lines.
		description.setText(popupdesc.replace("##", "\n"));
		
		modelProfileLoad = Constant.getCurrentUser(context);
        if (modelProfileLoad==null)
        {
        	modelProfileLoad = new ModelProfile();
        }
        
					
		yesBtn = (TextView) findViewById(R.id.yesBtn);
		noBtn = (TextView) findViewById(R.id.noBtn);
		
		yesBtn.setOnClickListener(this);
		noBtn.setOnClickListener(this);			
		
		apiPostGiftToUserBySnap = new ApiPostGiftToUserBySnap(context, modelProfileLoad.getProfileemail(), iCampaignId, "1") 
		{
			
			@Override
			public void onFinishRequest(boolean success, String returnItem)
			{
				if (success)
				{
					System.out.println("RESULT REDEEM V TRUE : "+rawContent);
					try
					{
						// Item is read before the toast, so an empty Item array throws
						// JSONException in getJSONObject(0); the catch then hides the spinner and
						// no messages are shown.
						JSONObject jsonObjectGiftList = new JSONArray(rawContent).getJSONObject(0).optJSONObject("GiftList");
						JSONArray jsonArrayMessage = jsonObjectGiftList.optJSONArray("Message");
						ModelGiftListByUserItem modelGiftListByUserItem = new ModelGiftListByUserItem(jsonObjectGiftList.optJSONArray("Item").getJSONObject(0));
						
						String tempStringPakataan = "";
						// Messages are joined with ## and then split into lines, the same way as
						// the description.
						for (int i = 0; i < jsonArrayMessage.length(); i++) 
						{
							tempStringPakataan += jsonArrayMessage.getJSONObject(i).optString("Message");
							tempStringPakataan += "##";
						}
						Toast.makeText(this.context, tempStringPakataan.replace("##", "\n"), Toast.LENGTH_SHORT).show();
						// The listener is called only after the toast; without a listener the
						// result is still shown but not reported.
						if (RedeemVoucherDialog.this.listener!=null)
						{							
							RedeemVoucherDialog.this.listener.isRedeem(true);
							RedeemVoucherDialog.this.listener.updateButton(modelGiftListByUserItem.getBtnUsedLabel());
							RedeemVoucherDialog.this.dismiss();
						}
						
						RedeemVoucherDialog.this.progressDialog.dismiss();
					}
					catch (JSONException e)
					{
						RedeemVoucherDialog.this.progressDialog.dismiss();
						e.printStackTrace();
					}
				}
				else
				{
					RedeemVoucherDialog.this.progressDialog.dismiss();
					System.out.println("RESULT REDEEM V FALSE : -");
					Toast.makeText(this.context, "ApiPostGiftToUserBySnap success = false", Toast.LENGTH_SHORT).show();
				}
				
				// Closes the dialog on every outcome, including the failure branch and the catch.
				RedeemVoucherDialog.this.dismiss();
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
		super.onBackPressed();
		dismiss();
	}

	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		case R.id.yesBtn:			
			// The spinner appears before the request starts, so it covers the whole wait.
			progressDialog.show();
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
