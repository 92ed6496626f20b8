/*
 * Wraps the private LoginPrefe preferences file. Each getter returns an empty string for a key
 * never written. Of the stored values, only the referral code can be set from here.
 */
package com.kwai.infm.Helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The login that the login screen stores: user id, mobile, password, IMEI and referral code.
 */
public class LoginPrefe {
    /**
     * The key names are public, so other code, such as the test base, can write a login into the
     * same file directly.
     */
    public static final String PREF_NAME = "LoginPrefe";
    public static final String KEY_UId = "KEY_UId";
    public static final String Key_MOb = "Key_MOb";
    public static final String Key_Pass = "Key_Pass";
    public static final String Key_IMEI = "Key_IMEI";
    public static final String KEY_Referral = "KEY_Referral";
    private SharedPreferences pref;

    public LoginPrefe(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getKEY_UId() {
        return pref.getString(KEY_UId, "");
    }

    public String getKey_MOb() {
        return pref.getString(Key_MOb, "");
    }

    public String getKey_Pass() {
        return pref.getString(Key_Pass, "");
    }

    public String getKey_IMEI() {
        return pref.getString(Key_IMEI, "");
    }

    public String getKEY_Referral() {
        return pref.getString(KEY_Referral, "");
    }

    /**
     * apply() updates memory at once and writes to disk later, so reads through any instance see
     * the new code immediately.
     */
    public void setKEY_Referral(String referral) {
        pref.edit().putString(KEY_Referral, referral).apply();
    }
}
