// Stand-in for Google Mobile Ads (not served here; ad services are not rebuilt): what the app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AdRequest {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    private AdRequest() {
    }

    /** A request can only be served with a network; there is no ad server behind it here. */
    static boolean canBeServed(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static class Builder {
        /**
         * Loads here ignore the request and check only the network.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
