/*
 * A named group of channels, with its text and image, as one entry of the channels response.
 */
package info.live7.plus7.free.model;

import java.io.Serializable;
import java.util.List;

public class ChannelGroup implements Serializable {
    private String text, image;
    private List<Channel> channels;

    public String getText() {
        return text;
    }

    public String getImage() {
        return image;
    }

    public List<Channel> getChannels() {
        return channels;
    }
}
