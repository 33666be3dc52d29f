/*
 * The Melsadex ads of the dedicated competition's pages, handed to AdViewFactoryBridge; nothing in
 * the tree asks it anything yet.
 */
package com.dravirel.black.ads.melsadex

import javax.inject.Inject

class DedicatedCompetitionAdsProvider @Inject constructor()
