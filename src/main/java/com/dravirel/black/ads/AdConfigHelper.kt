/*
 * The ads' configuration that InitializeAdsUseCase is given next to the remote config.
 */
package com.dravirel.black.ads

import javax.inject.Inject

class AdConfigHelper @Inject constructor()
