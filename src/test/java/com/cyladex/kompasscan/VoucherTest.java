/*
 * Covers the voucher list, detail, redeem and delete flows, plus the call-to-action model.
 * vouchers opens the list from the campaign list and waits either for the expected card count or,
 * when zero, for the no-voucher view. Cards are found by the campaign id tag on their image; the
 * image's parent is the card and its grandparent is the clickable item. The detail tests check the
 * button's text and background colour to tell an unused voucher from a used one.
 */
package com.cyladex.kompasscan;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyladex.kompasscan.Helper.Constant;
import com.cyladex.kompasscan.MaterialRecents.RecentsList;
import com.cyladex.kompasscan.activity.CampaignListActivity;
import com.cyladex.kompasscan.activity.VoucherDetailActivity;
import com.cyladex.kompasscan.activity.VoucherListActivity;
import com.cyladex.kompasscan.dialog.HapusVoucherDialog;
import com.cyladex.kompasscan.dialog.RedeemVoucherDialog;
import com.cyladex.kompasscan.model.ModelCallToAction;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class VoucherTest extends AppTest {

    /** Opens the voucher list from the campaign list and waits for its cards. */
    private static RecentsList vouchers(CampaignListActivity home, int count) {
        home.findViewById(R.id.voucher_list).performClick();
        VoucherListActivity list = next(VoucherListActivity.class);
        RecentsList cards = (RecentsList) list.findViewById(R.id.recents);
        View noVoucher = list.findViewById(R.id.noVoucher);
        // A count of 0 switches the wait to the noVoucher view, because an empty list has no
        // children to count.
        waitFor(() -> count == 0 ? noVoucher.getVisibility() == View.VISIBLE : cards.getChildCount() == count);
        return cards;
    }

    private static VoucherDetailActivity detail(RecentsList cards, String campaignid) {
        ((View) cards.findViewWithTag(campaignid).getParent().getParent()).performClick();
        return next(VoucherDetailActivity.class);
    }

    private static int color(View view) {
        // Expects a plain ColorDrawable background; any other drawable makes the cast throw.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void listShowsACardWithItsImagePerVoucherOrTheNoVoucherText() {
        RecentsList cards = vouchers(login(JANE), 2);
        for (String campaignid : new String[]{"103", "102"}) {
            // Both vouchers' images must load into bitmaps before the card text is checked.
            ImageView image = (ImageView) cards.findViewWithTag(campaignid);
            waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        }
        View card = (View) cards.findViewWithTag("103").getParent();
        // The valid line is the expiry date after the words Valid through.
        assertEquals("Valid through 2026-12-20", ((TextView) card.findViewById(R.id.valid)).getText().toString());
    }

    @Test
    public void noVoucherTextWhenTheUserHasNone() {
        // With no vouchers, the cards view itself is GONE while the no-voucher text is shown.
        assertEquals(View.GONE, vouchers(login("john.roe@mail.example"), 0).getVisibility());
    }

    @Test
    public void detailFromTheListHasAGreenButtonThatOpensTheRedeemDialog() {
        VoucherDetailActivity detail = detail(vouchers(login(JANE), 2), "103");
        assertEquals("Free bookmark", text(detail, R.id.vendorName));
        View button = detail.findViewById(R.id.btnDeal);
        assertEquals("REDEEM VOUCHER", text(detail, R.id.btnDeal));
        // An unused voucher's button is dark green and carries the redeem text; pressing it opens
        // the redeem dialog, and no closes that dialog.
        assertEquals(detail.getResources().getColor(R.color.dark_green), color(button));
        button.performClick();
        RedeemVoucherDialog dialog = (RedeemVoucherDialog) ShadowDialog.getLatestDialog();
        assertEquals("Redeem this voucher now?\nShow it to the cashier before you tap yes.\n", ((TextView) dialog.findViewById(R.id.description)).getText().toString());
        dialog.findViewById(R.id.noBtn).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void callToActionWithoutButtonTitlesHasNoRedeemText() throws Exception {
        // cta_Send is empty and cta_Use has no ButtonMessageTitle, so the missing title must read
        // as an empty string.
        ModelCallToAction cta = new ModelCallToAction(new JSONObject("{\"cta_Use\": {\"ButtonMessage\": \"REDEEM VOUCHER\"}, \"cta_Send\": {}}"));
        assertEquals("REDEEM VOUCHER", cta.getCtaUse().getButtonMessage());
        assertEquals("", cta.getCtaUse().getButtonMessageTitle());
    }

    @Test
    public void redeemMarksTheVoucherUsed() {
        CampaignListActivity home = login(JANE);
        VoucherDetailActivity detail = detail(vouchers(home, 2), "103");
        detail.findViewById(R.id.btnDeal).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn).performClick();
        // After yes, the button text changes to VOUCHER USED once the request completes, and the
        // button turns gray.
        waitFor(() -> "VOUCHER USED".equals(text(detail, R.id.btnDeal)));
        assertEquals("Your voucher has been redeemed.\n", ShadowToast.getTextOfLatestToast());
        assertEquals(detail.getResources().getColor(R.color.gray), color(detail.findViewById(R.id.btnDeal)));
        View card = (View) vouchers(home, 2).findViewWithTag("103").getParent();
        // Only the start of the used line is checked, up to the first digits of the year, because
        // the rest depends on when the redeem happened.
        assertTrue(((TextView) card.findViewById(R.id.valid)).getText().toString().startsWith("Already used by 20"));
    }

    @Test
    public void deleteRemovesTheVoucher() {
        CampaignListActivity home = login(JANE);
        RecentsList cards = vouchers(home, 2);
        // The delete dialog is built directly for voucher 103: no only closes it, and yes closes
        // it once the delete request completes.
        HapusVoucherDialog keep = new HapusVoucherDialog(cards.getContext(), "103");
        keep.show();
        keep.findViewById(R.id.noBtn).performClick();
        assertFalse(keep.isShowing());
        HapusVoucherDialog delete = new HapusVoucherDialog(cards.getContext(), "103");
        delete.show();
        delete.findViewById(R.id.yesBtn).performClick();
        waitFor(() -> !delete.isShowing());
        assertEquals("Your voucher has been deleted.\n", ShadowToast.getTextOfLatestToast());
        // Reopening the list then shows one card and no card tagged 103.
        assertNull(vouchers(home, 1).findViewWithTag("103"));
    }

    @Test
    public void detailFromANotificationIsFetchedAndRedeemed() {
        login(JANE).finish();
        // Clearing USER_CREDENTIAL after finishing the list leaves only the stored preferences, as
        // on a start from a notification tap.
        Constant.USER_CREDENTIAL = null;
        // With fromNotif, campaignid and identity set, the detail loads voucher 103 by itself
        // instead of receiving it from the list.
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("fromNotif", true).putExtra("campaignid", "103").putExtra("identity", "MyNotificationActivity");
        VoucherDetailActivity detail = Robolectric.buildActivity(VoucherDetailActivity.class, intent).setup().get();
        waitFor(() -> "Free bookmark".equals(text(detail, R.id.vendorName)));
        detail.findViewById(R.id.btnDeal).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn).performClick();
        waitFor(() -> "VOUCHER USED".equals(text(detail, R.id.btnDeal)));
        detail.onBackPressed();
        // Back from a detail started this way opens the campaign list instead of only closing.
        next(CampaignListActivity.class);
    }
}
