/*
 * Keeps the running Application in a static field for code that has no Context, and sets up
 * Firebase and the bundled dictionary database when the process starts.
 */
package com.melvavex.dictionary;

import android.app.Application;

import com.google.firebase.FirebaseApp;
import com.melvavex.dictionary.helpers.DatabaseHelper;

public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        FirebaseApp.initializeApp(this);
        // Copies the dictionary from assets on first start only.
        DatabaseHelper.getInstance(this).createDataBase();
    }
}
