/*
 * Attaches a WordFragment's views to its fields and sends taps on the refresh button to the
 * fragment's onClickedRefresh. The constructor resolves each view by id from the root view and
 * throws if one is absent or not of the expected type. unbind reverses this: it nulls every bound
 * field, detaches the click listener and rejects a second call.
 */
package com.melvavex.dictionary.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.dictionary.R;

public class WordFragment_ViewBinding implements Unbinder {
  private WordFragment target;

  /**
   * Kept apart from the fragment's refresh field so that unbind can still remove the listener
   * after that field is nulled.
   */
  private View btnRefreshView;

  public WordFragment_ViewBinding(final WordFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tvWord, "field 'tvWord'", TextView.class);
    target.tvMeaning = Utils.findRequiredViewAsType(source, R.id.tvMeaning, "field 'tvMeaning'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl_adplaceholder, "field 'frameLayout'", FrameLayout.class);
    View view;
    // Fetched untyped first so that the same view can be cast into the field and also given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'refresh' and method 'onClickedRefresh'");
    target.refresh = Utils.castView(view, R.id.btn_refresh, "field 'refresh'", Button.class);
    btnRefreshView = view;
    // The debouncing listener ignores further taps that arrive immediately after one is handled,
    // so a rapid burst triggers a single refresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedRefresh();
      }
    });
    target.startVideoAdsMuted = Utils.findRequiredViewAsType(source, R.id.cb_start_muted, "field 'startVideoAdsMuted'", CheckBox.class);
    target.videoStatus = Utils.findRequiredViewAsType(source, R.id.tv_video_status, "field 'videoStatus'", TextView.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'adContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvWord = null;
    target.tvMeaning = null;
    target.frameLayout = null;
    target.refresh = null;
    target.startVideoAdsMuted = null;
    target.videoStatus = null;
    target.adContainer = null;

    // Without this the button would keep a listener that calls into a fragment whose views have
    // been released.
    btnRefreshView.setOnClickListener(null);
    btnRefreshView = null;
  }
}
