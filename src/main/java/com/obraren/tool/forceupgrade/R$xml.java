package com.obraren.tool.forceupgrade;

/**
 * Generated table of IDs for the XML resources under res/xml. The values are assigned at build
 * time and can change between builds, so code must refer to these fields rather than copy the
 * numbers.
 */
public final class R$xml {
  /**
   * The private constructor stops instances, since the class only holds constants.
   */
  private R$xml() {}

  /**  aapt resource value: 0x7f130001 */
  public static final int accountauthenticator = 0x7f130001;

  /**  aapt resource value: 0x7f130002 */
  public static final int bd_file_paths = 0x7f130002;

  /**  aapt resource value: 0x7f130003 */
  public static final int file_paths = 0x7f130003;

  /**  aapt resource value: 0x7f130004 */
  public static final int filepath = 0x7f130004;

  /**  aapt resource value: 0x7f13000a */
  public static final int sceneadsdk_path = 0x7f13000a;

  /**  aapt resource value: 0x7f13000b */
  public static final int standalone_badge = 0x7f13000b;

  /**  aapt resource value: 0x7f13000c */
  public static final int standalone_badge_gravity_bottom_end = 0x7f13000c;

  /**  aapt resource value: 0x7f13000d */
  public static final int standalone_badge_gravity_bottom_start = 0x7f13000d;

  /**  aapt resource value: 0x7f13000e */
  public static final int standalone_badge_gravity_top_start = 0x7f13000e;

  /**  aapt resource value: 0x7f13000f */
  public static final int standalone_badge_offset = 0x7f13000f;

  /**  aapt resource value: 0x7f130010 */
  public static final int sync_adapter = 0x7f130010;

  /**  aapt resource value: 0x7f130011 */
  public static final int util_code_provider_paths = 0x7f130011;
}
