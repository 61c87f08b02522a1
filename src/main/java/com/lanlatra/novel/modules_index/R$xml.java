/*
 * Maps each XML resource name to a fixed int ID in one constant-only class with no methods. IDs
 * rise by one in name order, with one gap.
 */
package com.lanlatra.novel.modules_index;

public final class R$xml {
  public static final int app_update_file = 2132017152;

  public static final int bd_file_paths = 2132017153;

  public static final int chuanshanjia_file_paths = 2132017154;

  public static final int csh_file_paths = 2132017155;

  public static final int file_paths = 2132017156;

  /**
   * The next field jumps from 2132017157 to 2132017159, so no field in this class uses 2132017158.
   */
  public static final int gdt_file_path = 2132017157;

  public static final int ksad_file_paths = 2132017159;

  public static final int ksad_wallpaper = 2132017160;

  public static final int mq_file_paths = 2132017161;

  public static final int network_security_config = 2132017162;

  public static final int path_popularize_explain_bg = 2132017163;

  /**
   * The six skin entries take the consecutive IDs 2132017164 through 2132017169.
   */
  public static final int skin_blue = 2132017164;

  public static final int skin_cyan = 2132017165;

  public static final int skin_default = 2132017166;

  public static final int skin_orange = 2132017167;

  public static final int skin_purple = 2132017168;

  public static final int skin_red = 2132017169;

  public static final int standalone_badge = 2132017170;

  public static final int standalone_badge_gravity_bottom_end = 2132017171;

  public static final int standalone_badge_gravity_bottom_start = 2132017172;

  public static final int standalone_badge_gravity_top_start = 2132017173;

  public static final int standalone_badge_offset = 2132017174;

  public static final int td_file_paths = 2132017175;

  /**
   * Highest ID in the class.
   */
  public static final int tt_file_paths = 2132017176;
}
