/*
 * Keeps static fields that every screen reads and writes for the whole process, and, as the app
 * starts, asks for an interstitial ad whose loaded object lands in mInterstitialAd2.
 */
package com.alnonix.hotsexy8;

import android.app.Application;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

// The app's state, shared by its screens; the app's start loads the first interstitial ad.
public class Global extends Application {
    public static int per = 0;
    public static int actions = 0;
    public static InterstitialAd mInterstitialAd2;

    @Override
    public void onCreate() {
        super.onCreate();
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.int2), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // Only success is handled, so after a failed load the field keeps its
                        // earlier value, which is null on a fresh start.
                        mInterstitialAd2 = interstitialAd;
                    }
                });
    }
}
