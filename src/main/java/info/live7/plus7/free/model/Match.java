/*
 * A match with both teams' names, results, images and ids, its kick-off string, live flag,
 * championship and commentators, usable as Serializable or Parcelable. writeToParcel and the
 * Parcel constructor must keep the same order: the int is_live, then the eleven strings in
 * declaration order, then the championship as a Serializable, then the commentators through
 * Commentator.CREATOR. Because most fields are strings, a mismatch would not fail; it would
 * quietly hand one value back in another's place. The championship is the only field with a
 * setter, so callers can attach or replace it after the match is read.
 */
package info.live7.plus7.free.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * One match of the home data. match_date_time is in UTC, as "dd/MM/yyyy h:mm a".
 */
public class Match implements Serializable, Parcelable {
    /**
     * is_live is an int rather than a boolean, and it travels through writeInt and readInt in the
     * parcel.
     */
    private int is_live;
    private String close_match, match_date_time, team, team2, team_result, team_2_result,
            team_image, team2_image, type, team_id, team_id_2;
    private Championship championship;
    private List<Commentator> commentators;

    protected Match(Parcel in) {
        is_live = in.readInt();
        close_match = in.readString();
        match_date_time = in.readString();
        team = in.readString();
        team2 = in.readString();
        team_result = in.readString();
        team_2_result = in.readString();
        team_image = in.readString();
        team2_image = in.readString();
        type = in.readString();
        team_id = in.readString();
        team_id_2 = in.readString();
        // Championship implements only Serializable, so it goes through Java serialization inside
        // the parcel and needs no CREATOR of its own.
        championship = (Championship) in.readSerializable();
        // Reading the commentators rebuilds each one, together with its channels and their
        // servers, through the nested CREATORs.
        commentators = in.createTypedArrayList(Commentator.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(is_live);
        dest.writeString(close_match);
        dest.writeString(match_date_time);
        dest.writeString(team);
        dest.writeString(team2);
        dest.writeString(team_result);
        dest.writeString(team_2_result);
        dest.writeString(team_image);
        dest.writeString(team2_image);
        dest.writeString(type);
        dest.writeString(team_id);
        dest.writeString(team_id_2);
        dest.writeSerializable(championship);
        dest.writeTypedList(commentators);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel and Intent extras use this CREATOR to rebuild a Match; newArray lets them allocate a
     * typed array.
     */
    public static final Creator<Match> CREATOR = new Creator<Match>() {
        @Override
        public Match createFromParcel(Parcel in) {
            return new Match(in);
        }

        @Override
        public Match[] newArray(int size) {
            return new Match[size];
        }
    };

    public int getIs_live() {
        return is_live;
    }

    public String getClose_match() {
        return close_match;
    }

    public String getMatch_date_time() {
        return match_date_time;
    }

    public String getTeam() {
        return team;
    }

    public String getTeam2() {
        return team2;
    }

    public String getTeam_result() {
        return team_result;
    }

    public String getTeam_2_result() {
        return team_2_result;
    }

    public String getTeam_image() {
        return team_image;
    }

    public String getTeam2_image() {
        return team2_image;
    }

    public String getType() {
        return type;
    }

    public String getTeam_id() {
        return team_id;
    }

    public String getTeam_id_2() {
        return team_id_2;
    }

    public Championship getChampionship() {
        return championship;
    }

    public void setChampionship(Championship championship) {
        this.championship = championship;
    }

    public List<Commentator> getCommentators() {
        return commentators;
    }
}
