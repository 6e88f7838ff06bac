package info.live7.plus7.free.model;

import java.io.Serializable;
import java.util.List;

/**
 * A time zone choice: text to show, utc the zone ids it covers (the first one is used).
 */
public class TimeZoneItem implements Serializable {
    private String text;
    private List<String> utc;

    public String getText() {
        return text;
    }

    public List<String> getUtc() {
        return utc;
    }
}
