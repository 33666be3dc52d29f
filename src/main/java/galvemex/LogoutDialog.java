/*
 * Logout overlay built on BaseOverlayFragment: it inflates the logout layout and overrides the
 * base style and sizing so it is frameless and fills the screen on every device.
 */
package galvemex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bt.btsport.R;

public class LogoutDialog extends BaseOverlayFragment {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.overlay_logout, container, false);

    // Back presses and outside touches cannot cancel this dialog.
    setCancelable(false);

    return root;
  }

  public static LogoutDialog createInstance() {

    return null;
  }

  @Override
  public int getDialogStyle() {
    return STYLE_NO_FRAME;
  }

  @Override
  public int getDialogHeight() {
    return WindowManager.LayoutParams.MATCH_PARENT;
  }

  @Override
  public int getDialogWidth() {
    return WindowManager.LayoutParams.MATCH_PARENT;
  }

}
