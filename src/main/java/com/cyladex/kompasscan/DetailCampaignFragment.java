/*
 * Shows the details of one campaign and lets the user start a scan or share the campaign. A static
 * factory stores the campaign in the fragment's arguments, and onCreate reads it back into mItem.
 * onCreateView finds every view, wires both buttons to onClick and then calls updateUI. updateUI
 * fills the texts and starts an asynchronous logo download whose callback shows the bitmap only if
 * the image view still carries this campaign's id as its tag. onClick opens the IR or QR
 * recognition activity according to the campaign's snap mode, or builds a share chooser.
 */
package com.cyladex.kompasscan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyladex.kompasscan.Helper.image.ImageDownloader;
import com.cyladex.kompasscan.activity.RecognitionIRActivity;
import com.cyladex.kompasscan.activity.RecognitionQRActivity;
import com.cyladex.kompasscan.model.ModelCampaignItem;

public class DetailCampaignFragment extends Fragment implements View.OnClickListener {
    /**
     * Read from the arguments in onCreate and used by updateUI, onClick and ShareCampaign, so it
     * must be set before the view is created.
     */
    private ModelCampaignItem mItem;
    private ImageView mCampaignImage;
    private ImageView btnShare;
    private ImageView snap;
    private TextView mCampaignTitle;
    private TextView mFreeCompliment;
    private TextView mInstructions;
    private TextView mTerms;

    /**
     * Kept from onAttach so the logo download in updateUI has a Context.
     */
    private Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * The item goes into the arguments under the key "Data", the same key onCreate reads, so it
     * survives when the framework recreates the fragment.
     */
    public static DetailCampaignFragment newInstance(ModelCampaignItem modelCampaignItem) {
        DetailCampaignFragment fragment = new DetailCampaignFragment();
        Bundle params = new Bundle();
        params.putSerializable("Data", modelCampaignItem);
        fragment.setArguments(params);
        return fragment;
    }

    /**
     * The framework recreates fragments through this no-argument constructor, so data must come
     * through the arguments and not through constructor parameters.
     */
    public DetailCampaignFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mItem stays null, and updateUI reads it unconditionally, so
        // newInstance is the way this fragment is meant to be created.
        if (getArguments() != null) {
            mItem = (ModelCampaignItem) getArguments().get("Data");
        }
    }

    private void updateUI(){
        mCampaignTitle.setText(mItem.getTitle());
        mFreeCompliment.setText(mItem.getSubtitle());
        mInstructions.setText(mItem.getWherewithdate());
        mTerms.setText(mItem.getTermcondition());
        // The tag marks which campaign this view now belongs to, and the download callback
        // compares against it before it shows a bitmap.
        mCampaignImage.setTag(mItem.getCampaignid());

        ImageDownloader.OnImageFinishDownload onFinish = new ImageDownloader.OnImageFinishDownload() {


            @Override
            public void onFinish(Bitmap bitmap, int returnCode) {
                if(bitmap != null){
                    // The download finishes later, so this check keeps a finished download from
                    // showing its logo on a view that is now tagged for another campaign.
                    if(mCampaignImage.getTag() == mItem.getCampaignid()){
                        mCampaignImage.setImageBitmap(bitmap);
                    }else{ // the image view's tag no longer matches this item, discard the bitmap
                        // The bitmap is not shown anywhere, so its pixel memory is freed at once.
                        bitmap.recycle();
                    }

                }
            }
        };

        // create the downloader for the campaign logo
        ImageDownloader imageDownloader = new ImageDownloader(mItem.getImgurilogo(),mContext,onFinish);

        //call the task
        imageDownloader.execute();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.detail_campaign_item, container, false);
        mCampaignImage = (ImageView) rootView.findViewById(R.id.campaign_image);
        btnShare = (ImageView) rootView.findViewById(R.id.btnShare);
        snap = (ImageView) rootView.findViewById(R.id.snap);
        mCampaignTitle = (TextView) rootView.findViewById(R.id.campaign_title);
        mFreeCompliment = (TextView) rootView.findViewById(R.id.free_compliment);
        mInstructions = (TextView) rootView.findViewById(R.id.instructions);
        mTerms = (TextView) rootView.findViewById(R.id.terms);

        btnShare.setOnClickListener(this);
        snap.setOnClickListener(this);

        // Runs only after every view field is assigned, because updateUI writes into all of them.
        updateUI();

        return rootView;
    }


    @Override
    public void onClick(View v) {
        int vid = v.getId();
        Intent i;
        switch (vid){
            case R.id.snap :
                // The snap mode must match "IR" or "QR" exactly. Any other value starts nothing
                // and only prints a message.
                if(mItem.getSnapmode().equals("IR")){
                    i = new Intent(getActivity(), RecognitionIRActivity.class);
                    startActivity(i);
                }else if(mItem.getSnapmode().equals("QR")){
                    i = new Intent(getActivity(), RecognitionQRActivity.class);
                    startActivity(i);
                }else{
                    System.out.println("UNRECOGNIZE SNAP MODE");
                }

                break;
            case R.id.btnShare:
                ShareCampaign();
                break;
        }
    }

    public void ShareCampaign(){
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "KompasSnap");
        // The campaign id is appended as the cid query parameter of the shared link, so the
        // receiver can tell which campaign was shared.
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Check it out at KompasSnap!\nhttp://snapshare.example/?cid="+mItem.getCampaignid());
        sendIntent.setType("text/plain");
        // Wrapping the intent in a chooser lets the user pick a target app each time.
        startActivity(Intent.createChooser(sendIntent, "Send to : "));
           }
}
