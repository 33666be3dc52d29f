/*
 * What the Home tab shows: the editorial home feed, or the sport the user chose as their home page.
 */
package com.dravirel.business.model

enum class HomePageContentType { HOME_FEED, MY_LANDING_PAGE }
