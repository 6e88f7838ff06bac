package info.live7.plus7.free.model;

import java.io.Serializable;

/**
 * One playable link of a summary: one of the two urls is set, the other is null.
 */
public class SammaryContentItemModel implements Serializable {
    private String image, secure_url, secure_url2;

    public SammaryContentItemModel(String image, String secure_url, String secure_url2) {
        this.image = image;
        this.secure_url = secure_url;
        this.secure_url2 = secure_url2;
    }

    public String getImage() {
        return image;
    }

    public String getSecure_url() {
        return secure_url;
    }

    public String getSecure_url2() {
        return secure_url2;
    }
}
