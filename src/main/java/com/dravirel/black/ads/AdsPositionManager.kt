/*
 * The positions of the ads among a screen's items, handed to AdViewFactoryBridge and the feeds;
 * nothing in the tree asks it anything yet.
 */
package com.dravirel.black.ads

import javax.inject.Inject

class AdsPositionManager @Inject constructor()
