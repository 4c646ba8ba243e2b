/*
 * Turns each incoming push message into the app's launcher badge count and, for three known target
 * pages, a system notification. onMessageReceived loads the stored count, increments it and saves
 * it back. It then copies the message's string fields into a ModelNotificationReceived and passes
 * that to sendNotification. sendNotification chooses the activity to open from goto_page and adds
 * extras for the campaign or voucher id. Every branch posts with notification id 0, so a new
 * message replaces the one already shown.
 */
package com.cyladex.kompasscan.Helper;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GcmListenerService;
import com.cyladex.kompasscan.R;
import com.cyladex.kompasscan.activity.DetailCampaignActivity;
import com.cyladex.kompasscan.activity.MyNotificationActivity;
import com.cyladex.kompasscan.activity.VoucherDetailActivity;
import com.cyladex.kompasscan.model.ModelNotificationReceived;

import me.leolin.shortcutbadger.ShortcutBadger;

public class MyGcmListenerService extends GcmListenerService {

    private static final String TAG = "MyGcmListenerService";
    /**
     * Both fields are overwritten by each sendNotification call and are only used within that
     * call.
     */
    private Intent intent;
    private PendingIntent pendingIntent;




    @Override
    public void onMessageReceived(String from, Bundle data) {



        try{
            // Reloads the persisted count so that increments survive across processes. If reading
            // fails, the previous in-memory value is used instead.
            Constant.badgeCount = SharedPreferenceManager.getInt(getApplicationContext(), Constant.gcmNotifCount);
        }catch (Exception ex){

        }
        // Incremented and saved before any parsing, so every message counts, even one that leads
        // to no notification.
        Constant.badgeCount++;
        SharedPreferenceManager.saveInt(getApplicationContext(), Constant.gcmNotifCount, Constant.badgeCount);


        String msg_body = data.getString("msg_body");
        String language_id = data.getString("language_id");
        String msg_title = data.getString("msg_title");
        String msg_send_id = data.getString("msg_send_id");
        String device_email  = data.getString("device_email");
        String device_regid = data.getString("device_regid");
        String goto_page_detailid = data.getString("goto_page_detailid");
        String device_id = data.getString("device_id");
        String sound = data.getString("sound");
        String goto_page = data.getString("goto_page");
        String collapse_key = data.getString("collapse_key");


        // The constructor's argument order must match its parameter order. All values are raw
        // bundle strings and may be null when a key is absent.
        ModelNotificationReceived notificationReceived = new ModelNotificationReceived(msg_body,language_id,msg_title,msg_send_id,device_email,device_regid,goto_page_detailid,device_id,sound,goto_page,collapse_key);


        // Removes the launcher badge right after the count was raised; the count itself stays
        // stored.
        ShortcutBadger.with(getApplicationContext()).remove();

        Log.d(TAG,"DATA toString : " + data.toString());
        Log.d(TAG, "From: " + from);


        sendNotification(notificationReceived);

    }

    // Creates notification based on title and body received
    private void sendNotification(ModelNotificationReceived notificationReceived) {
        // A goto_page matching none of the three branches posts no notification at all.
        if(notificationReceived.getGoto_page().equals("snp_dash_msg")){

            intent = new Intent(this, MyNotificationActivity.class);
            intent.putExtra("fromNotif",true);
            // CLEAR_TOP closes activities above an existing MyNotificationActivity instead of
            // stacking another copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // FLAG_ONE_SHOT makes the pending intent usable once. Request code 0 is shared by all
            // branches.
            pendingIntent = PendingIntent.getActivity(this, 0, intent,
                    PendingIntent.FLAG_ONE_SHOT);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.ic_logo_kompas_snap)
                    .setContentTitle(notificationReceived.getMsg_title())
                    .setContentText(notificationReceived.getMsg_body())
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent)
                    .setNumber(0);
            ShortcutBadger.with(getApplicationContext()).remove();
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Id 0 is fixed, so a later message replaces this notification instead of adding
            // another.
            notificationManager.notify(0, notificationBuilder.build());
        }else if(notificationReceived.getGoto_page().equals("snp_capg_msg")){
            intent = new Intent(this, DetailCampaignActivity.class);
            intent.putExtra("fromNotif",true);
            // The campaign to open comes from goto_page_detailid, and the "identity" extra tells
            // the detail screen that it was opened from the notification path.
            intent.putExtra("campaignid",notificationReceived.getGoto_page_detailid());
            intent.putExtra("identity", "MyNotificationActivity");
            intent.putExtra("SelectedIndex", 0);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            pendingIntent = PendingIntent.getActivity(this, 0, intent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.ic_logo_kompas_snap)
                    .setContentTitle(notificationReceived.getMsg_title())
                    .setContentText(notificationReceived.getMsg_body())
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent)
                    .setNumber(0);

            ShortcutBadger.with(getApplicationContext()).remove();
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            notificationManager.notify(0, notificationBuilder.build());
        }else if(notificationReceived.getGoto_page().equals("snp_user_gift_item")){
            intent = new Intent(this, VoucherDetailActivity.class);
            intent.putExtra("fromNotif",true);
            // The voucher screen receives the detail id under the same "campaignid" key that the
            // campaign branch uses.
            intent.putExtra("campaignid",notificationReceived.getGoto_page_detailid());
            intent.putExtra("identity", "MyNotificationActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            pendingIntent = PendingIntent.getActivity(this, 0, intent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.ic_logo_kompas_snap)
                    .setContentTitle(notificationReceived.getMsg_title())
                    .setContentText(notificationReceived.getMsg_body())
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent)
                    .setNumber(0);

            ShortcutBadger.with(getApplicationContext()).remove();
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Same fixed id 0, so messages of all three kinds replace each other.
            notificationManager.notify(0, notificationBuilder.build());
        }



    }
}
