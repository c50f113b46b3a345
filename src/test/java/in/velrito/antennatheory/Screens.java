package in.velrito.antennatheory;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

import java.time.Duration;

/** What the tests share: the started app, its pages and the activities that it starts. */
class Screens {

    static MainActivity startMain(Intent intent) {
        // setup runs create, start and resume, and shows the window.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /** Runs what the main thread has queued, layout passes and short animations included. */
    static void settle() {
        // The main looper is paused under test. idleFor moves its clock 1 s and runs every task
        // due by then.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The list of the tab at index: 0 Concepts, 1 How-to. */
    static RecyclerView page(MainActivity activity, int index) {
        // Fragments come in the order they were added, tab order here, so index 0 is Concepts.
        return (RecyclerView) activity.getSupportFragmentManager().getFragments().get(index).getView();
    }

    /** The next activity that activity started, checked to be DetailActivity with url and title. */
    static Intent nextDetail(Activity activity, String url, String title) {
        // Taking an intent removes it, so each call checks the next one. A missing start gives
        // null and fails here.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("url"));
        assertEquals(title, intent.getStringExtra("value"));
        return intent;
    }
}
