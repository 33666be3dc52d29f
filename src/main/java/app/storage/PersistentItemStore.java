package app.storage;

import persistence.StoredItem;

/**
 * Items are addressed by string id; storing under an existing id is left to the implementation.
 */
public interface PersistentItemStore {

    // Stop storing the item.
    void remove(String id);

    // Store the item into persistence.
    void store(String id, StoredItem item);

    // Check if the item is in the persistent store.
    boolean contains(String id);
}
