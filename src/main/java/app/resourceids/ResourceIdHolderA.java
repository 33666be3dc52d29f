package app.resourceids;

/** Holds an Android resource id. **/
public final class ResourceIdHolderA {
    /**
     * The value is a generated resource id and must match the app's resources.
     */
    public static final int resourceId = 2130969683;
}
