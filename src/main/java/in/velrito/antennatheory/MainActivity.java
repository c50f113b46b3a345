/*
 * Builds the main screen of a reading app: a toolbar with a search box and a bookmarks action, a
 * navigation drawer of outside links and info pages, a banner ad, a floating button that opens an
 * upgrade dialog, and a two-tab pager. onCreate wires these pieces in order, and initComponent
 * fills the pager through SectionsPagerAdapter before the tabs get their icons. The two nested
 * fragments each build a fixed in-memory list of topic titles and asset page addresses and hand it
 * to their adapter. Search suggestions come from a raw text file parsed by loadSearchItemsFromRaw.
 * Both a picked suggestion and a launch extra keyed "1" open DetailActivity with a "url" extra.
 */
package in.velrito.antennatheory;

import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import in.velrito.antennatheory.databinding.FragmentExpandListBinding;
import in.velrito.antennatheory.databinding.FragmentListBinding;
import in.velrito.antennatheory.searchfeature.SearchAdapter;
import in.velrito.antennatheory.searchfeature.SearchItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as the drawer's item listener itself, so onNavigationItemSelected below receives every
 * drawer tap once onCreate has registered it.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Holds the activity itself as a Context, fixed at construction.
     */
    final Context context = this;
    /**
     * ID under which createNotificationChannel registers the channel; any notification meant for
     * this channel must be posted with the same string.
     */
    private static final String CHANNEL_ID = "1001";
    private TabLayout tab_layout;
    private ViewPager view_pager;
    /**
     * Kept as a field so the pager's fragment and title lists outlive setupViewPager; it is
     * assigned there and nowhere else.
     */
    private SectionsPagerAdapter viewPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because every findViewById below searches it and would
        // return null before it exists.
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar becomes the action bar here, which is what makes onCreateOptionsMenu inflate
        // the search and bookmark items into it.
        setSupportActionBar(toolbar);
        // Builds the pager and tabs; it needs the layout set above but does not depend on the
        // drawer or the ad, which come after.
        initComponent();

        ExtendedFloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The floating button shows the same upgrade dialog as the drawer's pro link, not
                // a screen of its own.
                openUpgrade();
            }
        });
        // The ads SDK is initialized before the first request is built and loaded into the banner
        // below.
        MobileAds.initialize(this);
        AdView adView = findViewById(R.id.adView);
        // The banner is forced visible in code, so it shows even if the layout declares it hidden.
        adView.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's navigation icon to the drawer; the two strings are
        // accessibility descriptions for the open and closed states.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // Brings the toolbar icon in line with the drawer's current open or closed state; without
        // it the icon can show the wrong state after creation.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        // Drawer taps go to onNavigationItemSelected, which closes the drawer after handling any
        // item.
        navigationView.setNavigationItemSelectedListener(this);
        // Every extra on the launching intent is scanned. Only the key "1" is acted on: its string
        // value is forwarded as "url" to DetailActivity. Any other keys are ignored, and a
        // non-string value under "1" yields null. A screen rebuilt from saved state opened it already.
        if (savedInstanceState == null && getIntent().getExtras() != null) {
            for (String key : getIntent().getExtras().keySet()) {
                String value = getIntent().getExtras().getString(key);
                if (key.equals("1")) {
                    Intent detailActivity = new Intent(MainActivity.this, DetailActivity.class);
                    detailActivity.putExtra("url", value);
                    startActivity(detailActivity);
                }
            }
        }
        // Runs on every onCreate; registering a channel whose ID already exists does not create a
        // second channel.
        createNotificationChannel();
    }

    /**
     * Looks up the pager and tabs, fills the pager, then lets the tab strip build one tab per
     * page. The icon calls at indexes 0 and 1 rely on setupViewPager having added exactly two
     * pages; with fewer, getTabAt returns null and the chained calls throw.
     */
    private void initComponent() {
        view_pager = findViewById(R.id.view_pager);
        tab_layout = findViewById(R.id.tab_layout);
        setupViewPager(view_pager);
        // Tabs are created from the adapter's getPageTitle values, so this call must follow
        // setAdapter in setupViewPager.
        tab_layout.setupWithViewPager(view_pager);
        tab_layout.getTabAt(0).setIcon(R.drawable.ic_book_24);
        tab_layout.getTabAt(1).setIcon(R.drawable.ic_howto);
        // Both icons start grey. The listener added next recolours only on later selection
        // changes: the tab being selected turns white and the one left turns grey again.
        tab_layout.getTabAt(0).getIcon().setColorFilter(getResources().getColor(R.color.grey_20), PorterDuff.Mode.SRC_IN);
        tab_layout.getTabAt(1).getIcon().setColorFilter(getResources().getColor(R.color.grey_20), PorterDuff.Mode.SRC_IN);
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.getIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getIcon().setColorFilter(getResources().getColor(R.color.grey_20), PorterDuff.Mode.SRC_IN);
            }

            // Reselecting the current tab changes nothing, because its icon is already white.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Page order here fixes tab order: index 0 is the "Concepts" list and index 1 the "How-to"
     * list, matching the two icons set in initComponent.
     */
    private void setupViewPager(ViewPager viewPager) {
        viewPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.addFragment(ExpandListFragment.newInstance(), "Concepts");
        viewPagerAdapter.addFragment(IntermediateFragment.newInstance(), "How-to");
        viewPager.setAdapter(viewPagerAdapter);
    }

    /**
     * Registers the app's one notification channel under CHANNEL_ID, with its name and description
     * taken from string resources.
     */
    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.channel_name);
            String description = getString(R.string.channel_description);
            // Default importance lets notifications on this channel make sound but not pop up over
            // other apps.
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);
            // Register the channel with the system
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // The cast requires the menu item's action view to be the appcompat SearchView; a
        // different view class would throw ClassCastException here.
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        // Reaches the text field inside SearchView by the appcompat library's internal ID, so its
        // dropdown and colours can be styled and an adapter attached.
        AutoCompleteTextView autoCompleteTextView = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        autoCompleteTextView.setDropDownBackgroundDrawable(new ColorDrawable(Color.WHITE));
        autoCompleteTextView.setTextColor(Color.RED);
        autoCompleteTextView.setHintTextColor(Color.GRAY);
        // The raw file is read again each time the menu is created; an unreadable file leaves the
        // list empty or partial, and the box then offers fewer or no suggestions.
        List<SearchItem> searchItems = loadSearchItemsFromRaw(this);
        SearchAdapter searchAdapter = new SearchAdapter(this, searchItems);
        autoCompleteTextView.setAdapter(searchAdapter);
        // A threshold of 1 shows suggestions from the first typed character; typing "D" already
        // filters the list.
        autoCompleteTextView.setThreshold(1);
        autoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the adapter by position, so it reflects the filtered list
                // the user saw. A null item just ignores the tap.
                SearchItem selectedItem = (SearchItem) searchAdapter.getItem(position);
                if (selectedItem != null) {
                    Intent detailActivity = new Intent(getApplicationContext(), DetailActivity.class);
                    detailActivity.putExtra("url", selectedItem.getUrl());
                    detailActivity.putExtra("value", selectedItem.getTitle()); // Pass title to the activity
                    startActivity(detailActivity);
                }
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_favorite) {
            Intent favoritesIntent = new Intent(MainActivity.this, BookmarkActivity.class);
            startActivity(favoritesIntent);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.nav_camera) {
            // An ACTION_VIEW intent with a web address lets the system pick a browser or a
            // matching app; startActivity throws if no app can handle it.
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.publisher.example"));
            startActivity(i);
        } else if (id == R.id.nav_gallery) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/publisherpage/"));
            startActivity(i);
        } else if (id == R.id.nav_slideshow) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Publisher"));
            startActivity(i);
        } else if (id == R.id.nav_manage) {
            // The target address comes from a string resource, so it can change without touching
            // this code.
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.pro_url)));
            startActivity(i);
        } else if (id == R.id.nav_share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // The share text joins the app name and a short store address from resources into one
            // sentence.
            sendIntent.putExtra(Intent.EXTRA_TEXT,
                    " Hey,Get the " + getString(R.string.app_name) + " App on Google Play, To download " + getString(R.string.short_url));
            sendIntent.setType("text/plain");
            // The chooser wraps the send intent so the user picks a sharing app every time, with
            // "Share with" as its title.
            startActivity(Intent.createChooser(sendIntent, "Share with"));

        } else if (id == R.id.nav_send) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.long_url)));
            startActivity(i);
        } else if (id == R.id.nav_feedback) {
            // ACTION_SENDTO with a mailto address limits handlers to email apps; the subject line
            // carries the app name and version from resources.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:contact@publisher.example"));
            intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for " + getString(R.string.app_name) + " : " + getString(R.string.app_version));
            startActivity(Intent.createChooser(intent, "Send feedback"));
        } else if (id == R.id.terms_of_use) {
            // InformationActivity receives the page address under the key "level"; the three info
            // entries differ only in that address.
            Intent intent = new Intent(this, InformationActivity.class);
            intent.putExtra("level", "http://publisher.example/tac.htm");
            startActivity(intent);
        } else if (id == R.id.faq) {
            Intent intent = new Intent(this, InformationActivity.class);
            intent.putExtra("level", "http://publisher.example/app_faq.html");
            startActivity(intent);
        } else if (id == R.id.privacy_policy) {
            Intent intent = new Intent(this, InformationActivity.class);
            intent.putExtra("level", "http://policyhost.example/privacy_policy.htm");
            startActivity(intent);
        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Shows the upgrade dialog. It takes a View only to fit the click-handler signature and never
     * uses it.
     */
    public void openProLink(View view) {
        Dialog dialog = new Dialog(this);
        // A window feature has to be requested before content is set, so this call must stay ahead
        // of setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_achievement_run);
        // A transparent window background lets the dialog layout's own shape and corners show
        // instead of the default frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        // The action button opens the pro app's store page and leaves the dialog as it is; tapping
        // outside or back closes it, because the dialog is cancelable.
        dialog.findViewById(R.id.bt_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent proIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + getString(R.string.pro_app_id)));
                startActivity(proIntent);
            }
        });
        dialog.show();
    }

    /**
     * Parses the raw file line by line into title and URL pairs. For "Dipole - x", the split at
     * the first hyphen gives title "Dipole" and URL "x" after trimming, and any later hyphen stays
     * in the URL part.
     */
    private static List<SearchItem> loadSearchItemsFromRaw(Context context) {
        List<SearchItem> searchItems = new ArrayList<>();
        try {
            InputStream inputStream = context.getResources().openRawResource(R.raw.search_data);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

            String line;
            while ((line = bufferedReader.readLine()) != null) {
                String[] parts = line.split("-", 2); // Split by the first occurrence of '-'
                // A line with no hyphen yields one part and is skipped, so blank lines and
                // headings never become items.
                if (parts.length == 2) {
                    String title = parts[0].trim();
                    String url = parts[1].trim();
                    searchItems.add(new SearchItem(title, url));
                    Log.d("Text Parsing", "Title: " + title + ", URL: " + url);
                }
            }
            bufferedReader.close();
        } catch (IOException e) {
            // On a read error the method keeps whatever it has parsed so far, returning a partial
            // list, or an empty one if nothing was read.
            e.printStackTrace();
            Log.e("Text Parsing Error", e.getMessage());
        }
        // The result is never null, so callers can build the adapter without a check.
        return searchItems;
    }

    /**
     * Called from the floating button. It builds the same no-title, cancelable dialog as
     * openProLink, whose button opens the pro app's store page.
     */
    public void openUpgrade() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_achievement_run);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.findViewById(R.id.bt_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent proIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + getString(R.string.pro_app_id)));
                startActivity(proIntent);
            }
        });
        dialog.show();
    }

    /**
     * Static and public with a no-argument path through newInstance, as the fragment framework
     * needs in order to recreate it after process death.
     */
    public static class ExpandListFragment extends Fragment {
        /**
         * Valid only between onCreateView and onDestroyView; it is nulled in between so the
         * destroyed view hierarchy is not held.
         */
        private FragmentExpandListBinding binding;
        private RecyclerView recyclerView;
        private List<Category> categoryList;
        /**
         * Holds the adapter built on each onCreateView; a recreated view gets a new adapter over a
         * freshly built category list.
         */
        private CategoryAdapter adapter;

        /**
         * Attaches an empty argument Bundle, so getArguments returns non-null even though nothing
         * is read from it.
         */
        public static ExpandListFragment newInstance() {
            ExpandListFragment fragment = new ExpandListFragment();
            Bundle args = new Bundle();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // attachToRoot is false because the pager attaches the returned root itself; passing
            // true would attach it twice.
            binding = FragmentExpandListBinding.inflate(inflater, container, false);
            View root = binding.getRoot();
            recyclerView = binding.recyclerView;

            // Create hardcoded category data
            List<Category> categories = new ArrayList<>();

            // Category 1: Fundamentals
            Map<String, String> fundamentalsItems = new java.util.LinkedHashMap<>();
            // LinkedHashMap keeps insertion order, so topics appear in the order they are put.
            // Each key is the topic title shown and each value the asset-folder page it opens.
            fundamentalsItems.put("Antenna Theory : Fundamentals", "file:///android_asset/1.htm");
            fundamentalsItems.put("Historical Advancement", "file:///android_asset/at1/5.htm");
            fundamentalsItems.put("Antenna Theory : Types of Antennas", "file:///android_asset/11.htm");
            fundamentalsItems.put("Antenna Theory : Basic Parameters", "file:///android_asset/2.htm");
            fundamentalsItems.put("Antenna Theory : Parameters", "file:///android_asset/3.htm");
            fundamentalsItems.put("Antenna Theory : Near and Far Fields", "file:///android_asset/4.htm");
            fundamentalsItems.put("Antenna Theory : Radiation Pattern", "file:///android_asset/5.htm");
            // Titles may repeat across categories, as this one does in the patterns category; each
            // category has its own map, so the entries do not interfere.
            fundamentalsItems.put("Radiation Pattern", "file:///android_asset/at1/7.htm");
            fundamentalsItems.put("Antenna Theory : Isotropic Radiation", "file:///android_asset/6.htm");
            fundamentalsItems.put("Antenna Theory : Beam and Polarization", "file:///android_asset/7.htm");
            fundamentalsItems.put("Antenna Theory : Beam Width", "file:///android_asset/8.htm");
            fundamentalsItems.put("Beamwidth", "file:///android_asset/at1/11.htm");
            fundamentalsItems.put("Radian and Steradian", "file:///android_asset/at1/9.htm");
            // Category takes title, description, icon drawable and the topic map in that order;
            // the order of add calls sets the order of rows in the list.
            categories.add(new Category(
                    "Antenna Theory Foundations & Core Concepts",
                    "Start here: fundamentals, antenna types, key parameters, fields, radiation patterns, isotropic radiation, beam concepts, and measurement units.",
                    R.drawable.category_icon_1,
                    fundamentalsItems));

            // Category 2: Radiation Mechanism
            Map<String, String> radiationItems = new java.util.LinkedHashMap<>();
            radiationItems.put("Radiation Mechanism", "file:///android_asset/at1/1.htm");
            radiationItems.put("Antenna Theory : Poynting Vector", "file:///android_asset/10.htm");
            radiationItems.put("Radiation Power Density", "file:///android_asset/at1/10.htm");
            radiationItems.put("Power Density and Radiation Resistance", "file:///android_asset/at1/26.htm");
            radiationItems.put("Antenna Theory : Reciprocity", "file:///android_asset/9.htm");
            radiationItems.put("Reciprocity for Two Antennas", "file:///android_asset/at1/24.htm");
            radiationItems.put("Antenna Vector Effective Length And Equivalent Areas", "file:///android_asset/at1/16.htm");
            radiationItems.put("Antenna Equivalent Areas", "file:///android_asset/at1/17.htm");
            radiationItems.put("Maximum Directivity And Maximum Effective Area", "file:///android_asset/at1/18.htm");
            radiationItems.put("Antenna Efficiency", "file:///android_asset/at1/14.htm");
            radiationItems.put("Polarization", "file:///android_asset/at1/15.htm");
            categories.add(new Category(
                    "Radiation, Power Flow & Reciprocity",
                    "Build strong theory: radiation mechanism, Poynting vector, power density, radiation resistance, efficiency, polarization, reciprocity, and effective/equivalent areas.",
                    R.drawable.category_icon_2,
                    radiationItems));

            // Category 3: Antenna Patterns & Directivity
            Map<String, String> patternsItems = new java.util.LinkedHashMap<>();
            patternsItems.put("Directional Patterns", "file:///android_asset/at1/12.htm");
            patternsItems.put("Omnidirectional Patterns", "file:///android_asset/at1/13.htm");
            patternsItems.put("Isotropic, Directional, and Omnidirectional Patterns", "file:///android_asset/at1/8.htm");
            // Repeats entries already in the first category, pointing at the same pages, so both
            // rows open identical content.
            patternsItems.put("Antenna Theory : Radiation Pattern", "file:///android_asset/5.htm");
            patternsItems.put("Radiation Pattern", "file:///android_asset/at1/7.htm");
            patternsItems.put("Antenna Theory : Beam Width", "file:///android_asset/8.htm");
            patternsItems.put("Beamwidth", "file:///android_asset/at1/11.htm");
            patternsItems.put("Antenna Theory : Beam and Polarization", "file:///android_asset/7.htm");
            patternsItems.put("Maximum Directivity And Maximum Effective Area", "file:///android_asset/at1/18.htm");
            categories.add(new Category(
                    "Patterns, Directivity & Beam Concepts",
                    "Understand how antennas radiate: directional vs omni patterns, beamwidth, polarization, and directivity/effective area relationships.",
                    R.drawable.category_icon_3,
                    patternsItems));

            // Category 4: Wire Antennas
            Map<String, String> wireItems = new java.util.LinkedHashMap<>();
            wireItems.put("Antenna Theory : Wire", "file:///android_asset/12.htm");
            wireItems.put("Linear Wire Antennas", "file:///android_asset/at1/25.htm");
            wireItems.put("Two-Wires", "file:///android_asset/at1/2.htm");
            wireItems.put("Current Distribution On A Thin Wire Antenna", "file:///android_asset/at1/4.htm");
            wireItems.put("Dipole", "file:///android_asset/at1/3.htm");
            wireItems.put("Small Dipole", "file:///android_asset/at1/27.htm");
            wireItems.put("Antenna Theory : Short Dipole", "file:///android_asset/16.htm");
            wireItems.put("Antenna Theory : Half-Wave Dipole", "file:///android_asset/13.htm");
            wireItems.put("Antenna Theory : Half-Wave Folded Dipole", "file:///android_asset/14.htm");
            wireItems.put("Antenna Theory : Full-Wave Dipole", "file:///android_asset/15.htm");
            wireItems.put("Biconical Antenna", "file:///android_asset/at1/28.htm");
            categories.add(new Category(
                    "Wire & Dipole Antennas",
                    "Core antenna building blocks: wires, current distribution, dipoles (short/half/full/folded), small dipoles, and biconical antennas.",
                    R.drawable.category_icon_4,
                    wireItems));

            // Category 5: Traveling-Wave & Loop Antennas
            Map<String, String> travelingWaveItems = new java.util.LinkedHashMap<>();
            travelingWaveItems.put("Antenna Theory : Long-Wire", "file:///android_asset/17.htm");
            travelingWaveItems.put("Antenna Theory : V-Antennas", "file:///android_asset/18.htm");
            travelingWaveItems.put("Antenna Theory : Inverted V-Antenna", "file:///android_asset/19.htm");
            travelingWaveItems.put("Antenna Theory : Rhombic", "file:///android_asset/20.htm");
            travelingWaveItems.put("Antenna Theory : Loop", "file:///android_asset/21.htm");
            travelingWaveItems.put("Antenna Theory : Helical", "file:///android_asset/22.htm");
            travelingWaveItems.put("Traveling Wave Antennas", "file:///android_asset/at1/32.htm");
            categories.add(new Category(
                    "Traveling-Wave, Loop & Wire Variants",
                    "Explore practical radiators: long-wire, V/inverted-V, rhombic, loop, helical, and traveling-wave antenna behavior.",
                    R.drawable.category_icon_5,
                    travelingWaveItems));

            // Category 6: Aperture Antennas
            Map<String, String> surface = new java.util.LinkedHashMap<>();
            surface.put("Antenna Theory : Aperture", "file:///android_asset/23.htm");
            surface.put("Antenna Theory : Horn", "file:///android_asset/24.htm");
            surface.put("Antenna Theory : Slot", "file:///android_asset/25.htm");
            surface.put("Antenna Theory : Micro Strip", "file:///android_asset/26.htm");
            surface.put("Triangular Sheet, Bow-Tie, And Wire Simulation", "file:///android_asset/at1/29.htm");
            surface.put("Methods of Analysis", "file:///android_asset/at1/6.htm");
            categories.add(new Category(
                    "Aperture Antennas & Planar Structures",
                    "Study aperture-based radiators: aperture basics, horns, slots, microstrip antennas, and related simulation/analysis approaches.",
                    R.drawable.category_icon_6,
                    surface));

            // Category 7: Reflector & Lens Antenna
            Map<String, String> reflector = new java.util.LinkedHashMap<>();
            reflector.put("Reflector Antennas", "file:///android_asset/at1/36.htm");
            reflector.put("Parabolic Reflector", "file:///android_asset/at1/37.htm");
            reflector.put("Antenna Theory : Parabolic Reflector", "file:///android_asset/28.htm");
            reflector.put("Antenna Theory : Lens", "file:///android_asset/27.htm");
            // Putting a key that is already present replaces its value and keeps its first
            // position, so these two puts add no rows and the map ends with four entries.
            reflector.put("Antenna Theory : Parabolic Reflector", "file:///android_asset/28.htm");
            reflector.put("Antenna Theory : Lens", "file:///android_asset/27.htm");
            categories.add(new Category(
                    "Reflector & Lens Antennas",
                    "High-gain antennas: reflector types, parabolic reflectors, and lens antennas for focused beams and long-range links.",
                    R.drawable.category_icon_7,
                    reflector));

            // Category 8: Antenna Arrays & Smart Antennas
            Map<String, String> smartArray = new java.util.LinkedHashMap<>();
            smartArray.put("Antenna Theory : Antenna Arrays", "file:///android_asset/29.htm");
            smartArray.put("Antenna Theory : Collinear Array", "file:///android_asset/30.htm");
            smartArray.put("Antenna Theory : Broad-side Array", "file:///android_asset/31.htm");
            smartArray.put("Antenna Theory : End-fire Array", "file:///android_asset/32.htm");
            smartArray.put("Antenna Theory : Parasitic Array", "file:///android_asset/33.htm");
            smartArray.put("Antenna Theory : Yagi-Uda Antenna", "file:///android_asset/34.htm");
            smartArray.put("Antenna Theory : Log-periodic Antenna", "file:///android_asset/35.htm");
            smartArray.put("Antenna Theory : Turnstile Antenna", "file:///android_asset/36.htm");
            smartArray.put("Smart Antennas", "file:///android_asset/at1/38.htm");
            // The escape is a right single quotation mark, so the title shows a typographic
            // apostrophe.
            smartArray.put("Smart Antennas\u2019 Benefits", "file:///android_asset/at1/39.htm");
            categories.add(new Category(
                    "Antenna Arrays, Beamforming & Smart Antennas",
                    "Advanced design: arrays (collinear/broadside/end-fire), parasitic arrays (Yagi), log-periodic, turnstile antennas, and smart antenna concepts.",
                    R.drawable.category_icon_8,
                    smartArray));

            // Category 9: Advanced Antenna Techniques & Applications
            Map<String, String> advancedTechniques = new java.util.LinkedHashMap<>();
            advancedTechniques.put("Frequency Independent Antennas, Antenna Miniaturization, and Fractal Antennas", "file:///android_asset/at1/33.htm");
            advancedTechniques.put("Log-Periodic Antennas", "file:///android_asset/at1/34.htm");
            advancedTechniques.put("Fundamental Limits Of Electrically Small Antennas", "file:///android_asset/at1/35.htm");
            advancedTechniques.put("Matching Techniques", "file:///android_asset/at1/30.htm");
            advancedTechniques.put("Baluns and Transformers", "file:///android_asset/at1/31.htm");
            advancedTechniques.put("Multimedia", "file:///android_asset/at1/21.htm");
            categories.add(new Category(
                    "Frequency-Independent Design, Miniaturization & Matching",
                    "Advanced practical design: frequency-independent antennas, fractals, miniaturization limits, plus matching, baluns, and transformers.",
                    R.drawable.category_icon_9,
                    advancedTechniques));

            // Category 10: Propagation & Link Budget
            Map<String, String> propagationItems = new java.util.LinkedHashMap<>();
            propagationItems.put("Antenna Theory : Spectrum & Transmission", "file:///android_asset/37.htm");
            propagationItems.put("Antenna Theory : Types of Propagation", "file:///android_asset/38.htm");
            propagationItems.put("Antenna Theory : Lonosphere and its Layers", "file:///android_asset/39.htm");
            propagationItems.put("Antenna Theory : Terms in Wave Propagation", "file:///android_asset/40.htm");
            propagationItems.put("FRIIS Transmission Equation And Radar Range Equation", "file:///android_asset/at1/19.htm");
            propagationItems.put("Antenna Temperature", "file:///android_asset/at1/20.htm");
            categories.add(new Category(
                    "Propagation, Spectrum & Link Budget",
                    "Applied understanding: spectrum basics, propagation types, ionosphere, propagation terms, Friis/radar range, and antenna temperature.",
                    R.drawable.category_icon_10,
                    propagationItems));

            // Category 11: Mathematical Models & Computational Electromagnetics
            Map<String, String> mathematicalModels = new java.util.LinkedHashMap<>();
            mathematicalModels.put("Radiation Integrals and Auxiliary Potential Functions", "file:///android_asset/at1/22.htm");
            mathematicalModels.put("Solution Of The Inhomogeneous Vector Potential Wave Equation", "file:///android_asset/at1/23.htm");
            mathematicalModels.put("Methods of Analysis", "file:///android_asset/at1/6.htm");
            mathematicalModels.put("Current Distribution On A Thin Wire Antenna", "file:///android_asset/at1/4.htm");
            mathematicalModels.put("Radiation Mechanism", "file:///android_asset/at1/1.htm");
            mathematicalModels.put("Power Density and Radiation Resistance", "file:///android_asset/at1/26.htm");
            categories.add(new Category(
                    "Advanced EM Analysis & Radiation Integrals",
                    "Expert-level theory: radiation integrals, vector potential wave equation, analysis methods, and rigorous current/radiation modeling.",
                    R.drawable.category_icon_11,
                    mathematicalModels));

            // Set up RecyclerView
            adapter = new CategoryAdapter(getContext(), categories);
            // The adapter receives the local list built above; the categoryList field is not
            // assigned by this method.
            recyclerView.setAdapter(adapter);

            return root;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // After this point the binding must not be touched; a new one is inflated when the
            // view is created again.
            binding = null;
        }

    }

    /**
     * Keeps two parallel lists where index i holds both the fragment and its tab title.
     * addFragment is the only writer, which keeps them the same length.
     */
    private class SectionsPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public SectionsPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in setupViewPager. FragmentPagerAdapter asks for it only
            // when the manager holds no fragment for that position yet.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            // The page count is the size of the fragment list, here 2 after setupViewPager; it
            // decides how many tabs setupWithViewPager creates.
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Reads the parallel title list; a position past the last added page throws
            // IndexOutOfBoundsException.
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * Shows the "How-to" tab as a vertical list of guide entries, each a Pojo of title,
     * description and asset page address.
     */
    public static class IntermediateFragment extends Fragment {
        /**
         * Adapter, view and data are package-private fields reassigned on every onCreateView.
         */
        MyAdapter myAdapter;
        RecyclerView recyclerView;
        List<Pojo> list;
        private FragmentListBinding binding;

        public static IntermediateFragment newInstance() {
            IntermediateFragment fragment = new IntermediateFragment();
            Bundle args = new Bundle();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            binding = FragmentListBinding.inflate(inflater, container, false);
            View root = binding.getRoot();
            // getList must run before the adapter is built, because the adapter is handed the list
            // field it fills.
            getList();
            recyclerView = binding.recyclerView;
            // Fixed size tells RecyclerView that item changes will not resize the list view, which
            // skips a relayout on updates.
            recyclerView.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            myAdapter = new MyAdapter(getContext(), list);
            recyclerView.setAdapter(myAdapter);
            return root;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            binding = null;
        }

        /**
         * Replaces the list with a new one holding 30 Pojo entries, numbered 1 to 30 by their
         * asset pages in the howto folder; the order of add calls is the display order.
         */
        private void getList() {
            list = new ArrayList<>();
            list.add(new Pojo(
                    "How to Understand Basic Antenna Parameters",
                    "Learn key parameters such as gain, directivity, efficiency, and polarization to characterize antennas.",
                    "file:///android_asset/howto/1.html"
            ));

            list.add(new Pojo(
                    "How to Classify Different Types of Antennas",
                    "Study wire antennas, aperture antennas, microstrip antennas, and array antennas based on structure and application.",
                    "file:///android_asset/howto/2.html"
            ));

            list.add(new Pojo(
                    "How to Derive and Analyze the Radiation Pattern",
                    "Understand the graphical representation of antenna radiation intensity as a function of direction.",
                    "file:///android_asset/howto/3.html"
            ));

            list.add(new Pojo(
                    "How to Calculate Antenna Gain and Directivity",
                    "Learn the mathematical relationship between antenna efficiency, gain, and directivity.",
                    "file:///android_asset/howto/4.html"
            ));

            list.add(new Pojo(
                    "How to Design a Half-Wave Dipole Antenna",
                    "Design and analyze the simplest resonant antenna used for many RF applications.",
                    "file:///android_asset/howto/5.html"
            ));

            list.add(new Pojo(
                    "How to Understand the Concept of Radiation Resistance",
                    "Explore how radiation resistance represents power radiated as electromagnetic waves.",
                    "file:///android_asset/howto/6.html"
            ));

            list.add(new Pojo(
                    "How to Measure Antenna Impedance and VSWR",
                    "Use network analyzers to measure impedance matching and voltage standing wave ratio.",
                    "file:///android_asset/howto/7.html"
            ));

            // Each entry's page lives at the howto asset path with the same number as its position
            // counted from one; this eighth entry opens page 8.
            list.add(new Pojo(
                "How to Match an Antenna to a Transmission Line",
                "Learn impedance matching techniques like stub tuning and transformer matching.",
                "file:///android_asset/howto/8.html"
            ));

            list.add(new Pojo(
                    "How to Analyze Polarization of Antennas",
                    "Understand linear, circular, and elliptical polarization and their applications.",
                    "file:///android_asset/howto/9.html"
            ));

            list.add(new Pojo(
                    "How to Evaluate Effective Aperture and Power Density",
                    "Calculate the effective area and received power based on incident electromagnetic waves.",
                    "file:///android_asset/howto/10.html"
            ));

            list.add(new Pojo(
                    "How to Study Antenna Arrays and Array Factor",
                    "Understand the principle of pattern multiplication and the role of phase and spacing.",
                    "file:///android_asset/howto/11.html"
            ));

            list.add(new Pojo(
                    "How to Design a Uniform Linear Array",
                    "Design multi-element arrays for directional beamforming and increased gain.",
                    "file:///android_asset/howto/12.html"
            ));

            list.add(new Pojo(
                    "How to Implement Beam Steering and Scanning",
                    "Learn electronic and mechanical methods to steer antenna beams dynamically.",
                    "file:///android_asset/howto/13.html"
            ));

            list.add(new Pojo(
                    "How to Analyze Mutual Coupling in Antenna Arrays",
                    "Study the interaction between nearby antenna elements and its effect on performance.",
                    "file:///android_asset/howto/14.html"
            ));

            list.add(new Pojo(
                "How to Understand Aperture Antenna Theory",
                "Learn the field equivalence principle and radiation from open apertures like horns.",
                "file:///android_asset/howto/15.html"
            ));

            list.add(new Pojo(
                    "How to Design a Horn Antenna",
                    "Explore flare angle, aperture size, and gain calculation for pyramidal and conical horns.",
                    "file:///android_asset/howto/16.html"
            ));

            list.add(new Pojo(
                    "How to Design and Analyze Microstrip Patch Antennas",
                    "Study rectangular and circular patch antennas used in modern wireless systems.",
                    "file:///android_asset/howto/17.html"
            ));

            // Like every entry here, it only names a topic and points at a local asset page; no
            // simulation tool is launched from the app.
            list.add(new Pojo(
                    "How to Perform Antenna Simulation in HFSS or CST",
                    "Use EM simulation tools to analyze return loss, gain, and radiation pattern.",
                    "file:///android_asset/howto/18.html"
            ));

            list.add(new Pojo(
                    "How to Measure Antenna Parameters in an Anechoic Chamber",
                    "Learn practical measurement setups for pattern, gain, and polarization.",
                    "file:///android_asset/howto/19.html"
            ));

            list.add(new Pojo(
                    "How to Understand Friis Transmission Equation",
                    "Apply Friis formula to relate transmitted and received power between antennas.",
                    "file:///android_asset/howto/20.html"
            ));

            list.add(new Pojo(
                    "How to Evaluate Link Budget for Wireless Communication",
                    "Combine antenna gain, path loss, and system losses to estimate received power.",
                    "file:///android_asset/howto/21.html"
            ));

            list.add(new Pojo(
                    "How to Analyze Ground Reflection and Multipath Effects",
                    "Study how reflections and diffraction affect antenna performance and signal strength.",
                    "file:///android_asset/howto/22.html"
            ));

            list.add(new Pojo(
                    "How to Study Antenna Bandwidth and Q Factor",
                    "Understand how bandwidth is related to impedance matching and stored energy.",
                    "file:///android_asset/howto/23.html"
            ));

            list.add(new Pojo(
                    "How to Design a Yagi-Uda Antenna",
                    "Learn the structure, design equations, and tuning for directional communication systems.",
                    "file:///android_asset/howto/24.html"
            ));

            list.add(new Pojo(
                    "How to Design a Log-Periodic Antenna",
                    "Explore broadband antenna design suitable for wide frequency range applications.",
                    "file:///android_asset/howto/25.html"
            ));

            list.add(new Pojo(
                    "How to Understand Smart and Adaptive Antenna Systems",
                    "Learn how adaptive arrays adjust beam patterns dynamically using algorithms.",
                    "file:///android_asset/howto/26.html"
            ));

            list.add(new Pojo(
                    "How to Analyze MIMO Antenna Systems",
                    "Understand spatial diversity and multiplexing techniques for higher data rates.",
                    "file:///android_asset/howto/27.html"
            ));

            list.add(new Pojo(
                    "How to Evaluate Antenna Efficiency and Losses",
                    "Learn to measure and improve efficiency by minimizing dielectric and conductor losses.",
                    "file:///android_asset/howto/28.html"
            ));

            list.add(new Pojo(
                    "How to Explore Modern Antenna Trends (5G, IoT, Wearable)",
                    "Discover recent developments such as reconfigurable, metasurface, and compact antennas.",
                    "file:///android_asset/howto/29.html"
            ));

            // The last entry, page 30; any entry appended after it shows at the bottom of the
            // How-to tab.
            list.add(new Pojo(
                    "How to Troubleshoot Common Antenna Design Issues",
                    "Identify and resolve problems like poor matching, distortion, and limited range.",
                    "file:///android_asset/howto/30.html"
            ));

        }
    }

}
