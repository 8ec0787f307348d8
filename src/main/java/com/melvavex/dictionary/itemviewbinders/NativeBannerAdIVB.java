/*
 * Shows a native banner ad item as a list row. It renders the ad into the library's HEIGHT_100
 * template view and places that view in the row's container.
 */
package com.melvavex.dictionary.itemviewbinders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.melvavex.dictionary.R;

public class NativeBannerAdIVB extends ItemViewBinder<NativeBannerAd, NativeBannerAdIVB
        .ViewHolder> {
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull
            ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_native_banner_ad, parent,
                false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull NativeBannerAd nativeAd) {
        ViewGroup itemView = (ViewGroup) viewHolder.itemView;
        // The row may still hold a view from an earlier bind, so it is emptied before the new one
        // goes in.
        if (itemView.getChildCount() > 0) {
            itemView.removeAllViews();
        }
        // A new template view is built on each bind, so unlike the AdView binders there is no
        // earlier parent to detach it from.
        View adView = NativeBannerAdView.render(
                viewHolder.itemView.getContext(), nativeAd, NativeBannerAdView.Type.HEIGHT_100);
        itemView.addView(adView);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
