/*
 * Maps the sports-data blocks of the sports screen (the screen shows the editorial sports list).
 */
package com.dravirel.presentation.main.sport

import javax.inject.Inject

class SportDataBlockUiMapper @Inject constructor()
