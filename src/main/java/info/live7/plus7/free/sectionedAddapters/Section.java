/*
 * Holds the data for one header row of the sectioned grid: its title, whether it is expanded, and
 * an avatar that is either a drawable resource id or an image URL. The constructor chooses the
 * resource form when the id is not -1. The adapter reads isResImage to decide which of the two
 * avatar sources to load.
 */
package info.live7.plus7.free.sectionedAddapters;

public class Section {
    private int resNotExpandedImage;
    private String title;
    /**
     * Public and read directly by the adapter to set the header toggle; every new section starts
     * as true.
     */
    public boolean isExpanded;
    private String urlNotExpandedImage;
    private boolean isResImage;

    public Section(String title, int resNotExpandedImage, String urlNotExpandedImage) {

        this.title = title;
        this.resNotExpandedImage = resNotExpandedImage;
        isExpanded = true;
        this.urlNotExpandedImage = urlNotExpandedImage;

        // -1 marks "no resource", leaving isResImage false so the URL is used; any other id, 0
        // included, selects the resource.
        if (resNotExpandedImage != -1) {
            isResImage = true;
        }

    }

    public boolean isResImage() {
        return isResImage;
    }

    public void setResImage(boolean resImage) {
        isResImage = resImage;
    }

    public String getUrlNotExpandedImage() {
        return urlNotExpandedImage;
    }

    public void setUrlNotExpandedImage(String urlNotExpandedImage) {
        this.urlNotExpandedImage = urlNotExpandedImage;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getResNotExpandedImage() {
        return resNotExpandedImage;
    }

    public void setResNotExpandedImage(int resNotExpandedImage) {
        this.resNotExpandedImage = resNotExpandedImage;
    }
}
