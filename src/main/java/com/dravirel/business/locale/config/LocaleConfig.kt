/*
 * What one country version is configured with: its production site domain.
 */
package com.dravirel.business.locale.config

data class LocaleConfig(val prodDomain: String)
