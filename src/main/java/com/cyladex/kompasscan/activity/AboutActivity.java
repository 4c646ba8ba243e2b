/*
 * Fills the about screen from the ModelAbout that Constant.getAboutApp returns: the app
 * description, the publisher and developer titles, and three images. onCreate starts a separate
 * ImageDownloader for each image. Each download's callback sets its bitmap only when one arrived,
 * so a failed download leaves the layout's image unchanged. The back arrow just calls
 * onBackPressed.
 */
package com.cyladex.kompasscan.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyladex.kompasscan.Helper.Constant;
import com.cyladex.kompasscan.Helper.image.ImageDownloader;
import com.cyladex.kompasscan.R;
import com.cyladex.kompasscan.model.ModelAbout;

public class AboutActivity extends AppCompatActivity {
    private ModelAbout modelAbout;
    private TextView titlePublished;
    private TextView titleDeveloped;
    private ImageView prev_button;
    private ImageView appLogo;
    private TextView appDescription;
    private ImageView imgPublished;
    private ImageView imgDeveloped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        modelAbout = Constant.getAboutApp(this);

        prev_button = (ImageView) findViewById(R.id.prev_button);
        appLogo = (ImageView) findViewById(R.id.appLogo);
        imgPublished = (ImageView) findViewById(R.id.imgPublished);
        imgDeveloped = (ImageView) findViewById(R.id.imgDeveloped);
        appDescription = (TextView) findViewById(R.id.appDescription);
        titlePublished = (TextView) findViewById(R.id.titlePublished);
        titleDeveloped = (TextView) findViewById(R.id.titleDeveloped);

        // The description uses "##" as a line-break marker, so "Scan ads##Win prizes" shows as two
        // lines.
        appDescription.setText(modelAbout.getAppDescription().replace("##", "\n"));
        titlePublished.setText(modelAbout.getPublisher().getTitle());
        titleDeveloped.setText(modelAbout.getDeveloper().getTitle());

        prev_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The return code is ignored, and a null bitmap is the only failure case handled.
        ImageDownloader.OnImageFinishDownload onFinishAppLogo = new ImageDownloader.OnImageFinishDownload() {
            @Override
            public void onFinish(Bitmap bitmap, int returnCode) {
                if(bitmap != null) {
                    appLogo.setImageBitmap(bitmap);
                }
            }
        };

        // Each download writes only its own ImageView, so it does not matter which of the three
        // finishes first.
        ImageDownloader imageDownloaderAppLogo = new ImageDownloader(modelAbout.getApp().getImageUrl(), this, onFinishAppLogo);
        imageDownloaderAppLogo.execute();

        ImageDownloader.OnImageFinishDownload onFinishImgPublished = new ImageDownloader.OnImageFinishDownload() {
            @Override
            public void onFinish(Bitmap bitmap, int returnCode) {
                if(bitmap != null){
                    imgPublished.setImageBitmap(bitmap);
                }
            }
        };

        ImageDownloader imageDownloaderPublished = new ImageDownloader(modelAbout.getPublisher().getImageUrl(), this, onFinishImgPublished);
        imageDownloaderPublished.execute();

        ImageDownloader.OnImageFinishDownload onFinishImgDeveloped = new ImageDownloader.OnImageFinishDownload() {
            @Override
            public void onFinish(Bitmap bitmap, int returnCode) {
                if(bitmap != null){
                    imgDeveloped.setImageBitmap(bitmap);
                }
            }
        };

        ImageDownloader imageDownloaderDeveloped = new ImageDownloader(modelAbout.getDeveloper().getImageUrl(), this, onFinishImgDeveloped);
        imageDownloaderDeveloped.execute();
    }
}
