/*
 * Wraps the summaries response: its data field is the list of summaries.
 */
package info.live7.plus7.free.model;

import java.io.Serializable;
import java.util.List;

public class MatchesSammariesResponse implements Serializable {
    private List<SammaryModel> data;

    public List<SammaryModel> getData() {
        return data;
    }
}
