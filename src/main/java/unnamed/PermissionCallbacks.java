package unnamed;

/**
 * 权限引导的回调
 */
public class PermissionCallbacks {

    public interface Callback {
        /** 引导已显示 */
        void onGuideShown();

        /** 引导已关闭 */
        void onGuideClosed();
    }
}
