/*
 * Whether the app's language is one that the Olympics coverage is published in.
 */
package com.dravirel.business.usecase

interface IsOlympicsLanguageUseCase {
    suspend fun execute(): Boolean
}
