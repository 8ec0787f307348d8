/*
 * Reads the Word from its arguments and shows it. It records the word in RecentWordsHelper and
 * prepares an interstitial through AdHelper, then loads two ads, each gated by a remote-config
 * flag. The native ad is rebuilt on every refresh: the old view is destroyed, and the button stays
 * disabled until the load succeeds or fails. The banner is built once per view. Both ad views
 * follow the fragment's pause, resume and destroy, with null checks for when config hid them and
 * they were never made.
 */
package com.melvavex.dictionary.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoOptions;
import com.melvavex.dictionary.R;
import com.melvavex.dictionary.base.BaseMainFragment;
import com.melvavex.dictionary.helpers.AdHelper;
import com.melvavex.dictionary.helpers.FirebaseConfigHelper;
import com.melvavex.dictionary.helpers.RecentWordsHelper;
import com.melvavex.dictionary.models.Word;

/**
 * Shows one word and its meaning, with a native ad that can be refreshed and a banner. Opening a
 * word adds it to the recent list and counts towards the interstitial.
 */
public class WordFragment extends BaseMainFragment {

    /**
     * Argument key; newInstance and initView must use the same one.
     */
    private static final String WORD = "word";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvWord)
    TextView tvWord;
    @BindView(R.id.tvMeaning)
    TextView tvMeaning;
    @BindView(R.id.fl_adplaceholder)
    FrameLayout frameLayout;
    @BindView(R.id.btn_refresh)
    Button refresh;
    @BindView(R.id.cb_start_muted)
    CheckBox startVideoAdsMuted;
    @BindView(R.id.tv_video_status)
    TextView videoStatus;
    @BindView(R.id.banner_container)
    LinearLayout adContainer;

    private NativeExpressAdView nativeAdView;
    private AdView bannerAdView;

    public static WordFragment newInstance(Word word) {
        Bundle args = new Bundle();
        // Word is Serializable, so it goes into the Bundle as is and is restored with the
        // fragment's arguments.
        args.putSerializable(WORD, word);

        WordFragment fragment = new WordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_word, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // Precondition: the fragment was made by newInstance; otherwise getArguments returns null
        // here.
        Word word = (Word) getArguments().getSerializable(WORD);
        initToolbarNav(toolbar, false);
        tvWord.setText(word.getFrom());
        tvMeaning.setText(word.getTo());

        // Recording happens here, so every path that opens a word screen adds the word to the
        // recent list.
        RecentWordsHelper.add(word);
        AdHelper.prepareInterstitialAdMob(_mActivity);

        refreshAd();
        loadBannerAd();
    }

    @OnClick(R.id.btn_refresh)
    void onClickedRefresh() {
        refreshAd();
    }

    /**
     * Replaces the native ad with a new one that starts muted when the box is checked. When
     * remote config disables it, the ad and its controls are hidden.
     */
    private void refreshAd() {
        // When the flag is false, the slot and its three controls are hidden and no ad view is
        // created.
        if (!FirebaseConfigHelper.getFirebaseRemoteConfig(_mActivity).getBoolean(FirebaseConfigHelper.KEY_SHOW_NATIVE_AD)) {
            frameLayout.setVisibility(View.GONE);
            refresh.setVisibility(View.GONE);
            startVideoAdsMuted.setVisibility(View.GONE);
            videoStatus.setVisibility(View.GONE);
            return;
        }
        // Stays disabled until the listener reports success or failure, so a tap cannot start a
        // second load meanwhile.
        refresh.setEnabled(false);
        videoStatus.setText("");
        // The previous ad is destroyed before its field is reused; its view leaves frameLayout
        // only once the new ad loads.
        if (nativeAdView != null) {
            nativeAdView.destroy();
        }
        final NativeExpressAdView adView = new NativeExpressAdView(_mActivity);
        // Stored at once so onPause, onResume and onDestroy reach the ad even while it is still
        // loading.
        nativeAdView = adView;
        // AdSize takes width and height in dp: 320 by 250 here, and 320 by 50 for the banner.
        adView.setAdSize(new AdSize(320, 250));
        adView.setAdUnitId(getString(R.string.native_ad_unit_id));
        // The checkbox is read only here, so a change takes effect at the next refresh.
        adView.setVideoOptions(new VideoOptions.Builder()
                .setStartMuted(startVideoAdsMuted.isChecked())
                .build());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                refresh.setEnabled(true);
                // The new view goes into the slot only after it has loaded, replacing whatever was
                // there.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
                videoStatus.setText(R.string.ad_loaded);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                refresh.setEnabled(true);
                // The error code is formatted into the status string.
                videoStatus.setText(getString(R.string.ad_failed, errorCode));
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    private void loadBannerAd() {
        // Same gating as the native ad. When it is off, the container is hidden and bannerAdView
        // stays null.
        if (!FirebaseConfigHelper.getFirebaseRemoteConfig(_mActivity).getBoolean(FirebaseConfigHelper.KEY_SHOW_BANNER_AD)) {
            adContainer.setVisibility(View.GONE);
            return;
        }
        bannerAdView = new AdView(_mActivity);
        bannerAdView.setAdSize(new AdSize(320, 50));
        bannerAdView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        adContainer.addView(bannerAdView);
        bannerAdView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onPause() {
        // The ads pause before the fragment's own pause and resume after its resume, so the two
        // methods mirror each other.
        if (nativeAdView != null) {
            nativeAdView.pause();
        }
        if (bannerAdView != null) {
            bannerAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (nativeAdView != null) {
            nativeAdView.resume();
        }
        if (bannerAdView != null) {
            bannerAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // The null checks cover ads that config turned off and that were therefore never created.
        if (nativeAdView != null) {
            nativeAdView.destroy();
        }
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        super.onDestroy();
    }
}
