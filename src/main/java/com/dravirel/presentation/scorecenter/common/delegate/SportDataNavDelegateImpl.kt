/*
 * Opens the score-centre pages of a sport's data from a feed.
 */
package com.dravirel.presentation.scorecenter.common.delegate

import javax.inject.Inject

class SportDataNavDelegateImpl @Inject constructor()
