package app.cast;

import android.content.Context;
import android.os.Bundle;

import androidx.mediarouter.app.c_2;
import androidx.mediarouter.app.d_2;

public final class RouteDialogFactory extends d_2 {
    @Override
    public final c_2 x0(Context context, Bundle savedInstanceState) {
        RouteChooserDialog dialog = new RouteChooserDialog(context, 0);
        dialog.r();
        return dialog;
    }
}
