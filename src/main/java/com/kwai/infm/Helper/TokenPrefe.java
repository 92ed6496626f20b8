/*
 * Keeps the access token in its own private preferences file; get_TOKEN returns an empty string
 * until set_TOKEN has stored a token.
 */
package com.kwai.infm.Helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The access token the token request returned.
 */
public class TokenPrefe {
    public static final String PREF_NAME = "TokenPrefe";
    public static final String KEY_TOKEN = "KEY_TOKEN";
    private SharedPreferences pref;

    public TokenPrefe(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String get_TOKEN() {
        return pref.getString(KEY_TOKEN, "");
    }

    /**
     * apply() updates memory at once and disk later.
     */
    public void set_TOKEN(String token) {
        pref.edit().putString(KEY_TOKEN, token).apply();
    }
}
