/*
 * Shows the current user's snap history in a vertical list. onCreate connects the list to an
 * AdapterHistory, then fires one history request under a blocking progress dialog. The callback
 * turns the "historysnap" array from the first response object into ModelHistorySnap items,
 * appends them to the adapter's list and refreshes it. It dismisses the dialog whether or not the
 * request succeeded.
 */
package com.cyladex.kompasscan.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.cyladex.irfan.util.AppUtility;
import com.cyladex.kompasscan.Helper.Constant;
import com.cyladex.kompasscan.R;
import com.cyladex.kompasscan.adapter.AdapterHistory;
import com.cyladex.kompasscan.dataservices.ApiGetSnapHistoryByUser;
import com.cyladex.kompasscan.model.ModelHistorySnap;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class MyHistoryActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

	private RecyclerView listHistory;
	private AdapterHistory adapter;

	private ProgressDialog progressDialog;
	private ArrayList<ModelHistorySnap> modelHistorySnaps;
	private ImageView prev_button;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_history);

		// Cannot be cancelled, so the screen stays blocked until the request callback dismisses
		// it.
		progressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
		progressDialog.setMessage("Please Wait...");
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(false);

		modelHistorySnaps = new ArrayList<>();

		listHistory = (RecyclerView) findViewById(R.id.listHistory);
		prev_button = (ImageView) findViewById(R.id.prev_button);

		listHistory.setVerticalScrollBarEnabled(false);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

		listHistory.setLayoutManager(linearLayoutManager);
		listHistory.setHasFixedSize(true);

		adapter = new AdapterHistory(this);
		listHistory.setAdapter(adapter);
		adapter.setOnItemClick(this);

		// The back arrow behaves like the system Back key.
		prev_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// Refreshes before any data arrives, so the list first draws empty.
		adapter.notifyDataSetChanged();

		// Asks for page "1" with "20" entries of the current user's history.
		ApiGetSnapHistoryByUser apiGetSnapHistoryByUser = new ApiGetSnapHistoryByUser(this, Constant.getCurrentUser(this).getProfileemail(), "1", "20") {
			@Override
			public void onFinishRequest(boolean success, String returnItem) {
				if (success) {
					try {
						JSONArray historySnaps = new JSONArray(returnItem).getJSONObject(0).optJSONArray("historysnap");
						// An empty array leaves the adapter untouched. Otherwise entries are
						// gathered in modelHistorySnaps, then appended with one addAll before a
						// single refresh.
						if (historySnaps.length() > 0) {
							for (int i = 0; i < historySnaps.length(); i++) {
								ModelHistorySnap temp = new ModelHistorySnap(historySnaps.optJSONObject(i));
								modelHistorySnaps.add(temp);
							}

							adapter.getHistoryArrayList().addAll(modelHistorySnaps);
							adapter.notifyDataSetChanged();
						}
						AppUtility.logD("tes", "123");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				progressDialog.dismiss();
			}
		};

		progressDialog.show();
		apiGetSnapHistoryByUser.executeAjax();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}
}
