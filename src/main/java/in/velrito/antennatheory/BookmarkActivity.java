/*
 * Reads every stored url-to-title pair into two lists that stay aligned index by index. It then
 * shows either a lone message, when there are no pairs, or a list of titles whose tapped position
 * picks both the url and the title to open. The whole view is replaced with setContentView on each
 * resume, so nothing from an earlier pass survives.
 */
package in.velrito.antennatheory;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Lists the bookmarked pages by title; tapping one opens it in DetailActivity. The list is read
 * again each time the activity comes back, so a bookmark removed meanwhile is gone.
 */
public class BookmarkActivity extends AppCompatActivity {

    @Override
    protected void onResume() {
        super.onResume();
        final List<String> urls = new ArrayList<>();
        final List<String> titles = new ArrayList<>();
        // getAll hands back a map that promises no order, so rows need not follow the order in
        // which bookmarks were saved.
        for (Map.Entry<String, ?> bookmark : getSharedPreferences(DetailActivity.BOOKMARKS, MODE_PRIVATE).getAll().entrySet()) {
            urls.add(bookmark.getKey());
            // The cast holds because DetailActivity writes every value with putString.
            titles.add((String) bookmark.getValue());
        }
        if (urls.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("No bookmarks yet");
            setContentView(empty);
            return;
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DetailActivity.open(BookmarkActivity.this, urls.get(position), titles.get(position));
            }
        });
        setContentView(listView);
    }
}
