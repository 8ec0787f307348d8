/*
 * Renders Abbr items as list rows for a MultiType adapter. Each row shows the abbreviation and its
 * long form on an alternating background, and a play button reads the pair aloud. The ViewHolder
 * gets its views through ButterKnife and keeps the speech engine created by its last tap.
 */
package com.melvavex.dictionary.itemviewbinders;

import android.graphics.Color;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drakeet.multitype.ItemViewBinder;
import com.melvavex.dictionary.App;
import com.melvavex.dictionary.R;
import com.melvavex.dictionary.models.Abbr;

public class AbbrIVB extends ItemViewBinder<Abbr, AbbrIVB.ViewHolder> {

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull
            ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_abbr, parent,
                false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull Abbr abbr) {
        viewHolder.setItem(abbr);
        // Even adapter positions get white and odd ones get cyan_50; for example, position 3 gives
        // 3 % 2 = 1 and so cyan.
        viewHolder.layoutItem.setBackgroundColor(viewHolder.getAdapterPosition() % 2 == 0 ?
                Color.WHITE : App.getInstance().getResources().getColor(R.color.cyan_50));

        viewHolder.btnBookmark.setOnClickListener(view -> {
        });

        viewHolder.btnPlay.setOnClickListener(view -> {
            // Each tap shuts down the holder's earlier engine, creates a new one and stores it on
            // the holder; the callback reads that field when it fires, so it speaks through the
            // latest engine.
            if (viewHolder.textToSpeechSystem != null) {
                viewHolder.textToSpeechSystem.shutdown();
            }
            // The spoken text joins both fields as "<abbr> stand for <long form>" and is queued
            // after any speech already pending on that engine.
            viewHolder.textToSpeechSystem = new TextToSpeech(viewHolder.itemView
                    .getContext(), status -> viewHolder.textToSpeechSystem.speak(abbr
                    .getAbbr() + " stand for " + abbr.getLongForm(), TextToSpeech
                    .QUEUE_ADD, null));
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvAbbr)
        TextView tvAbbr;

        @BindView(R.id.tvLongForm)
        TextView tvLongForm;

        @BindView(R.id.layoutItem)
        LinearLayout layoutItem;

        @BindView(R.id.btnBookmark)
        ImageButton btnBookmark;

        @BindView(R.id.btnPlay)
        ImageButton btnPlay;

        /**
         * Lives on the holder rather than the row item, so it survives rebinding to another Abbr
         * and is shut down on the next tap.
         */
        TextToSpeech textToSpeechSystem;

        ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        /**
         * Runs on every bind, since holders are recycled and must replace the previous row's text.
         */
        void setItem(Abbr abbr) {
            tvAbbr.setText(abbr.getAbbr());
            tvLongForm.setText(abbr.getLongForm());
        }
    }
}
