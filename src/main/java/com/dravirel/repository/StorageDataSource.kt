/*
 * The app's local key-value storage (its shared preferences).
 */
package com.dravirel.repository

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class StorageDataSource @Inject constructor(@ApplicationContext private val context: Context)
