/*
 * Base of the app's Robolectric tests. launch resolves an intent to the activity and sets it up.
 * Helpers then read the top screen's views and list, pump the main looper and press back. After
 * each test, reflection wipes the helper singletons. A test must call launch before any view
 * helper, since activity is null until then.
 */
package com.melvavex.dictionary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melvavex.dictionary.helpers.DatabaseHelper;
import com.melvavex.dictionary.helpers.FirebaseConfigHelper;
import com.melvavex.dictionary.helpers.RecentWordsHelper;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/**
 * Starts the app as the system does, from an intent that the manifest's filters resolve to
 * MainActivity, and works its screens as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected MainActivity activity;

    /** The app's singletons outlive a test in the same JVM; each test starts like a new process. */
    @After
    public void resetSingletons() throws Exception {
        idle(); // runs what a click left posted, such as ButterKnife's re-enabling of clicks
        // Each listed class keeps its instance in a static field of its own type. The fields are
        // found by type, so their names do not matter.
        for (Class<?> type : new Class<?>[]{DatabaseHelper.class, FirebaseConfigHelper.class, RecentWordsHelper.class}) {
            for (java.lang.reflect.Field field : type.getDeclaredFields()) {
                // Only fields of the class's own type are touched; all other statics carry over
                // between tests.
                if (field.getType() == type) {
                    field.setAccessible(true);
                    // A database helper is closed before it is dropped, so the next test opens a
                    // new connection.
                    if (field.get(null) instanceof SQLiteOpenHelper) {
                        ((SQLiteOpenHelper) field.get(null)).close();
                    }
                    // A null target works here because these fields are static.
                    field.set(null, null);
                }
            }
        }
    }

    protected MainActivity launch(Intent intent) throws Exception {
        // Resolving through the package manager checks that the manifest's intent filters really
        // lead to the activity. Limiting the intent to the app's package keeps other apps'
        // activities out.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(
                intent.setPackage(RuntimeEnvironment.getApplication().getPackageName()), 0);
        // setup runs create, start, postCreate, resume and visible, so the first screen exists
        // when it returns.
        activity = (MainActivity) Robolectric.buildActivity(
                Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
        // Runs posted work, such as the committed fragment transaction, before the test reads the
        // screen.
        idle();
        return activity;
    }

    protected MainActivity launch() throws Exception {
        return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the search's delay pass. */
    protected static void waitFor(long millis) {
        // Advances the main looper's clock by that much, running the tasks that fall due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The screen on top of the container. */
    protected Fragment top() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T view(int id) {
        // requireView throws if the top screen has no view yet.
        return (T) top().requireView().findViewById(id);
    }

    protected void type(String text) {
        this.<EditText>view(R.id.etSearch).setText(text);
        // One second covers the search delay; SearchTest shows that nothing is listed at 500 ms.
        waitFor(1000);
    }

    protected List<?> items() {
        // Assumes the list uses a MultiTypeAdapter; the cast fails otherwise.
        return ((com.drakeet.multitype.MultiTypeAdapter) this.<RecyclerView>view(R.id.mRecyclerView).getAdapter()).getItems();
    }

    /** The row at position, laid out. */
    protected ViewGroup row(int position) {
        RecyclerView list = view(R.id.mRecyclerView);
        // A RecyclerView creates view holders only on layout. A 1080 by 20000 pixel box is tall
        // enough for every row these tests touch, so findViewHolderForAdapterPosition does not
        // return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return (ViewGroup) list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected void back() {
        activity.getOnBackPressedDispatcher().onBackPressed();
        // Idling lets the popped transaction run before the caller looks at top().
        idle();
    }
}
