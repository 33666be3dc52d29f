/*
 * Wraps the error widget found under R.id.error_view inside a given view and forwards to it either
 * a full error response or a title and description resource pair.
 */
package app.assetdetails;

import android.view.View;

import com.bt.btsport.R;
import com.bt.tve.otg.widgets.BTErrorView;

import app.error.AppError;

public class ErrorViewController {

    public BTErrorView errorView;

    public ErrorViewController(View v){
        bindViews(v);
    }

    public final void bindViews(View v) {
        errorView = (BTErrorView) v.findViewById(R.id.error_view);
    }

    public void showErrorResponse(AppError response) {
        errorView.setErrorResponse(response);
    }

    public void showErrorMessage(int titleResId, int descResId) {
        errorView.setMessageResIds(titleResId, descResId);
    }
}
