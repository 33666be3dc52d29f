/*
 * Maps the Sonic SDK's user to the app's user model.
 */
package com.dravirel.repository.user

import javax.inject.Inject

class UserMapper @Inject constructor()
