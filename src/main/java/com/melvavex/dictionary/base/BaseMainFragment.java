/*
 * Gives each screen its host activity, a way to stack another screen in the same container under a
 * back-stack entry named after its class, and toolbar helpers for the back arrow and the drawer
 * toggle.
 */
package com.melvavex.dictionary.base;

import android.content.Context;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.melvavex.dictionary.MainActivity;
import com.melvavex.dictionary.R;

/**
 * A screen of MainActivity's container. A started screen is added over the current one, which is
 * hidden, not removed, so going back shows it again and its onHiddenChanged(false) runs.
 */
public class BaseMainFragment extends Fragment {
    /**
     * A screen of the started class already in the back stack is dropped, with those above it,
     * before the new one is added.
     */
    public static final int SINGLETASK = 2;

    /**
     * Set in onAttach, so it is null before the fragment is attached. Subclasses use it as their
     * Context.
     */
    protected FragmentActivity _mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = (FragmentActivity) context;
    }

    public void start(BaseMainFragment fragment, int launchMode) {
        FragmentManager fragmentManager = getParentFragmentManager();
        // For a fragment added to a container, getId is that container's id, so the new screen
        // goes where this one sits.
        int containerId = getId();
        String name = fragment.getClass().getName();
        if (launchMode == SINGLETASK) {
            // Example: with Home, Recent and Word stacked, starting Recent pops the Recent entry
            // and the Word above it. The hide below then applies to Home.
            fragmentManager.popBackStackImmediate(name, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        // The hidden fragment is looked up after the pop, so it is whichever screen is left on
        // top. The class name serves as both tag and back-stack name, which is what SINGLETASK
        // pops by.
        fragmentManager.beginTransaction()
                .hide(fragmentManager.findFragmentById(containerId))
                .add(containerId, fragment, name)
                .addToBackStack(name)
                .commit();
    }

    /**
     * The root screen has no back arrow; any other screen gets one that goes back.
     */
    protected void initToolbarNav(Toolbar toolbar, boolean isRoot) {
        if (!isRoot) {
            toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
            toolbar.setNavigationOnClickListener(view -> _mActivity.onBackPressed());
        }
    }

    protected void attachToolbarActivityDrawer(Toolbar toolbar) {
        ((MainActivity) _mActivity).attachDrawer(toolbar);
    }
}
