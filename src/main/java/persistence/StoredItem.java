package persistence;

/**
 * An item that a PersistentItemStore keeps under its id.
 */
public interface StoredItem {
}
