/*
 * Checks both tab lists inside a running MainActivity. On the Concepts side it covers the row
 * count, one category opening and closing, and the page that one of its topics opens; on the
 * How-to side it covers guide order and the click target. It also checks that every url either
 * list can open names a file among the app's assets. Rows are found by adapter position, and
 * settle runs after clicks because the rebind that a click asks for is queued on the main thread.
 */
package in.velrito.antennatheory;

import static in.velrito.antennatheory.Screens.nextDetail;
import static in.velrito.antennatheory.Screens.page;
import static in.velrito.antennatheory.Screens.settle;
import static in.velrito.antennatheory.Screens.startMain;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;

/** The two tabs' lists, on a screen tall enough to lay out every row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h8000dp")
public class ListsTest {

    private static View row(RecyclerView list, int position) {
        // Gives null for a position with no laid-out holder, so this would throw; the tall-screen
        // qualifier keeps every row laid out.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void conceptsRowExpandsToItsTopicsWhichOpenTheirPages() {
        MainActivity activity = startMain(null);
        RecyclerView list = page(activity, 0);
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals("Reflector & Lens Antennas", title(row(list, 6)));
        assertEquals(View.GONE, row(list, 6).findViewById(R.id.topics).getVisibility());

        row(list, 6).performClick();
        // The click only calls notifyItemChanged; the rebind that fills in the topics runs when
        // the looper is settled.
        settle();
        ViewGroup topics = row(list, 6).findViewById(R.id.topics);
        assertEquals(View.VISIBLE, topics.getVisibility());
        // Expected in the order the category's topic map yields its entries, which is the order
        // the topic rows are added.
        String[] expected = {"Reflector Antennas", "Parabolic Reflector", "Antenna Theory : Parabolic Reflector", "Antenna Theory : Lens"};
        assertEquals(expected.length, topics.getChildCount());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], ((TextView) topics.getChildAt(i)).getText().toString());
        }
        topics.getChildAt(3).performClick();
        nextDetail(activity, "file:///android_asset/27.htm", "Antenna Theory : Lens");

        row(list, 6).performClick();
        settle();
        assertEquals(View.GONE, row(list, 6).findViewById(R.id.topics).getVisibility());
    }

    @Test
    public void howToShowsThirtyGuidesInOrderWhichOpenTheirPages() {
        MainActivity activity = startMain(null);
        RecyclerView list = page(activity, 1);
        // getChildCount counts only laid-out rows, so 30 here also shows that every guide fits on
        // the tall screen.
        assertEquals(30, list.getChildCount());
        assertEquals("How to Understand Basic Antenna Parameters", title(list.getChildAt(0)));
        assertEquals("How to Troubleshoot Common Antenna Design Issues", title(list.getChildAt(29)));
        // Child 4 is the fifth guide, whose page is howto/5.html.
        list.getChildAt(4).performClick();
        nextDetail(activity, "file:///android_asset/howto/5.html", "How to Design a Half-Wave Dipole Antenna");
    }

    @Test
    public void everyPageThatTheListsOpenIsAnAsset() throws IOException {
        MainActivity activity = startMain(null);
        RecyclerView concepts = page(activity, 0);
        // All 11 categories are opened before a single settle; each click queues its own rebind.
        for (int i = 0; i < 11; i++) {
            row(concepts, i).performClick();
        }
        settle();
        int opened = 0;
        for (int i = 0; i < 11; i++) {
            ViewGroup topics = row(concepts, i).findViewById(R.id.topics);
            for (int t = 0; t < topics.getChildCount(); t++, opened++) {
                topics.getChildAt(t).performClick();
            }
        }
        RecyclerView guides = page(activity, 1);
        for (int i = 0; i < 30; i++, opened++) {
            row(guides, i).performClick();
        }
        // One count per click: 89 topics across the 11 categories plus the 30 guides.
        assertEquals(89 + 30, opened);
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; opened--) {
            // Stripping the asset url prefix leaves a path inside assets; open throws IOException
            // for a missing file, which fails the test.
            activity.getAssets().open(started.getStringExtra("url").replace("file:///android_asset/", "")).close();
        }
        // Zero means the clicks started as many activities as were counted and every one of their
        // urls was found.
        assertEquals(0, opened);
    }
}
