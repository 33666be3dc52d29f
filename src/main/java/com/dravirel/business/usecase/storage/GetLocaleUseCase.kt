/*
 * The locale the app's content is in: the device's.
 */
package com.dravirel.business.usecase.storage

import java.util.Locale
import javax.inject.Inject

class GetLocaleUseCase @Inject constructor() {
    fun execute(): Locale = Locale.getDefault()
}
