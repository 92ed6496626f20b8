/*
 * Checks that AppUtils.getPostDataString turns a JSONObject into form-encoded text. The pairs are
 * joined with & in insertion order, a space becomes +, and & and = are percent-encoded.
 */
package com.kwai.infm;

import static org.junit.Assert.assertEquals;

import com.kwai.infm.Helper.AppUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void tokenFormJoinsPairsWithEncodedValues() throws Exception {
        JSONObject params = new JSONObject();
        params.put("username", "98 76");
        params.put("password", "p&ss=1");
        params.put("grant_type", "password");

        assertEquals("username=98+76&password=p%26ss%3D1&grant_type=password",
                AppUtils.getPostDataString(params));
    }
}
