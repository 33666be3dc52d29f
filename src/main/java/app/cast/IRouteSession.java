package app.cast;

import android.os.Bundle;
import android.os.IInterface;

public interface IRouteSession extends IInterface {
    void sendCommand(Bundle bundle, int i);

    boolean sendRequest(Bundle bundle, int i);

    void disconnect();

    void connect();

    String getSessionId();

    boolean isConnected();

    void setSessionId(String sessionId);

    boolean isActive();

    Bundle getSessionInfo(String routeId);

    void setVolume(int volume);

    void onStateChanged(Bundle bundle);

    void registerCallback(Bundle callbackBinder, PlaybackSession sink);
}
