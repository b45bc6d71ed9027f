package unnamed;

import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * 设备开放 ID 服务的客户端：通过设备提供的 ContentProvider 读取 ID
 */
public class SdkFactory {

    /** 设备开放 ID 服务的 authority */
    public static final String AUTHORITY = "com.device.openid";

    public static class Holder {
        public static final SdkFactory INSTANCE = new SdkFactory();
    }

    /**
     * @return 设备上是否有开放 ID 服务
     */
    public boolean initSdk(Context context) {
        ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(AUTHORITY);
        if (client == null) {
            return false;
        }
        client.close();
        return true;
    }

    /**
     * 向设备的开放 ID 服务查询 key 对应的值，没有时返回 null
     */
    public String getValue(Context context, String key) {
        Uri uri = Uri.parse("content://" + AUTHORITY + "/" + key);
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
