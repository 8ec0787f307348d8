/*
 * Sets up the drawer, the remote config and the first Home screen, then routes taps in the drawer.
 * Home pops every stacked screen back to the root. Recent asks the screen on top to start
 * RecentFragment in SINGLETASK mode, so at most one copy stays stacked. Screens hand their toolbar
 * to attachDrawer and call checkHomeMenu to keep the check mark on Home. Back closes an open
 * drawer before it leaves any screen.
 */
package com.melvavex.dictionary;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.navigation.NavigationView;
import com.melvavex.dictionary.base.BaseMainFragment;
import com.melvavex.dictionary.fragments.HomeFragment;
import com.melvavex.dictionary.fragments.RecentFragment;
import com.melvavex.dictionary.helpers.FirebaseConfigHelper;

/**
 * Hosts the screens in one container under a navigation drawer. Home is the root screen; the
 * others are started on top of it.
 */
public class MainActivity extends AppCompatActivity {

    private DrawerLayout drawerLayout;
    private NavigationView navigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(item -> {
            drawerLayout.closeDrawer(GravityCompat.START);
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (item.getItemId() == R.id.nav_home) {
                // A null name with INCLUSIVE pops every back-stack entry. That leaves only the
                // Home added in onCreate, which was never put on the back stack.
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } else if (item.getItemId() == R.id.nav_recent) {
                ((BaseMainFragment) fragmentManager.findFragmentById(R.id.fl_container))
                        .start(RecentFragment.newInstance(), BaseMainFragment.SINGLETASK);
            }
            return true;
        });

        FirebaseConfigHelper.getInstance(this).init();

        // This runs only on a fresh start. After recreation the fragment manager restores the
        // container itself, and adding Home again would stack a second copy.
        if (savedInstanceState == null) {
            // Text selected in another app arrives through the PROCESS_TEXT filter.
            CharSequence text = getIntent().getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT);
            // Home is added without addToBackStack, so back on Home finishes the activity instead
            // of showing an empty container.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, HomeFragment.newInstance(text == null ? null : text.toString()))
                    .commit();
        }
        checkHomeMenu();
    }

    public void checkHomeMenu() {
        navigationView.setCheckedItem(R.id.nav_home);
    }

    public void attachDrawer(Toolbar toolbar) {
        // Each call builds a new toggle and registers it as a drawer listener. syncState then
        // draws the icon to match whether the drawer is open now.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.open_drawer, R.string.close_drawer);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
    }

    @Override
    public void onBackPressed() {
        // When the drawer is open, back only closes it. Screens are popped only while the drawer
        // is closed.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
