/*
 * Tab strip that builds tabs from a list of titles and, when the font named in settings exists,
 * applies that font to each tab's text as the tab is added. Both addTab overrides apply the font,
 * so tabs added by any path get it. setupWithViewPager links tab selection and pager paging in
 * both directions. The four short methods at the end are alternative names for setTitles and
 * selectTab.
 */
package com.valtalia.enews.reader;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valtalia.enews.manager.CCICustomFontManager;
import com.valtalia.enews.settings.CCISettingsManager;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Iterator;

public class SectionTabLayout extends TabLayout {
    public Typeface typeface = null;
    public SectionTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The font is loaded only if it exists under fonts/. Otherwise typeface stays null and the
        // tabs keep the default font.
        if (CCICustomFontManager.INSTANCE.fontExists(getContext(), CCISettingsManager.INSTANCE.getSettings().tabFontName)) {
            typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + CCISettingsManager.INSTANCE.getSettings().tabFontName);
        }
    }

    public final void setTitles(ArrayList<String> titles) {
        // Iterates over a copy of the given list.
        ArrayList<String> data = new ArrayList<>(titles);

        Iterator<String> it = data.iterator();

        while  (it.hasNext())
        {
            String title =  it.next();
            TabLayout.Tab tab = newTab().setText(title);
            addTab(tab);
        }

        // Existing tabs are not removed first, so a second call appends. Tab 0 is the first tab
        // overall, not necessarily the first new title.
        if (data.size() > 0) {
            this.getTabAt(0).select();
        }
    }

    @Override
    public final void addTab(@NonNull Tab tab) {
        super.addTab(tab);
        applyTypeface(tab);
    }

    @Override
    public void addTab(@NonNull Tab tab, boolean setSelected) {
        super.addTab(tab, setSelected);
        applyTypeface(tab);
    }

    private void applyTypeface(@NonNull Tab tab) {
        if (typeface != null) {
            // Relies on TabLayout's first child being the strip that holds one view per tab, in
            // tab position order.
            ViewGroup vg = (ViewGroup) this.getChildAt(0);
            ViewGroup tabViewGroup = (ViewGroup) vg.getChildAt(tab.getPosition());
            int tabChildCount = tabViewGroup.getChildCount();

            // Every TextView directly inside the tab view gets the font, in normal style.
            for (int i = 0; i < tabChildCount; i++) {
                View tabViewChild = tabViewGroup.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(typeface, Typeface.NORMAL);
                }
            }
        }
    }

    public final void selectTab(int position) {
        this.getTabAt(position).select();
    }

    @Override
    public void setupWithViewPager(@NonNull ViewPager viewPager) {
        PagerAdapter adapter = viewPager.getAdapter();

        if (adapter == null) {
            throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
        }

        // Tabs are created from the adapter's page titles.
        setTabsFromPagerAdapter(adapter);
        // This listener moves the selected tab as the pager pages; the one added below pages the
        // pager when a tab is selected.
        TabLayout.TabLayoutOnPageChangeListener cciTabLayoutOnPageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(cciTabLayoutOnPageChangeListener);
        TabLayout.ViewPagerOnTabSelectedListener cciiViewPagerOnTabSelectedListener = new TabLayout.ViewPagerOnTabSelectedListener(viewPager);
        this.addOnTabSelectedListener(cciiViewPagerOnTabSelectedListener);
    }

    // The name the pages screen gives setTitles.
    public final void setupWithSections(ArrayList<String> sections) {
        setTitles(sections);
    }

    // The name the page-view screens give setTitles.
    public final void setSections(ArrayList<String> sections) {
        setTitles(sections);
    }

    // The name the issue overview gives selectTab.
    public final void selectTabAt(int position) {
        selectTab(position);
    }

    // The name the page change listener gives selectTab.
    public final void selectSection(int position) {
        selectTab(position);
    }
}
