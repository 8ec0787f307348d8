// Stand-in for Google Mobile Ads (not served here; ad services are not rebuilt): an ad view that,
// once loaded, shows a plain placeholder labelled as an ad in its size.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class BaseAdView extends FrameLayout {
    private AdSize adSize = new AdSize(320, 50);
    private String adUnitId;
    private AdListener adListener = new AdListener() {
    };
    private boolean paused;
    private boolean destroyed;

    BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Completes later on the main looper, never inside this call. */
    public void loadAd(AdRequest request) {
        // Unlike the SDK, which throws when the ad size or ad unit ID is unset, this load checks
        // neither and succeeds whenever a network is connected.
        boolean served = AdRequest.canBeServed(getContext());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            if (!served) {
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
                return;
            }
            removeAllViews();
            float density = getResources().getDisplayMetrics().density;
            TextView placeholder = new TextView(getContext());
            placeholder.setText(label());
            placeholder.setGravity(Gravity.CENTER);
            placeholder.setTextColor(Color.DKGRAY);
            placeholder.setBackgroundColor(Color.rgb(0xFF, 0xF3, 0xC4));
            addView(placeholder, new LayoutParams((int) (adSize.width * density), (int) (adSize.height * density)));
            adListener.onAdLoaded();
        });
    }

    String label() {
        return "Ad " + adSize.width + "x" + adSize.height;
    }

    /**
     * Only sets a flag that nothing reads, so nothing is paused.
     */
    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
