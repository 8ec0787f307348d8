/*
 * Shows a ready AdView item as a list row by placing the ad view itself inside the row's
 * container.
 */
package com.melvavex.dictionary.itemviewbinders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;
import com.google.android.gms.ads.AdView;
import com.melvavex.dictionary.R;

public class BannerAdIVB extends ItemViewBinder<AdView, BannerAdIVB.ViewHolder> {
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull
            ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_banner_ad, parent,
                false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull AdView adView) {
        ViewGroup itemView = (ViewGroup) viewHolder.itemView;
        // A recycled row may still hold an earlier ad, so the container is emptied first to show
        // only this one.
        if (itemView.getChildCount() > 0) {
            itemView.removeAllViews();
        }
        // Android lets a view have only one parent and addView throws if it already has one, so
        // the ad is first detached from any earlier row.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        itemView.addView(adView);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
