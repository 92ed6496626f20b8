/*
 * Checks the history and notification lists after user 1001 requests a recharge of 40. The history
 * shows the server's earlier granted entry followed by the new pending one. The notifications show
 * one note for each, oldest first.
 */
package com.kwai.infm;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

public class HistoryAndNotificationsTest extends AppTestBase {

    /**
     * Builds a fresh row through the adapter, so the text is exactly what the adapter binds, with
     * no scrolling needed.
     */
    private String text(ListView list, int row, int id) {
        View view = list.getAdapter().getView(row, null, list);
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Position 2 is the recharge screen; settle waits for its reply.
     */
    private void recharge(String amount) {
        View recharge = choose(2).getView();
        ((TextView) recharge.findViewById(R.id.edt_amount)).setText(amount);
        recharge.findViewById(R.id.btn_recahrge).performClick();
        settle();
    }

    @Test
    public void historyShowsGrantedAsSuccessAndNewRechargeAsPending() {
        launch();
        recharge("40");
        ListView list = choose(4).getView().findViewById(R.id.list_history);

        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Success", text(list, 0, R.id.txt_status));
        assertEquals("100", text(list, 0, R.id.txt_amount));
        assertEquals("Pending", text(list, 1, R.id.txt_status));
        assertEquals("40", text(list, 1, R.id.txt_amount));
        // The new entry is numbered 2, after the granted one.
        assertEquals("2", text(list, 1, R.id.txt_number));
    }

    @Test
    public void notificationsShowTheUsersNotesNewestLast() {
        launch();
        recharge("40");
        ListView list = choose(5).getView().findViewById(R.id.list_notification);

        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Recharge of 100 granted", text(list, 0, R.id.tv_news));
        assertEquals("Recharge of 40 requested", text(list, 1, R.id.tv_news));
    }
}
