/*
 * Shows the logged-in user's campaign list and is the starting point for snapping an ad. onCreate
 * starts loading the image-recognition collection. If the saved login flag is set, it then fires
 * two requests: one stores the mobile config in Constant, and one fills the adapter with
 * campaigns, opening a campaign's detail directly when a deep link carried its id. Without login
 * it hands over to LoginActivity. The snap button runs a chain of camera then location permission
 * checks, and then grantLocation picks the recognition screen from the stored snap mode and the
 * collection flag.
 */
package com.cyladex.kompasscan.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.craftar.CraftARCloudRecognition;
import com.craftar.CraftARError;
import com.craftar.CraftARSDK;
import com.craftar.ImageRecognition;
import com.cyladex.kompasscan.Helper.Constant;
import com.cyladex.kompasscan.Helper.SharedPreferenceManager;
import com.cyladex.kompasscan.R;
import com.cyladex.kompasscan.adapter.AdapterCampaign;
import com.cyladex.kompasscan.dataservices.ApiGetCampaignList;
import com.cyladex.kompasscan.dataservices.ApiGetMobileConfig;
import com.cyladex.kompasscan.model.ModelCampaignItem;
import com.cyladex.kompasscan.model.ModelMobileConfig;
import com.cyladex.kompasscan.model.ModelProfile;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Serves as its own listener for list taps, for the recognition collection callbacks and for the
 * snap and setting buttons.
 */
public class CampaignListActivity extends AppCompatActivity implements
		AdapterView.OnItemClickListener, ImageRecognition.SetCollectionListener, View.OnClickListener {

	private RecyclerView listPromo;
	private AdapterCampaign adapter;

	private ArrayList<ModelCampaignItem> campaignItemArrayList;

	private ProgressDialog progressDialog;

	/**
	 * Recognition client; because this activity is passed to setCollection, the result comes back
	 * through collectionReady or setCollectionFailed.
	 */
	CraftARCloudRecognition mCloudIR;
	// Please fill your collection token!
	static final String COLLECTION_TOKEN = "YOUR_COLLECTION_TOKEN";

	private RelativeLayout blackScreen;
	private ImageView snap;
	private ImageView setting;
	private ModelProfile modelProfile;

	/**
	 * Set when the launching intent carried data. cid then holds the id taken from it; otherwise
	 * cid stays empty, so the campaign callback skips the deep-link lookup.
	 */
	private boolean deeplink = false;
	private String cid = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The dialog cannot be cancelled, so the screen stays blocked from the campaign request
		// until its callback dismisses the dialog.
		progressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
		progressDialog.setMessage("Please Wait...");
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(false);

		// Initialize the SDK
		CraftARSDK.Instance().init(getApplicationContext());

		// Create a CloudRecognition instance to retrieve the singleton
		mCloudIR = CraftARCloudRecognition.Instance();

		// The outcome of loading the collection reaches Constant only through the listener
		// callbacks further down.
		mCloudIR.setCollection(COLLECTION_TOKEN, this);

		setContentView(R.layout.activity_list_campaign);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		blackScreen = (RelativeLayout) findViewById(R.id.blackScreen);

		snap = (ImageView) findViewById(R.id.snap);
		snap.setOnClickListener(this);

		setting = (ImageView) findViewById(R.id.setting);
		setting.setOnClickListener(this);

		listPromo = (RecyclerView) findViewById(R.id.listPromo);
		listPromo.setVerticalScrollBarEnabled(false);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

		listPromo.setLayoutManager(linearLayoutManager);
		listPromo.setHasFixedSize(true);

		setTitle("SNAP THE LATEST DEALS!");
		adapter = new AdapterCampaign(this);
		listPromo.setAdapter(adapter);
		adapter.setOnItemClick(this);

		campaignItemArrayList = new ArrayList<>();

		// Only a stored login flag lets this screen load data. Otherwise the else branch opens
		// LoginActivity and finishes this one, so Back does not return here.
		if (SharedPreferenceManager.getBoolean(this, Constant.LOGIN_STATE)) {
			Intent intent = getIntent();
			Uri data = intent.getData();
			if (data != null) {
				deeplink = true;
				// For data ending in "cid=42", the text after the four-character marker gives cid
				// "42", which is later compared with each campaign's id.
				String dataValue = data.toString();
				// The campaign id follows the "cid=" marker in the deep link
				cid = dataValue.substring(dataValue.indexOf("cid=") + 4, dataValue.length());
			}

			// The profile email identifies the user in both requests below.
			modelProfile = Constant.getCurrentUser(this);

			// The config decides how the snap button recognises an ad.
			ApiGetMobileConfig apiGetMobileConfig = new ApiGetMobileConfig(this, modelProfile.getProfileemail()) {
				@Override
				public void onFinishRequest(boolean success, String returnItem) {
					if (success) {
						try {
							// The config is read from the first object of the returned array; if
							// parsing fails, the error is only logged and nothing is stored.
							Constant.setMobileConfig(new ModelMobileConfig(new JSONArray(returnItem).getJSONObject(0)));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			};
			apiGetMobileConfig.executeAjax();

			ApiGetCampaignList apiGetCampaignList = new ApiGetCampaignList(CampaignListActivity.this, modelProfile.getProfileemail(), "1", "21") {
				@Override
				public void onFinishRequest(boolean success, String returnItem) {
					if (success) {
						try {
							// The campaigns sit under "campaignlist" in the first object of the
							// response. They are collected locally, then appended to the adapter's
							// list in one addAll before a single refresh.
							JSONArray jsonArray = new JSONArray(returnItem).getJSONObject(0).getJSONArray("campaignlist");

							for (int i = 0; i < jsonArray.length(); i++) {
								ModelCampaignItem temp = new ModelCampaignItem(jsonArray.getJSONObject(i));
								campaignItemArrayList.add(temp);
							}

							adapter.getCampaignArrayList().addAll(campaignItemArrayList);
							adapter.notifyDataSetChanged();
						} catch (JSONException e) {
							e.printStackTrace();
						}

						// A linear search finds the first campaign whose id equals cid. pos stays
						// -1 when none matches, and then no detail screen opens.
						if (!cid.equals("")) {
							int pos = -1;
							System.out.println("campaignItemArrayList Size : " + campaignItemArrayList.size());
							for (int i = 0; i < campaignItemArrayList.size(); i++) {
								System.out.println("campaignItemArrayList : " + campaignItemArrayList.get(i).getCampaignid());
								System.out.println("CID :" + cid);
								if (campaignItemArrayList.get(i).getCampaignid().equals(cid)) {
									pos = i;
									break;
								}
							}

							System.out.println("Pos : " + pos);
							if (pos > -1) {
								// The detail screen gets the whole adapter list plus the index, so
								// it can page between campaigns starting at the linked one.
								Intent i = new Intent(CampaignListActivity.this, DetailCampaignActivity.class);
								i.putExtra("ARRAYLIST_MODEL_CAMPAIGN_ITEM", adapter.getCampaignArrayList());
								i.putExtra("SelectedIndex", pos);
								startActivity(i);
							}
						} else {
							System.out.println("Pos-----------------");
						}
					}

					// Runs on success and failure alike, so a failed request still removes the
					// blocking dialog.
					progressDialog.dismiss();
				}
			};

			// Shown just before the request starts; the callback above dismisses it.
			progressDialog.show();
			apiGetCampaignList.executeAjax();

			ImageView voucherList = (ImageView) findViewById(R.id.voucher_list);
			voucherList.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(CampaignListActivity.this, VoucherListActivity.class);
					startActivity(intent);
				}
			});
		} else {
			Intent i = new Intent(this, LoginActivity.class);
			startActivity(i);
			finish();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// No menu is inflated, so the options menu stays empty.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Same hand-off as the deep-link case: the full list and the tapped position, so the
		// detail pager opens on that campaign.
		Intent i = new Intent(this, DetailCampaignActivity.class);
		i.putExtra("ARRAYLIST_MODEL_CAMPAIGN_ITEM", adapter.getCampaignArrayList());
		i.putExtra("SelectedIndex", position);

		startActivity(i);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		// Starts the permission chain; a recognition screen opens only after both the camera and
		// the location checks pass.
		if (id == R.id.snap) {
			checkCameraPermission();
		}

		if (id == R.id.setting) {
			Intent i = new Intent(this, MySettingsActivity.class);
			startActivity(i);
		}
	}

	@Override
	public void collectionReady() {
		// grantLocation reads this flag before it opens the IR recognition screen.
		Constant.setCraftArSet(true);
	}

	@Override
	public void setCollectionFailed(CraftARError error) {
		// Clearing the flag makes the next snap in IR mode retry the collection setup instead of
		// opening the IR screen.
		Constant.setCraftArSet(false);
	}

	/**
	 * The request codes let onRequestPermissionsResult tell the camera prompt from the location
	 * prompt.
	 */
	private static final int REQUEST_CAMERA = 1;

	private void checkCameraPermission() {
		// Runtime permission checks apply from Android 6.0 (M). On older versions, permissions are
		// granted at install, so the chain continues at once.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int hasCameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
			if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
			} else {
				grantCamera();
			}
		} else {
			grantCamera();
		}
	}

	private static final int REQUEST_LOCATION = 2;

	private void checkLocationPermission() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int hasLocationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
			int hasLocationCoarsePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
			// A prompt appears only when both fine and coarse location are missing; holding either
			// one goes straight to grantLocation.
			if (hasLocationPermission != PackageManager.PERMISSION_GRANTED
					&& hasLocationCoarsePermission != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(this,
						new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
						REQUEST_LOCATION);
			} else {
				grantLocation();
			}
		} else {
			grantLocation();
		}

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case REQUEST_CAMERA:
				// A denied prompt, or one with empty results, ends the chain with a toast.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					grantCamera();
				} else {
					Toast.makeText(this, "Unable to continue without granting permission", Toast.LENGTH_SHORT).show();
				}
				break;
			case REQUEST_LOCATION:
				// Either fine or coarse location is enough, as in checkLocationPermission.
				if (grantResults.length > 0
						&& (grantResults[0] == PackageManager.PERMISSION_GRANTED
						|| grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
					grantLocation();
				} else {
					Toast.makeText(this, "Unable to continue without granting permission", Toast.LENGTH_SHORT).show();
				}
				break;
		}
	}

	/**
	 * The camera step leads only into the location check, which is the last gate before
	 * grantLocation.
	 */
	public void grantCamera() {
		checkLocationPermission();
	}

	public void grantLocation() {
		// Reads the snap mode that the mobile-config callback stored in Constant. IR mode opens
		// its screen only once collectionReady has set the flag; otherwise it restarts the
		// collection setup and shows a wait message.
		if (Constant.getModelMobileConfig().getSnapMode().isIR()) {
			if (Constant.isCraftArSet()) {
				Intent i = new Intent(this, RecognitionIRActivity.class);
				startActivity(i);
			} else {
				// Initialize the SDK
				CraftARSDK.Instance().init(getApplicationContext());

				// Create a CloudRecognition instance to retrieve the singleton
				mCloudIR = CraftARCloudRecognition.Instance();

				// When this load succeeds, collectionReady sets the flag, so a later snap tap can
				// open the IR screen.
				mCloudIR.setCollection(COLLECTION_TOKEN, this);

				Toast.makeText(this, "Mohon tunggu sebentar, sistem masih mempersiapkan proses untuk Snap.", Toast.LENGTH_SHORT).show();
			}
		} else if (Constant.getModelMobileConfig().getSnapMode().isQR()) {
			// QR mode needs no collection and opens its scanner directly. If neither mode is set,
			// the tap does nothing.
			Intent i = new Intent(this, RecognitionQRActivity.class);
			startActivity(i);
		}
	}
}
