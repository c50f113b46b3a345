/*
 * Drives DetailActivity and BookmarkActivity together under Robolectric, linked only by the
 * bookmarks store they share. Helpers build a DetailActivity straight from an intent, read its
 * single menu item after the menu has been rebuilt, and press that item. The main test adds two
 * bookmarks and checks the list. It then removes one from a new DetailActivity for the same url,
 * and finally opens the remaining bookmark from the list.
 */
package in.velrito.antennatheory;

import static in.velrito.antennatheory.Screens.nextDetail;
import static in.velrito.antennatheory.Screens.settle;
import static in.velrito.antennatheory.Screens.startMain;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class BookmarkTest {

    /**
     * Builds the intent with the same extras that DetailActivity.open sets; setup takes the
     * activity through create, start, resume and visible.
     */
    private static DetailActivity open(String url, String title) {
        Intent intent = new Intent().putExtra("url", url).putExtra("value", title);
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    /** The one item of the action bar's menu, after the menu has been made again. */
    private static Menu menu(DetailActivity activity) {
        // Settling runs the menu rebuild that invalidateOptionsMenu queued, so the title read next
        // reflects the last press.
        settle();
        Toolbar bar = activity.findViewById(androidx.appcompat.R.id.action_bar);
        return bar.getMenu();
    }

    private static void toggle(DetailActivity activity, String expectedTitle) {
        Menu menu = menu(activity);
        // Checking the title first makes each press also confirm whether the url was bookmarked
        // beforehand.
        assertEquals(expectedTitle, menu.getItem(0).getTitle());
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
    }

    private static View content(Activity activity) {
        // The content frame's first child is the view that the activity passed to setContentView.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void detailShowsThePageAndItsTitleOrTheAppsName() {
        DetailActivity titled = open("file:///android_asset/13.htm", "Half-Wave Dipole");
        assertEquals("file:///android_asset/13.htm", shadowOf((WebView) content(titled)).getLastLoadedUrl());
        assertEquals("Half-Wave Dipole", titled.getSupportActionBar().getTitle());
        // With a null title, DetailActivity falls back to the app's name string.
        assertEquals("Antenna Theory", open("file:///android_asset/1.htm", null).getSupportActionBar().getTitle());
    }

    @Test
    public void bookmarksAreListedRemovedAndOpened() {
        MainActivity main = startMain(null);
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_favorite, 0);
        Intent favorites = shadowOf(main).getNextStartedActivity();
        assertEquals(BookmarkActivity.class.getName(), favorites.getComponent().getClassName());
        ActivityController<BookmarkActivity> bookmarks = Robolectric.buildActivity(BookmarkActivity.class, favorites).setup();
        // No bookmarks exist yet, so BookmarkActivity shows its message view instead of a list.
        assertEquals("No bookmarks yet", ((TextView) content(bookmarks.get())).getText().toString());

        toggle(open("file:///android_asset/1.htm", "Fundamentals"), "Bookmark");
        DetailActivity second = open("file:///android_asset/2.htm", "Basic Parameters");
        toggle(second, "Bookmark");
        assertEquals("Remove bookmark", menu(second).getItem(0).getTitle());
        // Pausing and resuming reruns onResume, which rereads the store and replaces the content
        // with a fresh list.
        bookmarks.pause().resume();
        ListView list = (ListView) content(bookmarks.get());
        // The titles are compared as sets because getAll's map has no fixed order.
        assertEquals(new HashSet<>(Arrays.asList("Fundamentals", "Basic Parameters")),
                new HashSet<>(Arrays.asList(list.getAdapter().getItem(0), list.getAdapter().getItem(1))));

        // A new activity for the first url finds it already stored, since the store outlives the
        // activity that wrote it, so its item now reads Remove bookmark.
        toggle(open("file:///android_asset/1.htm", "Fundamentals"), "Remove bookmark");
        bookmarks.pause().resume();
        list = (ListView) content(bookmarks.get());
        assertEquals(1, list.getCount());
        list.performItemClick(null, 0, 0);
        nextDetail(bookmarks.get(), "file:///android_asset/2.htm", "Basic Parameters");
    }
}
