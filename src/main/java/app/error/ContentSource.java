/*
 * Fixed set of constants, each carrying a display string set once in the constructor, so MY_TV
 * carries "MyTV" and ANCHOR_CTA carries "AnchorCTA".
 */
package app.error;

public enum ContentSource {
    JONSNOW("JonSnow"),
    FEED("Feed"),
    COLLECTION("Collection"),
    PLAYER("Player"),
    LIVE("Live"),
    UPCOMING("Upcoming"),
    MY_TV("MyTV"),
    ANCHOR_CTA("AnchorCTA"),
    ANCHOR_ASSET("AnchorAsset"),
    TRAILER("Trailer"),
    PROMO("Promo"),
    EPG("Epg"),
    MLT("MLT"),
    DEEPLINK("Deeplink"),
    DEEPLINK_INTERNAL("DeeplinkInternal"),
    PLAYER_SIDE_MENU("PlayerSideMenu"),
    ASSET_DIALOG_INFO_CTA("AssetDialogInfoCTA"),
    SEARCH("Search"),
    IN_PLAYER_ALERT("InPlayerAlert");

    public final String mName;

    ContentSource(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    /**
     * String conversion yields mName rather than the constant name, while valueOf still expects
     * the constant name, not this string.
     */
    @Override
    public String toString() {
        return getName();
    }
}
