/*
 * Fills AbbrFragment's bound fields from its inflated layout and clears them again.
 * ButterKnife.bind builds it, and unbind may run only once.
 */
package com.melvavex.dictionary.fragments;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavex.dictionary.R;

/**
 * Binds the views of an AbbrFragment layout; each required view must exist with the given type,
 * otherwise construction throws.
 */
public class AbbrFragment_ViewBinding implements Unbinder {
  private AbbrFragment target;

  public AbbrFragment_ViewBinding(AbbrFragment target, View source) {
    this.target = target;

    // The description string names the field in the exception message when the id is missing or
    // has another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AbbrFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops the fragment first, then the fragment's view fields are nulled.
    this.target = null;

    target.mToolbar = null;
    target.etSearch = null;
    target.mRecyclerView = null;
  }
}
