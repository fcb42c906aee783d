package app.support.common.core.util.event;

/**
 * EventBus message. App posts 4 when the app goes to the background and 3 when it comes back.
 */
public class MessageEvent {
    public final int code;

    public MessageEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
