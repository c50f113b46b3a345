/*
 * Checks MainActivity's start-up, its launch extras, back handling, drawer items and upgrade
 * dialog under Robolectric. Each test starts a fresh activity through Screens, acts on its views,
 * and reads the intents it started from the shadow activity in start order. Drawer tests go
 * through select, which opens the drawer at once, fires one menu item, waits out the closing slide
 * with assertClosed, and returns the started intent for inspection.
 */
package in.velrito.antennatheory;

import static android.os.Looper.getMainLooper;
import static in.velrito.antennatheory.Screens.nextDetail;
import static in.velrito.antennatheory.Screens.settle;
import static in.velrito.antennatheory.Screens.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsBothTabsTheBannerAndMakesTheChannel() {
        MainActivity activity = startMain(null);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Concepts", tabs.getTabAt(0).getText());
        assertEquals("How-to", tabs.getTabAt(1).getText());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        // The channel is looked up by the id the app gives it; null here would mean it was never
        // created.
        assertNotNull(activity.getSystemService(NotificationManager.class).getNotificationChannel("1001"));
    }

    @Test
    public void launchExtraOneOpensItsPageOnceNotAgainOnRecreate() {
        // Only extra "1" is taken as a page url; extra "2" is included to show that it is not
        // opened.
        Intent launch = new Intent().putExtra("1", "file:///android_asset/at1/3.htm").putExtra("2", "ignored");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, launch).setup();
        nextDetail(main.get(), "file:///android_asset/at1/3.htm", null);
        // Recreating reruns onCreate with the same intent; finding no new start shows that the
        // extra opens its page only once.
        main.recreate();
        assertNull(shadowOf(main.get()).getNextStartedActivity());
    }

    @Test
    public void backClosesAnOpenDrawerBeforeLeaving() {
        MainActivity activity = startMain(null);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Passing false skips the slide so the drawer is open at once, and settle then lets the
        // open state take effect.
        drawer.openDrawer(GravityCompat.START, false);
        settle();
        // The first back press should only close the drawer; the second, with nothing open,
        // finishes the activity.
        activity.onBackPressed();
        assertClosed(drawer);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachDrawerItemStartsItsPageAndClosesTheDrawer() {
        MainActivity activity = startMain(null);
        assertEquals("http://www.publisher.example", select(activity, R.id.nav_camera).getDataString());
        assertEquals("https://www.facebook.com/publisherpage/", select(activity, R.id.nav_gallery).getDataString());
        assertEquals("https://play.google.com/store/apps/developer?id=Publisher", select(activity, R.id.nav_slideshow).getDataString());
        assertEquals(activity.getString(R.string.pro_url), select(activity, R.id.nav_manage).getDataString());
        assertEquals(activity.getString(R.string.long_url), select(activity, R.id.nav_send).getDataString());
        // Share and feedback start a wrapping intent, and the send or mail intent itself sits in
        // its EXTRA_INTENT extra.
        Intent share = select(activity, R.id.nav_share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(" Hey,Get the Antenna Theory App on Google Play, To download " + activity.getString(R.string.short_url),
                share.getStringExtra(Intent.EXTRA_TEXT));
        Intent mail = select(activity, R.id.nav_feedback).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("Feedback for Antenna Theory : 1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // Terms and FAQ carry their page's url in the "level" extra, which InformationActivity
        // loads into its WebView.
        assertEquals("http://publisher.example/tac.htm", select(activity, R.id.terms_of_use).getStringExtra("level"));
        assertEquals("http://publisher.example/app_faq.html", select(activity, R.id.faq).getStringExtra("level"));
        Intent policy = select(activity, R.id.privacy_policy);
        assertEquals(InformationActivity.class.getName(), policy.getComponent().getClassName());

        // Starting the policy intent for real checks the far end: the WebView loads the url that
        // the extra named.
        InformationActivity information = Robolectric.buildActivity(InformationActivity.class, policy).setup().get();
        WebView page = (WebView) ((ViewGroup) information.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://policyhost.example/privacy_policy.htm", shadowOf(page).getLastLoadedUrl());
    }

    private static Intent select(MainActivity activity, int id) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opening without animation and settling means the drawer is truly open before the item is
        // picked, so assertClosed checks a real close.
        drawer.openDrawer(GravityCompat.START, false);
        settle();
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        navigation.getMenu().performIdentifierAction(id, 0);
        assertClosed(drawer);
        // getNextStartedActivity takes intents in start order, so this returns the item's own
        // intent as long as each earlier intent was already taken.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The drawer slides on at each drawn frame, and Robolectric draws none: the frames are run here. */
    private static void assertClosed(DrawerLayout drawer) {
        // 60 frames of 16 ms run about 0.96 s of main-looper time, and computeScroll moves the
        // drawer one step per frame.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void theFabAndTheDrawerButtonShowTheUpgradeDialog() {
        MainActivity activity = startMain(null);
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        // Child 1 of the first header view is the drawer button that, like the FAB, is expected to
        // show the dialog.
        View[] buttons = {activity.findViewById(R.id.fab), ((ViewGroup) navigation.getHeaderView(0)).getChildAt(1)};
        for (View button : buttons) {
            button.performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(R.id.bt_action).performClick();
            assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=in.velrito.antennatheory.pro"),
                    shadowOf(activity).getNextStartedActivity().getData());
            // Dismissing it means the second button's dialog is the latest one shown, and its
            // click is checked against a fresh started intent.
            dialog.dismiss();
        }
    }
}
