/*
 * Decides when to show a full-screen interstitial ad and shows it as soon as it loads.
 * prepareInterstitialAdMob keeps a persistent call counter in preferences and calls
 * loadInterstitialAd on every sixth call. loadInterstitialAd builds a new ad, shows it from its
 * load callback, and retries after a failed load while the network is reported as connected.
 */
package com.melvavex.dictionary.helpers;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.melvavex.dictionary.R;

public class AdHelper {

    //counts calls and loads an interstitial once the counter has passed 5, then resets it
    public static void prepareInterstitialAdMob(Activity activity){
        int adShowCount = Integer.parseInt(PrefUtil.get(PrefUtil.PREF_AD_SHOW_COUNT, "0"));
        // The counter is stored as a string. Starting from 0, calls one to five raise it to 5, and
        // the sixth call resets it to 0 and loads an ad.
        if(adShowCount < 5){
            adShowCount += 1;
            PrefUtil.put(PrefUtil.PREF_AD_SHOW_COUNT, String.format("%s", adShowCount));
        }else{
            PrefUtil.put(PrefUtil.PREF_AD_SHOW_COUNT, String.format("%s", 0));
            loadInterstitialAd(activity);
        }
    }

    public static void loadInterstitialAd(Activity activity) {
        InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getString(R.string.interstitial_ad_unit_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (NetworkUtils.isConnected())
                    loadInterstitialAd(activity);
            }

            @Override
            public void onAdClosed() {
            }
        });
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }
}
