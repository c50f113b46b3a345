/*
 * Drives the toolbar search in Robolectric: it starts MainActivity, opens the SearchView, types
 * into its text box and checks the box's adapter of SearchItem suggestions. It then clicks a row
 * in the suggestion popup and passes that item's URL and title to nextDetail. A query that matches
 * nothing must leave no suggestions. Every query goes through type, so the adapter is read only
 * after the dropdown is forced open and settle has run.
 */
package in.velrito.antennatheory;

import static in.velrito.antennatheory.Screens.nextDetail;
import static in.velrito.antennatheory.Screens.settle;
import static in.velrito.antennatheory.Screens.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import in.velrito.antennatheory.searchfeature.SearchItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /** Robolectric's window reports itself gone, so the box would not open its list by itself. */
    private static void type(AutoCompleteTextView box, String text) {
        box.setText(text);
        box.showDropDown();
        settle();
    }

    @Test
    public void suggestionsMatchTheTypedTextAndOpenThePickedPage() {
        MainActivity activity = startMain(null);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // The search view starts iconified, so it is opened first to make its text box usable.
        search.setIconified(false);
        AutoCompleteTextView box = search.findViewById(androidx.appcompat.R.id.search_src_text);
        // Fetched once and read after each query, so every count reflects the latest typed text.
        ListAdapter suggestions = box.getAdapter();

        type(box, "DIPOLE");
        // The upper-case query still matches seven items, and the loop confirms a case-insensitive
        // "dipole" in each title.
        assertEquals(7, suggestions.getCount());
        for (int i = 0; i < suggestions.getCount(); i++) {
            assertTrue(((SearchItem) suggestions.getItem(i)).getTitle().toLowerCase().contains("dipole"));
        }
        ListView list = shadowOf(activity.getApplication()).getLatestListPopupWindow().getListView();
        // Index 1 is the second visible row; the same index is passed as position and id.
        list.performItemClick(list.getChildAt(1), 1, 1);
        SearchItem picked = (SearchItem) suggestions.getItem(1);
        // Checks that the row shown on screen has the same title as the adapter's item at that
        // position.
        assertEquals(picked.getTitle(), ((TextView) list.getChildAt(1)).getText().toString());
        nextDetail(activity, picked.getUrl(), picked.getTitle());

        type(box, "no such topic");
        assertEquals(0, suggestions.getCount());
    }
}
