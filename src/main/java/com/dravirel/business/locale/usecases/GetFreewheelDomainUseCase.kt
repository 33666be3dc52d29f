/*
 * The site domain that FreeWheel ad requests name for the app's country version.
 */
package com.dravirel.business.locale.usecases

interface GetFreewheelDomainUseCase {
    fun execute(): String
}
