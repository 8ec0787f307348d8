/*
 * Renders Word items as list rows for a MultiType adapter and routes taps to the ItemClickListener
 * supplied at construction. A row tap reports ITEM. A bookmark tap first toggles the bookmark
 * through DatabaseHelper; on success it flips the word's flag, swaps the icon, syncs the recent
 * list and reports BOOKMARK. The play button, shown only for English words, reads the source text
 * aloud through a speech engine kept on the holder.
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
import com.melvavex.dictionary.helpers.ClickedItemType;
import com.melvavex.dictionary.helpers.DatabaseHelper;
import com.melvavex.dictionary.helpers.RecentWordsHelper;
import com.melvavex.dictionary.listeners.ItemClickListener;
import com.melvavex.dictionary.models.Word;

public class WordIVB extends ItemViewBinder<Word, WordIVB.ViewHolder> {

    private final ItemClickListener listener;

    public WordIVB(ItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull
            ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_word, parent,
                false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull Word word) {
        viewHolder.setItem(word);
        // Even adapter positions are white and odd ones cyan_50; for example, position 4 gives 4 %
        // 2 = 0 and so white.
        viewHolder.layoutItem.setBackgroundColor(viewHolder.getAdapterPosition() % 2 == 0 ?
                Color.WHITE : App.getInstance().getResources().getColor(R.color.cyan_50));

        viewHolder.itemView.setOnClickListener(view -> listener.onItemClicked(word,
                ClickedItemType.ITEM));

        viewHolder.btnBookmark.setOnClickListener(view -> {
            // Nothing below runs unless toggleBookmark returns true.
            if (DatabaseHelper.getInstance(viewHolder.itemView.getContext())
                    .toggleBookmark(word)) {
                // The flag is flipped before RecentWordsHelper.update because that method copies
                // isFavorite from this word onto its stored entry. The icon then follows the new
                // flag: a favorite shows the remove icon, a non-favorite the add icon.
                word.setIsFavorite(!word.isFavorite());
                ((ImageButton) view).setImageResource(word.isFavorite() ? R.drawable
                        .ic_bookmark_remove : R.drawable.ic_bookmark_add);
                RecentWordsHelper.update(word);
                listener.onItemClicked(word, ClickedItemType.BOOKMARK);
            }
        });

        viewHolder.btnPlay.setOnClickListener(view -> {
            // Each tap shuts down the holder's earlier engine and creates a new one; the callback
            // reads the holder field when it fires, so it speaks through the latest one.
            if (viewHolder.textToSpeechSystem != null) {
                viewHolder.textToSpeechSystem.shutdown();
            }
            // Speaks getFrom, the same text shown in tvWord, queued after any speech still pending
            // on that engine.
            viewHolder.textToSpeechSystem = new TextToSpeech(viewHolder.itemView
                    .getContext(), status -> viewHolder.textToSpeechSystem.speak(word
                    .getFrom(), TextToSpeech.QUEUE_ADD, null));
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvWord)
        TextView tvWord;

        @BindView(R.id.tvMeaning)
        TextView tvMeaning;

        @BindView(R.id.layoutItem)
        LinearLayout layoutItem;

        @BindView(R.id.btnBookmark)
        ImageButton btnBookmark;

        @BindView(R.id.btnPlay)
        ImageButton btnPlay;

        TextToSpeech textToSpeechSystem;

        ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        /**
         * Sets text, bookmark icon and play visibility on every bind, since a recycled holder
         * still carries the previous word's state; GONE also frees the button's space in the row.
         */
        void setItem(Word word) {
            tvWord.setText(word.getFrom());
            tvMeaning.setText(word.getTo());
            btnBookmark.setImageResource(word.isFavorite() ? R.drawable.ic_bookmark_remove
                    : R.drawable.ic_bookmark_add);
            btnPlay.setVisibility(word.isEnglish() ? View.VISIBLE : View.GONE);
        }
    }
}
