/*
 * Marks the Closeable handle that TriggersProvider calls return.
 */
package com.welredor.android

import java.io.Closeable

interface TriggerAction : Closeable
