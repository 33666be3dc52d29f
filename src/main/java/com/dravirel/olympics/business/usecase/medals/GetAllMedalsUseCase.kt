/*
 * Passes the medals table request straight to the medals repository, with no sorting or filtering.
 */
package com.dravirel.olympics.business.usecase.medals

import com.dravirel.olympics.business.model.medals.CountryMedalsModel
import com.dravirel.olympics.business.repository.medals.AllMedalsRepository
import javax.inject.Inject

/** The Olympic medals table. */
class GetAllMedalsUseCase @Inject constructor(
    private val repository: AllMedalsRepository
) {
    /**
     * Failures from the repository are not caught here.
     */
    suspend fun execute(): List<CountryMedalsModel> = repository.getAllMedals()
}
