// Stand-in for the audience-measurement (SPRING Streams) library's player adapter interface, which
// the partial copy in src/main/java/de/ixravan lacks (vendor SDK, not served). A tracked Stream
// polls these values.
package de.ixravan.mobile;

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
