/*
 * Abstract FragmentStatePagerAdapter subclass built from a FragmentManager; its setPrimaryItem
 * override only delegates to the superclass, so it behaves like the base adapter.
 */
package com.renrovo.divaandroidlib.utils;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public abstract class FragmentStatePagerAdapter2 extends FragmentStatePagerAdapter {
    public FragmentStatePagerAdapter2(FragmentManager fm) {
        super(fm);
    }


    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }
}
