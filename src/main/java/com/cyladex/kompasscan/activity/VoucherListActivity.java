/*
 * Lists the current user's active vouchers and opens VoucherDetailActivity for a tapped one.
 * onCreate requests the user's gifts by profile email and sets the adapter at once through
 * UpdateUI. The request callback then replaces mGiftListByUser and cta and calls initChildren on
 * the list. The adapter and the click listener read those two fields only when called, so they
 * rely on the callback having filled them. A tap passes the item's fields and the shared call to
 * action's title to the detail screen as extras.
 */
package com.cyladex.kompasscan.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyladex.irfan.util.AppUtility;
import com.cyladex.kompasscan.Helper.Constant;
import com.cyladex.kompasscan.Helper.image.ImageDownloader;
import com.cyladex.kompasscan.MaterialRecents.RecentsAdapter;
import com.cyladex.kompasscan.MaterialRecents.RecentsList;
import com.cyladex.kompasscan.R;
import com.cyladex.kompasscan.dataservices.ApiGetGiftByUser;
import com.cyladex.kompasscan.model.ModelCallToAction;
import com.cyladex.kompasscan.model.ModelGiftListByUser;
import com.cyladex.kompasscan.model.ModelGiftListByUserItem;
import com.cyladex.kompasscan.model.ModelProfile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoucherListActivity extends AppCompatActivity {

    private RecentsList mRecentList;
    /**
     * Starts as an empty-constructed model, so the adapter and the size check have an object
     * before, or without, a parsed reply.
     */
    private ModelGiftListByUser mGiftListByUser;
    private ModelProfile modelProfile;
    private ProgressDialog progressDialog;
    private TextView noVoucher;
    /**
     * One call to action for the whole list; its button message title is sent as popupdesc for
     * every tapped item.
     */
    private ModelCallToAction cta;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher_list);
        progressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("MY ACTIVE VOUCHER");
        modelProfile = Constant.getCurrentUser(this);
        mGiftListByUser = new ModelGiftListByUser();
        noVoucher = (TextView)findViewById(R.id.noVoucher);
        mRecentList = (RecentsList) findViewById(R.id.recents);

        // The callback parses only the first array element's GiftListByUser object.
        ApiGetGiftByUser apiGetGiftByUser = new ApiGetGiftByUser(this,modelProfile.getProfileemail(),"1","20") {
            @Override
            public void onFinishRequest(boolean success, String rawContent) {
                JSONObject jsonObject;
                JSONArray jsonArray;
                if(success){

                    try {
                        jsonArray = new JSONArray(rawContent);
                        jsonObject = jsonArray.getJSONObject(0);
                        mGiftListByUser = new ModelGiftListByUser(jsonObject.optJSONObject("GiftListByUser"));
                        cta = mGiftListByUser.getCallToAction();
                        // Rebuilds the list's children after the data is replaced, since the
                        // adapter was installed before the reply.
                        mRecentList.initChildren();
                        AppUtility.logD("tes","123");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                // Runs even when the request failed or parsing threw, checking whichever model is
                // current; with no items it hides the list and shows the empty message.
                if(mGiftListByUser.getItems().size()==0){
                    noVoucher.setVisibility(View.VISIBLE);
                    mRecentList.setVisibility(View.GONE);
                }
                progressDialog.dismiss();
            }
        };
        // Shown before the request and dismissed only in its callback.
        progressDialog.show();
        apiGetGiftByUser.executeAjax();
        // Runs right after the request starts, which is why the adapter reads mGiftListByUser on
        // each call rather than holding a list.
        UpdateUI();
    }
    private void UpdateUI(){
        // Every getView call inflates a fresh row view; none are reused.
        mRecentList.setAdapter(new RecentsAdapter() {
            @Override
            public View getView(int position) {
                // Each row keeps its own item, which its download callback below reads.
                final ModelGiftListByUserItem item = mGiftListByUser.getItems().get(position);
                View v = LayoutInflater.from(VoucherListActivity.this).inflate(R.layout.voucher_list_item, null, false);
                int textColor = 0xFF000000;
                TextView title = (TextView) v.findViewById(R.id.title);
                TextView description = (TextView)v.findViewById(R.id.description);
                TextView valid = (TextView)v.findViewById(R.id.valid);
                final ImageView image = (ImageView)v.findViewById(R.id.voucher_image);
                // The tag records the campaign id the image view was built for, and the download
                // callback checks it.
                image.setTag(item.getImageCampaignId());
                ImageDownloader.OnImageFinishDownload onFinish = new ImageDownloader.OnImageFinishDownload() {

                    @Override
                    public void onFinish(Bitmap bitmap, int code) {
                        if (null != bitmap) {
                            // Reference comparison: the bitmap is set only when the tag is the
                            // same object as this item's campaign id; otherwise it is recycled.
                            if(image.getTag() == item.getImageCampaignId()) {
                                image.setImageBitmap(bitmap);
                            }else{
                                bitmap.recycle();
                            }

                        }
                    }
                };

                ImageDownloader imageDownloader = new ImageDownloader(item.getImageUri(),VoucherListActivity.this, onFinish);
                imageDownloader.execute();

                title.setText(item.getName());
                description.setText(item.getDescription());
                // Same rule as the detail screen: the literal text "null" switches the line to the
                // used date and time.
                if(item.getValid_to_text().equals("null")){
                    valid.setText("Already used by "+item.getGiftUsedDateTime());
                }
                else{
                    valid.setText("Valid through "+item.getValid_to_text());
                }

                title.setTextColor(textColor);
                description.setTextColor(textColor);
                valid.setTextColor(textColor);
                return v;
            }

            @Override
            public String getTitle(int position) {
                // Title, header color and icon are fixed values; only getView and getCount use the
                // voucher data.
                return "Item "+position;
            }
            @Override
            public int getHeaderColor(int position) {return 0;}
            @Override
            public Drawable getIcon(int position) {return null;}
            @Override
            public int getCount() {
                // Reads the current model's size each time, so it follows the replacement made in
                // the callback.
                return mGiftListByUser.getItems().size();
            }
        });
        mRecentList.setOnItemClickListener(new RecentsList.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // the item that was tapped, not the one whose view was built last
                ModelGiftListByUserItem clickedItem = mGiftListByUser.getItems().get(position);
                Intent i = new Intent(VoucherListActivity.this,VoucherDetailActivity.class);
                // These keys match what VoucherDetailActivity reads in its non-notification
                // branch.
                i.putExtra("imgURL",clickedItem.getImageUri());
                i.putExtra("name",clickedItem.getName());
                i.putExtra("description",clickedItem.getDescription());
                i.putExtra("validtotext",clickedItem.getValid_to_text());
                i.putExtra("usedby",clickedItem.getGiftUsedDateTime());
                i.putExtra("termcondition",clickedItem.getTermcondition());
                i.putExtra("campaignid",clickedItem.getImageCampaignId());
                i.putExtra("buttonname",clickedItem.getBtnUsedLabel());
                // cta is set only by a successfully parsed reply, so a tap before that has no call
                // to action to read.
                i.putExtra("popupdesc",cta.getCtaUse().getButtonMessageTitle());
                i.putExtra("usedstatus",clickedItem.getGiftUsedStatus());
                // Tells the detail screen's back handling to return here with CLEAR_TOP.
                i.putExtra("identity","VoucherListActivity");
                startActivity(i);

            }
        });
    }
}
