/*
 * Shows the menu tab as a grid of feed nodes followed by four local entries, with mytv_tile rows
 * one column wide and all other rows spanning the grid. Selected local entries are dispatched by
 * onMenuItemSelected. The PIN reset flow depends on login state. A logged-out user is sent to
 * login with the reset queued for afterwards, and a fresh login starts the reset directly.
 * Otherwise the user confirms a dialog and passes user verification, whose errors can be retried
 * through PinConfirmCallback.
 */
package app.menu;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.BaseTVActivity;
import com.bt.tve.otg.MainActivity;
import com.bt.tve.otg.login.LoginViewModel;

import app.content.CarouselConfig;
import app.content.ContentNode;
import app.mytv.MyTvItem;
import app.mytv.MyTvItemType;
import app.navigation2.NavigationManager;
import app.settings.PinResetController;
import app.settings.SettingsFragment;
import app.settings.SettingsFragment2;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu TabFragment. This has a GridLayout.
 */
public class MenuFragment extends TabFragment {
    public static final String TAG = MenuFragment.class.getSimpleName();

    @Override
    public int getToolbarOffset() {
        // Height of the toolbar plus the tab indicator, in pixels.
        return getResources().getDimensionPixelSize(R.dimen.toolbar_h) + getResources().getDimensionPixelSize(R.dimen.tab_indicator_h);
    }

    /**
     *
     * @return the number of columns the LayoutManager has.
     */
    @Override
    public int configureLayoutManager() {
        // The parent's span count is returned unchanged, even when the layout manager is not a
        // grid and the lookup is skipped.
        int spanCount = super.configureLayoutManager();

        GridLayoutManager layoutManager;
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            layoutManager = (GridLayoutManager) lm;
        } else {
            Log.e(TAG, "LayoutManager NOT an instanceof GridLayoutManager. LayoutManager="+lm);
            return spanCount;
        }

        // Menu tiles take a single column, everything else uses the full span
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(final int position) {
                // The adapter is assumed to be a MenuAdapter and is read on every lookup. E.g.
                // with 3 spans, three consecutive mytv_tile rows share one line, while any other
                // row takes all 3.
                MenuAdapter adapter = (MenuAdapter) recyclerView.getAdapter();
                if (adapter != null) {
                    int viewType = adapter.getItemViewType(position);
                    if (viewType == R.layout.mytv_tile) {
                        return 1;
                    }
                }
                return layoutManager.getSpanCount();
            }
        });

        BaseTVActivity a = (BaseTVActivity) requireActivity();
        // Rebinds every row each time the login state changes; tying the observer to the view
        // lifecycle stops updates once the view is destroyed.
        a.getLoginViewModel().getLoggedIn().observe(getViewLifecycleOwner(), this::refreshAdapter);

        return spanCount;
    }

    /**
     * The new login value is ignored; a full refresh makes the adapter rebind every row.
     */
    private void refreshAdapter(Boolean aBoolean) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private static void runResetPinTask(LoginViewModel loginViewModel) {
        // Checked again when the queued task runs, so the reset starts only if the user is logged
        // in by then; a null value counts as logged out.
        if (Boolean.TRUE.equals(loginViewModel.getLoggedIn().getValue())) {
            Log.d(TAG, "Running task for reset pin");
            PinResetController.startPinReset();
        }
    }

    private static void onResetPinConfirmed(BaseTVActivity activity, LoginViewModel loginViewModel, DialogInterface dialog, int which) {
        // Continue starts verification; any other button, including Cancel, just closes the
        // dialog.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            startLoginVerification(activity, loginViewModel);
        } else {
            dialog.dismiss();
        }
    }

    @Override
    public boolean isGridLayout(CarouselConfig configType) {
        return true;
    }

    @Override
    public MenuAdapter createAdapter(List<ContentNode> localFeedItems) {
        // Add the local menu items after the feed items and proceed as normal
        List nodes = new ArrayList<>(localFeedItems);
        nodes.addAll(getMenuItems());
        return super.createAdapter(nodes);
    }

    public final List<MyTvItem> getMenuItems() {
        ArrayList<MyTvItem> items = new ArrayList<>();
        items.add(new MyTvItem(MyTvItemType.SETTINGS, getString(R.string.nav_menu_settings)));
        items.add(new MyTvItem(MyTvItemType.RESET_PIN, getString(R.string.pin_journey_title)));
        items.add(new MyTvItem(MyTvItemType.HELP, getString(R.string.nav_menu_help)));
        items.add(new MyTvItem(MyTvItemType.LOGIN, getString(R.string.nav_menu_login)));
        return items;
    }

    public static void startLoginVerification(BaseTVActivity activity, LoginViewModel loginViewModel) {
        Log.d(TAG, "Starting login verification for PIN reset");
        // Each call builds a new LoginVerificationCallback, which is how a retry from
        // PinConfirmCallback restarts the same flow.
        loginViewModel.verifyUser(activity, new LoginVerificationCallback(activity, loginViewModel));
    }

    public static void onMenuItemSelected(BaseTVActivity activity, MyTvItem menuItem) {
        switch (menuItem.getType()) {
            case RESET_PIN: {
                // resetPin chooses between login, a direct reset and the confirmation dialog.
                resetPin(activity);
            }
            break;
            case SETTINGS:
                String tag = SettingsFragment.class.getSimpleName();
                NavigationManager.replaceFragment(new SettingsFragment(), true, tag);
                break;
            case HELP:
                SettingsFragment2.openHelp(activity);
                break;
            case LOGIN: {
                LoginViewModel loginViewModel = activity.getLoginViewModel();
                // The login entry toggles: if logged in it requests logout, otherwise (false or
                // null) it starts login.
                if (Boolean.TRUE.equals(loginViewModel.getLoggedIn().getValue())) // Authenticated
                    loginViewModel.requestLogout();
                else // Not authenticated
                    loginViewModel.userLogin(false);
            }
            break;
        }
    }

    public static void resetPin(BaseTVActivity activity) {
        LoginViewModel loginViewModel = activity.getLoginViewModel();
        if (!Boolean.TRUE.equals(loginViewModel.getLoggedIn().getValue())) { // If we are not logged in
            // The reset is queued only on MainActivity; from any other activity login still starts
            // but no reset follows it.
            if (activity instanceof MainActivity) {
                Log.d(TAG, "Setting pending login task with reset pin");
                MainActivity main = (MainActivity) activity;
                main.postPendingUiTask(() -> runResetPinTask(loginViewModel));
            }
            loginViewModel.userLogin(false); // This triggers the login UI
        } else { // If already logged, show confirmation
            // If the login is fresh, proceed
            if (loginViewModel.isLoginFresh()) {
                PinResetController.startPinReset();
            } else { // Otherwise, require login
                // One listener serves both buttons, and onResetPinConfirmed tells them apart by
                // which.
                DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> onResetPinConfirmed(activity, loginViewModel, dialog, which);
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.pin_reset_title)
                        .setMessage(R.string.pin_reset_confirmation)
                        .setPositiveButton(R.string.label_continue, dialogClickListener)
                        .setNegativeButton(R.string.cancel, dialogClickListener)
                        .create()
                        .show();
            }
        }
    }
}
