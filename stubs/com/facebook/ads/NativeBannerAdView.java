// Stand-in for the Audience Network SDK (not served here; ad services are not rebuilt): renders a
// loaded native banner as a plain placeholder labelled as an ad.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class NativeBannerAdView {

    public enum Type {
        HEIGHT_100(100);

        final int height;

        Type(int height) {
            this.height = height;
        }
    }

    public static View render(Context context, NativeBannerAd ad, Type type) {
        TextView view = new TextView(context);
        // A loaded ad becomes a plain labelled TextView here, not the SDK's template built from
        // the ad's assets.
        if (ad.isAdLoaded()) {
            view.setText("Native banner ad");
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.DKGRAY);
            view.setBackgroundColor(Color.rgb(0xE3, 0xF2, 0xFD));
            view.setHeight((int) (type.height * context.getResources().getDisplayMetrics().density));
        }
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }
}
