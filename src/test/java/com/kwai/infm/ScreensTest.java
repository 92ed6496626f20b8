/*
 * Drives each screen against the ApiServer as user 1001: profit amounts, group rows, recharge and
 * referral replies, ad banners, refused requests, late replies and a lost connection. Each test
 * launches MainActivity, opens screens with choose and waits with settle. It then reads views,
 * toasts, dialogs and the server's call count.
 */
package com.kwai.infm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.kwai.infm.Helper.LoginPrefe;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ScreensTest extends AppTestBase {

    private View screen(int position) {
        return choose(position).getView();
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Sets the field, clicks the button, then waits for any request the click started.
     */
    private void send(View view, int field, String value, int button) {
        ((TextView) view.findViewById(field)).setText(value);
        view.findViewById(button).performClick();
        settle();
    }

    /**
     * commitNow removes the fragment at once, so later callbacks find it detached.
     */
    private void remove(Fragment fragment) {
        activity.getFragmentManager().beginTransaction().remove(fragment).commitNow();
    }

    @Test
    public void profitShowsServerAmounts() {
        launch();
        View profit = screen(0);

        // The three amounts appear exactly as sent: total 500, balance 400, used 100.
        assertEquals("500", text(profit, R.id.total_txt));
        assertEquals("400", text(profit, R.id.remain_txt));
        assertEquals("100", text(profit, R.id.use_txt));
    }

    @Test
    public void groupListsOneRowPerReferredMember() {
        launch();
        Fragment group = choose(1);
        ListView list = group.getView().findViewById(R.id.list_group);

        // User 1001 referred one member, so there is one row.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("9000000002", text(row, R.id.txt_number));
        assertEquals("Ravi", text(row, R.id.txt_name));
        assertEquals("1", text(row, R.id.txt_count));

        // The view is created again, as on a return from the back stack, and asks again.
        activity.getFragmentManager().beginTransaction().detach(group).commitNow();
        activity.getFragmentManager().beginTransaction().attach(group).commitNow();
        // The re-created view asks again; a count still at 1 shows the rows were not doubled.
        settle();
        list = group.getView().findViewById(R.id.list_group);
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void rechargeShowsServerInfoAndCountsInProfit() {
        launch();
        View recharge = screen(2);
        // The unchanged call count proves an empty amount is refused before any request is sent.
        int calls = server.calls;
        send(recharge, R.id.edt_amount, "", R.id.btn_recahrge);
        assertEquals("Enter Amount", ShadowToast.getTextOfLatestToast());
        assertEquals(calls, server.calls);

        send(recharge, R.id.edt_amount, "50", R.id.btn_recahrge);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Recharge of 50 requested", text(dialog.getWindow().getDecorView(), R.id.responcetext));
        dialog.findViewById(R.id.btnconfirm).performClick();
        assertFalse(dialog.isShowing());

        // The 50 adds to the earlier 100 used, giving 150.
        assertEquals("150", text(screen(0), R.id.use_txt));
    }

    @Test
    public void referralShowsStoredCodeAndUpdatesItByServerFlag() {
        // Stored before launch, so the referral screen fills its field with OLD01.
        new LoginPrefe(RuntimeEnvironment.getApplication()).setKEY_Referral("OLD01");
        launch();
        View referral = screen(3);
        assertEquals("OLD01", text(referral, R.id.edt_referal));

        send(referral, R.id.edt_referal, "", R.id.btn_update);
        assertEquals("Please enter referral code", ShadowToast.getTextOfLatestToast());
        send(referral, R.id.edt_referal, "ASHA01", R.id.btn_update);
        // The server's flag picks the toast: this code is refused, and the next one is accepted.
        assertEquals("Please enter another referralcode", ShadowToast.getTextOfLatestToast());
        send(referral, R.id.edt_referal, "RAVI02", R.id.btn_update);
        assertEquals("Referral code successfully updated", ShadowToast.getTextOfLatestToast());

        // Reopening the screen shows the accepted code, so it was stored.
        assertEquals("RAVI02", text(screen(3), R.id.edt_referal));
    }

    @Test
    public void everyScreenShowsTwoBannersAndTheAppOneInterstitial() {
        launch();
        // Screens 0 to 2 hold their banners in adtp and adbm, and screen 3 holds them in tpads and
        // btmad.
        int[][] containers = {{R.id.adtp, R.id.adbm}, {R.id.adtp, R.id.adbm}, {R.id.adtp, R.id.adbm}, {R.id.tpads, R.id.btmad}};
        for (int i = 0; i < containers.length; i++) {
            View view = screen(i);
            for (int id : containers[i]) {
                View banner = ((ViewGroup) view.findViewById(id)).getChildAt(0);
                assertTrue(banner instanceof AdView);
                assertEquals("Ad", ((AdView) banner).getText().toString());
            }
        }
        // The interstitial is the showing dialog that is not an AlertDialog.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> !(d instanceof AlertDialog) && d.isShowing()));
    }

    @Test
    public void refusedRequestsCloseTheProgressAndSaySo() {
        launch();
        // With its tokens cleared, the server answers each request with an error status.
        server.tokens.clear();

        screen(0);
        screen(1);
        send(screen(2), R.id.edt_amount, "50", R.id.btn_recahrge);
        screen(4);
        screen(5);
        // One toast each for five refused requests: profit, group, recharge, history and
        // notifications.
        assertEquals(5, ShadowToast.shownToastCount());
        assertEquals("Server Error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void repliesAfterTheScreenIsGoneShowNothing() {
        launch();
        Fragment recharge = choose(2);
        ((TextView) recharge.getView().findViewById(R.id.edt_amount)).setText("50");
        recharge.getView().findViewById(R.id.btn_recahrge).performClick();
        // The screen is gone before its reply arrives, yet the recharge still counts, as used
        // reads 150.
        remove(recharge);
        settle();
        assertEquals("150", text(screen(0), R.id.use_txt));

        // With the server stopped, the profit request fails, but its screen is removed before the
        // failure is delivered, so no toast appears.
        server.stop();
        ((ViewGroup) activity.findViewById(R.id.menu)).getChildAt(0).performClick();
        // commit() is asynchronous, so this runs it now, letting the new fragment be found.
        activity.getFragmentManager().executePendingTransactions();
        remove(activity.getFragmentManager().findFragmentById(R.id.container));
        settle();
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void withoutConnectionScreensSendNothing() {
        launch();
        // With no active network, the connection check fails before any request is built.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        int calls = server.calls;

        View profit = screen(0);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        // The total stays empty because no reply filled it.
        assertEquals("", text(profit, R.id.total_txt));
        send(screen(2), R.id.edt_amount, "50", R.id.btn_recahrge);
        assertEquals(calls, server.calls);
    }
}
