/*
 * Declares the callbacks a cast session receives over binder, each declared to throw
 * RemoteException; CastSessionStub.asInterface returns a local implementation when the binder has
 * one under its descriptor, otherwise a CastSessionProxy wrapping the binder.
 */
package app.cast2;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import app.cast.core.LaunchRequest;
import app.status.StatusCallbackData;

/**
 * The remote interface for a cast session.
 */
public interface ICastSession extends IInterface {

    void onSessionError(int error) throws RemoteException;


    void onSessionEnded(int id) throws RemoteException;


    void onSessionInfo(Bundle bundle) throws RemoteException;

    void onSessionStarted(LaunchRequest launchRequest, String sessionId, String statusString,
            boolean flag) throws RemoteException;


    void onSessionResult(boolean success, int id) throws RemoteException;

    void onStatusCallback(StatusCallbackData callbackData) throws RemoteException;

}

// end of file
