/*
 * Immutable value holding a user id, with equality based on that id.
 */
package com.veltavo.sonicclient.model

data class SProviderSpecificData(val userId: String)
