/*
 * Shows a scan result string in a dialog that closes only when OK is tapped. The text is set once
 * in the constructor and is not changed afterwards.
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

public class QrResultDialog extends Dialog implements View.OnClickListener
{

	public QrResultDialog(Context context,String result) 
	{
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		setContentView(R.layout.dialog_qr_result);		
		setCancelable(false);
		
		TextView resultTextView = (TextView) findViewById(R.id.scanResult);
		TextView btnOk = (TextView) findViewById(R.id.btnOk);
		btnOk.setOnClickListener(this);
		
		resultTextView.setText(result);
	}
	
	public void showDialog()
	{
		show();
	}

	/**
	 * Ignores the back key, leaving OK as the only way to close the dialog.
	 */
	@Override
	public void onBackPressed() 
	{
		
	}

	@Override
	public void onClick(View v) 
	{
		// The dialog registers itself only on btnOk, so any other id falls through to the no-op
		// default.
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
