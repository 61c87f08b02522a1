/*
 * Gives the module's mipmap image resources integer identifiers that code can pass to
 * resource-loading calls in place of file names. Each value has the same upper half, 0x7f0e, and
 * the lower half rises by one per field in declaration order, from 0x0000 to 0x0038. That makes 57
 * identifiers with no gaps. Nothing is computed at run time: every field is a compile-time
 * constant.
 */
package com.lanlatra.novel.modules_bookstore;

/**
 * The class is final and has only static fields, so it is never subclassed and needs no instance.
 * Because the fields are compile-time constants, code that reads them may have the values inlined
 * when it is compiled, so any changed value only reaches that code after it is recompiled too.
 */
public final class R$mipmap {
  /**
   * Lower half 0x0000 is the first entry. Values must stay unique within the class, or two names
   * would point at the same image.
   */
  public static final int bg_read_first_cover_frame = 0x7f0e0000;

  public static final int bg_read_first_cover_frame_hor = 0x7f0e0001;

  public static final int bg_reading_preferences_gender = 0x7f0e0002;

  public static final int ic_backpress_default_arrow = 0x7f0e0003;

  public static final int ic_backpress_night_arrow = 0x7f0e0004;

  public static final int ic_book_comment_write = 0x7f0e0005;

  public static final int ic_book_detail_menu_share = 0x7f0e0006;

  public static final int ic_book_store_filter = 0x7f0e0007;

  /**
   * The grid and list variants get adjacent values, 0x0008 and 0x0009, but stay separate
   * identifiers, so code has to pick one explicitly.
   */
  public static final int ic_bookshelf_menu_bookshelf_mod_grid = 0x7f0e0008;

  public static final int ic_bookshelf_menu_bookshelf_mod_list = 0x7f0e0009;

  public static final int ic_bookshelf_menu_download = 0x7f0e000a;

  public static final int ic_bookshelf_menu_his = 0x7f0e000b;

  public static final int ic_bookshelf_menu_manage = 0x7f0e000c;

  public static final int ic_et_clear = 0x7f0e000d;

  public static final int ic_index_bookshelf_list_chapter = 0x7f0e000e;

  public static final int ic_index_bookstore_more = 0x7f0e000f;

  public static final int ic_index_bookstore_recomment_star = 0x7f0e0010;

  public static final int ic_index_bookstore_search = 0x7f0e0011;

  public static final int ic_index_list_adv_close = 0x7f0e0012;

  public static final int ic_index_search = 0x7f0e0013;

  public static final int ic_launcher = 0x7f0e0014;

  public static final int ic_loadend_line = 0x7f0e0015;

  public static final int ic_more_down = 0x7f0e0016;

  public static final int ic_popularize_left = 0x7f0e0017;

  public static final int ic_read_bgcolor_checked = 0x7f0e0018;

  public static final int ic_read_bookmark_trash = 0x7f0e0019;

  /**
   * The selected and unselected states, 0x001a and 0x001b, are two distinct resources rather than
   * one identifier with a state.
   */
  public static final int ic_read_bottom_menu_auto_brightness_selected = 0x7f0e001a;

  public static final int ic_read_bottom_menu_auto_brightness_unselected = 0x7f0e001b;

  public static final int ic_read_bottom_menu_brightness = 0x7f0e001c;

  public static final int ic_read_bottom_menu_brightness_light = 0x7f0e001d;

  public static final int ic_read_chapter_unlock_img = 0x7f0e001e;

  public static final int ic_read_top_menu_listener = 0x7f0e001f;

  public static final int ic_read_top_menu_refresh = 0x7f0e0020;

  public static final int ic_read_top_multi_menu = 0x7f0e0021;

  public static final int ic_reader_catelog_chapter_selected = 0x7f0e0022;

  public static final int ic_reader_listen_close = 0x7f0e0023;

  public static final int ic_reader_making_money_gray = 0x7f0e0024;

  public static final int ic_reader_making_money_hy = 0x7f0e0025;

  public static final int ic_reader_making_money_night = 0x7f0e0026;

  public static final int ic_reader_making_money_night2 = 0x7f0e0027;

  public static final int ic_reader_making_money_pink = 0x7f0e0028;

  public static final int ic_reader_making_money_pink_new = 0x7f0e0029;

  public static final int ic_reader_making_money_yello = 0x7f0e002a;

  public static final int ic_reader_making_money_yello2 = 0x7f0e002b;

  public static final int ic_reader_popup_menu_detail = 0x7f0e002c;

  public static final int ic_reader_popup_menu_listen = 0x7f0e002d;

  public static final int ic_reader_popup_menu_share = 0x7f0e002e;

  public static final int ic_right_arrow_gray = 0x7f0e002f;

  public static final int ic_signin_cup = 0x7f0e0030;

  public static final int ic_signin_give = 0x7f0e0031;

  public static final int ic_signin_gold = 0x7f0e0032;

  public static final int ic_star_background = 0x7f0e0033;

  public static final int ic_star_foreground = 0x7f0e0034;

  public static final int ic_toast_succ = 0x7f0e0035;

  public static final int ic_user_login_phone = 0x7f0e0036;

  public static final int ic_user_login_pwd = 0x7f0e0037;

  /**
   * Final entry: 0x0038 is 56 in decimal, and counting from 0 that gives 57 fields.
   */
  public static final int ic_welfare_task_reward_gold = 0x7f0e0038;
}
