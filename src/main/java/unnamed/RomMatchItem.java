package unnamed;

import android.content.Intent;
import android.net.Uri;

/**
 * 一项权限与打开它的设置页
 */
public class RomMatchItem {

    private final int type;
    private final Spec spec;

    public RomMatchItem(int type, Spec spec) {
        this.type = type;
        this.spec = spec;
    }

    public int getType() {
        return type;
    }

    public Spec getSpec() {
        return spec;
    }

    /**
     * 设置页的描述
     */
    public static class Spec {
        private final String action;
        private final String packageName;
        private final String className;
        private final String data;

        public Spec(String action, String packageName, String className, String data) {
            this.action = action;
            this.packageName = packageName;
            this.className = className;
            this.data = data;
        }

        public Intent createIntent() {
            Intent intent = new Intent();
            if (action != null) {
                intent.setAction(action);
            }
            if (packageName != null && className != null) {
                intent.setClassName(packageName, className);
            }
            if (data != null) {
                intent.setData(Uri.parse(data));
            }
            return intent;
        }
    }
}
