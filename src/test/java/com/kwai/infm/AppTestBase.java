/*
 * Runs each Robolectric test against a fresh ApiServer, which listens on the port named in API_URL
 * and loads users.json and the APP_KEY variable. The login rows are written before the activity
 * exists, so MainActivity reads them on start. Helpers open menu screens and block on the main
 * looper until no progress dialog shows. The tests then read the token and key the app saved.
 */
package com.kwai.infm;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Looper;

import com.kwai.infm.Helper.KeyPrefe;
import com.kwai.infm.Helper.LoginPrefe;
import com.kwai.infm.Helper.TokenPrefe;
import com.kwai.infm.activity.MainActivity;
import com.kwai.infm.server.ApiServer;

import java.net.URI;
import java.nio.file.Paths;

import nl.psdcompany.duonavigationdrawer.views.DuoMenuView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the server stand-in with its users, logs in user 1001 as the login screen would, and
 * drives MainActivity until each request it starts has been answered.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ApiServer server;
    protected MainActivity activity;

    @Before
    public void startServer() throws Exception {
        startServer(System.getenv("APP_KEY"));
        // commit() writes synchronously, so the login is stored before launch reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences(LoginPrefe.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString(LoginPrefe.KEY_UId, "1001")
                .putString(LoginPrefe.Key_MOb, "9000000001")
                .putString(LoginPrefe.Key_Pass, "asha-pass")
                .putString(LoginPrefe.Key_IMEI, "356938035643809")
                .commit();
    }

    /**
     * Tests call this again to restart with another key. Any running server is stopped first, so
     * the port is free.
     */
    protected void startServer(String appKey) throws Exception {
        if (server != null) {
            server.stop();
        }
        server = new ApiServer(Paths.get("stubs/server/users.json"), appKey);
        // Only the port of API_URL is used here.
        server.start(URI.create(System.getenv("API_URL")).getPort());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected MainActivity launch() {
        activity = Robolectric.setupActivity(MainActivity.class);
        // Waits for the requests started while the activity starts up.
        settle();
        return activity;
    }

    /** Chooses a menu option and waits for what the screen it shows asks of the server. */
    protected Fragment choose(int position) {
        DuoMenuView menu = activity.findViewById(R.id.menu);
        menu.getChildAt(position).performClick();
        settle();
        // Returns whatever now fills the container, since settle has run the pending replace.
        return activity.getFragmentManager().findFragmentById(R.id.container);
    }

    /** Runs the main looper until no progress dialog is showing, that is until every answer came. */
    protected void settle() {
        // Gives up after ten seconds of wall time.
        long end = System.currentTimeMillis() + 10000;
        do {
            // idle() runs queued main-thread work, including callbacks for replies that have
            // already arrived.
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing())) {
                return;
            }
            try {
                // The pause lets network threads deliver replies to the looper between passes.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
        // Fails the test when a progress dialog is still showing at the deadline.
        assertTrue("a request was not answered in time", false);
    }

    protected String storedToken() {
        return new TokenPrefe(activity).get_TOKEN();
    }

    protected String storedKey() {
        return new KeyPrefe(activity).getKey_UNIQ();
    }
}
