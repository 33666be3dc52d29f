/*
 * Records that the Olympics SDK was set up at the app's start, and whether the device was online.
 */
package com.dravirel.olympics.business.usecase.init

interface OlympicsInitializerTrackerUseCase {
    fun execute()
}
