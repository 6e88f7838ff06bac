/*
 * A channel with its name, logo image and list of servers, passable as Serializable or as
 * Parcelable. The Parcel constructor must read the fields in the order writeToParcel writes them:
 * name, image, then the server list rebuilt through Server.CREATOR. CREATOR is what Parcel uses to
 * rebuild one Channel or an array of them.
 */
package info.live7.plus7.free.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class Channel implements Serializable, Parcelable {
    private String name, image;
    private List<Server> servers;

    protected Channel(Parcel in) {
        name = in.readString();
        image = in.readString();
        servers = in.createTypedArrayList(Server.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(image);
        dest.writeTypedList(servers);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Channel> CREATOR = new Creator<Channel>() {
        @Override
        public Channel createFromParcel(Parcel in) {
            return new Channel(in);
        }

        @Override
        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public List<Server> getServers() {
        return servers;
    }
}
