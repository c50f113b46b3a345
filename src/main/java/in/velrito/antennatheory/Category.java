package in.velrito.antennatheory;

import java.util.Map;

/**
 * A category of the "Concepts" tab. Its topics map each topic title to the url of its page, in
 * the map's own order.
 */
public class Category {
    /**
     * Fields are set once in the constructor and never changed.
     */
    private final String title;
    private final String description;
    private final int iconResId;
    private final Map<String, String> topics;

    public Category(String title, String description, int iconResId, Map<String, String> topics) {
        this.title = title;
        this.description = description;
        this.iconResId = iconResId;
        // The map is stored as given, not copied. Its iteration order is the order topics are
        // listed, and changes to it show at the next bind.
        this.topics = topics;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getIconResId() {
        return iconResId;
    }

    public Map<String, String> getTopics() {
        return topics;
    }
}
