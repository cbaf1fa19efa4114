/*
 * Supplies the fragments and titles for a five-tab pager. The tabs are news, events, two web view
 * tabs that each open a fixed page, and the forum. The icon array, the title array and getItem's
 * switch are all indexed by the same tab position, so moving a tab means changing all three.
 * setTabCount lets the host show fewer tabs and notifies the pager so it reads getCount again.
 */
package de.oblenia.vopm.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import de.oblenia.vopm.R;
import de.oblenia.vopm.ui.fragment.EventsFragment_;
import de.oblenia.vopm.ui.fragment.NewsFragment_;
import de.oblenia.vopm.ui.fragment.WebviewFragment_;
import de.oblenia.vopm.ui.fragment.forum.ForumTabFragment_;

public class TabPagerAdapter extends FragmentPagerAdapter {

    /**
     * Matches the five entries in each array and the five cases in getItem.
     */
    public static final int TAB_COUNT_DEFAULT = 5;

    /**
     * getTabIcons returns this array itself, not a copy, so a caller that writes to it changes the
     * icons for every user.
     */
    private static final int[] tabIcons = new int[]{
        R.drawable.ic_news_active,
        R.drawable.ic_kalender_active,
        R.drawable.ic_kraefte_active,
        R.drawable.ic_forum_active,
        R.drawable.ic_ueber_jr_active
    };

    public static int[] getTabIcons() {
        return tabIcons;
    }

    private static final int[] tabTitleIDs = new int[]{
        R.string.tab_title_news,
        R.string.tab_title_events,
        R.string.tab_title_nurse_news,
        R.string.tab_title_forum,
        R.string.tab_title_partner
    };

    public static int[] getTabTitleIDs() {
        return tabTitleIDs;
    }

    private final Context ctx;
    private int count = TAB_COUNT_DEFAULT;

    public TabPagerAdapter(FragmentManager fm, Context ctx) {
        super(fm);
        this.ctx = ctx;

    }

    /**
     * getItem and getPageTitle cover positions 0 to 4 only. notifyDataSetChanged makes the pager
     * re-read getCount.
     */
    public void setTabCount(int tabCount) {
        count = tabCount;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return NewsFragment_.builder().build();
            case 1:
                return EventsFragment_.builder().build();
            case 2:
                return WebviewFragment_.builder().url("https://social.example/brand/").build();
            case 3:
                return ForumTabFragment_.builder().build();
            case 4:
                return WebviewFragment_.builder().url("https://www.partner.example/").build();
            default:
                return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come from the shared array by position, so they follow the same order as the
        // fragments in getItem.
        return ctx.getString(tabTitleIDs[position]);
    }
}
