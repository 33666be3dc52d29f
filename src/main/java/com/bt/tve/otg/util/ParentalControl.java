/*
 * Gates playback of rated content behind an age confirmation dialog. checkCertificate compares the
 * playable's certificate with the last accepted one. If a prompt is needed, checkAndShow either
 * passes unrestricted content straight through, retries while the current activity cannot host a
 * dialog, or shows a non-cancelable AlertDialog. Accepting stores the certificate, so later
 * content at or below that rating passes without a prompt until clearAccepted runs. Both buttons
 * report to the listener and record an analytics event. All state is static: the open dialog, its
 * listener, the accepted certificate, and promptHandled, which tells answered dismissals from
 * other dismissals.
 */
package com.bt.tve.otg.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

import androidx.appcompat.app.AlertDialog;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.cast.ChromecastManager;

import app.analytics.AnalyticsEvent;
import app.content.ItemCollection;
import app.content.ItemCollection.MediaItem;
import app.error.AnalyticsEvents;
import app.navigation.ActivityHost;
import app.playable.Playable;

import java.util.Locale;

public class ParentalControl {
  public static final String TAG = "d0";

  /**
   * Set by either button before it dismisses the dialog, so onDialogDismissed skips the cast
   * receiver reset. It is cleared again on dismissal and when a new prompt opens.
   */
  public static boolean promptHandled;

  /**
   * Certificate text the user last accepted, or null when none. It is compared by rating rank, so
   * accepting 15 also covers later 12 or 15 content.
   */
  public static String acceptedCertificate;

  public static AlertDialog parentalDialog;

  /**
   * Listener of the prompt currently shown. showPrompt reads it to send a negative decision when a
   * newer prompt replaces this one.
   */
  private static DecisionListener parentalListener;

  /**
   * Returns true only when both strings parse as ratings and next ranks strictly above current.
   * Parsing upper-cases with the UK locale and adds the RATING_ prefix, so "pg" maps to RATING_PG.
   * Any null or unparsable value gives false: current "15" with next "x" is false, and so is next
   * "15" with current null.
   */
  public static boolean isHigherRating(String current, String next) {
    Rating currentRating = null;
    Rating nextRating = null;
    try {
      if (current != null) {
        currentRating = Rating.valueOf("RATING_" + current.toUpperCase(Locale.UK));
      }
      if (next != null) {
        nextRating = Rating.valueOf("RATING_" + next.toUpperCase(Locale.UK));
      }
    } catch (IllegalArgumentException ex) {
      Log.w(TAG, String.format("Invalid value for ContentRating: current %s, next %s", current, next));
    }
    return nextRating != null && currentRating != null && nextRating.ordinal() > currentRating.ordinal();
  }

  /**
   * Gives the listener true at once when the new certificate is within what was already accepted.
   * Otherwise it starts the show attempts with the count at zero.
   */
  public static void checkCertificate(final Playable playable, final boolean playOffline, final DecisionListener listener) {
    String newCert = playable.getCertificate();

    Log.d(TAG, "Checking certificate " + newCert + " for " + listener);

    if (needsPrompt(acceptedCertificate, newCert)) {
      checkAndShow(playable, playOffline, listener, 0);
    } else {
      listener.onDecision(true);
    }
  }

  public static void checkAndShow(Playable playable, final boolean playOffline, final ParentalControl.DecisionListener listener, int attempts) {
    if (isAgeRestricted(playable.getCertificate())) {
      ActivityHost activityHost = TVEApplication.getInstance().getCurrentActivity();
      if (activityHost.isNavigationLocked() || activityHost.isFinishing()) {
        // Each retry goes through retryShow, which adds one to the count after a 100 ms delay.
        // After five retries it only logs; no prompt is shown and the listener is not called.
        if (attempts < 5) { // Try for 500ms (5*100) then give up
          Handler handler = new Handler();
          handler.postDelayed(() -> retryShow(playable, playOffline, listener, attempts), 100);
        } else {
          Log.w(TAG, "Unable to show Parent Control due to activity paused/finishing even after 5");
        }
        return;
      }
      Log.d(TAG, "Launching dialog over activity ".concat(String.valueOf(activityHost)));
      showPrompt(playable, playOffline, listener);
    } else {
      listener.onDecision(true);
    }
  }

  /**
   * A null activity closes any showing prompt. A non-null activity closes it only if that activity
   * owns it, which depends on showPrompt setting the owner.
   */
  public static void dismissDialog(Activity activity) {
    if (parentalDialog != null && parentalDialog.isShowing()) {
      if (activity == null) {
        Log.d(TAG, "Closing dialog to show a new one");
        parentalDialog.dismiss();
      } else if (parentalDialog.getOwnerActivity() == activity) {
        Log.d(TAG, "Closing dialog attached to activity that is now closing - " + activity);
        parentalDialog.dismiss();
      } else {
        Log.d(TAG, "Not dismissing parental prompt owned by a different activity");
      }
    }
  }

  /**
   * Resolves the highest rating among the collection and its items for the age gate prompt.
   */
  public static String resolveCertificate(ItemCollection item) {
    // Starts from the collection's own certificate and keeps any item certificate that ranks
    // higher. For example, a PG collection with items rated 12 and 15 yields 15. Unparsable item
    // certificates never win. If the collection's certificate is null or unparsable, no item can
    // replace it, because isHigherRating needs a valid current rating.
    String collectionRating = item.getCertificate();
    String childRating = collectionRating;
    for (MediaItem mediaItem : item.getItems()) {
      if (ParentalControl.isHigherRating(childRating, mediaItem.getCertificate())) {
        childRating = mediaItem.getCertificate();
      }
    }
    return childRating;
  }

  public static boolean isAcceptedCertificate(String contentRating) {
    return contentRating != null && needsPrompt(acceptedCertificate, contentRating);
  }

  /**
   * Only checks that a dialog reference is held. The reference is cleared on accept, on reject,
   * and when the current dialog is dismissed.
   */
  public static boolean isDialogShowing() {
    return parentalDialog != null;
  }

  public static boolean isAgeRestricted(final String certificate) {
    if (certificate == null) {
      Log.w(TAG, "ContentRating is NULL");
      return false;
    }

    // Anything ranked 12 or above needs the prompt; U and PG do not. A null or unknown certificate
    // counts as unrestricted.
    Rating minLevel = Rating.RATING_12;
    boolean isAgeRestricted = false;
    try {
      isAgeRestricted = Rating.valueOf("RATING_" + certificate.toUpperCase(Locale.UK)).ordinal() >= minLevel.ordinal();
    } catch (IllegalArgumentException ex) {
      Log.w(TAG, "Invalid value for ContentRating: " + certificate);
    }
    return isAgeRestricted;
  }

  public static boolean needsPrompt(String oldCert, String newCert) {
    Rating oldLevel = null, newLevel = null;
    try {
      if (oldCert != null)
        oldLevel = Rating.valueOf("RATING_" + oldCert.toUpperCase(Locale.UK));
      if (newCert != null)
        newLevel = Rating.valueOf("RATING_" + newCert.toUpperCase(Locale.UK));
    } catch (IllegalArgumentException ex) {
      Log.w(TAG, String.format("Invalid value for ContentRating: current %s, next %s", oldCert, newCert));
    }
    // With no parsable accepted certificate, the decision falls back to whether the new one is 12
    // or above. Otherwise only a strictly higher rating prompts: accepted 15 followed by 18
    // prompts, while 15 again does not. A valid accepted rating with an unparsable new one gives
    // false.
    if (oldLevel == null) // no valid accepted certificate
      return isAgeRestricted(newCert);

    return (newLevel != null && newLevel.ordinal() > oldLevel.ordinal());
  }

  public static void retryShow(Playable playable, boolean playOffline, DecisionListener listener, int attempt) {
    checkAndShow(playable, playOffline, listener, attempt + 1);
  }

  /**
   * promptHandled must be set before dismissal so the dismiss handler sees the prompt as answered
   * and does not reset the cast receiver.
   */
  public static void onAccepted(Playable playable, DecisionListener listener, boolean playOffline, DialogInterface dialog, int which) {
    promptHandled = true;
    dialog.dismiss();
    // Stored before the listener runs, so any certificate check made from inside the listener
    // already sees the new level.
    acceptedCertificate = playable.getCertificate();
    listener.onDecision(true);
    recordAccepted(playable, playOffline);
    parentalDialog = null;
  }

  public static void onRejected(DecisionListener listener, Playable playable, boolean playOffline, DialogInterface dialog, int which) {
    promptHandled = true;
    dialog.dismiss();
    listener.onDecision(false);
    recordRejected(playable, playOffline);
    parentalDialog = null;
  }

  /**
   * A dismissal that no button answered resets the cast receiver. An example is dismissDialog
   * called for a closing activity. promptHandled is then cleared ready for the next prompt.
   */
  public static void onDialogDismissed(DialogInterface dialogInterface) {
    // A prompt that a newer one has replaced leaves the newer prompt's state alone.
    if (parentalDialog != null && dialogInterface != parentalDialog) {
      return;
    }
    parentalDialog = null;
    if (!promptHandled) {
      ChromecastManager.instance.resetReceiver();
    }
    promptHandled = false;
  }

  /**
   * Maps the rating to one of three accepted events, with 18 and 18A sharing one. U, PG and
   * unknown certificates record nothing. fromCertificate upper-cases the certificate, so it must
   * be non-null here.
   */
  public static void recordAccepted(Playable video, boolean isCast) {
    Rating rating = Rating.fromCertificate(video.getCertificate());
    if (rating == null) {
      return;
    }
    switch (rating) {
      case RATING_12:
        AnalyticsEvents.trackPlayerEvent(AnalyticsEvent.PARENTAL_PROMPT_ACCEPTED_12, video, isCast);
        break;
      case RATING_15:
        AnalyticsEvents.trackPlayerEvent(AnalyticsEvent.PARENTAL_PROMPT_ACCEPTED_15, video, isCast);
        break;
      case RATING_18:
      case RATING_18A:
        AnalyticsEvents.trackPlayerEvent(AnalyticsEvent.PARENTAL_PROMPT_ACCEPTED_18, video, isCast);
        break;
      default:
        break;
    }
  }

  /**
   * Uses the same mapping as recordAccepted, but records the rejected events.
   */
  public static void recordRejected(Playable video, boolean isCast) {
    Rating rating = Rating.fromCertificate(video.getCertificate());
    if (rating == null) {
      return;
    }
    switch (rating) {
      case RATING_12:
        AnalyticsEvents.trackPlayerEvent(AnalyticsEvent.PARENTAL_PROMPT_REJECTED_12, video, isCast);
        break;
      case RATING_15:
        AnalyticsEvents.trackPlayerEvent(AnalyticsEvent.PARENTAL_PROMPT_REJECTED_15, video, isCast);
        break;
      case RATING_18:
      case RATING_18A:
        AnalyticsEvents.trackPlayerEvent(AnalyticsEvent.PARENTAL_PROMPT_REJECTED_18, video, isCast);
        break;
      default:
        break;
    }
  }

  /**
   * Forgets the accepted level, so the next certificate rated 12 or above prompts again.
   */
  public static void clearAccepted() {
    acceptedCertificate = null;
  }

  /**
   * useTest only reaches the button handlers, which pass it on as the cast flag of the analytics
   * events. The activity context must be an Activity, because it is cast when the owner is set.
   */
  public static void showPrompt(final Playable playable, final boolean useTest, final ParentalControl.DecisionListener listener) {
    Context context = TVEApplication.getInstance().getActivityContext();
    // Only one prompt is open at a time; any earlier one is closed first, and its listener, when
    // another one, gets a negative decision.
    DecisionListener replaced = (parentalDialog != null && parentalDialog.isShowing()) ? parentalListener : null;
    dismissDialog(null);
    promptHandled = false;
    if (replaced != null && replaced != listener) {
      replaced.onDecision(false);
    }
    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
    // Not cancelable, so neither back nor an outside touch closes it. Only the two buttons or
    // dismissDialog end it.
    alertDialogBuilder.setCancelable(false);
    alertDialogBuilder.setTitle(R.string.parental_control_title);
    alertDialogBuilder.setMessage(context.getString(R.string.parental_control_message, playable.getCertificate()));
    alertDialogBuilder.setPositiveButton(context.getString(R.string.parental_control_positive_btn, playable.getCertificate()), (dialog, which) -> onAccepted(playable, listener, useTest, dialog, which));
    alertDialogBuilder.setNegativeButton(R.string.cancel, (dialog, which) -> onRejected(listener, playable, useTest, dialog, which));
    alertDialogBuilder.setOnDismissListener(ParentalControl::onDialogDismissed);

    // Stored before the listener and owner are set. dismissDialog and onDialogDismissed identify
    // the current prompt through this reference.
    parentalDialog = alertDialogBuilder.show();
    parentalListener = listener;
    parentalDialog.setOwnerActivity((Activity) context); // Lets dismissDialog match the dialog to its activity
  }

  public interface DecisionListener {
    void onDecision(boolean pass);
  }

  /**
   * Declaration order is the ranking that every ordinal comparison above relies on, so any new
   * value must be placed by rank.
   */
  public enum Rating {
    RATING_U, RATING_PG, RATING_12, RATING_15, RATING_18, RATING_18A;

    public static boolean contains(String test) {
      for (Rating c : Rating.values()) {
        if (c.name().equals(test)) {
          return true;
        }
      }
      return false;
    }

    /**
     * Unlike valueOf, returns null for an unknown name instead of throwing. For example, "18a"
     * gives RATING_18A and "x" gives null.
     */
    public static Rating fromCertificate(String cert) {
      String ratingName = "RATING_" + cert.toUpperCase(Locale.UK);
      if (contains(ratingName)) {
        return Rating.valueOf(ratingName);
      }
      return null;
    }
  }
}
