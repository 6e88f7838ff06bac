package info.live7.plus7.free.model;

import java.io.Serializable;
import java.util.List;

/**
 * A championship of the home data (text its name, image its logo) with its matches.
 */
public class All implements Serializable {
    private String text, image;
    private List<Match> match;

    public String getText() {
        return text;
    }

    public String getImage() {
        return image;
    }

    public List<Match> getMatch() {
        return match;
    }
}
