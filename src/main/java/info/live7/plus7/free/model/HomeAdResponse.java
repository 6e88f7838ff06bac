/*
 * Response for the home ad card: a status flag and a nested Message holding the card's image,
 * title, description, button label and link. The nested values are kept as plain strings, with no
 * parsing or checks here.
 */
package info.live7.plus7.free.model;

import java.io.Serializable;

/**
 * api/ad: the card at the top of the home screen, shown when status is true.
 */
public class HomeAdResponse implements Serializable {
    private boolean status;
    private Message message;

    public boolean getStatus() {
        return status;
    }

    public Message getMessage() {
        return message;
    }

    public static class Message implements Serializable {
        private String image, title, desc, btn_name, link;

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getBtn_name() {
            return btn_name;
        }

        public String getLink() {
            return link;
        }
    }
}
