/*
 * Static helpers shared across screens: a connectivity check, one app-wide progress dialog, form
 * encoding of a JSON object, and banner and interstitial ad loading. State lives in static fields:
 * appurl and bannerid are read here or by callers, and dialog holds the one progress dialog, so
 * progressDialog must run before dismissProgressDialog. InterstitialAds stores the ad in
 * mInterstitialAd and registers AdLoadedListener, which calls showads as soon as loading finishes,
 * so the ad appears without any further call.
 */
package com.kwai.infm.Helper;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.kwai.infm.R;

import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONObject;

public class AppUtils {
    public static String appurl;
    public static String intrestid;

    public static String bannerid;
    public static String imei;
    private static ProgressDialog dialog;

    public static String app = "http://",second=".87.2";

    public static InterstitialAd mInterstitialAd;
    public static  AdView adView;
    /**
     * Shows the interstitial the moment it finishes loading.
     */
    static class AdLoadedListener extends AdListener {
        @Override
        public void onAdLoaded() {
           showads();
        }
    }
    /**
     * Returns true at the first network whose state is CONNECTED; returns false when the service
     * or the network list is missing or none is connected. Each index checked is logged.
     */
    public static boolean isConnAvailable(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    Log.w("INTERNET:", String.valueOf(i));
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        Log.w("INTERNET:", "connected!");
                        return true;
                    }
                }
            }
        }
        return false;
    }
    public static void progressDialog(Context ctx) {
        // Each call replaces the static reference, so dismissProgressDialog acts only on the most
        // recent dialog.
        dialog = new ProgressDialog(ctx);
        // The transparent window leaves only the custom layout visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.show();
        // Set after show, because the dialog builds its default content when first shown and would
        // replace a layout set earlier.
        dialog.setContentView(R.layout.my_progress);
    }
    public static void dismissProgressDialog() {
        dialog.dismiss();
    }
    /**
     * Joins key=value pairs with "&", each side URL-encoded as UTF-8; for example {"a":"b
     * c","d":1} gives a=b+c&d=1, in the order the keys iterator yields. An empty object gives an
     * empty string.
     */
    public static String getPostDataString(JSONObject params) throws Exception {

        StringBuilder result = new StringBuilder();
        boolean first = true;

        Iterator<String> itr = params.keys();

        while (itr.hasNext()) {

            String key = itr.next();
            Object value = params.get(key);

            // The first flag puts "&" only between pairs, never before the first.
            if (first)
                first = false;
            else
                result.append("&");

            result.append(URLEncoder.encode(key, "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(value.toString(), "UTF-8"));

        }
        return result.toString();
    }
    /**
     * The ads argument is only tested for null; the unit id actually set is the static bannerid.
     */
    public static void displayBannerAds(Context activity,LinearLayout layout,String ads) {
        if (ads != null) {
            if (isConnAvailable(activity)) {
                adView  = new AdView(activity);
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(bannerid);
                AdRequest.Builder builder = new AdRequest.Builder().addTestDevice("1C05E83A0D4134563EE5E27F6872484E").addTestDevice("59DA182F4C1E98D4175209A4013FBF8C").addTestDevice("28CA77531089CA38F09EA46EDC63585D").addTestDevice("A643976248911CA52004CD9052153C53").addTestDevice("7C36BFC3B93B432BD0ED4C746122F22B").addTestDevice("2057D562DFA17CF27F782BF0C14444EB").addTestDevice("7155B5DFFACD4DFC102F4123870830E7").addTestDevice("D1B8BF4BD88586CB6171C5BA03DF775F");
                AdRequest adRequest = builder.build();
                if (adView.getAdSize() != null || adView.getAdUnitId() != null) {
                    adView.loadAd(adRequest);
                }

                // The view is added at once and the ad fills it when loading completes.
                layout.addView(adView);
            }
        }

    }

    /**
     * The new ad replaces any earlier one in mInterstitialAd.
     */
    public static void InterstitialAds(Context context, String id) {
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(id);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("1C05E83A0D4134563EE5E27F6872484E").addTestDevice("59DA182F4C1E98D4175209A4013FBF8C").addTestDevice("D1B8BF4BD88586CB6171C5BA03DF775F").addTestDevice("28CA77531089CA38F09EA46EDC63585D").addTestDevice("A643976248911CA52004CD9052153C53").addTestDevice("7C36BFC3B93B432BD0ED4C746122F22B").addTestDevice("2057D562DFA17CF27F782BF0C14444EB").addTestDevice("7155B5DFFACD4DFC102F4123870830E7").build();
        mInterstitialAd.loadAd(adRequest);

        // When loading completes, AdLoadedListener calls showads, so the ad is shown
        // automatically.
        mInterstitialAd.setAdListener(new AppUtils.AdLoadedListener());
    }

    /**
     * Does nothing if loading has not finished; InterstitialAds must have run first, since
     * mInterstitialAd is otherwise null.
     */
    public static void showads() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
