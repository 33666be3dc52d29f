/*
 * What changed a storage queue.
 */
package com.kochava.core.storage.queue.internal;

import androidx.annotation.AnyThread;

@AnyThread
public enum StorageQueueChangedAction
{
    Add,
    Remove,
    Update,
    RemoveAll
}
