/*
 * Contract for configuring a bottom navigation view and selecting one of its tabs by id.
 */
package sg.com.selsadex.appbt.utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public interface BottomNavigationListener {
    void setupBottomNavigation(BottomNavigationView nav);

    void selectTab(BottomNavigationView nav, int tabId);
}
