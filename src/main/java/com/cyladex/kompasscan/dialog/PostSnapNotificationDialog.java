/*
 * Shows a title and a message in a full-screen dialog with a transparent background. The dialog
 * closes only through its OK button: back presses are ignored, and setCancelable(false) keeps it
 * from being cancelled.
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

public class PostSnapNotificationDialog extends Dialog implements View.OnClickListener
{

	public PostSnapNotificationDialog(Context context,String notificationTitleDescription,String notificationDescription) 
	{
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Clears the default window background and stretches the window to the full screen, so the
		// layout alone decides what is visible.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		setContentView(R.layout.dialog_post_snap_notification);		
		setCancelable(false);
		
		TextView title = (TextView) findViewById(R.id.title);
		TextView notif = (TextView) findViewById(R.id.notif);
		TextView btnOk = (TextView) findViewById(R.id.btnOk);
		btnOk.setOnClickListener(this);
		
		title.setText(notificationTitleDescription);
		notif.setText(notificationDescription);
	}
	
	public void showDialog()
	{
		show();
	}

	/**
	 * Left empty so the back key does nothing; with the dialog not cancelable, the OK button is
	 * the only way out.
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
