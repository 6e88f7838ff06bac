package info.live7.plus7.free.events;

/**
 * Posted when a kick-off reminder fires; the open screens show the badge and keep the message.
 */
public class NotificationEvent {
    private final String message;

    public NotificationEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
