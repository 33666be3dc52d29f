/*
 * An IllegalArgumentException subtype, so handlers catching IllegalArgumentException also catch
 * it.
 */
package com.d3.olympiclibrary.data.repository

class SdkNotInitializedException(message: String) :
    IllegalArgumentException(message)
