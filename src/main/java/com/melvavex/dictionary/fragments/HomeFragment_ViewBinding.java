/*
 * Connects a HomeFragment to the views of its inflated layout. The constructor looks up each id,
 * casts the view into the matching field and wires the clear and mic buttons to onClickedBtnClear
 * and onClickMic; unbind undoes all of this. The two button views are kept in fields only so that
 * unbind can detach their listeners.
 */
package com.melvavex.dictionary.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.dictionary.R;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    private View btnClearView;
    private View btnMicView;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btnClear, "field 'btnClear' and method 'onClickedBtnClear'");
        target.btnClear = Utils.castView(view, R.id.btnClear, "field 'btnClear'", ImageButton.class);
        btnClearView = view;
        // DebouncingOnClickListener drops repeat clicks that land before it is re-enabled on the
        // main thread, so a double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedBtnClear();
            }
        });
        target.layoutNotFound = Utils.findRequiredViewAsType(source, R.id.layoutNotFound, "field 'layoutNotFound'", LinearLayout.class);
        target.tvNotFoundMessage = Utils.findRequiredViewAsType(source, R.id.tvNotFoundMessage, "field 'tvNotFoundMessage'", TextView.class);
        target.adCardView = Utils.findRequiredViewAsType(source, R.id.ad_card_view, "field 'adCardView'", CardView.class);
        view = Utils.findRequiredView(source, R.id.btnMic, "method 'onClickMic'");
        btnMicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMic();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulling target first makes a second unbind throw instead of running twice. The fields
        // are cleared and the button listeners removed so the views no longer point at the
        // fragment.
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.etSearch = null;
        target.mRecyclerView = null;
        target.btnClear = null;
        target.layoutNotFound = null;
        target.tvNotFoundMessage = null;
        target.adCardView = null;

        btnClearView.setOnClickListener(null);
        btnClearView = null;
        btnMicView.setOnClickListener(null);
        btnMicView = null;
    }
}
