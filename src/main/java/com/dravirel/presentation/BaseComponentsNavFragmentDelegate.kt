/*
 * The navigation delegate of the components screens (BaseComponentsNavFragment); nothing in the
 * tree asks it anything yet: each screen opens its cards' screens itself.
 */
package com.dravirel.presentation

import javax.inject.Inject

class BaseComponentsNavFragmentDelegate @Inject constructor()
