/*
 * Lists abbreviations for the typed text. It builds a toolbar with a back arrow, a search field
 * that gets focus and the keyboard on open, and a list bound to Abbr rows through AbbrIVB. Every
 * text change reruns the database query synchronously on the main thread and replaces the whole
 * list in the adapter.
 */
package com.melvavex.dictionary.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drakeet.multitype.MultiTypeAdapter;
import com.melvavex.dictionary.R;
import com.melvavex.dictionary.base.BaseMainFragment;
import com.melvavex.dictionary.helpers.DatabaseHelper;
import com.melvavex.dictionary.helpers.KeyboardUtils;
import com.melvavex.dictionary.itemviewbinders.AbbrIVB;
import com.melvavex.dictionary.models.Abbr;

/**
 * Lists the abbreviations that match the typed text: the abbreviation by prefix, the long form
 * anywhere.
 */
public class AbbrFragment extends BaseMainFragment {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private MultiTypeAdapter mAdapter;

    public static AbbrFragment newInstance() {
        return new AbbrFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_abbr, container, false);
        // Binding must come before initView, because initView touches the bound views.
        ButterKnife.bind(this, view);
        initView();
        KeyboardUtils.showSoftInput(etSearch);
        return view;
    }

    private void initView() {
        mToolbar.setTitle(R.string.abbreviations);
        // false because this screen is never the root, so its toolbar gets a back arrow that calls
        // the activity's back handling.
        initToolbarNav(mToolbar, false);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new MultiTypeAdapter();
        // Only Abbr is registered, so getAbbr's list must hold Abbr items only; any other type
        // would have no binder.
        mAdapter.register(Abbr.class, new AbbrIVB());
        mRecyclerView.setAdapter(mAdapter);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mAdapter.setItems(DatabaseHelper.getInstance(_mActivity).getAbbr(editable.toString()));
                mAdapter.notifyDataSetChanged();
            }
        });
    }
}
