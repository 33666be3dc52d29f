package ads.identifier;

/**
 * The strategy AdvertisingIdHelper holds; replaceable at run time.
 */
public interface AdStrategy {
}
