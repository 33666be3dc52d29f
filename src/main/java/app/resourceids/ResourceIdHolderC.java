package app.resourceids;

/** Holds an Android resource id. **/
public final class ResourceIdHolderC {
    /**
     * The value is a generated resource id and must match the app's resources.
     */
    public static final int resourceId = 2131362535;
}
