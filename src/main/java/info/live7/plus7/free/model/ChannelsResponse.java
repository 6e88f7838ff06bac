/*
 * Wraps the channels response: its all field holds the channel groups.
 */
package info.live7.plus7.free.model;

import java.io.Serializable;
import java.util.List;

public class ChannelsResponse implements Serializable {
    private List<ChannelGroup> all;

    public List<ChannelGroup> getAll() {
        return all;
    }
}
