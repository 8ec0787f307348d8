/*
 * Holds one process-wide Firebase Remote Config client with its settings and in-app defaults
 * applied, and refreshes its values on demand. The first getInstance call fixes the Activity used
 * for the whole instance, and the arguments of later calls are ignored. getFirebaseRemoteConfig
 * hands the configured client to callers that read keys such as the constants declared here. init
 * fetches and activates server values and logs the outcome.
 */
package com.melvavex.dictionary.helpers;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.melvavex.dictionary.R;

public class FirebaseConfigHelper {

    private final static String TAG = FirebaseConfigHelper.class.getSimpleName();
    /**
     * Used only as the lifecycle owner for the completion listener registered in init.
     */
    private final Activity activity;
    private static FirebaseConfigHelper mInstance = null;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    public static final String KEY_SHOW_INTERSTITIAL_AD = "show_interstitial_ad";//ADS
    public static final String KEY_SHOW_INTERSTITIAL_AD_EVERY = "show_interstitial_ad_every";
    public static final String KEY_TOTAL_AD_IN_LIST = "total_ad_in_list";
    public static final String KEY_SHOW_NATIVE_AD = "show_native_ad";
    public static final String KEY_SHOW_BANNER_AD = "show_banner_ad";
    public static final String KEY_SHOW_HOME_BANNER_AD = "show_home_banner_ad";
    public static final String KEY_SHOW_HOME_BANNER_AD_EVERY = "show_home_banner_ad_every";
    public static final String KEY_GOOGLE_AD_FIRST = "google_ad_first";

    private FirebaseConfigHelper(Activity activity) {
        this.activity = activity;

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        // Defaults from the XML resource answer lookups until a fetch has been activated, and also
        // when fetching fails.
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
    }

    public static FirebaseConfigHelper getInstance(Activity activity) {
        synchronized (FirebaseConfigHelper.class) {
            if (mInstance == null) {
                mInstance = new FirebaseConfigHelper(activity);
            }
        }
        return mInstance;
    }

    public static FirebaseRemoteConfig getFirebaseRemoteConfig(Activity activity) {
        return FirebaseConfigHelper.getInstance(activity).mFirebaseRemoteConfig;
    }

    public void init() {
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(activity, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            // The result is true when newly fetched values were activated, and
                            // false when the active values were already current.
                            boolean updated = task.getResult();
                            Log.e(TAG, "Config params updated: " + updated);
                        } else {
                            Log.e(TAG, "Config params Fetch failed..");
                        }
                    }
                });
    }


}
