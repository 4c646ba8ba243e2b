/*
 * Drives the campaign list, the detail pager, sharing, deep links and the snap buttons end to end,
 * each after a login through the form. Each test starts with login(JANE) from AppTest, which waits
 * until the list adapter has rows. It then opens rows or pages with row and next, and next builds
 * whichever activity the app started last. Detail pages are found inside the ViewPager by the
 * campaign id carried as a view tag, so page relies on the tagged view sitting directly inside the
 * page's root view.
 */
package com.cyladex.kompasscan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyladex.kompasscan.activity.CampaignListActivity;
import com.cyladex.kompasscan.activity.DetailCampaignActivity;
import com.cyladex.kompasscan.activity.RecognitionIRActivity;
import com.cyladex.kompasscan.activity.RecognitionQRActivity;
import com.cyladex.kompasscan.adapter.AdapterCampaign;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CampaignTest extends AppTest {

    /**
     * Clicks the list row at the position and builds the detail activity that click started; next
     * fails if a different activity was started.
     */
    private static DetailCampaignActivity openDetail(int position) {
        CampaignListActivity list = login(JANE);
        row(list.findViewById(R.id.listPromo), position).performClick();
        return next(DetailCampaignActivity.class);
    }

    /** The detail page of a campaign, found by the tag its image carries. */
    private static View page(DetailCampaignActivity detail, String campaignid) {
        // ViewPager creates only the current page and its neighbours, so the ids used here belong
        // to the opened page or the next one; for any other id findViewWithTag gives null and
        // getParent throws.
        return (View) detail.findViewById(R.id.view_pager).findViewWithTag(campaignid).getParent();
    }

    @Test
    public void listShowsPageOneCampaignsWithTheirImagesAndARowReusedForAnotherShowsNoOldImage() {
        CampaignListActivity list = login(JANE);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.listPromo);
        // Three rows are expected, the first page of campaigns the backend returns for this user.
        assertEquals(3, rows.getAdapter().getItemCount());
        View first = row(rows, 0);
        assertEquals("Kopi Pagi", ((TextView) first.findViewById(R.id.vendorName)).getText().toString());
        assertEquals("All Kopi Pagi outlets, 1 - 31 December 2026", ((TextView) first.findViewById(R.id.snapDescription)).getText().toString());
        ImageView image = (ImageView) first.findViewById(R.id.vendorImage);
        // Reads the bitmap only when the drawable is a BitmapDrawable; a placeholder or an empty
        // view reads as null.
        Supplier<Bitmap> shown = () -> image.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) image.getDrawable()).getBitmap() : null;
        waitFor(() -> shown.get() != null);
        // scrolling binds the row to another campaign before that campaign's image has arrived
        ((AdapterCampaign) rows.getAdapter()).onBindViewHolder((AdapterCampaign.ViewHolder) rows.findViewHolderForAdapterPosition(0), 1);
        assertEquals("Sepatu Lari", ((TextView) first.findViewById(R.id.vendorName)).getText().toString());
        // A null bitmap here means binding clears the old drawable before the new load starts, so
        // the first campaign's image cannot linger on the reused row; the following wait then
        // needs the second campaign's image to arrive.
        assertNull(shown.get());
        waitFor(() -> shown.get() != null);
    }

    @Test
    public void detailPagesFollowTheTitleAndGoBack() {
        // Opening position 1 puts the pager on the second campaign. setCurrentItem(2) must then
        // update the title bar, and the back button must finish the activity.
        DetailCampaignActivity detail = openDetail(1);
        assertEquals("Sepatu Lari", text(detail, R.id.title_bar_text));
        ((ViewPager) detail.findViewById(R.id.view_pager)).setCurrentItem(2);
        assertEquals("Buku Baru", text(detail, R.id.title_bar_text));
        detail.findViewById(R.id.prev_button).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void shareSendsTheCampaignLink() {
        DetailCampaignActivity detail = openDetail(0);
        // Position 0 opens the pager on campaign 101, so that page is created and can be searched.
        page(detail, "101").findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Only the end of the share text is checked, the link built from the campaign id, so any
        // wording before the link may change.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://snapshare.example/?cid=101"));
    }

    @Test
    public void deepLinkOpensTheCampaignDetail() {
        // Finishing the list keeps the stored login, so the second list, started with a VIEW
        // intent for cid 103, skips the login form and forwards to that campaign's detail. The
        // forward happens only after the looper has run, which is why the test waits on
        // peekNextStartedActivity.
        login(JANE).finish();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://snapshare.example/?cid=103"));
        Robolectric.buildActivity(CampaignListActivity.class, link).setup();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        DetailCampaignActivity detail = next(DetailCampaignActivity.class);
        assertEquals("Buku Baru", text(detail, R.id.title_bar_text));
    }

    @Test
    public void snapFromAPageOpensRecognitionPerSnapMode() {
        DetailCampaignActivity detail = openDetail(0);
        // Campaign 101's snap button opens the image-recognition screen and 102's opens the QR
        // screen, so the mode is taken per campaign.
        page(detail, "101").findViewById(R.id.snap).performClick();
        next(RecognitionIRActivity.class);
        page(detail, "102").findViewById(R.id.snap).performClick();
        next(RecognitionQRActivity.class);
    }
}
