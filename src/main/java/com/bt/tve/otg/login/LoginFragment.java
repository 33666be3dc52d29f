/*
 * Login form for username and password, with a show/hide toggle, a remember checkbox and links for
 * forgotten details. It submits through the activity's LoginViewModel and reacts to that model's
 * response and error LiveData, which are observed for the view's lifetime. The login button's
 * visibility doubles as the in-flight flag: progress hides it, and a failure or forced retry shows
 * it again. passwordShown is set when the password comes prefilled from stored credentials, and
 * while it is set the toggle stays hidden and toggling always masks. Saved state keeps that flag
 * and the toggle label across re-creation.
 */
package com.bt.tve.otg.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.BaseTVActivity;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.util.DeviceCredentialStore;
import com.bt.tve.otg.util.DeviceFlags;

import java.util.Locale;

import app.error.AppError;
import app.error.ErrorHandler;
import app.error.ErrorHandler2;

public class LoginFragment extends Fragment implements View.OnClickListener, TextView.OnEditorActionListener {
    public static final String TAG = LoginFragment.class.getSimpleName();
    private static final String SP_STATE_PASSWORD_SHOWN = "state_password_show";
    private static final String SP_STATE_PASSWORD_PREFILLED = "state_password_prefilled";
    public LoginViewModel viewModel;
    public EditText       passwordEdit;
    public EditText       usernameEdit;
    public TextView       showToggle;
    public CheckBox rememberCheckbox;
    public TextView  errorDescription;
    public View      loginButton;
    public View      passwordContainer;
    public boolean passwordShown = false;
    public View      progressView;
    public TextView  passwordError;

    @SuppressLint("ClickableViewAccessibility")
    public final void bindViews(View view, Bundle savedInstanceState) {

        view.findViewById(R.id.header_bar_close).setOnClickListener(this);
        loginButton = view.findViewById(R.id.login_button);
        passwordEdit = view.findViewById(R.id.loginpassword_edittext);
        passwordContainer = view.findViewById(R.id.loginpassword_edittext_container);
        usernameEdit = view.findViewById(R.id.loginusername_edittext);
        errorDescription = view.findViewById(R.id.error_description);
        errorDescription.setMovementMethod(LinkMovementMethod.getInstance());
        showToggle = view.findViewById(R.id.show);
        rememberCheckbox = view.findViewById(R.id.remember_checkbox);
        progressView = view.findViewById(R.id.loginLoginProgress);
        passwordError = view.findViewById(R.id.id_password_error);

        loginButton.setOnClickListener(this);
        showToggle.setOnClickListener(this);
        // Only the username watcher lowercases text and has no toggle; the password watcher drives
        // the show toggle.
        usernameEdit.addTextChangedListener(new LoginTextWatcher(usernameEdit, null, true));
        passwordEdit.addTextChangedListener(new LoginTextWatcher(passwordEdit, showToggle, false));
        usernameEdit.setOnEditorActionListener(this);
        passwordEdit.setOnEditorActionListener(this);

        // The remember box starts checked each time the views are bound; onPause clears stored
        // credentials whenever it is unchecked.
        rememberCheckbox.setChecked(true);

        bindForgotLink(view, R.id.forgot_bt_password);
        bindForgotLink(view, R.id.forgot_bt_id);

        final TextView loginReason = view.findViewById(R.id.login_reason);
        // On an emulator the login reason is shown. Otherwise both the reason and the sub-message
        // are hidden.
        if (DeviceFlags.isEmulator()) {
            loginReason.setVisibility(View.VISIBLE);
        } else {
            loginReason.setVisibility(View.GONE);
            view.findViewById(R.id.login_submessage).setVisibility(View.GONE);
        }

        // A fresh start fills the form from stored credentials, with the cursor placed at the end.
        // A non-empty stored password marks the field as prefilled.
        if (savedInstanceState == null) {
            final DeviceCredentialStore.Credentials creds = LoginRepository.INSTANCE.getStoredCredentials();
            if (creds != null) {
                usernameEdit.setText(creds.username);
                usernameEdit.setSelection(usernameEdit.length());
                passwordEdit.setText(creds.password);
                passwordEdit.setSelection(passwordEdit.length());
                passwordShown = !TextUtils.isEmpty(creds.password);
            }
        } else {
            // Restores the prefilled flag. If the toggle label did not read "show" when saved, the
            // toggle runs once, and its result depends on the restored flag and the label the new
            // view starts with.
            passwordShown = savedInstanceState.getBoolean(SP_STATE_PASSWORD_PREFILLED);
            boolean showPassword = savedInstanceState.getBoolean(SP_STATE_PASSWORD_SHOWN);
            if (!showPassword){
                togglePasswordVisibility();
            }
        }

        this.passwordEdit.setOnTouchListener((v, event) -> onPasswordTouch(v,event));
    }

    /**
     * Returns false so the touch still reaches the field's normal handling after focus is
     * requested.
     */
    private boolean onPasswordTouch(View v, MotionEvent event) {
        passwordEdit.requestFocus();
        return false;
    }

    public final void bindForgotLink(View view, int textViewID) {
        View textView = view.findViewById(textViewID);
        if (textView != null) {
            textView.setOnClickListener(this);
        } else {
            Log.v(TAG, "Missing view with id " + textViewID);
        }
    }

    /**
     * Acts only when one of the two text fields has focus. It then hides the soft keyboard and
     * clears focus from both fields.
     */
    public final void hideKeyboard() {
        if (getActivity() == null) {
            return;
        }
        final View currentFocus = getActivity().getCurrentFocus();
        if (currentFocus == null || currentFocus != passwordEdit && currentFocus != usernameEdit) {
            return;
        }
        final InputMethodManager inputMethodManager =
                (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        passwordEdit.clearFocus();
        usernameEdit.clearFocus();
    }

    /**
     * The keyboard is hidden first, then the button, both fields and the checkbox are all set to
     * the same enabled state.
     */
    public final void setInputsEnabled(boolean enabled) {
        hideKeyboard();
        loginButton.setClickable(enabled);
        passwordEdit.setEnabled(enabled);
        passwordEdit.setClickable(enabled);
        usernameEdit.setEnabled(enabled);
        usernameEdit.setClickable(enabled);
        rememberCheckbox.setEnabled(enabled);
        rememberCheckbox.setClickable(enabled);
    }

    public final void showLoginProgress() {
        setInputsEnabled(false);

        errorDescription.setVisibility(View.INVISIBLE);
        loginButton.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        passwordError.setVisibility(View.GONE);
        setErrorState(false);
    }

    /**
     * True whenever the error LiveData holds any value, including one left from an earlier
     * attempt.
     */
    public boolean hasLoginResult() {
        return viewModel.getErrorLiveData().getValue() != null;
    }

    /**
     * The button being VISIBLE means no request is active. The username is lowercased with the UK
     * locale, the password is sent as typed, and the argument is passed through unchanged.
     */
    public final void doLogin(boolean loginOnlineOnly) {

        if (loginButton.getVisibility() == View.VISIBLE) {
            showLoginProgress();
            Log.i(TAG, "Attempting login");
            viewModel.legacyLogin(
                    usernameEdit.getText().toString().toLowerCase(Locale.UK),
                    passwordEdit.getText().toString(),
                    rememberCheckbox.isChecked(),
                    loginOnlineOnly);
        } else {
            Log.d(TAG, "Ignoring request to login when existing request active");
        }
    }
    
    /**
     * A null error is ignored. So is a failure arriving after the fragment has left its activity,
     * because the views would no longer be shown.
     */
    public void onLoginFailed(LoginRepository.LoginError loginError) {
        if ( loginError == null ) return;
        
        // Activity null => Navigation abandoned (back / close)
        if (getActivity() == null) {
            Log.e(TAG, "Login abandoned - ignoring failure response");
            return;
        }

        loginButton.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
        // Fades the message in from transparent over the platform's medium animation time.
        // setFillAfter keeps it fully opaque once the animation ends.
        AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
        alpha.setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime));
        alpha.setFillAfter(true);
        errorDescription.startAnimation(alpha);
        errorDescription.setVisibility(View.VISIBLE);
        errorDescription.setText(loginError.getError().getDisplayText());
        setInputsEnabled(true);
        // Only invalid-credential errors turn both boxes to the error background and show the
        // password error. The error is reported after the form is usable again.
        setErrorState(loginError.getError().isInvalidCredentials());
        passwordError.setVisibility(loginError.getError().isInvalidCredentials() ? View.VISIBLE : View.GONE);
        viewModel.reportLoginError(loginError);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.header_bar_close) {
            viewModel.abandonLegacyLogin();
        } else if (v.getId() == R.id.login_button) {
            doLogin(false);
        } else if (v.getId() == R.id.show) {
            // The cursor is set back to the end of the password after toggling.
            togglePasswordVisibility();
            passwordEdit.setSelection(passwordEdit.length());
        } else if (v.getId() == R.id.forgot_bt_id) {
            TVEApplication.getInstance().openExternalLink(getString(R.string.forgotten_username_url));
        } else if (v.getId() == R.id.forgot_bt_password) {
            TVEApplication.getInstance().openExternalLink(getString(R.string.forgotten_password_url));
        } else {
            Log.e(TAG, "Unhandled click on " + v);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        bindViews(view,savedInstanceState);

        viewModel = ((BaseTVActivity) requireActivity()).getLoginViewModel();
        viewModel.getResponseLiveData().observe(getViewLifecycleOwner(), this::onLoginNavigation);
        viewModel.getErrorLiveData().observe(getViewLifecycleOwner(), this::onLoginFailed);

        return view;

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Handles the keyboard's Go action, or a plain Enter key sent with IME_NULL. Returning
        // true consumes the event, and any other action falls through.
        if (actionId == EditorInfo.IME_ACTION_GO ||
                (actionId == EditorInfo.IME_NULL && event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            doLogin(false);
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        hideKeyboard();
        // Leaving the screen with the box unchecked removes stored credentials even if no login
        // was attempted.
        if (!rememberCheckbox.isChecked()) {
            viewModel.clearLegacyStoredCredentials();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toggle is shown only when the password was not prefilled and the field has text.
        showToggle.setVisibility((!passwordShown && passwordEdit.length() > 0) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(SP_STATE_PASSWORD_SHOWN, isPasswordVisible());
        outState.putBoolean(SP_STATE_PASSWORD_PREFILLED, passwordShown);
    }

    /**
     * Closing the error abandons the login. FORCE_LOGIN first makes the button visible again,
     * because doLogin proceeds only then, and retries with the online-only flag set. BACK also
     * abandons, and any other action type returns false, so it is not handled here.
     */
    public final void onLoginNavigation(AppError nav) {
        ErrorHandler2.showError(nav, new ErrorHandler() {
            @Override public void handleError(AppError error) {  viewModel.abandonLegacyLogin();  }

            @Override
            public boolean handleAction(AppError error, AppError.ErrorActionType type)
            {
                switch (type)
                {
                    case FORCE_LOGIN:
                        loginButton.setVisibility(View.VISIBLE);
                        startLogin(LoginFragment.this, true);
                        return true;

                    case BACK:
                        viewModel.abandonLegacyLogin();
                        return true;

                    default:
                        return false;
                }
            }
        });
    }

    /**
     * True when the toggle's label equals the "show" string, ignoring case.
     * togglePasswordVisibility relies on this to decide which way to switch.
     */
    public final boolean isPasswordVisible() {
        return showToggle.getText().toString().equalsIgnoreCase(getString(R.string.show));
    }

    public final void setErrorState(boolean errorState) {
        final int resId = (errorState) ? R.drawable.login_edit_box_error : R.drawable.login_edit_box;
        usernameEdit.setBackgroundResource(resId);
        passwordContainer.setBackgroundResource(resId);
    }

    /**
     * Unmasks only when the password is not prefilled and the label reads "show", then relabels
     * the toggle "hide". Every other case masks the field and sets the label to "show".
     */
    public final void togglePasswordVisibility() {
        if (!passwordShown && isPasswordVisible()) {
            passwordEdit.setTransformationMethod(null);
            showToggle.setText(R.string.hide);
        } else {
            passwordEdit.setTransformationMethod(new PasswordTransformationMethod());
            showToggle.setText(R.string.show);
        }
    }

    /**
     * Inner class so the password watcher can reset the fragment's passwordShown flag; toggleView
     * is null for the username field.
     */
    public class LoginTextWatcher implements TextWatcher {

        public final EditText editText;
        public final View toggleView;
        public final boolean lowercaseOnly;

        public LoginTextWatcher(EditText editText, View toggleView, boolean lowercaseOnly) {
            this.editText = editText;
            this.toggleView = toggleView;
            this.lowercaseOnly = lowercaseOnly;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Replacing the text fires this callback again, but the text is already lowercase
            // then, so it does not loop. For example, "User@X" becomes "user@x".
            if (lowercaseOnly && !editable.toString().equals(editable.toString().toLowerCase(Locale.UK))) {
                editable.replace(0, editable.length(), editable.toString().toLowerCase(Locale.UK));
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { /* do nothing */ }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Emptying the password field resets passwordShown, so the show toggle can appear again
            // once text is typed.
            final boolean mTxtEmpty = (editText.getText().length() == 0);

            if (mTxtEmpty && toggleView != null) {
                LoginFragment.this.passwordShown = false;
            }
            if (toggleView != null && !LoginFragment.this.passwordShown) {
                toggleView.setVisibility(mTxtEmpty ? View.GONE : View.VISIBLE);
            }
            // Typing into a field restores its normal background. For the password this is the
            // field itself, not the container setErrorState changes.
            if (!mTxtEmpty) {
                editText.setBackgroundResource(R.drawable.login_edit_box);
            }
        }
    }

    /**
     * The force flag reaches doLogin as the online-only argument.
     */
    public static void startLogin(LoginFragment fragment, boolean force)
    {
        fragment.doLogin(force);
    }
}
