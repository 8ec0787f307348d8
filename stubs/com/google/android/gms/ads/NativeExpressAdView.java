// Stand-in for Google Mobile Ads (not served here; ad services are not rebuilt): the native express view.
package com.google.android.gms.ads;

import android.content.Context;

public class NativeExpressAdView extends BaseAdView {
    private VideoOptions videoOptions;

    public NativeExpressAdView(Context context) {
        super(context, null);
    }

    public void setVideoOptions(VideoOptions videoOptions) {
        this.videoOptions = videoOptions;
    }

    @Override
    String label() {
        return super.label() + (videoOptions != null && videoOptions.getStartMuted() ? ", video muted" : "");
    }
}
