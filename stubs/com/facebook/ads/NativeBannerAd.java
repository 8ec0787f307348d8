// Stand-in for the Audience Network SDK (not served here; ad services are not rebuilt): a native
// banner whose load succeeds with a network and fails without one.
package com.facebook.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class NativeBannerAd implements Ad {
    private final Context context;
    private final String placementId;
    private NativeAdListener listener;
    private boolean loaded;
    private boolean destroyed;

    public NativeBannerAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /** Completes later on the main looper, never inside this call. */
    public void loadAd() {
        // Success here depends only on whether a network is connected; unlike the Audience Network
        // SDK, no ad is requested.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        boolean served = info != null && info.isConnected();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            loaded = served;
            if (served) {
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, AdError.NETWORK_ERROR);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
    }
}
