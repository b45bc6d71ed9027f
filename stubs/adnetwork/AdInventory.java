/*
 * Shared by the two ad networks' stand-ins (com.baidu.mobads.sdk.api, com.bytedance.sdk.openadsdk):
 * the ads they can fill, read from stubs/adnetwork/ads.txt (lines "NETWORK CODE_ID ECPM
 * TITLE|DESCRIPTION|BUTTON"), and the main-thread delivery of their callbacks.
 */
package adnetwork;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class AdInventory {

    /** one ad: ecpm, title, description, button text */
    public static final class Ad {
        public final String ecpm;
        public final String title;
        public final String description;
        public final String button;

        Ad(String ecpm, String[] texts) {
            this.ecpm = ecpm;
            title = texts[0];
            description = texts[1];
            button = texts[2];
        }
    }

    private AdInventory() {
    }

    /** the network's ad for this code id, or null when it has none */
    public static Ad find(String network, String codeId) {
        try {
            for (String line : Files.readAllLines(Paths.get("stubs/adnetwork/ads.txt"), StandardCharsets.UTF_8)) {
                String[] parts = line.split(" ", 4);
                if (parts.length == 4 && parts[0].equals(network) && parts[1].equals(codeId)) {
                    return new Ad(parts[2], parts[3].split("\\|", 3));
                }
            }
            return null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** networks answer on the main thread, after the call returns */
    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
