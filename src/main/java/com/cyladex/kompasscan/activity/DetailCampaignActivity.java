/*
 * Pages through campaign details, one DetailCampaignFragment per campaign, with the title bar
 * showing the current campaign's title. The list comes from the launching intent, as
 * CampaignListActivity sends it. When the intent carries "fromNotif", the list instead starts
 * empty and a detail request for a single campaign id fills it after the pager is set up.
 * ViewPagerAdapter reads the shared data wrapper, so adding to it and calling notifyDataSetChanged
 * makes the new page appear.
 */
package com.cyladex.kompasscan.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyladex.kompasscan.DetailCampaignFragment;
import com.cyladex.kompasscan.Helper.Constant;
import com.cyladex.kompasscan.R;
import com.cyladex.kompasscan.dataservices.ApiGetCampaignListDetail;
import com.cyladex.kompasscan.model.ModelCampaignItem;
import com.cyladex.kompasscan.model.ModelCampaignItemWrapper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DetailCampaignActivity extends FragmentActivity {

	private ImageView prevButton;
	private TextView mTitle;
	private ViewPager mViewPager;
	private PagerAdapter mPagerAdapter;
	/**
	 * Index of the shown page. It starts from the "SelectedIndex" extra, or 0 when that extra is
	 * absent.
	 */
	private int selectedIndex;
	private ProgressDialog progressDialog;
	private ModelCampaignItemWrapper data;

	private String iCampaignId;
	private String identity;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_campaign);
		progressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
		progressDialog.setMessage("Please Wait...");
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(false);
		mTitle = (TextView) findViewById(R.id.title_bar_text);
		mViewPager = (ViewPager) findViewById(R.id.view_pager);

		mPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
		prevButton = (ImageView) findViewById(R.id.prev_button);

		data = new ModelCampaignItemWrapper();
		if (getIntent().hasExtra("fromNotif")) {
			progressDialog.show();
			data.modelCampaignItems = new ArrayList<>();

			selectedIndex = getIntent().getIntExtra("SelectedIndex", 0);
			iCampaignId = getIntent().getStringExtra("campaignid");
			identity = getIntent().getStringExtra("identity");
			// Fetches only the campaign named by the "campaignid" extra, so at most one page
			// results.
			ApiGetCampaignListDetail api = new ApiGetCampaignListDetail(this, Constant.getCurrentUser(this).getProfileemail(), "1", "21", iCampaignId) {
				@Override
				public void onFinishRequest(boolean success, String returnItem) {
					if (success) {
						try {
							// The request's rawContent is parsed, and the campaign is taken from
							// "campaignlistdetail" in the first array object. Any exception is
							// only logged, which leaves the list empty.
							JSONObject jsonCampaign = new JSONArray(rawContent).optJSONObject(0).optJSONObject("campaignlistdetail");
							ModelCampaignItem campaignItem = new ModelCampaignItem(jsonCampaign);
							data.modelCampaignItems.add(campaignItem);
							mPagerAdapter.notifyDataSetChanged();

							mTitle.setText(data.modelCampaignItems.get(selectedIndex).getTitle());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					progressDialog.dismiss();
				}
			};
			api.executeAjax();
		} else {
			// The unchecked cast relies on the sender putting an ArrayList of ModelCampaignItem
			// under this key, as CampaignListActivity does.
			data.modelCampaignItems = (ArrayList<ModelCampaignItem>) getIntent().getSerializableExtra("ARRAYLIST_MODEL_CAMPAIGN_ITEM");
			selectedIndex = getIntent().getIntExtra("SelectedIndex", 0);
			iCampaignId = getIntent().getStringExtra("campaignid");
			identity = getIntent().getStringExtra("identity");
			mTitle.setText(data.modelCampaignItems.get(selectedIndex).getTitle());

			mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

				}

				@Override
				public void onPageSelected(int position) {
					// Keeps selectedIndex and the title in step with the page the user swipes to.
					selectedIndex = position;
					mTitle.setText(data.modelCampaignItems.get(selectedIndex).getTitle());
				}

				@Override
				public void onPageScrollStateChanged(int state) {

				}
			});
		}

		// setCurrentItem works against the attached adapter's page count, so it has to come after
		// setAdapter.
		mViewPager.setAdapter(mPagerAdapter);
		mViewPager.setCurrentItem(selectedIndex);

		prevButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	/**
	 * As a state adapter, it builds fragments on demand and may destroy off-screen ones, keeping
	 * only their saved state.
	 */
	private class ViewPagerAdapter extends FragmentStatePagerAdapter {

		public ViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Each page gets the campaign at its own position in the shared list.
			return DetailCampaignFragment.newInstance(data.modelCampaignItems.get(position));
		}

		@Override
		public int getCount() {
			// Read from the shared list each time, so the count goes from zero to one when the
			// notification request adds its campaign.
			return data.modelCampaignItems.size();
		}
	}
}
