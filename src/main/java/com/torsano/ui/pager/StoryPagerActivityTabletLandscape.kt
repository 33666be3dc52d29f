/*
 * Landscape tablet pager that keeps the tablet activity's behavior unchanged.
 */
package com.torsano.ui.pager

class StoryPagerActivityTabletLandscape: StoryPagerActivityTablet()
