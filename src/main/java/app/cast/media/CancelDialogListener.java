/*
 * Dialog click handler that cancels the owner's current dialog, if it has one, and clears the
 * stored reference, so a repeat click finds null and does nothing.
 */
package app.cast.media;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public final CastController owner;

    public CancelDialogListener(CastController castController) {
        owner = castController;
    }

    @Override
    public final void onClick(DialogInterface anClick, int dialog) {
        if (CastController.getDialog(owner) != null) {
            CastController.getDialog(owner).cancel();
            CastController.setDialog(owner, null);
        }
    }
}
