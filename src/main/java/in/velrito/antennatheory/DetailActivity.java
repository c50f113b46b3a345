package in.velrito.antennatheory;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the page at the extra "url", titled by the extra "value" or else the app's name. Its menu
 * item saves the page as a bookmark, or removes it when it is saved already.
 */
public class DetailActivity extends AppCompatActivity {
    /** The bookmarks: SharedPreferences from a page's url to its title, read by BookmarkActivity. */
    static final String BOOKMARKS = "bookmarks";
    private SharedPreferences bookmarks;
    private String url;

    /** Opens a page the way MainActivity's search does: its url, and its title as "value". */
    static void open(Context context, String url, String title) {
        // Extra names must match those read in onCreate: "url" and "value".
        Intent detailActivity = new Intent(context, DetailActivity.class);
        detailActivity.putExtra("url", url);
        detailActivity.putExtra("value", title);
        context.startActivity(detailActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened before the menu is made, since onCreateOptionsMenu reads it.
        bookmarks = getSharedPreferences(BOOKMARKS, MODE_PRIVATE);
        url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("value");
        // A missing title falls back to the app's name, and that name is what gets stored if such
        // a page is bookmarked.
        setTitle(title != null ? title : getString(R.string.app_name));
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(url);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The label tells the user whether the url is saved already.
        menu.add(bookmarks.contains(url) ? "Remove bookmark" : "Bookmark")
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // apply writes to disk later, but the in-memory prefs change at once, so contains sees the
        // change straight away.
        if (bookmarks.contains(url)) {
            bookmarks.edit().remove(url).apply();
        } else {
            bookmarks.edit().putString(url, getTitle().toString()).apply();
        }
        // Rebuilds the menu, so the label flips to match the new state.
        invalidateOptionsMenu();
        return true;
    }
}
