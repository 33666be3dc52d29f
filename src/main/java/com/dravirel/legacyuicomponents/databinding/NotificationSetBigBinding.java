/*
 * Holds typed references to the views of the notification_set_big layout, so callers can fill them
 * without repeating id lookups. Both inflate methods build the view tree from that layout and end
 * in bind. bind looks up each required child by resource id and throws at the first one that is
 * absent; otherwise it passes them all to the constructor. The finished object only stores
 * references and does no work after construction, so one instance belongs to exactly one inflated
 * tree.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;

public final class NotificationSetBigBinding implements ViewBinding {
  /**
   * The View given to bind, cast to LinearLayout; getRoot returns this same object, and it is what
   * a caller adds to a container when inflate was told not to attach.
   */
  public final LinearLayout rootView;

  /**
   * The four LinearLayout fields are containers from the layout; bind requires each to be present,
   * and this class never changes their children or visibility itself.
   */
  @NonNull
  public final LinearLayout notificationPart1ScoreLayout;

  @NonNull
  public final LinearLayout notificationPart1Text;

  @NonNull
  public final LinearLayout notificationPart2Text;

  @NonNull
  public final LinearLayout notificationScorePart2Layout;

  /**
   * The Set fields come in five numbered groups of four TextViews, each holding a Text, P2Text,
   * AdditionnalText and AdditionnalP2Text view. The number in the name is all that tells the
   * groups apart, so code that fills them by index must map 1 to 5 onto these names by hand.
   */
  @NonNull
  public final TextView notificationSet1AdditionnalP2Text;

  @NonNull
  public final TextView notificationSet1AdditionnalText;

  @NonNull
  public final TextView notificationSet1P2Text;

  @NonNull
  public final TextView notificationSet1Text;

  @NonNull
  public final TextView notificationSet2AdditionnalP2Text;

  @NonNull
  public final TextView notificationSet2AdditionnalText;

  @NonNull
  public final TextView notificationSet2P2Text;

  @NonNull
  public final TextView notificationSet2Text;

  @NonNull
  public final TextView notificationSet3AdditionnalP2Text;

  @NonNull
  public final TextView notificationSet3AdditionnalText;

  @NonNull
  public final TextView notificationSet3P2Text;

  @NonNull
  public final TextView notificationSet3Text;

  @NonNull
  public final TextView notificationSet4AdditionnalP2Text;

  @NonNull
  public final TextView notificationSet4AdditionnalText;

  @NonNull
  public final TextView notificationSet4P2Text;

  @NonNull
  public final TextView notificationSet4Text;

  @NonNull
  public final TextView notificationSet5AdditionnalP2Text;

  @NonNull
  public final TextView notificationSet5AdditionnalText;

  @NonNull
  public final TextView notificationSet5P2Text;

  @NonNull
  public final TextView notificationSet5Text;

  /**
   * The only RelativeLayout in the binding; the generic lookup in bind casts to this type, so a
   * different widget class under this id in the layout fails with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout notificationSetPlayer1Layout;

  /**
   * Two image and name pairs follow, numbered 1 and 2; they are independent views, and nothing
   * here links an image to its name beyond the number.
   */
  @NonNull
  public final ImageView notificationTeam1Image;

  @NonNull
  public final TextView notificationTeam1Name;

  @NonNull
  public final ImageView notificationTeam2Image;

  @NonNull
  public final TextView notificationTeam2Name;

  /**
   * Only copies the arguments into the fields and checks nothing, so bind is the path that
   * guarantees every reference is non-null and comes from one view tree.
   */
  public NotificationSetBigBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout notificationPart1ScoreLayout, @NonNull LinearLayout notificationPart1Text,
      @NonNull LinearLayout notificationPart2Text, @NonNull LinearLayout notificationScorePart2Layout,
      @NonNull TextView notificationSet1AdditionnalP2Text, @NonNull TextView notificationSet1AdditionnalText,
      @NonNull TextView notificationSet1P2Text, @NonNull TextView notificationSet1Text,
      @NonNull TextView notificationSet2AdditionnalP2Text, @NonNull TextView notificationSet2AdditionnalText,
      @NonNull TextView notificationSet2P2Text, @NonNull TextView notificationSet2Text,
      @NonNull TextView notificationSet3AdditionnalP2Text, @NonNull TextView notificationSet3AdditionnalText,
      @NonNull TextView notificationSet3P2Text, @NonNull TextView notificationSet3Text,
      @NonNull TextView notificationSet4AdditionnalP2Text, @NonNull TextView notificationSet4AdditionnalText,
      @NonNull TextView notificationSet4P2Text, @NonNull TextView notificationSet4Text,
      @NonNull TextView notificationSet5AdditionnalP2Text, @NonNull TextView notificationSet5AdditionnalText,
      @NonNull TextView notificationSet5P2Text, @NonNull TextView notificationSet5Text,
      @NonNull RelativeLayout notificationSetPlayer1Layout, @NonNull ImageView notificationTeam1Image,
      @NonNull TextView notificationTeam1Name, @NonNull ImageView notificationTeam2Image,
      @NonNull TextView notificationTeam2Name) {
    this.rootView = rootView;
    this.notificationPart1ScoreLayout = notificationPart1ScoreLayout;
    this.notificationPart1Text = notificationPart1Text;
    this.notificationPart2Text = notificationPart2Text;
    this.notificationScorePart2Layout = notificationScorePart2Layout;
    this.notificationSet1AdditionnalP2Text = notificationSet1AdditionnalP2Text;
    this.notificationSet1AdditionnalText = notificationSet1AdditionnalText;
    this.notificationSet1P2Text = notificationSet1P2Text;
    this.notificationSet1Text = notificationSet1Text;
    this.notificationSet2AdditionnalP2Text = notificationSet2AdditionnalP2Text;
    this.notificationSet2AdditionnalText = notificationSet2AdditionnalText;
    this.notificationSet2P2Text = notificationSet2P2Text;
    this.notificationSet2Text = notificationSet2Text;
    this.notificationSet3AdditionnalP2Text = notificationSet3AdditionnalP2Text;
    this.notificationSet3AdditionnalText = notificationSet3AdditionnalText;
    this.notificationSet3P2Text = notificationSet3P2Text;
    this.notificationSet3Text = notificationSet3Text;
    this.notificationSet4AdditionnalP2Text = notificationSet4AdditionnalP2Text;
    this.notificationSet4AdditionnalText = notificationSet4AdditionnalText;
    this.notificationSet4P2Text = notificationSet4P2Text;
    this.notificationSet4Text = notificationSet4Text;
    this.notificationSet5AdditionnalP2Text = notificationSet5AdditionnalP2Text;
    this.notificationSet5AdditionnalText = notificationSet5AdditionnalText;
    this.notificationSet5P2Text = notificationSet5P2Text;
    this.notificationSet5Text = notificationSet5Text;
    this.notificationSetPlayer1Layout = notificationSetPlayer1Layout;
    this.notificationTeam1Image = notificationTeam1Image;
    this.notificationTeam1Name = notificationTeam1Name;
    this.notificationTeam2Image = notificationTeam2Image;
    this.notificationTeam2Name = notificationTeam2Name;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the concrete root without
   * casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach; with no parent the root's layout
   * parameters are not resolved against any container, and the caller must add getRoot to a parent
   * itself.
   */
  @NonNull
  public static NotificationSetBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach false and adds the root by hand only when asked, so bind receives
   * the layout's own root rather than the parent. The parent is still passed to inflate so the
   * root gets layout parameters made for it. attachToParent true with a null parent fails with a
   * NullPointerException at addView.
   */
  @NonNull
  public static NotificationSetBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_set_big, parent, false);
    if (attachToParent) {
      // Because inflate was given the parent, root already carries layout parameters generated by
      // it, and addView uses them.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every child view by id and builds the binding; it throws instead of returning null,
   * so any binding it returns has every field set.
   */
  @NonNull
  public static NotificationSetBigBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that, after a break, it still holds the
    // resource id of the lookup that failed.
    int id;
    // Each lookup breaks out of this block on null, which skips the return. The order of the
    // checks decides which id is reported: if both notificationSet3Text and notificationTeam2Name
    // are absent, the message names notificationSet3Text because it is checked first.
    missingId: {
      // Assigning id before each lookup keeps the error message accurate; a lookup added without
      // this assignment would report the previous view's id.
      id = R.id.notificationPart1ScoreLayout;
      LinearLayout notificationPart1ScoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationPart1ScoreLayout == null) {
        break missingId;
      }

      id = R.id.notificationPart1Text;
      LinearLayout notificationPart1Text = ViewBindings.findChildViewById(rootView, id);
      if (notificationPart1Text == null) {
        break missingId;
      }

      id = R.id.notificationPart2Text;
      LinearLayout notificationPart2Text = ViewBindings.findChildViewById(rootView, id);
      if (notificationPart2Text == null) {
        break missingId;
      }

      id = R.id.notificationScorePart2Layout;
      LinearLayout notificationScorePart2Layout = ViewBindings.findChildViewById(rootView, id);
      if (notificationScorePart2Layout == null) {
        break missingId;
      }

      id = R.id.notificationSet1AdditionnalP2Text;
      TextView notificationSet1AdditionnalP2Text = ViewBindings.findChildViewById(rootView, id);
      if (notificationSet1AdditionnalP2Text == null) {
        break missingId;
      }

      id = R.id.notificationSet1AdditionnalText;
      TextView notificationSet1AdditionnalText = ViewBindings.findChildViewById(rootView, id);
      if (notificationSet1AdditionnalText == null) {
        break missingId;
      }

      id = R.id.notificationSet1P2Text;
      TextView notificationSet1P2Text = ViewBindings.findChildViewById(rootView, id);
      if (notificationSet1P2Text == null) {
        break missingId;
      }

      id = R.id.notificationSet1Text;
      TextView notificationSet1Text = ViewBindings.findChildViewById(rootView, id);
      if (notificationSet1Text == null) {
        break missingId;
      }

      id = R.id.notificationSet2AdditionnalP2Text;
      TextView notificationSet2AdditionnalP2Text = ViewBindings.findChildViewById(rootView, id);
      if (notificationSet2AdditionnalP2Text == null) {
        break missingId;
      }

      id = R.id.notificationSet2AdditionnalText;
      TextView notificationSet2AdditionnalText = ViewBindings.findChildViewById(rootView, id);
      if (notificationSet2AdditionnalText == null) {
        break missingId;
      }

      id = R.id.notificationSet2P2Text;
      TextView notificationSet2P2Text = ViewBindings.findChildViewById(rootView, id);
      if (notificationSet2P2Text == null) {
        break missingId;
      }

      id = R.id.notificationSet2Text;
      TextView notificationSet2Text = ViewBindings.findChildViewById(rootView, id);
      if (notificationSet2Text == null) {
        break missingId;
      }

      id = R.id.notificationSet3AdditionnalP2Text;
      TextView notificationSet3AdditionnalP2Text = ViewBindings.findChildViewById(rootView, id);
      if (notificationSet3AdditionnalP2Text == null) {
        break missingId;
      }

      id = R.id.notificationSet3AdditionnalText;
      TextView notificationSet3AdditionnalText = ViewBindings.findChildViewById(rootView, id);
      if (notificationSet3AdditionnalText == null) {
        break missingId;
      }

      id = R.id.notificationSet3P2Text;
      TextView notificationSet3P2Text = ViewBindings.findChildViewById(rootView, id);
      if (notificationSet3P2Text == null) {
        break missingId;
      }

      id = R.id.notificationSet3Text;
      TextView notificationSet3Text = ViewBindings.findChildViewById(rootView, id);
      if (notificationSet3Text == null) {
        break missingId;
      }

      id = R.id.notificationSet4AdditionnalP2Text;
      TextView notificationSet4AdditionnalP2Text = ViewBindings.findChildViewById(rootView, id);
      if (notificationSet4AdditionnalP2Text == null) {
        break missingId;
      }

      id = R.id.notificationSet4AdditionnalText;
      TextView notificationSet4AdditionnalText = ViewBindings.findChildViewById(rootView, id);
      if (notificationSet4AdditionnalText == null) {
        break missingId;
      }

      id = R.id.notificationSet4P2Text;
      TextView notificationSet4P2Text = ViewBindings.findChildViewById(rootView, id);
      if (notificationSet4P2Text == null) {
        break missingId;
      }

      id = R.id.notificationSet4Text;
      TextView notificationSet4Text = ViewBindings.findChildViewById(rootView, id);
      if (notificationSet4Text == null) {
        break missingId;
      }

      id = R.id.notificationSet5AdditionnalP2Text;
      TextView notificationSet5AdditionnalP2Text = ViewBindings.findChildViewById(rootView, id);
      if (notificationSet5AdditionnalP2Text == null) {
        break missingId;
      }

      id = R.id.notificationSet5AdditionnalText;
      TextView notificationSet5AdditionnalText = ViewBindings.findChildViewById(rootView, id);
      if (notificationSet5AdditionnalText == null) {
        break missingId;
      }

      id = R.id.notificationSet5P2Text;
      TextView notificationSet5P2Text = ViewBindings.findChildViewById(rootView, id);
      if (notificationSet5P2Text == null) {
        break missingId;
      }

      id = R.id.notificationSet5Text;
      TextView notificationSet5Text = ViewBindings.findChildViewById(rootView, id);
      if (notificationSet5Text == null) {
        break missingId;
      }

      id = R.id.notificationSetPlayer1Layout;
      RelativeLayout notificationSetPlayer1Layout = ViewBindings.findChildViewById(rootView, id);
      if (notificationSetPlayer1Layout == null) {
        break missingId;
      }

      id = R.id.notificationTeam1Image;
      ImageView notificationTeam1Image = ViewBindings.findChildViewById(rootView, id);
      if (notificationTeam1Image == null) {
        break missingId;
      }

      id = R.id.notificationTeam1Name;
      TextView notificationTeam1Name = ViewBindings.findChildViewById(rootView, id);
      if (notificationTeam1Name == null) {
        break missingId;
      }

      id = R.id.notificationTeam2Image;
      ImageView notificationTeam2Image = ViewBindings.findChildViewById(rootView, id);
      if (notificationTeam2Image == null) {
        break missingId;
      }

      id = R.id.notificationTeam2Name;
      TextView notificationTeam2Name = ViewBindings.findChildViewById(rootView, id);
      if (notificationTeam2Name == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after all lookups pass, so a root of another type
      // fails here with a ClassCastException, not the missing-view exception.
      return new NotificationSetBigBinding((LinearLayout) rootView, notificationPart1ScoreLayout,
          notificationPart1Text, notificationPart2Text, notificationScorePart2Layout,
          notificationSet1AdditionnalP2Text, notificationSet1AdditionnalText, notificationSet1P2Text,
          notificationSet1Text, notificationSet2AdditionnalP2Text, notificationSet2AdditionnalText,
          notificationSet2P2Text, notificationSet2Text, notificationSet3AdditionnalP2Text,
          notificationSet3AdditionnalText, notificationSet3P2Text, notificationSet3Text,
          notificationSet4AdditionnalP2Text, notificationSet4AdditionnalText, notificationSet4P2Text,
          notificationSet4Text, notificationSet5AdditionnalP2Text, notificationSet5AdditionnalText,
          notificationSet5P2Text, notificationSet5Text, notificationSetPlayer1Layout,
          notificationTeam1Image, notificationTeam1Name, notificationTeam2Image,
          notificationTeam2Name);
    }
    // Resolves the failing id to its full resource name for the message; this runs only on the
    // break path, since the success path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException with the resource name appended.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
