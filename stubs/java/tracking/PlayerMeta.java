// Stand-in for the audience-measurement (BARB) library's player description (vendor SDK, not
// served): player name and version and the screen size.
package tracking;

public class PlayerMeta implements StreamAdapter.Meta {
    private final String playerName;
    private final String playerVersion;
    private final int screenWidth;
    private final int screenHeight;

    public PlayerMeta(String playerName, String playerVersion, int screenWidth, int screenHeight) {
        this.playerName = playerName;
        this.playerVersion = playerVersion;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    @Override public String getPlayerName() { return playerName; }

    @Override public String getPlayerVersion() { return playerVersion; }

    @Override public int getScreenWidth() { return screenWidth; }

    @Override public int getScreenHeight() { return screenHeight; }
}
