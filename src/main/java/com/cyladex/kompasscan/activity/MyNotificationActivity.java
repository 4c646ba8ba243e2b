/*
 * Loads the user's push messages with one request in onCreate and shows them in a RecyclerView
 * through AdapterNotification. The request uses the current user's email and the device's
 * ANDROID_ID. While it runs, a non-cancelable progress dialog blocks the screen. Taps come back
 * through onItemClick, which maps each message's goto page to an activity.
 */
package com.cyladex.kompasscan.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import com.cyladex.kompasscan.Helper.Constant;
import com.cyladex.kompasscan.R;
import com.cyladex.kompasscan.adapter.AdapterNotification;
import com.cyladex.kompasscan.dataservices.ApiPushMessage;
import com.cyladex.kompasscan.model.ModelNotificationMessage;

/**
 * Lists the user's push messages; a tap opens the campaign or voucher the message points to.
 */
public class MyNotificationActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    private AdapterNotification adapter;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_notification);
        progressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);

        RecyclerView listNotification = (RecyclerView) findViewById(R.id.listNotification);
        listNotification.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new AdapterNotification(this);
        listNotification.setAdapter(adapter);
        // The activity receives taps as an AdapterView listener, and the position it gets indexes
        // the adapter's message list.
        adapter.setOnItemClick(this);

        findViewById(R.id.prev_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Constant.getCurrentUser must return the logged-in profile here, which LoginActivity
        // stores on a successful login.
        ApiPushMessage apiPushMessage = new ApiPushMessage(this, Constant.getCurrentUser(this).getProfileemail(),
                Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)) {
            @Override
            public void onFinishRequest(boolean success, String returnItem) {
                if (success) {
                    // Messages are appended to the adapter's own list and the whole list is
                    // redrawn. On failure the list stays as it was, which is empty on the first
                    // load.
                    adapter.getNotificationMessages().addAll(modelNotification.getModelNotificationMessage());
                    adapter.notifyDataSetChanged();
                }
                // Dismissed on both outcomes, so a failed request still frees the screen.
                progressDialog.dismiss();
            }
        };
        progressDialog.show();
        apiPushMessage.executeAjax();
    }

    /**
     * Opens the page as MyGcmListenerService's notifications do.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ModelNotificationMessage message = adapter.getNotificationMessages().get(position);
        Intent intent;
        // Only two page names open anything: "snp_capg_msg" opens the campaign detail and
        // "snp_user_gift_item" opens the voucher detail. Any other value ignores the tap.
        if (message.getGoto_page().equals("snp_capg_msg")) {
            intent = new Intent(this, DetailCampaignActivity.class);
        } else if (message.getGoto_page().equals("snp_user_gift_item")) {
            intent = new Intent(this, VoucherDetailActivity.class);
        } else {
            return;
        }
        // Both targets get the same three extras, and the detail id goes under "campaignid" for a
        // voucher too.
        intent.putExtra("fromNotif", true);
        intent.putExtra("campaignid", message.getGoto_page_detailid());
        intent.putExtra("identity", "MyNotificationActivity");
        startActivity(intent);
    }
}
