/*
 * The root of the Google ad units: the ad network's path, under which each site domain has its units.
 */
package com.dravirel.black.ads.helpers.google

import javax.inject.Inject

class GoogleAdUnitDomainProvider @Inject constructor() {
    /** The ad unit root for a site domain, e.g. "/dravirel/example.com/gb". */
    fun adUnitRoot(domain: String, country: String): String = "/$NETWORK/$domain/${country.lowercase()}"

    private companion object {
        const val NETWORK = "dravirel"
    }
}
