/*
 * Sends one risk-check result as a POST to host/risk/report through SecurityNetRequest, which adds
 * the common header. No success or failure listener is set, so the reply is ignored.
 */
package risk.control.sensor.core;

import android.content.Context;

import com.android.volley.Request;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 把风控检测结果报给后端
 */
public class RiskReporter {

    private final Context context;

    public RiskReporter(Context context) {
        this.context = context;
    }

    public void report(boolean emulator, String emulatorInfo, boolean root, boolean deviceMoved,
                       boolean hooked, boolean adClosed, String userId, String extra) {
        try {
            // A null emulatorInfo, userId or extra leaves that key out, because JSONObject.put
            // with a null value removes the key.
            JSONObject body = new JSONObject()
                    .put("emulator", emulator)
                    .put("emulatorInfo", emulatorInfo)
                    .put("root", root)
                    .put("deviceMoved", deviceMoved)
                    .put("hooked", hooked)
                    .put("adClosed", adClosed)
                    .put("userId", userId)
                    .put("extra", extra);
            SecurityNetRequest.requestBuilder(context)
                    .Url(NetSeverUtils.getUrl(NetSeverUtils.getHostSdkYingzhong(), "risk", "report"))
                    .Json(body)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (JSONException e) {
            // put can throw JSONException, and then nothing is sent.
            e.printStackTrace();
        }
    }
}
