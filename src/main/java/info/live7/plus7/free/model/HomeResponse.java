/*
 * Response of the home data, wrapped in an items object. Items splits the matches into favorite
 * and live lists of Match, groups the rest into All entries that each carry their own matches, and
 * adds a list of channels.
 */
package info.live7.plus7.free.model;

import java.io.Serializable;
import java.util.List;

/**
 * api/home and api/home/tomorrow.
 */
public class HomeResponse implements Serializable {
    private Items items;

    public Items getItems() {
        return items;
    }

    public static class Items implements Serializable {
        private List<Match> favorite, live;
        private List<All> all;
        private List<Channel> channels;

        public List<Match> getFavorite() {
            return favorite;
        }

        public List<Match> getLive() {
            return live;
        }

        public List<All> getAll() {
            return all;
        }

        public List<Channel> getChannels() {
            return channels;
        }
    }
}
