/*
 * Holds the process-wide login state, meaning a flag, a status and a token, in the single shared
 * INSTANCE; getStatus reports "Unauthenticated" until a status is set.
 */
package app.build;

public class Session {

	public static final Session INSTANCE = new Session();

	public boolean authenticated;
	public String status;
	public String token;

	public String getToken() {
		return token;
	}

	public String getStatus() {
		return status == null ? "Unauthenticated" : status;
	}

	public boolean isAuthenticated() {
		return authenticated;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setAuthenticated(boolean authenticated) {
		this.authenticated = authenticated;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
