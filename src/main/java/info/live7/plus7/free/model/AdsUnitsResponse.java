/*
 * Wraps a response whose message field is the list of ad units.
 */
package info.live7.plus7.free.model;

import java.io.Serializable;
import java.util.List;

public class AdsUnitsResponse implements Serializable {
    private List<AdUnitItem> message;

    public List<AdUnitItem> getMessage() {
        return message;
    }
}
