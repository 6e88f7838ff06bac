/*
 * Moves a commentator between components as a Parcelable as well as a Serializable. writeToParcel
 * writes the title and then the channel list, and the Parcel constructor reads them back in that
 * order. Each channel is rebuilt through Channel.CREATOR, and its servers in turn through
 * Server.CREATOR. Changing the order on one side alone corrupts every value read after it.
 */
package info.live7.plus7.free.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * A commentator of a match and the channels carrying that commentary.
 */
public class Commentator implements Serializable, Parcelable {
    private String title;
    private List<Channel> channel;

    protected Commentator(Parcel in) {
        title = in.readString();
        channel = in.createTypedArrayList(Channel.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeTypedList(channel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Commentator> CREATOR = new Creator<Commentator>() {
        @Override
        public Commentator createFromParcel(Parcel in) {
            return new Commentator(in);
        }

        @Override
        public Commentator[] newArray(int size) {
            return new Commentator[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public List<Channel> getChannel() {
        return channel;
    }
}
