/*
 * Shows a NativeExpressAdView item as a list row by moving the ad view itself into the row's
 * container.
 */
package com.melvavex.dictionary.itemviewbinders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;
import com.google.android.gms.ads.NativeExpressAdView;
import com.melvavex.dictionary.R;

public class NativeExpressAdIVB extends ItemViewBinder<NativeExpressAdView, NativeExpressAdIVB
        .ViewHolder> {
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull
            ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_native_ad, parent,
                false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull NativeExpressAdView adView) {
        ViewGroup itemView = (ViewGroup) viewHolder.itemView;
        // A recycled row may still contain a previous ad, so it is emptied to leave room for this
        // one only.
        if (itemView.getChildCount() > 0) {
            itemView.removeAllViews();
        }
        // A view can have just one parent and addView throws otherwise, so the ad is pulled out of
        // whichever row showed it before.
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
