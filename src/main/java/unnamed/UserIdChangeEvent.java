package unnamed;

/**
 * SDK 的用户 id 变了：what 为 1 是登录，2 是退出
 */
public class UserIdChangeEvent {

    public static final int LOGIN = 1;
    public static final int LOGOUT = 2;

    private final int what;

    public UserIdChangeEvent(int what) {
        this.what = what;
    }

    public int getWhat() {
        return what;
    }
}
