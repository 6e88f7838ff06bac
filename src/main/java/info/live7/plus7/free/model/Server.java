/*
 * Moves a server's title, url, type and secure_url as a Parcelable or a Serializable. The four
 * strings are written and read in one fixed order; since all are strings, a mismatch would not
 * fail but would hand the url back as the title, for example. Channel rebuilds its server list
 * through CREATOR, so this order also governs how a whole Channel is read.
 */
package info.live7.plus7.free.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A stream of a channel. type is the url_type: "0" web page, "1" direct stream, "2" secure_url
 * redirects to the stream.
 */
public class Server implements Serializable, Parcelable {
    private String title, url, type, secure_url;

    protected Server(Parcel in) {
        title = in.readString();
        url = in.readString();
        type = in.readString();
        secure_url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(type);
        dest.writeString(secure_url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Server> CREATOR = new Creator<Server>() {
        @Override
        public Server createFromParcel(Parcel in) {
            return new Server(in);
        }

        @Override
        public Server[] newArray(int size) {
            return new Server[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    public String getSecure_url() {
        return secure_url;
    }
}
