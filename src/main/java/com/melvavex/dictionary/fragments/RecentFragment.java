/*
 * Shows the recently viewed words from RecentWordsHelper in a list, with a toolbar action that
 * clears them all and a banner ad. initView fills the list and sets the empty state, and
 * onHiddenChanged reloads both each time the screen is shown again. Clearing goes through a
 * confirmation dialog that wipes the stored words and the list, then may request an interstitial
 * ad that is shown as soon as it loads. Both ads are gated by Firebase remote config flags, and
 * the banner follows the fragment's pause, resume and destroy.
 */
package com.melvavex.dictionary.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drakeet.multitype.MultiTypeAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.melvavex.dictionary.R;
import com.melvavex.dictionary.base.BaseMainFragment;
import com.melvavex.dictionary.helpers.ClickedItemType;
import com.melvavex.dictionary.helpers.FirebaseConfigHelper;
import com.melvavex.dictionary.helpers.RecentWordsHelper;
import com.melvavex.dictionary.itemviewbinders.WordIVB;
import com.melvavex.dictionary.listeners.ItemClickListener;
import com.melvavex.dictionary.models.Word;

public class RecentFragment extends BaseMainFragment implements ItemClickListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.layoutEmpty)
    LinearLayout layoutEmpty;
    @BindView(R.id.adView)
    AdView adView;

    private MultiTypeAdapter mAdapter;
    private InterstitialAd interstitialAd;

    public static RecentFragment newInstance() {
        return new RecentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recent, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        mToolbar.setTitle(R.string.recent);
        initToolbarNav(mToolbar, false);
        mToolbar.inflateMenu(R.menu.recent);
        mToolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.action_clear_all) {
                showAlertDialog();
            }
            return false;
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new MultiTypeAdapter();
        mAdapter.register(Word.class, new WordIVB(this));
        mAdapter.setItems(RecentWordsHelper.get());
        mRecyclerView.setAdapter(mAdapter);

        // An empty history hides the clear-all action and shows the empty panel. Otherwise both
        // stay as the menu and the layout define them.
        if (RecentWordsHelper.get().size() == 0) {

            mToolbar.getMenu().findItem(R.id.action_clear_all).setVisible(false);
            layoutEmpty.setVisibility(View.VISIBLE);
        }

        loadBannerAd();
    }

    /**
     * Returns early when the remote flag is off. Otherwise each call builds a new InterstitialAd
     * and shows it from onAdLoaded, so it appears right after the clear, or not at all if loading
     * fails.
     */
    private void startInterstitialAd() {
        if (!FirebaseConfigHelper.getFirebaseRemoteConfig(_mActivity).getBoolean(FirebaseConfigHelper.KEY_SHOW_INTERSTITIAL_AD)) {
            return;
        }

        interstitialAd = new InterstitialAd(_mActivity);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdClosed() {
            }
        });

        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    private void showInterstitial() {
        // show() is reached only for a non-null, loaded ad.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    private void loadBannerAd() {
        // With the flag off, the banner view is hidden and no request is made.
        if (!FirebaseConfigHelper.getFirebaseRemoteConfig(_mActivity).getBoolean(FirebaseConfigHelper.KEY_SHOW_BANNER_AD)) {
            adView.setVisibility(View.GONE);
            return;
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private void showAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(_mActivity);
        builder.setTitle("Are you sure you want to clear all recent words?");
        // Storage is cleared before the adapter's list, and the toolbar and empty panel are
        // switched to the empty state by hand rather than by reloading.
        builder.setPositiveButton(R.string.Yes, (dialogInterface, i) -> {
            RecentWordsHelper.clearAll();
            mAdapter.getItems().clear();
            mAdapter.notifyDataSetChanged();
            mToolbar.getMenu().findItem(R.id.action_clear_all).setVisible(false);
            layoutEmpty.setVisibility(View.VISIBLE);

            // showing interstitial ad
            // After clicking positive button
            startInterstitialAd();
        });
        // A null listener only dismisses the dialog and changes nothing.
        builder.setNegativeButton(R.string.No, null);
        builder.show();
    }

    @Override
    public void onItemClicked(Object item, ClickedItemType type) {
        // Only ITEM clicks open the word screen, with the item cast to Word.
        if (type == ClickedItemType.ITEM) {
            start(WordFragment.newInstance((Word) item), SINGLETASK);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Reloads when shown again, because viewing words elsewhere can change the recent
            // list; the clear-all action and the empty panel follow it.
            mAdapter.setItems(RecentWordsHelper.get());
            mAdapter.notifyDataSetChanged();
            boolean empty = RecentWordsHelper.get().size() == 0;
            mToolbar.getMenu().findItem(R.id.action_clear_all).setVisible(!empty);
            layoutEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // adView is null-checked in case the view was never bound. The banner is destroyed and
        // paused before the superclass call and resumed after it.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
