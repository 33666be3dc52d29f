/*
 * Keeps a reference to a cast framework SessionManager in a final public field.
 */
package app.cast2;

import com.google.android.gms.cast.framework.SessionManager;

public class SessionHolder {
    public final SessionManager session;

    public SessionHolder(SessionManager session) {
        this.session = session;
    }
}
