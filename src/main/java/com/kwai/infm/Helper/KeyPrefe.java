package com.kwai.infm.Helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The woven key the server accepted; every later request carries it as Alter.
 */
public class KeyPrefe {
    public static final String PREF_NAME = "KeyPrefe";
    public static final String Key_UNIQ = "Key_UNIQ";
    private SharedPreferences pref;

    public KeyPrefe(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Empty until a key is accepted; a refused key leaves it empty.
     */
    public String getKey_UNIQ() {
        return pref.getString(Key_UNIQ, "");
    }

    /**
     * apply() writes to disk later, but readers see the new value at once.
     */
    public void setKey_UNIQ(String key) {
        pref.edit().putString(Key_UNIQ, key).apply();
    }
}
