/*
 * Groups int identifiers for XML resources as static final constants, which Java copies into any
 * code that reads them at compile time.
 */
package com.elravo.toolscreen;

public final class R$xml {
  public static final int bd_file_paths = 0x7f130002;

  public static final int file_paths = 0x7f130003;

  public static final int filepath = 0x7f130004;

  public static final int sceneadsdk_path = 0x7f13000a;

  public static final int standalone_badge = 0x7f13000b;

  public static final int standalone_badge_gravity_bottom_end = 0x7f13000c;

  public static final int standalone_badge_gravity_bottom_start = 0x7f13000d;

  public static final int standalone_badge_gravity_top_start = 0x7f13000e;

  public static final int standalone_badge_offset = 0x7f13000f;

  public static final int util_code_provider_paths = 0x7f130011;

  /**
   * Private so no instance can be made outside this class; it only holds the constants above.
   */
  private R$xml() {}
}
