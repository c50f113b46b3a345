/*
 * Binds each Category to a row of icon, title, description and a topic container, and tracks which
 * categories are open in one expanded set shared by every row. A tap flips the category's
 * membership in that set and asks the RecyclerView to rebind just that position. onBindViewHolder
 * then rebuilds the topic views from nothing for open categories, so the set, not the recycled
 * views, is the only record of what is open.
 */
package in.velrito.antennatheory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Rows of the "Concepts" tab. Tapping a category shows its topics under it, and tapping it again
 * hides them; tapping a topic opens its page in DetailActivity.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
    private final Context context;
    private final List<Category> categories;
    /**
     * Category overrides neither equals nor hashCode, so membership here is by object identity.
     */
    private final Set<Category> expanded = new HashSet<>();

    public CategoryAdapter(Context context, List<Category> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Category category = categories.get(position);
        holder.icon.setImageResource(category.getIconResId());
        holder.title.setText(category.getTitle());
        holder.description.setText(category.getDescription());
        boolean open = expanded.contains(category);
        // Holders are recycled, so without this clear a reused row would keep the last category's
        // topics or gain a second copy of them on rebind.
        holder.topics.removeAllViews();
        holder.topics.setVisibility(open ? View.VISIBLE : View.GONE);
        if (open) {
            // Topics are added in the map's iteration order, and each click passes the topic's
            // title on as the page title.
            for (final Map.Entry<String, String> topic : category.getTopics().entrySet()) {
                TextView topicView = (TextView) LayoutInflater.from(context)
                        .inflate(android.R.layout.simple_list_item_1, holder.topics, false);
                topicView.setText(topic.getKey());
                topicView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DetailActivity.open(context, topic.getValue(), topic.getKey());
                    }
                });
                holder.topics.addView(topicView);
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // remove returns false only when the category was closed, so this one call both
                // closes an open category and detects a closed one to add.
                if (!expanded.remove(category)) {
                    expanded.add(category);
                }
                // Rebinding this position reruns onBindViewHolder, which reads the updated set to
                // show or hide the topics.
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final TextView description;
        final LinearLayout topics;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
            description = itemView.findViewById(R.id.description);
            topics = itemView.findViewById(R.id.topics);
        }
    }
}
