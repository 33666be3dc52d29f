/*
 * Assigns a fixed int identifier to each data-binding variable or bindable property name, so
 * binding code can refer to a property by number instead of by string.
 */
package com.dravirel.commons;

public class BR {
  /**
   * _all, value 0, is the identifier that signals every property changed at once rather than a
   * single one.
   */
  public static final int _all = 0;

  /**
   * The other identifiers count up from 1 in alphabetical order of their names, so inserting a
   * name shifts every later value; compare against these constants, never against literal numbers.
   */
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
   * viewModel, at 37, is the highest identifier in the set.
   */
  public static final int viewModel = 37;
}
