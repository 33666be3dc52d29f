/*
 * Describes one ad wrapper by its ids and system name, linked to the next wrapper to form a chain.
 */
package app.ads;

public class AdWrapper {

    public String id;

    public String creativeId;

    public String adSystem;

    public AdWrapper nextWrapper;

    public AdWrapper(String adId, String creativeId, String adSystem) {
        id = adId;
        this.creativeId = creativeId;
        this.adSystem = adSystem;
    }

    public void setNextWrapper(AdWrapper nextWrapper) {
        this.nextWrapper = nextWrapper;
    }

    @Override
    public String toString() {
        StringBuilder description = new StringBuilder();
        description.append(" - Id: ")
            .append(id)
            .append(" CreativeId: ")
            .append(creativeId)
            .append(" AdSystem: ")
            .append(adSystem)
        ;

        // Recurses down the chain and puts each wrapper on its own line, so printing the first
        // wrapper prints the whole chain.
        if (nextWrapper != null) {
            description.append("\n").append(nextWrapper.toString());
        }

        return description.toString();
    }
}
