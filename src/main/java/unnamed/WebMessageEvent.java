package unnamed;

/**
 * 有发给网页的消息（经 EventBus）：what 为 0 时带 WebMessageData
 */
public class WebMessageEvent {

    private final int what;
    private final WebMessageData data;

    public WebMessageEvent(int what, WebMessageData data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public WebMessageData getData() {
        return data;
    }
}
