// Stand-in for Google Mobile Ads, which is not served here: a blank interstitial that loads at once.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {
    // no ad server: every load hands the callback a new blank ad
    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            InterstitialAdLoadCallback loadCallback) {
        // Calls back synchronously, unlike the real asynchronous load.
        loadCallback.onAdLoaded(new InterstitialAd());
    }

    // a blank ad has nothing to show
    public void show(Activity activity) {
    }
}
