/*
 * Checks MainActivity's start and its menu. A launch stores a key and a token that the server
 * accepts, a refused key stores neither, and choosing an option shows its screen, title and
 * selection.
 */
package com.kwai.infm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.kwai.infm.Fragment.RecahrgeFragment;

import org.junit.Test;

public class MainActivityTest extends AppTestBase {

    @Test
    public void startStoresWovenKeyAndServerToken() {
        launch();

        String key = storedKey();
        String appKey = System.getenv("APP_KEY");
        StringBuilder woven = new StringBuilder();
        // The stored key interleaves APP_KEY with filler: even positions spell APP_KEY, and each
        // odd position holds a character from APP_KEY_CHARS. For example, key ab would be stored
        // as a?b?.
        for (int i = 0; i < appKey.length(); i++) {
            woven.append(key.charAt(2 * i));
            assertTrue(System.getenv("APP_KEY_CHARS").indexOf(key.charAt(2 * i + 1)) >= 0);
        }
        assertEquals(appKey, woven.toString());
        assertTrue(server.tokens.containsKey(storedToken()));
    }

    @Test
    public void refusedKeyStoresNeitherKeyNorToken() throws Exception {
        // Restarts the server with a key the app does not send, so the start is refused.
        startServer("another-key");
        launch();

        assertEquals("", storedKey());
        assertEquals("", storedToken());
    }

    @Test
    public void choosingAnOptionSelectsItAndShowsItsScreen() {
        launch();
        ViewGroup menu = activity.findViewById(R.id.menu);
        // No screen is shown until an option is chosen.
        assertNull(activity.getFragmentManager().findFragmentById(R.id.container));

        assertTrue(choose(2) instanceof RecahrgeFragment);
        assertEquals("Recharge", activity.getTitle());
        assertTrue(menu.getChildAt(2).isSelected());
        assertFalse(menu.getChildAt(0).isSelected());
    }
}
