/*
 * Wires the views of a WordIVB.ViewHolder to its fields and clears them again. The constructor
 * looks up each view by id in the row and casts it to the field's type, stopping with an error
 * that names the field if a view is absent or of another type. unbind drops every reference so the
 * holder no longer keeps the views.
 */
package com.melvavex.dictionary.itemviewbinders;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavex.dictionary.R;

public class WordIVB$ViewHolder_ViewBinding implements Unbinder {
  private WordIVB.ViewHolder target;

  @UiThread
  public WordIVB$ViewHolder_ViewBinding(WordIVB.ViewHolder target, View source) {
    this.target = target;

    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tvWord, "field 'tvWord'", TextView.class);
    target.tvMeaning = Utils.findRequiredViewAsType(source, R.id.tvMeaning, "field 'tvMeaning'", TextView.class);
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layoutItem, "field 'layoutItem'", LinearLayout.class);
    target.btnBookmark = Utils.findRequiredViewAsType(source, R.id.btnBookmark, "field 'btnBookmark'", ImageButton.class);
    target.btnPlay = Utils.findRequiredViewAsType(source, R.id.btnPlay, "field 'btnPlay'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordIVB.ViewHolder target = this.target;
    // unbind may run once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWord = null;
    target.tvMeaning = null;
    target.layoutItem = null;
    target.btnBookmark = null;
    target.btnPlay = null;
  }
}
