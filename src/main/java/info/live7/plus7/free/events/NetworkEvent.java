package info.live7.plus7.free.events;

/**
 * Posted when the open screens should load their data again (e.g. after a new token).
 */
public class NetworkEvent {
    private final String message;

    public NetworkEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
