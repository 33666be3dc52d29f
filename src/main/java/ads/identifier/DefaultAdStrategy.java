package ads.identifier;

/**
 * The strategy AdvertisingIdHelper starts with.
 */
public class DefaultAdStrategy implements AdStrategy {
}
