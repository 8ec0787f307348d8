/*
 * Wires the views of a RecentFragment's layout into its fields and clears them again. The
 * constructor looks up the toolbar, list, empty-state layout and banner ad by id under the given
 * root view, and fails if any is missing or of the wrong type. unbind nulls the same fields and
 * may run only once.
 */
package com.melvavex.dictionary.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.melvavex.dictionary.R;

public class RecentFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind so that a second call can be detected; null means the bindings are already
   * gone.
   */
  private RecentFragment target;

  public RecentFragment_ViewBinding(RecentFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layoutEmpty, "field 'layoutEmpty'", LinearLayout.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
  }

  @Override
  public void unbind() {
    RecentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.layoutEmpty = null;
    target.adView = null;
  }
}
