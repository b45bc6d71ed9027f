package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class ActivateTimeFormatter {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * @param pattern 日期格式，为 null 时用 yyyy-MM-dd HH:mm:ss
     */
    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern != null ? pattern : DEFAULT_PATTERN, Locale.CHINA).format(new Date(millis));
    }
}
