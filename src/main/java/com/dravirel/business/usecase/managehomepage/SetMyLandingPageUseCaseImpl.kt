/*
 * Keeps the sport chosen as the user's home page (left as it is when it is already the one kept).
 */
package com.dravirel.business.usecase.managehomepage

import com.dravirel.business.repository.favorites.SaveMyLandingPageRepository
import com.dravirel.business.usecase.user.GetUserCustomAttributeToken
import javax.inject.Inject

class SetMyLandingPageUseCaseImpl @Inject constructor(
    private val repository: SaveMyLandingPageRepository,
    private val token: GetUserCustomAttributeToken
) {
    suspend fun execute(sportId: String) {
        if (token.execute() != sportId) repository.saveMyLandingPage(sportId)
    }
}
