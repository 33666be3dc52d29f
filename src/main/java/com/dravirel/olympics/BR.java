/*
 * Integer ids for data-binding variables in this module, one per variable name used by its
 * layouts, passed to setVariable and notifyPropertyChanged. The ids are assigned alphabetically
 * from 1.
 */
package com.dravirel.olympics;

public class BR {
  /**
   * Id 0 is reserved for notifying a change to every property at once.
   */
  public static final int _all = 0;

  public static final int actionModel = 1;

  public static final int awayScore = 2;

  public static final int bottomNavViewModel = 3;

  public static final int data = 4;

  public static final int enableNextDateButton = 5;

  public static final int enablePreviousDateButton = 6;

  public static final int headerText = 7;

  public static final int homeScore = 8;

  public static final int isVisible = 9;

  public static final int liveCommentModel = 10;

  public static final int model = 11;

  public static final int pagingViewModel = 12;

  public static final int participantModel = 13;

  public static final int periodModel = 14;

  /**
   * This value belongs to this module's BR, and another module's BR may give playerModel a
   * different number.
   */
  public static final int playerModel = 15;

  public static final int pricePlan = 16;

  public static final int riderInfo = 17;

  public static final int showNextDateButton = 18;

  public static final int showPreviousDateButton = 19;

  public static final int statModel = 20;

  public static final int statsModel = 21;

  public static final int teamScore = 22;

  public static final int teamSide = 23;

  public static final int viewModel = 24;
}
