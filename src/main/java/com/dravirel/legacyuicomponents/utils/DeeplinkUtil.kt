/*
 * The deep-link helper handed to the article page (BaseArticlesFragment); nothing in the tree asks
 * it anything yet.
 */
package com.dravirel.legacyuicomponents.utils

import javax.inject.Inject

class DeeplinkUtil @Inject constructor()
