/*
 * Covers the notification list under settings and the push messages handled by
 * MyGcmListenerService. push builds the message bundle, hands it to a freshly created service and
 * returns the saved intent of the posted notification. The tests then start that activity by hand
 * with USER_CREDENTIAL cleared, as a fresh start from a notification tap would, so the screen must
 * load the user from stored preferences.
 */
package com.cyladex.kompasscan;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyladex.kompasscan.Helper.Constant;
import com.cyladex.kompasscan.Helper.MyGcmListenerService;
import com.cyladex.kompasscan.activity.DetailCampaignActivity;
import com.cyladex.kompasscan.activity.MyNotificationActivity;
import com.cyladex.kompasscan.activity.MySettingsActivity;
import com.cyladex.kompasscan.activity.VoucherDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class NotificationTest extends AppTest {

    /** The push host delivers a message; gives the intent of the notification it posted. */
    private static Intent push(String gotoPage, String detailId) {
        Bundle data = new Bundle();
        data.putString("msg_title", "KompasScan");
        data.putString("msg_body", "Something new for you");
        data.putString("goto_page", gotoPage);
        data.putString("goto_page_detailid", detailId);
        Robolectric.buildService(MyGcmListenerService.class).create().get().onMessageReceived("push-host", data);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The content text check confirms that the notification body is taken from msg_body.
        assertEquals("Something new for you", shadowOf(notification).getContentText());
        // getSavedIntent recovers the intent wrapped in the notification's PendingIntent, so the
        // test can start the target activity itself.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void listShowsTheMessagesAndATapOpensTheirPage() {
        login(JANE).findViewById(R.id.setting).performClick();
        next(MySettingsActivity.class).findViewById(R.id.menuNotification).performClick();
        MyNotificationActivity messages = next(MyNotificationActivity.class);
        RecyclerView list = (RecyclerView) messages.findViewById(R.id.listNotification);
        // The messages load asynchronously, and two are expected for this user.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        View first = row(list, 0);
        assertEquals("Kopi Pagi", ((TextView) first.findViewById(R.id.actionDescription)).getText().toString());
        // A message's date and time are shown on two lines.
        assertEquals("2026-12-10\n07:00:00", ((TextView) first.findViewById(R.id.actionDate)).getText().toString());
        first.performClick();
        // Each row opens according to its goto page: the first row opens a campaign detail for 101
        // and the second a voucher detail for 103, both passed as the campaignid extra.
        assertEquals("101", next(DetailCampaignActivity.class).getIntent().getStringExtra("campaignid"));
        row(list, 1).performClick();
        assertEquals("103", next(VoucherDetailActivity.class).getIntent().getStringExtra("campaignid"));
    }

    @Test
    public void pushCountsTheBadgeAndItsNotificationOpensTheVoucher() {
        login(JANE).finish();
        Intent intent = push("snp_user_gift_item", "103");
        // A single push leaves the badge count stored under gcmNotifCount in the default
        // preferences at 1.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getInt(Constant.gcmNotifCount, 0));
        Constant.USER_CREDENTIAL = null;
        VoucherDetailActivity voucher = Robolectric.buildActivity(VoucherDetailActivity.class, intent).setup().get();
        waitFor(() -> "Free bookmark".equals(text(voucher, R.id.vendorName)));
    }

    @Test
    public void campaignFromTheLatestNotificationIsFetchedIntoThePager() {
        login(JANE).finish();
        // Two pushes name different campaigns; the pager must show only the one named in the
        // intent that is used, 101.
        push("snp_capg_msg", "102");
        Intent intent = push("snp_capg_msg", "101");
        Constant.USER_CREDENTIAL = null;
        DetailCampaignActivity detail = Robolectric.buildActivity(DetailCampaignActivity.class, intent).setup().get();
        waitFor(() -> "Kopi Pagi".equals(text(detail, R.id.title_bar_text)));
        ViewPager pager = (ViewPager) detail.findViewById(R.id.view_pager);
        waitFor(() -> pager.findViewWithTag("101") != null);
        // A count of 1 shows that the pager holds just the fetched campaign, not the whole list.
        assertEquals(1, pager.getAdapter().getCount());
    }
}
