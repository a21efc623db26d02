/*
 * Pages over a fixed list of fragments given by the caller, and takes each page's title from the
 * section at the same position, so sections must have at least as many entries as fragments.
 * update asks a page to reload only when it is a FragmentContent already attached to an activity.
 * Any other page, or one not yet added, is left as it is.
 */
package com.dornemex.wireless.imchat.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dornemex.wireless.imchat.fragment.FragmentContent;
import com.dornemex.wireless.model.Section;

import java.util.ArrayList;
import java.util.List;

/**
 * The department pages, titled by their sections.
 */
public class MyPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<Section> sections;
    private final List<Fragment> fragments;

    public MyPagerAdapter(FragmentManager manager, ArrayList<Section> sections, List<Fragment> fragments) {
        super(manager);
        this.sections = sections;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return sections.get(position).getName();
    }

    /** Reloads the page, if it is shown. */
    public void update(int position) {
        Fragment page = fragments.get(position);
        if (page.isAdded() && page instanceof FragmentContent) {
            ((FragmentContent) page).update();
        }
    }
}
