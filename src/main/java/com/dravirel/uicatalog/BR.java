/*
 * Assigns each name an int id, with the names in alphabetical order. _all takes 0, and the other
 * names run without gaps from 1 (actionModel) to 24 (viewModel).
 */
package com.dravirel.uicatalog;

public class BR {
  /**
   * Zero belongs to _all, so no named entry ever uses 0.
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

  /**
   * Highest value. Since ids run without gaps from 0, an array of 25 slots can hold one entry for
   * each constant.
   */
  public static final int viewModel = 24;
}
