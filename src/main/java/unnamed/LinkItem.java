/*
 * Plain holder for one link entry: a title, a target URL, an icon URL and a visibility flag. The
 * no-argument constructor leaves the strings null and visible true, while the full constructor
 * sets all four. No field is validated.
 */
package unnamed;

public class LinkItem {
    private boolean visible = true;
    private String title;
    private String url;
    private String iconUrl;

    public LinkItem() {
    }

    public LinkItem(String title, String url, String iconUrl, boolean visible) {
        super();
        this.title = title;
        this.url = url;
        this.iconUrl = iconUrl;
        this.visible = visible;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
