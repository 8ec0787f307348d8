/*
 * Runs the dictionary's search screen. Typed or spoken text is debounced through a Handler, and
 * then performSearch queries DatabaseHelper and shows the matching words in a RecyclerView with ad
 * items placed between them. performSearch is the hub: it destroys the ads of the previous result
 * and builds a mixed list of Word, Google NativeExpressAdView and Facebook NativeBannerAd items.
 * It then hands the first ad index to loadAds, which loads the ads one after another through their
 * listeners. Ad spacing, the ad cap and which network goes first come from Firebase remote config
 * read in initView. googleAdNow keeps its value across searches, so the networks keep alternating.
 */
package com.melvavex.dictionary.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drakeet.multitype.MultiTypeAdapter;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.melvavex.dictionary.MainActivity;
import com.melvavex.dictionary.R;
import com.melvavex.dictionary.base.BaseMainFragment;
import com.melvavex.dictionary.helpers.ClickedItemType;
import com.melvavex.dictionary.helpers.DatabaseHelper;
import com.melvavex.dictionary.helpers.FirebaseConfigHelper;
import com.melvavex.dictionary.helpers.KeyboardUtils;
import com.melvavex.dictionary.itemviewbinders.NativeBannerAdIVB;
import com.melvavex.dictionary.itemviewbinders.NativeExpressAdIVB;
import com.melvavex.dictionary.itemviewbinders.WordIVB;
import com.melvavex.dictionary.listeners.ItemClickListener;
import com.melvavex.dictionary.models.Word;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implements ItemClickListener so that WordIVB rows report their clicks back to onItemClicked.
 */
public class HomeFragment extends BaseMainFragment implements ItemClickListener {

    /**
     * Request code that onActivityResult matches to pick out the speech recognizer's reply.
     */
    private static final int REQ_CODE_SPEECH_INPUT = 100;
    /**
     * Argument key under which newInstance stores the initial query; initView puts it into the
     * search box.
     */
    private static final String SEARCH_TEXT = "search_text";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.btnClear)
    ImageButton btnClear;
    @BindView(R.id.layoutNotFound)
    LinearLayout layoutNotFound;
    @BindView(R.id.tvNotFoundMessage)
    TextView tvNotFoundMessage;
    @BindView(R.id.ad_card_view)
    CardView adCardView;

    private MultiTypeAdapter mAdapter;

    private long delay = 1000; // 1 seconds after user stops typing
    /**
     * Time of the last non-empty edit, set in afterTextChanged and compared by
     * input_finish_checker.
     */
    private long last_text_edit = 0;
    /**
     * Used only to post and cancel input_finish_checker, so the delayed search runs on the thread
     * that created the fragment.
     */
    private Handler handler = new Handler();

    /**
     * Defaults are one ad every 5 rows and 10 ads in total. initView overwrites both from remote
     * config before any search can run.
     */
    private int itemsPerAd = 5;
    private int totalAdInList = 10;

    private NativeExpressAdView notFoundAdView;
    /**
     * Picks the network for the next ad slot: true means a Google view and false a Facebook
     * banner. It flips after every ad placed, so it alternates within a search and across
     * searches.
     */
    private boolean googleAdNow;

    /**
     * A non-empty query here is searched about a second after the view is built, because
     * initView's setText fires the text watcher.
     */
    public static HomeFragment newInstance(String text) {
        Bundle args = new Bundle();
        args.putString(SEARCH_TEXT, text);

        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must happen before initView, which reads every bound field.
        ButterKnife.bind(this, view);

        setupTheme();

        initView();
        KeyboardUtils.showSoftInput(etSearch);
        return view;
    }

    private void setupTheme() {
        int currentNightMode = getResources().getConfiguration().uiMode;
        // Only the night bits of uiMode are compared; a night configuration makes night mode the
        // app-wide default, and any other value leaves the default as it is.
        if ((currentNightMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
    }

    private void initView() {
        initToolbarNav(mToolbar, true);
        attachToolbarActivityDrawer(mToolbar);
        mToolbar.inflateMenu(R.menu.home);
        // Returning false leaves the click unconsumed. Only the abbreviation item acts, and it
        // hides the keyboard before switching screens.
        mToolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.action_abbr) {
                KeyboardUtils.hideSoftInput(mToolbar);
                start(AbbrFragment.newInstance(), SINGLETASK);
            }
            return false;
        });

        // The remote config longs are cast to int. These two values decide ad spacing and the ad
        // cap in performSearch and loadAds.
        itemsPerAd = (int) FirebaseConfigHelper.getFirebaseRemoteConfig(_mActivity).getLong(FirebaseConfigHelper.KEY_SHOW_HOME_BANNER_AD_EVERY);
        totalAdInList = (int) FirebaseConfigHelper.getFirebaseRemoteConfig(_mActivity).getLong(FirebaseConfigHelper.KEY_TOTAL_AD_IN_LIST);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cancelling the pending search on every keystroke is what makes the debounce
                // work: only the posting from the last edit survives.
                handler.removeCallbacks(input_finish_checker);
                layoutNotFound.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                //avoid triggering event when text is empty
                if (editable.length() > 0) {
                    // Empty text posts nothing, so emptying the box never searches;
                    // onClickedBtnClear handles the list for that state.
                    last_text_edit = System.currentTimeMillis();
                    handler.postDelayed(input_finish_checker, delay);
                }

                btnClear.setVisibility(editable.length() == 0 ? View.GONE : View.VISIBLE);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A mutable list: the default one is read-only, so btnClear before a first search threw.
        mAdapter = new MultiTypeAdapter(new ArrayList<>());
        mAdapter.register(Word.class, new WordIVB(this));
        mAdapter.register(NativeExpressAdView.class, new NativeExpressAdIVB());
        mAdapter.register(NativeBannerAd.class, new NativeBannerAdIVB());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                KeyboardUtils.hideSoftInput(view);
                // Returning false lets the RecyclerView still scroll and deliver clicks after the
                // keyboard is hidden.
                return false;
            }
        });

        if (getArguments() != null) {
            etSearch.setText(getArguments().getString(SEARCH_TEXT));
            etSearch.setSelection(etSearch.getText().length());
        }
        googleAdNow = FirebaseConfigHelper.getFirebaseRemoteConfig(_mActivity)
                .getBoolean(FirebaseConfigHelper.KEY_GOOGLE_AD_FIRST);
    }

    private Runnable input_finish_checker = () -> {
        // Example: an edit at t=0 posts the check for t=1000. Another edit at t=600 cancels it and
        // posts for t=1600, where 1600 > 600+1000-500 holds, so one search runs for the final
        // text.
        if (System.currentTimeMillis() > (last_text_edit + delay - 500)) {
            performSearch();
        }
    };

    private void performSearch() {
        // The not-found ad and the list ads from the previous query are destroyed here; the
        // watcher has already hidden the not-found panel by now.
        if (notFoundAdView != null) {
            notFoundAdView.destroy();
        }
        // Ads from the previous result are destroyed before the list is replaced; they are never
        // reused.
        for (Object item : mAdapter.getItems()) {
            if (item instanceof NativeExpressAdView) {
                ((NativeExpressAdView) item).destroy();
            } else if (item instanceof NativeBannerAd) {
                ((NativeBannerAd) item).destroy();
            }
        }
        // This branch is reached through onHiddenChanged when the box was emptied by editing while
        // results were still shown, since the watcher posts no search for empty text.
        if (etSearch.getText().toString().isEmpty()) {

            btnClear.setVisibility(View.GONE);
            mAdapter.getItems().clear();
            mAdapter.notifyDataSetChanged();
        } else {
            // mItems holds only words, and its size alone decides the ad layout and the not-found
            // panel.
            List<Word> mItems = DatabaseHelper
                    .getInstance(getActivity())
                    .getWords(etSearch.getText().toString());

            if (FirebaseConfigHelper.getFirebaseRemoteConfig(_mActivity)
                    .getBoolean(FirebaseConfigHelper.KEY_SHOW_HOME_BANNER_AD)) {
                List<Object> recyclerViewItems = new ArrayList<>();
                recyclerViewItems.addAll(mItems);
                // check if there are enough items to determined when to place each ad in the list.
                if (mItems.size() >= itemsPerAd - 1) {
                    // Each step of itemsPerAd leaves itemsPerAd-1 words before each ad. With 5 per
                    // ad, a cap of 10 and 12 words, ads go in at 4 and 9, and i=14 ends the loop.
                    // The i+1 bound allows at most totalAdInList ads; with these values i=49 is
                    // the last slot.
                    for (int i = itemsPerAd - 1; i <= mItems.size() && i + 1 <= itemsPerAd * totalAdInList; i += itemsPerAd) {
                        if (googleAdNow) {
                            recyclerViewItems.add(i, getNativeExpressAdView());
                        } else {
                            recyclerViewItems.add(i, getFBNativeBannerAd());
                        }
                        googleAdNow = !googleAdNow;
                    }
                    mAdapter.setItems(recyclerViewItems);
                    // The first ad sits at itemsPerAd-1, and loadAds steps by itemsPerAd from
                    // there, which matches the positions just filled.
                    loadAds(itemsPerAd - 1);
                } else {
                    // With too few words for the spaced layout, a single ad goes after the last
                    // word: a 300x250 view on Google's turn. An empty result gets no ad.
                    if (mItems.size() > 0) {
                        if (googleAdNow) {
                            recyclerViewItems.add(getLargeNativeExpressAdView());
                        } else {
                            recyclerViewItems.add(getFBNativeBannerAd());
                        }
                        googleAdNow = !googleAdNow;
                    }
                    mAdapter.setItems(recyclerViewItems);
                    if (mItems.size() > 0) {
                        // The lone ad is the last item, so loadAds starts there, and its next step
                        // falls past the end and stops.
                        loadAds(recyclerViewItems.size() - 1);
                    }
                }
            } else {
                mAdapter.setItems(mItems);
            }
            mAdapter.notifyDataSetChanged();
            layoutNotFound.setVisibility(mItems.size() > 0 ? View.GONE : View.VISIBLE);
            if (mItems.size() == 0) {
                String notFoundMessage = String.format("\"%s\" tih word hi a la awm lo.", etSearch.getText());
                tvNotFoundMessage.setText(notFoundMessage);
                // Only an empty result shows the not-found message and requests the card ad.
                loadNotFoundAdView();
            }
        }
    }

    /**
     * Empties the card, then builds a new 400x100 Google view. The view is added to the card only
     * in onAdLoaded, so a failed load leaves the card empty. performSearch destroys the previous
     * view before this replaces notFoundAdView.
     */
    private void loadNotFoundAdView() {
        if (adCardView.getChildCount() > 0) {
            adCardView.removeAllViews();
        }
        notFoundAdView = getNativeExpressAdView();
        notFoundAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adCardView.addView(notFoundAdView);
            }
        });

        AdRequest.Builder builder = new AdRequest.Builder();
        notFoundAdView.loadAd(builder.build());
    }

    /**
     * Same unit id as getLargeNativeExpressAdView; only the size differs. This 400x100 size is used
     * for list slots and the not-found card.
     */
    private NativeExpressAdView getNativeExpressAdView() {
        NativeExpressAdView view = new NativeExpressAdView(_mActivity);
        view.setAdSize(new AdSize(400, 100));
        view.setAdUnitId(getString(R.string.banner_ad_unit_id));

        return view;
    }

    /**
     * The 300x250 variant, used only when a short result gets a single ad at its end.
     */
    private NativeExpressAdView getLargeNativeExpressAdView() {
        NativeExpressAdView view = new NativeExpressAdView(_mActivity);
        view.setAdSize(new AdSize(300, 250));
        view.setAdUnitId(getString(R.string.banner_ad_unit_id));

        return view;
    }

    /**
     * loadAds sets this banner's listener and starts its load; nothing here requests the ad.
     */
    private NativeBannerAd getFBNativeBannerAd() {
        return new NativeBannerAd(_mActivity, getString(R.string.fb_native_banner_ad));

    }

    /**
     * Loads the ad at index, then moves on to index+itemsPerAd from its success or failure
     * callback, so ads load one at a time. The chain stops when the index reaches the adapter's
     * size or passes itemsPerAd*totalAdInList. An item of neither ad type also ends it.
     */
    private void loadAds(final int index) {
        if (index >= mAdapter.getItemCount() || index > itemsPerAd * totalAdInList) {
            return;
        }
        Object item = mAdapter.getItems().get(index);
        if (item instanceof NativeExpressAdView) {
            final NativeExpressAdView adView = (NativeExpressAdView) item;
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The previous banner ad loaded successfully, call this method again for the next
                    // banner.
                    mAdapter.notifyItemChanged(index);
                    loadAds(index + itemsPerAd);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // The previous banner ad failed to load. Call this method again for the next
                    // banner ad so the rest of the ads can continue to load.
                    Log.e("MainActivity", "The previous google native express ad failed to load. Attempting to"
                            + " load the next native ad in the items list.");
                    loadAds(index + itemsPerAd);
                }
            });
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            adView.loadAd(adRequestBuilder.build());
        } else if (item instanceof NativeBannerAd) {
            NativeBannerAd nativeBannerAd = (NativeBannerAd) item;
            nativeBannerAd.setAdListener(new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e("MainActivity", "The previous google banner ad failed to load. Attempting to"
                            + " load the next banner ad in the items list.");
                    loadAds(index + itemsPerAd);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Same chaining as the Google branch: refresh the row, then continue with the
                    // next slot.
                    mAdapter.notifyItemChanged(index);
                    loadAds(index + itemsPerAd);
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }

                @Override
                public void onMediaDownloaded(Ad ad) {
                }
            });
            nativeBannerAd.loadAd();
        }
    }

    /**
     * The watcher posts no search for empty text, so the list is cleared here directly and the
     * keyboard is brought back for a new query.
     */
    @OnClick(R.id.btnClear)
    void onClickedBtnClear() {
        etSearch.setText("");
        mAdapter.getItems().clear();
        mAdapter.notifyDataSetChanged();
        KeyboardUtils.showSoftInput(etSearch);
    }

    @Override
    public void onItemClicked(Object item, ClickedItemType type) {
        // Only ITEM clicks open a word, and the item is cast to Word, so WordIVB must report Word
        // objects.
        if (type == ClickedItemType.ITEM) {
            KeyboardUtils.hideSoftInput(etSearch);
            start(WordFragment.newInstance((Word) item), SINGLETASK);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            //update changes from word details
            if (mAdapter.getItemCount() > 0) {
                performSearch();
            }
            ((MainActivity) _mActivity).checkHomeMenu();
        }
    }

    @OnClick(R.id.btnMic)
    void onClickMic() {
        promptSpeechInput();
        KeyboardUtils.hideSoftInput(etSearch);
    }

    /**
     * Requests free-form English recognition. A device with no recognizer raises
     * ActivityNotFoundException, which becomes a toast instead of a crash.
     */
    private void promptSpeechInput() {
        Intent intent = new Intent(
                RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.ENGLISH);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                getString(R.string.speech_prompt));
        try {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getContext(),
                    getString(R.string.speech_not_supported),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT: {
                // Only a successful reply with data is used. The first candidate becomes the
                // query, and setText fires the watcher, so the search runs after the usual delay.
                if (resultCode == Activity.RESULT_OK && null != data) {
                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    etSearch.setText(result.get(0));
                    etSearch.setSelection(etSearch.getText().length());
                }
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // mAdapter is null until onCreateView has run. Only Google views are resumed and paused
        // here; Facebook banners get no such call.
        if (mAdapter != null) {
            List<?> items = mAdapter.getItems();
            for (Object item : items) {
                if (item instanceof NativeExpressAdView) {
                    NativeExpressAdView adView = (NativeExpressAdView) item;
                    adView.resume();
                }
            }
        }
        if (notFoundAdView != null) {
            notFoundAdView.resume();
        }
    }

    @Override
    public void onPause() {
        // Pauses the same views as onResume before the superclass call.
        if (mAdapter != null) {
            List<?> items = mAdapter.getItems();
            for (Object item : items) {
                if (item instanceof NativeExpressAdView) {
                    NativeExpressAdView adView = (NativeExpressAdView) item;
                    adView.pause();
                }
            }
        }
        if (notFoundAdView != null) {
            notFoundAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Destroys every ad still in the list and the not-found view before the superclass
        // teardown.
        if (mAdapter != null) {
            List<?> items = mAdapter.getItems();
            for (Object item : items) {
                if (item instanceof NativeExpressAdView) {
                    NativeExpressAdView adView = (NativeExpressAdView) item;
                    adView.destroy();
                } else if (item instanceof NativeBannerAd) {
                    ((NativeBannerAd) item).destroy();
                }
            }
        }
        if (notFoundAdView != null) {
            notFoundAdView.destroy();
        }
        super.onDestroy();
    }
}
