package unnamed;

/**
 * 发给网页的消息：网页的回调 id 与内容
 */
public class WebMessageData {

    private final String callbackId;
    private final String payload;

    public WebMessageData(String callbackId, String payload) {
        this.callbackId = callbackId;
        this.payload = payload;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public String getPayload() {
        return payload;
    }
}
