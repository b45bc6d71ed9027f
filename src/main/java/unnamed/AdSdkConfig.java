package unnamed;

/**
 * 设备开放 ID 组件的状态
 */
public class AdSdkConfig {

    /** 设备上是否有开放 ID 服务 */
    public static volatile boolean enabled;

    /** 是否已调用 AdSdk.init */
    public static volatile boolean initialized;
}
