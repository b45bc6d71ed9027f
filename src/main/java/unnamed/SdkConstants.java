package unnamed;

/**
 * 通用常量池类
 */
public class SdkConstants {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        Logger.log("UA==");
    }
}
