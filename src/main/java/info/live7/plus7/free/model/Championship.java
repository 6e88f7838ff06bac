/*
 * A championship as carried inside a match: its id, name text, logo image and two timestamp
 * strings, of which only the name and image have getters.
 */
package info.live7.plus7.free.model;

import java.io.Serializable;

public class Championship implements Serializable {
    private int id;
    private String text, image, created_at, updated_at;

    public Championship(int id, String text, String image, String created_at, String updated_at) {
        this.id = id;
        this.text = text;
        this.image = image;
        this.created_at = created_at;
        this.updated_at = updated_at;
    }

    public String getText() {
        return text;
    }

    public String getImage() {
        return image;
    }
}
