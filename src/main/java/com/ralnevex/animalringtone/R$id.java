/*
 * Integer identifiers for view ids, one constant per name. Views are found by these values at run
 * time, so a constant must match the id in the inflated layout.
 */
package com.ralnevex.animalringtone;

public final class R$id {
  /**
   * Matches the container HomeActivity passes to the banner helper, but only when the network
   * check and consent both pass.
   */
  public static final int ad_view_container = 0x7f090047;

  /**
   * Matches the list holding the six drawer rows. The drawer's click positions come from this
   * list.
   */
  public static final int drawerList = 0x7f0900b5;

  public static final int drawer_layout = 0x7f0900b6;

  public static final int gifImageView = 0x7f0900de;

  public static final int image = 0x7f0900f7;

  public static final int imageViewIcon = 0x7f0900f8;

  public static final int include = 0x7f0900fa;

  public static final int ivGreater = 0x7f090102;

  public static final int ivNext = 0x7f090103;

  public static final int ivPause = 0x7f090104;

  public static final int ivPlay = 0x7f090105;

  public static final int ivPlayPause = 0x7f090106;

  public static final int ivPrevious = 0x7f090107;

  public static final int linearLayout2 = 0x7f090113;

  public static final int linear_ads = 0x7f090114;

  public static final int llAlarm = 0x7f090117;

  public static final int llContact = 0x7f090118;

  public static final int llHeader = 0x7f090119;

  public static final int llNotifiacton = 0x7f09011a;

  public static final int llRingtone = 0x7f09011b;

  public static final int llSetOptions = 0x7f09011c;

  public static final int progressBar = 0x7f090195;

  public static final int recyclerView = 0x7f09019d;

  /**
   * Matches the view HomeActivity passes to closeDrawer after each drawer action.
   */
  public static final int relDrawer = 0x7f09019e;

  public static final int relPlayPauseController = 0x7f09019f;

  public static final int relativeLayout = 0x7f0901a0;

  public static final int seekBar = 0x7f0901c2;

  public static final int tabLayout = 0x7f0901ef;

  public static final int textViewName = 0x7f090205;

  public static final int toolbar = 0x7f090215;

  /**
   * Matches the search view whose query text HomeActivity forwards to both fragments for
   * filtering.
   */
  public static final int toolbarSearchView = 0x7f090216;

  public static final int toolbarTitle = 0x7f090217;

  public static final int tvDuration = 0x7f090226;

  public static final int tvPlaceHolder = 0x7f090227;

  public static final int tvPos = 0x7f090228;

  public static final int tvRingtoneName = 0x7f090229;

  public static final int tvTitle = 0x7f09022a;

  /**
   * Matches the two-page pager that HomeActivity keeps in step with the tabs.
   */
  public static final int viewPager2 = 0x7f090232;

  public static final int xvFavorite = 0x7f090247;
}
