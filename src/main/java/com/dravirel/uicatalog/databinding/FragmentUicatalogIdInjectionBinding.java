/*
 * Holds typed references to the views of the fragment_uicatalog_id_injection layout: a ScrollView
 * root plus eight pairs of a MaterialButton and a TextInputEditText that share a name prefix. Both
 * inflate overloads end in bind, and bind can also wrap a root inflated elsewhere. bind looks up
 * all sixteen children in a fixed order and constructs the object only when every lookup succeeds.
 * Otherwise it throws a NullPointerException naming the first missing id. The object just exposes
 * the views; any link between a button and its input lives in the code that uses this binding.
 */
package com.dravirel.uicatalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.uicatalog.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentUicatalogIdInjectionBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root it receives to ScrollView, so a root of another class
   * throws a ClassCastException.
   */
  @NonNull
  public final ScrollView rootView;

  /**
   * First of the button and input pairs. Each Btn field has a matching Input field with the same
   * prefix, and the two are declared, passed and looked up side by side.
   */
  @NonNull
  public final MaterialButton articleBtn;

  @NonNull
  public final TextInputEditText articleInput;

  @NonNull
  public final MaterialButton familyHubBtn;

  @NonNull
  public final TextInputEditText familyHubInput;

  @NonNull
  public final MaterialButton freeVideoBtn;

  @NonNull
  public final TextInputEditText freeVideoInput;

  @NonNull
  public final MaterialButton liveEventPageBtn;

  @NonNull
  public final TextInputEditText liveEventPageInput;

  @NonNull
  public final MaterialButton matchPageBtn;

  @NonNull
  public final TextInputEditText matchPageInput;

  @NonNull
  public final MaterialButton premiumVideoBtn;

  @NonNull
  public final TextInputEditText premiumVideoInput;

  @NonNull
  public final MaterialButton recurringEventHubBtn;

  @NonNull
  public final TextInputEditText recurringEventHubInput;

  @NonNull
  public final MaterialButton sportHubBtn;

  @NonNull
  public final TextInputEditText sportHubInput;

  /**
   * Parameters alternate between MaterialButton and TextInputEditText. Two buttons or two inputs
   * can trade places without a compile error, so the order must stay in step with the call in
   * bind.
   */
  public FragmentUicatalogIdInjectionBinding(@NonNull final ScrollView rootView,
      @NonNull final MaterialButton articleBtn, @NonNull final TextInputEditText articleInput,
      @NonNull final MaterialButton familyHubBtn,
      @NonNull final TextInputEditText familyHubInput,
      @NonNull final MaterialButton freeVideoBtn,
      @NonNull final TextInputEditText freeVideoInput,
      @NonNull final MaterialButton liveEventPageBtn,
      @NonNull final TextInputEditText liveEventPageInput,
      @NonNull final MaterialButton matchPageBtn,
      @NonNull final TextInputEditText matchPageInput,
      @NonNull final MaterialButton premiumVideoBtn,
      @NonNull final TextInputEditText premiumVideoInput,
      @NonNull final MaterialButton recurringEventHubBtn,
      @NonNull final TextInputEditText recurringEventHubInput,
      @NonNull final MaterialButton sportHubBtn,
      @NonNull final TextInputEditText sportHubInput) {
    this.rootView = rootView;
    this.articleBtn = articleBtn;
    this.articleInput = articleInput;
    this.familyHubBtn = familyHubBtn;
    this.familyHubInput = familyHubInput;
    this.freeVideoBtn = freeVideoBtn;
    this.freeVideoInput = freeVideoInput;
    this.liveEventPageBtn = liveEventPageBtn;
    this.liveEventPageInput = liveEventPageInput;
    this.matchPageBtn = matchPageBtn;
    this.matchPageInput = matchPageInput;
    this.premiumVideoBtn = premiumVideoBtn;
    this.premiumVideoInput = premiumVideoInput;
    this.recurringEventHubBtn = recurringEventHubBtn;
    this.recurringEventHubInput = recurringEventHubInput;
    this.sportHubBtn = sportHubBtn;
    this.sportHubInput = sportHubInput;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView, so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attachment, so the root is inflated with no container layout
   * parameters.
   */
  @NonNull
  public static FragmentUicatalogIdInjectionBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUicatalogIdInjectionBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout's own root even when a
    // parent is given. The parent only supplies layout parameters here.
    final View root = inflater.inflate(R.layout.fragment_uicatalog_id_injection, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the descendants of rootView, not rootView itself. A null result jumps out
   * of the labelled block before any later id is tried.
   */
  @NonNull
  public static FragmentUicatalogIdInjectionBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Within each pair the button is checked before its input. So if both articleBtn and
      // articleInput are absent, the error names articleBtn.
      id = R.id.articleBtn;
      final MaterialButton articleBtn = ViewBindings.findChildViewById(rootView, id);
      if (articleBtn == null) {
        break missingId;
      }

      id = R.id.articleInput;
      final TextInputEditText articleInput = ViewBindings.findChildViewById(rootView, id);
      if (articleInput == null) {
        break missingId;
      }

      id = R.id.familyHubBtn;
      final MaterialButton familyHubBtn = ViewBindings.findChildViewById(rootView, id);
      if (familyHubBtn == null) {
        break missingId;
      }

      id = R.id.familyHubInput;
      final TextInputEditText familyHubInput = ViewBindings.findChildViewById(rootView, id);
      if (familyHubInput == null) {
        break missingId;
      }

      id = R.id.freeVideoBtn;
      final MaterialButton freeVideoBtn = ViewBindings.findChildViewById(rootView, id);
      if (freeVideoBtn == null) {
        break missingId;
      }

      id = R.id.freeVideoInput;
      final TextInputEditText freeVideoInput = ViewBindings.findChildViewById(rootView, id);
      if (freeVideoInput == null) {
        break missingId;
      }

      id = R.id.liveEventPageBtn;
      final MaterialButton liveEventPageBtn = ViewBindings.findChildViewById(rootView, id);
      if (liveEventPageBtn == null) {
        break missingId;
      }

      id = R.id.liveEventPageInput;
      final TextInputEditText liveEventPageInput = ViewBindings.findChildViewById(rootView, id);
      if (liveEventPageInput == null) {
        break missingId;
      }

      id = R.id.matchPageBtn;
      final MaterialButton matchPageBtn = ViewBindings.findChildViewById(rootView, id);
      if (matchPageBtn == null) {
        break missingId;
      }

      id = R.id.matchPageInput;
      final TextInputEditText matchPageInput = ViewBindings.findChildViewById(rootView, id);
      if (matchPageInput == null) {
        break missingId;
      }

      id = R.id.premiumVideoBtn;
      final MaterialButton premiumVideoBtn = ViewBindings.findChildViewById(rootView, id);
      if (premiumVideoBtn == null) {
        break missingId;
      }

      id = R.id.premiumVideoInput;
      final TextInputEditText premiumVideoInput = ViewBindings.findChildViewById(rootView, id);
      if (premiumVideoInput == null) {
        break missingId;
      }

      id = R.id.recurringEventHubBtn;
      final MaterialButton recurringEventHubBtn = ViewBindings.findChildViewById(rootView, id);
      if (recurringEventHubBtn == null) {
        break missingId;
      }

      id = R.id.recurringEventHubInput;
      final TextInputEditText recurringEventHubInput = ViewBindings.findChildViewById(rootView, id);
      if (recurringEventHubInput == null) {
        break missingId;
      }

      id = R.id.sportHubBtn;
      final MaterialButton sportHubBtn = ViewBindings.findChildViewById(rootView, id);
      if (sportHubBtn == null) {
        break missingId;
      }

      id = R.id.sportHubInput;
      final TextInputEditText sportHubInput = ViewBindings.findChildViewById(rootView, id);
      if (sportHubInput == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view. This is the sole caller of the
      // constructor.
      return new FragmentUicatalogIdInjectionBinding((ScrollView) rootView, articleBtn, articleInput,
          familyHubBtn, familyHubInput, freeVideoBtn, freeVideoInput, liveEventPageBtn,
          liveEventPageInput, matchPageBtn, matchPageInput, premiumVideoBtn, premiumVideoInput,
          recurringEventHubBtn, recurringEventHubInput, sportHubBtn, sportHubInput);
    }
    // id holds the id of the lookup that failed. For example, if matchPageInput is missing, the
    // error reports it in getResourceName's package:type/entry form, and the six later ids are
    // never searched.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
