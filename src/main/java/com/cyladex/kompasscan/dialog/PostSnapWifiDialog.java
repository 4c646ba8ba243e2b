/*
 * Displays a wifi id and password in a dialog that only its OK button can close. Each string is
 * shown as passed, after a fixed label.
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

import com.cyladex.kompasscan.R;

public class PostSnapWifiDialog extends Dialog implements View.OnClickListener
{

	public PostSnapWifiDialog(Context context,String wifiId,String wifiPassword) 
	{
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		setContentView(R.layout.dialog_wifi_info);		
		setCancelable(false);
		
		TextView inputWifiId = (TextView) findViewById(R.id.wifiId);
		TextView inputWifiPassword = (TextView) findViewById(R.id.wifiPass);
		TextView buttonOk = (TextView) findViewById(R.id.btnOk);
		buttonOk.setOnClickListener(this);
		
		// A null id or password shows as the word null after its label, because of Java string
		// concatenation.
		inputWifiId.setText("Wifi Id : "+wifiId);
		inputWifiPassword.setText("Wifi Password : "+wifiPassword);
	}
	
	public void showDialog()
	{
		show();
	}

	/**
	 * Does nothing, so the back key cannot close the dialog.
	 */
	@Override
	public void onBackPressed() 
	{
		
	}

	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		case R.id.btnOk:
			dismiss();
			break;
		default:
			break;
		}
	}
}
