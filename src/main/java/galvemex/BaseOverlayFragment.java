/*
 * Base DialogFragment for overlays. showDialog checks the current activity's state and that
 * NavigationManager finds no fragment under the base class name, then sets the arguments and style
 * and hands the dialog to NavigationManager. Once started, the window is sized from getDialogWidth
 * and getDialogHeight, which subclasses or the public ratio fields can change. Showing turns the
 * ChromecastManager intro-overlay block off and dismissing turns it back on.
 */
package galvemex;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.TVEApplication;

import app.navigation2.NavigationManager;

/**
 * Base dialog for overlays. On phones it fills the screen, otherwise its size is a ratio of the screen size.
 */
public class BaseOverlayFragment extends DialogFragment {
  public static final String TAG = BaseOverlayFragment.class.getSimpleName();
  /**
   * Width fractions of the screen width on non-phone devices: wideWidthRatio applies in portrait
   * and widthRatio otherwise.
   */
  public float wideWidthRatio = 0.82f;
  public float widthRatio = 0.6f;
  /**
   * Height fractions picked the same way; the 0 defaults make getDialogHeight return WRAP_CONTENT.
   */
  public float wideHeightRatio = 0.0f;
  public float heightRatio = 0.0f;

  /**
   * Shows the given dialog with the given arguments, unless the current activity can't show it
   * or such a dialog is already shown.
   */
  public static void showDialog(final BaseOverlayFragment dialog, Bundle args) {
    if (!NavigationManager.isCurrentActivityValid()) {
      Log.w(TAG, "Can't show " + dialog.getClass().getSimpleName() + " as activity is finishing");
      return;
    }
    TVEApplication instance = TVEApplication.getInstance();
    if (instance.getCurrentActivity() instanceof com.bt.tve.otg.BaseTVActivity && instance.getCurrentActivity().isInForeground()) {
      Log.w(TAG, "Can't show " + dialog.getClass().getSimpleName() + " as activity's state has been saved");
      return;
    }
    if (NavigationManager.findFragment(BaseOverlayFragment.class.getName()) == null) {
      com.bt.tve.otg.cast.ChromecastManager.instance.setIntroOverlayBlocked(false, "Dialog");
      dialog.setArguments(args);
      // The style must be set before the dialog is created, so it is applied here, before the
      // fragment is shown.
      dialog.setStyle(dialog.getDialogStyle(), 0);

      NavigationManager.showDialog(dialog);
    } else {
      Log.w(TAG, "Not showing " + dialog.getClass().getSimpleName() + " as it already exists");
    }
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    com.bt.tve.otg.cast.ChromecastManager.instance.setIntroOverlayBlocked(true, "Dialog");
  }

  @Override
  public void onStart() {
    super.onStart();

    final Dialog dialog = getDialog();

    if (dialog != null && dialog.getWindow() != null) {
      int w = getDialogWidth();
      int h = getDialogHeight();

      Log.e(TAG,"Setting layout to " + w + "x" + h);

      // Sizing is done in onStart, when the dialog and its window exist, and it runs again on
      // every start.
      dialog.getWindow().setLayout(getDialogWidth(), getDialogHeight());
    } else {
      Log.e(TAG, "Unable to set layout as missing dialog or window");
    }
  }

  public void dismissDialog() {
    Log.w(TAG,"Dismissing dialog");
    dismiss();
  }

  public int getDialogHeight() {
    if (TVEApplication.getInstance().isPhone()) {
      return WindowManager.LayoutParams.MATCH_PARENT;
    } else {
      float htRatio = TVEApplication.getInstance().isPortrait() ? wideHeightRatio : heightRatio;
      float scaledHt = TVEApplication.getInstance().getScreenHeight() * htRatio;
      // Example in portrait with screen height 1000 and wideHeightRatio 0.5 gives 500. A zero
      // product, as with the default ratios, gives WRAP_CONTENT.
      return (0 == scaledHt ? ViewGroup.LayoutParams.WRAP_CONTENT : (int)scaledHt);
    }
  }

  public int getDialogStyle() {
    return TVEApplication.getInstance().isPhone() ? STYLE_NO_FRAME : STYLE_NO_TITLE;
  }

  public int getDialogWidth() {
    if (TVEApplication.getInstance().isPhone()) {
      return WindowManager.LayoutParams.MATCH_PARENT;
    } else {
      float wRatio = TVEApplication.getInstance().isPortrait() ? wideWidthRatio : widthRatio;
      // Example in landscape with screen width 1000 gives 1000 × 0.6 = 600. Unlike the height, a
      // zero ratio gives width 0, not WRAP_CONTENT.
      return (int)(TVEApplication.getInstance().getScreenWidth() * wRatio);
    }
  }
}
