/*
 * The Outbrain widget's configuration that InitializeAdsUseCase is given.
 */
package com.dravirel.business.usecase.ads

import javax.inject.Inject

class OutbrainConfig @Inject constructor()
