package com.veltavo.sonicclient.model

/**
 * Marker interface for polymorphic JSON:API items.
 */
interface SPolymorph
