// Stand-in for Google Mobile Ads (not served here; ad services are not rebuilt): the banner view.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

public class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context, null);
    }

    /**
     * The XML adSize and adUnitId attributes are not read here, unlike the SDK.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
