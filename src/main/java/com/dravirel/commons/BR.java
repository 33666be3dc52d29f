/*
 * Integer ids for bindable properties, used to name which ViewModel property changed when change
 * notifications are raised. The ids run from 0 to 24 with no gaps, and the properties after _all
 * are in alphabetical order.
 */
package com.dravirel.commons;

/**
 * A utility class to know which field has changed in a ViewModel.
 */
public class BR {
  /**
   * Id 0 is the catch-all, signalling that every bound property should be refreshed.
   * DataBinderMapperImpl maps only this id back to a name.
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
