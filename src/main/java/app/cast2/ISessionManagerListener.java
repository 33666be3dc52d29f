/*
 * A binder listener interface that receives an int session status and can return a wrapped session
 * object.
 */
package app.cast2;

import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface ISessionManagerListener extends IInterface {
    void onSessionStatus(int status);
    IObjectWrapper getSessionWrapper();
}
