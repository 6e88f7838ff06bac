/*
 * A single named entry, read with just its name field.
 */
package info.live7.plus7.free.model;

import java.io.Serializable;

public class DialogItem implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
