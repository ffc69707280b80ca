/*
 * Pager adapter that shows one fragment per page and keeps fragments alive by detaching them
 * instead of removing them. instantiateItem and destroyItem queue attach, add and detach steps on
 * one shared transaction, and finishUpdate commits it and runs it right away. A fragment is found
 * again by a tag built from the container id and getItemId, so subclasses only supply getItem for
 * positions that have no fragment yet. setPrimaryItem moves the menu-visible and user-visible
 * flags to the current page, and no pager state is saved or restored.
 */
package com.obrozo.hafiz.ui.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentStatePagerBase extends PagerAdapter {

    private final FragmentManager fragmentManager;
    /**
     * Open between the first instantiateItem or destroyItem of a pass and finishUpdate, which
     * commits it and sets it back to null.
     */
    private FragmentTransaction currentTransaction = null;
    /**
     * Page that currently has menu and user visibility; every other fragment is kept hidden.
     */
    private Fragment currentFragment = null;

    public FragmentStatePagerBase(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    /**
     * Part of each fragment tag; a subclass that overrides this must keep ids unique within the
     * container, or two pages would share one fragment.
     */
    public long getItemId (int position) {
        return position;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A single transaction collects every change in a pass and is committed in finishUpdate(ViewGroup).
        if (currentTransaction == null)
            currentTransaction = fragmentManager.beginTransaction();

        // Kept in a local so that lookup and add use the same id.
        final long itemId = getItemId(position);

        // Do we already have this fragment?
        String name = makeFragmentName(container.getId(), itemId);
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            // A fragment detached earlier is still held by the manager, so it is reattached rather
            // than created again with getItem.
            currentTransaction.attach(fragment);
        } else {
            fragment = getItem(position);
            currentTransaction.add(container.getId(), fragment,
                    makeFragmentName(container.getId(), itemId));
        }
        // New or reattached pages start hidden unless they are already the primary one.
        if (fragment != currentFragment) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }

        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (currentTransaction == null)
            currentTransaction = fragmentManager.beginTransaction();

        // Detach tears down the view but keeps the fragment in the manager, which is why
        // instantiateItem can later find it by tag.
        currentTransaction.detach((Fragment)object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment)object;
        // Only acts on a change of page, so repeated calls for the same fragment do nothing.
        if (fragment != currentFragment) {
            if (currentFragment != null) {
                currentFragment.setMenuVisibility(false);
                currentFragment.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            currentFragment = fragment;
        }
    }

    @Override
    public void startUpdate(ViewGroup container) {
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (currentTransaction != null) {
            // Allows state loss so a commit after the host has saved its state does not throw.
            currentTransaction.commitAllowingStateLoss();
            currentTransaction = null;
            // Runs the queued changes now so the fragments' views exist before isViewFromObject is
            // asked.
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment)object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        // Returning null means the pager stores nothing; fragments come back only through the
        // manager's own tags.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * E.g. container id 5 and item id 2 give "android:switcher:5:2".
     */
    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }
}
