/*
 * The page configuration (ads, tracking ids) of a page that has none of its own.
 */
package com.dravirel.presentation.pageconfig

import javax.inject.Inject

class DefaultPageConfigDelegate @Inject constructor()
