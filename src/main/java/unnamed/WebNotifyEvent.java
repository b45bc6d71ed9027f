package unnamed;

/**
 * 网页容器间的通知（经 EventBus）：what 为 0 时 data 是当前页面桥的标识
 */
public class WebNotifyEvent {

    private final int what;
    private final String data;

    public WebNotifyEvent(int what, String data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public String getData() {
        return data;
    }
}
