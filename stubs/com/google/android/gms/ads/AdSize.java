// Stand-in for Google Mobile Ads (not served here; ad services are not rebuilt): what the app calls.
package com.google.android.gms.ads;

/** Width and height in dp. */
public final class AdSize {
    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
