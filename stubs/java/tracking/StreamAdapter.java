// Stand-in for the audience-measurement (BARB) library's player adapter interface; the library
// itself is a vendor SDK that is not served (de/ixravan/mobile holds a partial copy of the same kind
// of library). The measured stream polls these values.
package tracking;

public interface StreamAdapter {
    interface Meta {
        String getPlayerName();

        String getPlayerVersion();

        int getScreenWidth();

        int getScreenHeight();
    }

    Meta getMeta();

    int getPosition();

    int getDuration();

    int getWidth();

    int getHeight();

    boolean isCasting();
}
