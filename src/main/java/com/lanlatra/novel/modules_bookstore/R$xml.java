/*
 * Gives the module's XML resources integer identifiers, all with the upper half 0x7f14. The lower
 * halves rise in declaration order but skip 0x0000, 0x0004 and 0x0006, so a field's value cannot
 * be worked out from its position.
 */
package com.lanlatra.novel.modules_bookstore;

/**
 * Final and static-only, like the other resource classes, so its constants may be inlined into the
 * code that uses them.
 */
public final class R$xml {
  public static final int bd_file_paths = 0x7f140001;

  public static final int chuanshanjia_file_paths = 0x7f140002;

  public static final int csh_file_paths = 0x7f140003;

  /**
   * The jump from 0x0003 to 0x0005 is one of the gaps in the sequence.
   */
  public static final int gdt_file_path = 0x7f140005;

  public static final int ksad_file_paths = 0x7f140007;

  public static final int ksad_wallpaper = 0x7f140008;

  public static final int mq_file_paths = 0x7f140009;

  public static final int network_security_config = 0x7f14000a;

  public static final int path_popularize_explain_bg = 0x7f14000b;

  public static final int skin_blue = 0x7f14000c;

  public static final int skin_cyan = 0x7f14000d;

  public static final int skin_default = 0x7f14000e;

  public static final int skin_orange = 0x7f14000f;

  public static final int skin_purple = 0x7f140010;

  public static final int skin_red = 0x7f140011;

  public static final int standalone_badge = 0x7f140012;

  public static final int standalone_badge_gravity_bottom_end = 0x7f140013;

  public static final int standalone_badge_gravity_bottom_start = 0x7f140014;

  public static final int standalone_badge_gravity_top_start = 0x7f140015;

  public static final int standalone_badge_offset = 0x7f140016;

  public static final int td_file_paths = 0x7f140017;

  /**
   * Final entry: 0x0018 is 24, and 24 minus the two skipped values 4 and 6 leaves 22 fields.
   */
  public static final int tt_file_paths = 0x7f140018;
}
