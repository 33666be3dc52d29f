/*
 * Shows a promo card as an AlertDialog inside a DialogFragment; show packs the card into the
 * arguments and onCreateDialog reads it back from them.
 */
package overlay;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.content.PromoCard;
import app.navigation2.NavigationManager;

/**
 * Shows a promo card (title, text and its button) over the current screen; the button closes it.
 */
public class TourOverlay extends DialogFragment {
    private static final String ARG_CARD = "promo_card";

    public static void show(PromoCard card) {
        TourOverlay overlay = new TourOverlay();
        Bundle args = new Bundle();
        // Passing the card as an argument rather than a field lets it survive the fragment being
        // recreated.
        args.putParcelable(ARG_CARD, card);
        overlay.setArguments(args);
        NavigationManager.showDialog(overlay);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        PromoCard card = requireArguments().getParcelable(ARG_CARD);
        return new AlertDialog.Builder(requireContext())
                .setTitle(card.getTitle())
                .setMessage(card.getDescription())
                .setPositiveButton(card.getButtonLabel(), null)
                .create();
    }
}
