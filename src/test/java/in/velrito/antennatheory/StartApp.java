/*
 * Starts MainActivity and prints its screen to standard output: the toolbar title, each tab with
 * the selected one marked "(shown)", then the title and description of each row on the pager's
 * current page. It asserts nothing, so it fails only if a view is missing or a cast fails.
 */
package in.velrito.antennatheory;

import static in.velrito.antennatheory.Screens.page;
import static in.velrito.antennatheory.Screens.startMain;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app: creates MainActivity as Android does, in Robolectric, and prints what its screen
 * shows. Run it with: mvn -B -ntp test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        MainActivity activity = startMain(null);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        System.out.println("Toolbar: " + toolbar.getTitle());
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TabLayout.Tab tab = tabs.getTabAt(i);
            System.out.println("Tab: " + tab.getText() + (tab.isSelected() ? " (shown)" : ""));
        }
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // page returns the list for the pager's current item; only rows laid out as its children
        // are printed, not every item its adapter holds.
        RecyclerView list = page(activity, pager.getCurrentItem());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Each row must have TextViews with ids title and description, or the cast or call
            // fails.
            System.out.println("Row: " + ((TextView) row.findViewById(R.id.title)).getText()
                    + " | " + ((TextView) row.findViewById(R.id.description)).getText());
        }
    }
}
