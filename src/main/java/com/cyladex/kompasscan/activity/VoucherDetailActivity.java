/*
 * Shows one voucher's details and lets the user open a redeem dialog for it. The data comes one of
 * two ways. When the intent has a fromNotif extra, it fetches the gift by user email and campaign
 * id and fills the views from the JSON reply. Otherwise every value is read from intent extras set
 * by the caller. Both paths set iCampaignId, popupdesc and identity, which onClick and
 * onBackPressed read later. The redeem dialog reports back through isRedeem and updateButton,
 * which grey out or relabel the same button.
 */
package com.cyladex.kompasscan.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyladex.kompasscan.Helper.Constant;
import com.cyladex.kompasscan.Helper.image.ImageDownloader;
import com.cyladex.kompasscan.R;
import com.cyladex.kompasscan.dataservices.ApiGetGiftByUserId;
import com.cyladex.kompasscan.dialog.RedeemVoucherDialog;
import com.cyladex.kompasscan.model.ModelCallToAction;
import com.cyladex.kompasscan.model.ModelGiftListByUserItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own click listener for btnDeal and as the RedeemVoucher listener of the dialog it
 * opens.
 */
public class VoucherDetailActivity extends AppCompatActivity implements View.OnClickListener, RedeemVoucherDialog.RedeemVoucher {

    private ModelGiftListByUserItem modelGiftListByUserItem;
    private ModelCallToAction cta;
    private TextView vendorName;
    private ImageView vendorImage;
    private TextView description;
    private TextView validto;
    private TextView termcondition;
    private TextView btnDeal;
    private ProgressDialog progressDialog;
    /**
     * Campaign id handed to RedeemVoucherDialog; both branches of onCreate set it.
     */
    private String iCampaignId;
    /**
     * Description text handed to the dialog: an intent extra, or in the fetch path the call to
     * action's button message title.
     */
    private String popupdesc;
    /**
     * Name of the screen that opened this one; onBackPressed compares it with
     * "VoucherListActivity".
     */
    private String identity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher_detail);
        // Not cancelable, so the user cannot dismiss it while the fetch path waits for its reply;
        // only that path shows it.
        progressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        vendorName = (TextView)findViewById(R.id.vendorName);
        vendorImage = (ImageView)findViewById(R.id.vendorImage);
        description = (TextView)findViewById(R.id.description);
        validto = (TextView)findViewById(R.id.validto);
        termcondition = (TextView)findViewById(R.id.termcondition);
        btnDeal = (TextView)findViewById(R.id.btnDeal);
        // The mere presence of fromNotif selects the fetch path; its value is never read.
        if(getIntent().hasExtra("fromNotif")){
            progressDialog.show();
            iCampaignId = getIntent().getStringExtra("campaignid");
            identity = getIntent().getStringExtra("identity");
            // The lookup is keyed by the current user's email and the campaign id from the intent.
            // In this path popupdesc comes from the fetched call to action.
            ApiGetGiftByUserId api = new ApiGetGiftByUserId(this, Constant.getCurrentUser(this).getProfileemail(),iCampaignId) {
                @Override
                public void onFinishRequest(boolean success, String returnItem) {
                    JSONArray jsonArray;
                    if(success){
                        try {
                            // Parses rawContent as an array and reads only the first element's
                            // GiftGiftByUserById object; optJSONObject returns null instead of
                            // throwing when the index or key is absent.
                            jsonArray = new JSONArray(rawContent);
                            JSONObject jsonGift = jsonArray.optJSONObject(0).optJSONObject("GiftGiftByUserById");
                            JSONObject jsonCta = jsonArray.optJSONObject(0).optJSONObject("GiftGiftByUserById").optJSONObject("CallToAction");
                            modelGiftListByUserItem = new ModelGiftListByUserItem(jsonGift);
                            cta = new ModelCallToAction(jsonCta);
                            // The dialog title and the button label both come from the call to
                            // action's use entry.
                            popupdesc = cta.getCtaUse().getButtonMessageTitle();
                            btnDeal.setText(cta.getCtaUse().getButtonMessage());
                            // The button turns green and clickable unless the used status is
                            // exactly "1"; a null status counts as unused. For "1" it keeps its
                            // layout look and gets no listener.
                            if(modelGiftListByUserItem.getGiftUsedStatus()==null){
                                btnDeal.setBackgroundColor(getResources().getColor(R.color.dark_green));
                                btnDeal.setOnClickListener(VoucherDetailActivity.this);
                            }
                            else{
                                if(!modelGiftListByUserItem.getGiftUsedStatus().equals("1")) {
                                    btnDeal.setBackgroundColor(getResources().getColor(R.color.dark_green));
                                    btnDeal.setOnClickListener(VoucherDetailActivity.this);
                                }
                            }
                            vendorName.setText(modelGiftListByUserItem.getName());
                            description.setText(modelGiftListByUserItem.getDescription());
                            System.out.println("Valid through "+modelGiftListByUserItem.getValid_to_text());
                            // When the valid-to text is the four-letter string "null", the line
                            // shows the used date and time instead of an expiry.
                            if(modelGiftListByUserItem.getValid_to_text().equals("null")){
                                validto.setText("Already used by "+modelGiftListByUserItem.getGiftUsedDateTime());
                            }
                            else{
                                validto.setText("Valid through "+modelGiftListByUserItem.getValid_to_text());
                            }

                            termcondition .setText(modelGiftListByUserItem.getTermcondition());
                            ImageDownloader.OnImageFinishDownload onFinish;
                            onFinish = new ImageDownloader.OnImageFinishDownload() {

                                @Override
                                public void onFinish(Bitmap bitmap, int code) {
                                    // A null bitmap leaves the layout's image as it is.
                                    if (null != bitmap) {
                                        vendorImage.setImageBitmap(bitmap);
                                    }
                                }
                            };

                            ImageDownloader imageDownloader = new ImageDownloader(modelGiftListByUserItem.getImageUri(),VoucherDetailActivity.this, onFinish);
                            imageDownloader.execute();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }

                    // Runs whether the request failed or parsing threw, since the catch above does
                    // not return, so the blocking dialog always closes.
                    progressDialog.dismiss();
                }
            };
            // Sent only after the callback above is defined.
            api.executeAjax();

        }
        else{

            // Caller-supplied path, where every value, including the button label and used status,
            // comes from extras; VoucherListActivity fills these same keys.
            String imgUrl = getIntent().getStringExtra("imgURL");
            String iName = getIntent().getStringExtra("name");
            String iDescription = getIntent().getStringExtra("description");
            String iValidToText = getIntent().getStringExtra("validtotext");
            String iUsedby = getIntent().getStringExtra("usedby");
            String iTermcondition = getIntent().getStringExtra("termcondition");
            iCampaignId = getIntent().getStringExtra("campaignid");
            System.out.println("CAMPAIGN ID : "+iCampaignId);
            String buttonname = getIntent().getStringExtra("buttonname");
            popupdesc = getIntent().getStringExtra("popupdesc");
            String usedstatus = getIntent().getStringExtra("usedstatus");
            identity = getIntent().getStringExtra("identity");
            btnDeal.setText(buttonname);
            if(usedstatus==null){
                btnDeal.setBackgroundColor(getResources().getColor(R.color.dark_green));
                btnDeal.setOnClickListener(this);
            }
            else{
                if(!usedstatus.equals("1")) {
                    btnDeal.setBackgroundColor(getResources().getColor(R.color.dark_green));
                    btnDeal.setOnClickListener(VoucherDetailActivity.this);
                }
            }
            vendorName.setText(iName);
            description.setText(iDescription);
            System.out.println("Valid through "+iValidToText);
            // Same "null" rule as the fetch path, with usedby holding the used date text.
            if(iValidToText.equals("null")){
                validto.setText("Already used by "+iUsedby);
            }
            else{
                validto.setText("Valid through "+iValidToText);
            }
            termcondition .setText(iTermcondition);
            ImageDownloader.OnImageFinishDownload onFinish;
            onFinish = new ImageDownloader.OnImageFinishDownload() {

                @Override
                public void onFinish(Bitmap bitmap, int code) {
                    if (null != bitmap) {
                        vendorImage.setImageBitmap(bitmap);

                    }
                }
            };

            ImageDownloader imageDownloader = new ImageDownloader(imgUrl,this, onFinish);
            imageDownloader.execute();
        }


    }

    @Override
    public void onClick(View v) {
        // The dialog gets the campaign id and popupdesc captured in onCreate and reports its
        // result back to this activity.
        if(v.getId()==R.id.btnDeal){
            System.out.println("POP Up DESC : "+popupdesc);
            RedeemVoucherDialog redeemVoucherDialog = new RedeemVoucherDialog(this,iCampaignId,popupdesc);
            redeemVoucherDialog.setListener(this);
            redeemVoucherDialog.show();
        }
    }

    @Override
    public void isRedeem(boolean isReddem) {
        // A successful redeem greys the button and removes its listener, so the dialog cannot be
        // reopened from this screen; a false result changes nothing.
        if(isReddem){
            btnDeal.setBackgroundColor(getResources().getColor(R.color.gray));
            btnDeal.setOnClickListener(null);
        }
    }

    @Override
    public void updateButton(String buttonLabel) {
        // Called by the dialog to replace the label first set from buttonname or the call to
        // action.
        btnDeal.setText(buttonLabel);
    }

    @Override
    public void onBackPressed() {
        // When opened from a notification, this finishes itself and starts CampaignListActivity
        // with FLAG_ACTIVITY_CLEAR_TOP. That flag closes any activities above an existing instance
        // of it in the task.
        if(getIntent().hasExtra("fromNotif")){
            Intent intent = new Intent(this,CampaignListActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            finish();
            startActivity(intent);
        }
        else{
            // Goes back to the list by starting it with CLEAR_TOP instead of a plain back. This
            // activity is not finished here, so leaving the screen depends on the flag when the
            // list is already in the task.
            if(identity.equals("VoucherListActivity")){
                Intent intent = new Intent(this,VoucherListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                startActivity(intent);
            }
            else{
                // Both remaining cases, MyNotificationActivity or any other identity, use the
                // default back behaviour.
                if(identity.equals("MyNotificationActivity")){
                    super.onBackPressed();
                }
                else{
                    super.onBackPressed();
                }
            }

        }

    }
}
