package info.live7.plus7.free.model;

import java.io.Serializable;

/**
 * An ad unit id (code) and the place it is for (position, e.g. "banner_1").
 */
public class AdUnitItem implements Serializable {
    private String position, code;

    public String getPosition() {
        return position;
    }

    public String getCode() {
        return code;
    }
}
