/*
 * Carries viewer and player details for a session. The constructor fixes the player and gateway
 * settings, and the setters fill in the account and network fields that are read when session tags
 * are built.
 */
package conviva;

public class ViewerSessionInfo {

    public final String playerName;
    public final String playerVersion;
    public final String customerKey;
    /**
     * ConvivaTracker passes this to the SDK only when it is non-empty, so null or empty keeps the
     * SDK's default gateway.
     */
    public final String gatewayUrl;
    public String viewerId;
    public String accessType;
    public boolean live;
    /**
     * Added as a carrier tag only when non-empty, while the connection type is tagged even when
     * null.
     */
    public String carrier;
    public String connectionType;
    /**
     * A null subtype is never written to the session tags, whereas the access type is written even
     * when null.
     */
    public String accountSubtype;

    public ViewerSessionInfo(String playerName, String playerVersion, String customerKey, String gatewayUrl) {
        this.playerName = playerName;
        this.playerVersion = playerVersion;
        this.customerKey = customerKey;
        this.gatewayUrl = gatewayUrl;
    }

    public String getAccessType() {
        return accessType;
    }

    public void setAccessType(String accessType) {
        this.accessType = accessType;
    }

    public String getViewerId() {
        // Don't send "unauthenticated" to Conviva; only report actual viewer's id
        if ("unauthenticated".equalsIgnoreCase(viewerId)) {
            return null;
        }
        return viewerId;
    }

    public void setViewerId(String viewerId) {
        this.viewerId = viewerId;
    }

    public String getAccountSubtype() {
        return accountSubtype;
    }

    public void setAccountSubtype(String accountSubtype) {
        this.accountSubtype = accountSubtype;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getPlayerVersion() {
        return playerVersion;
    }

    public String getCustomerKey() {
        return customerKey;
    }

    public String getGatewayUrl() {
        return gatewayUrl;
    }

    public String getCarrier() {
        return carrier;
    }

    public String getConnectionType() {
        return connectionType;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public void setConnectionType(String connectionType) {
        this.connectionType = connectionType;
    }
}
