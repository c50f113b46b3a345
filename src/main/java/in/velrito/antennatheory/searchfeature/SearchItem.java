package in.velrito.antennatheory.searchfeature;

/**
 * One line of the raw search data: a page's title and its url.
 */
public class SearchItem {
    /**
     * Fields are final and set once. The title is what the search box matches and shows.
     */
    private final String title;
    private final String url;

    public SearchItem(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
