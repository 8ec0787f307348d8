// Stand-in for Google Mobile Ads (not served here; ad services are not rebuilt): a full-screen ad
// shown as a plain labelled dialog; closing it calls onAdClosed.
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener adListener = new AdListener() {
    };
    private boolean loading;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Completes later on the main looper, never inside this call. */
    public void loadAd(AdRequest request) {
        boolean served = AdRequest.canBeServed(context);
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            loaded = served;
            if (served) {
                adListener.onAdLoaded();
            } else {
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
            }
        });
    }

    /**
     * Shows a plain AlertDialog even when nothing is loaded, unlike the SDK, which shows a
     * full-screen ad and only once one is loaded.
     */
    public void show() {
        loaded = false;
        new AlertDialog.Builder(context)
                .setMessage("Interstitial ad")
                .setOnDismissListener(dialog -> adListener.onAdClosed())
                .show();
    }
}
