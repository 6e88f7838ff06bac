/*
 * Carries a summary's title, image and two link strings between screens as a Parcelable, and also
 * as a Serializable. writeToParcel writes the four strings in declaration order, and the Parcel
 * constructor reads them back in the same order. Swapping two writes would silently swap two
 * values, because all four are strings and the parcel stores no field names. A null string
 * survives the round trip as null.
 */
package info.live7.plus7.free.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A match summary (or an explanation video) with up to two links.
 */
public class SammaryModel implements Serializable, Parcelable {
    private String title, image, secure_url, secure_url2;

    protected SammaryModel(Parcel in) {
        title = in.readString();
        image = in.readString();
        secure_url = in.readString();
        secure_url2 = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(image);
        dest.writeString(secure_url);
        dest.writeString(secure_url2);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SammaryModel> CREATOR = new Creator<SammaryModel>() {
        @Override
        public SammaryModel createFromParcel(Parcel in) {
            return new SammaryModel(in);
        }

        @Override
        public SammaryModel[] newArray(int size) {
            return new SammaryModel[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getSecure_url() {
        return secure_url;
    }

    public String getSecure_url2() {
        return secure_url2;
    }
}
