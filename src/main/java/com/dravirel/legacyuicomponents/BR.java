/*
 * Holds named int ids, one per name, numbered from 0 upward with no gaps, with the names after
 * _all in alphabetical order. The fields are compile-time constants, so Java copies their values
 * into every class that reads them. Code that compares or switches on these ids works on plain
 * ints with no type of their own, so any int is accepted where one is expected.
 */
package com.dravirel.legacyuicomponents;

public class BR {
  /**
   * Value 0 belongs to _all and stands apart from the alphabetical run, which starts at 1 with
   * actionModel.
   */
  public static final int _all = 0;

  public static final int actionModel = 1;

  public static final int awayScore = 2;

  public static final int awayTeam = 3;

  public static final int bottomNavViewModel = 4;

  public static final int centerHeader = 5;

  public static final int coachModel = 6;

  public static final int controller = 7;

  public static final int data = 8;

  public static final int enableNextDateButton = 9;

  public static final int enablePreviousDateButton = 10;

  public static final int headerText = 11;

  public static final int headerTitle = 12;

  public static final int homeScore = 13;

  public static final int homeTeam = 14;

  public static final int isVisible = 15;

  public static final int languageItem = 16;

  public static final int liveCommentModel = 17;

  public static final int model = 18;

  public static final int pagingViewModel = 19;

  public static final int participantModel = 20;

  public static final int periodModel = 21;

  public static final int playerLineupModel = 22;

  public static final int playerModel = 23;

  public static final int pricePlan = 24;

  public static final int refHeaderTitle = 25;

  public static final int refereeModel = 26;

  public static final int riderInfo = 27;

  public static final int setSportStats = 28;

  public static final int showNextDateButton = 29;

  public static final int showPreviousDateButton = 30;

  public static final int statModel = 31;

  public static final int statsModel = 32;

  public static final int team = 33;

  public static final int teamScore = 34;

  public static final int teamSide = 35;

  public static final int teamSportsStats = 36;

  /**
   * Highest id, 37, so there are 38 ids in all counting _all.
   */
  public static final int viewModel = 37;
}
