/*
 * Lets the user edit a profile's name and phone number and saves them through ApiPutProfile. The
 * constructor fills both fields from the given ModelProfile and sizes the content to 90% of the
 * screen width. Tapping update checks that neither field is empty, creates a new request with the
 * profile's email and the edited values, shows a spinner and runs the request. The callback hides
 * the spinner on every reply but closes the dialog only on success, so a failed save leaves the
 * edits in place for another try.
 */
package com.cyladex.kompasscan.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cyladex.irfan.util.AppUtility;
import com.cyladex.kompasscan.R;
import com.cyladex.kompasscan.dataservices.ApiPutProfile;
import com.cyladex.kompasscan.model.ModelProfile;

public class UpdateProfileDialog extends Dialog implements View.OnClickListener
{
	/**
	 * Kept because the click handler needs it for toasts and for building the request after the
	 * constructor returns.
	 */
	private Context context;
	private ModelProfile modelProfile;
	private ProgressDialog progressDialog;
	private EditText inputUserName;
	private EditText inputTelephoneNo;
	private View lengthDialog;
	private TextView btnUpdate;
	
	public UpdateProfileDialog(Context context,ModelProfile modelProfile) 
	{
		super(context);
		this.context = context;
		this.modelProfile = modelProfile;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		setContentView(R.layout.dialog_update_profile);		
		setCancelable(false);
		progressDialog = new ProgressDialog(context, ProgressDialog.THEME_HOLO_LIGHT);
		progressDialog.setMessage("Please Wait...");
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(false);
		
		inputUserName = (EditText) findViewById(R.id.inputUserName);
		inputUserName.setText(modelProfile.getProfilename());
		
		inputTelephoneNo = (EditText) findViewById(R.id.inputTelephoneNo);
		inputTelephoneNo.setText(modelProfile.getProfilemobilephone());		
		
		lengthDialog = findViewById(R.id.lengthDialog);
		btnUpdate = (TextView) findViewById(R.id.btnUpdate);
		btnUpdate.setOnClickListener(this);		
		
		// set width of main layout to 90% of the screen width
		{			
			int width = AppUtility.getScreenSize(context).x;
			int percent = 90;
			double percentFactor = percent / 100.0;
			double calculationWidthDouble = width * percentFactor;
			int calculationWidth = (int) Math.round(calculationWidthDouble);
			ViewGroup.LayoutParams params = lengthDialog.getLayoutParams();
			params.width = calculationWidth;
		}
	}
	
	public void showDialog()
	{
		show();
	}

	@Override
	public void onBackPressed() 
	{
		// Because the dialog is not cancelable, the base call does not close it; dismiss does.
		super.onBackPressed();		
		dismiss();
	}

	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		case R.id.btnUpdate:
			// Only exact emptiness is rejected; a field holding just spaces passes this check.
			if (inputUserName.getText().toString().equals("") || inputTelephoneNo.getText().toString().equals(""))
			{
				Toast.makeText(context, "Username or Telephone number cannot be empty...", Toast.LENGTH_SHORT).show();
				break;
			}
			// Each tap creates a new request carrying the current text of both fields and the
			// email of the profile passed in.
			ApiPutProfile apiPutProfile = new ApiPutProfile(context, modelProfile.getProfileemail(), inputUserName.getText().toString(), inputTelephoneNo.getText().toString()) 
			{
				
				@Override
				public void onFinishRequest(boolean success, String returnItem) 
				{
					if (success)
					{
						System.out.println("ApiPutProfile success - "+rawContent);
						UpdateProfileDialog.this.dismiss();
					}
					else
					{
						System.out.println("ApiPutProfile failed - "+rawContent);						
					}
					
					// Runs after both branches, so the spinner is hidden on success and failure
					// alike.
					UpdateProfileDialog.this.progressDialog.dismiss();
				}
			};
			progressDialog.show();
			apiPutProfile.executeAjax();
			break;

		default:
			break;
		}
	}
}
