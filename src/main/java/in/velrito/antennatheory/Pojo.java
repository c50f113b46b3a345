package in.velrito.antennatheory;

/**
 * A guide of the "How-to" tab: its title, a short description and the url of its page.
 */
public class Pojo {
    /**
     * Fields are final and set once. url becomes DetailActivity's "url" extra.
     */
    private final String title;
    private final String description;
    private final String url;

    public Pojo(String title, String description, String url) {
        this.title = title;
        this.description = description;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }
}
