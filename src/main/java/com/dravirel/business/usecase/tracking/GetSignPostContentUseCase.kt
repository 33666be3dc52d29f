/*
 * The sign-post (subscribe call-to-action) content of the feeds. The feeds hand it to their paging
 * sources; no feed of this build asks it for content.
 */
package com.dravirel.business.usecase.tracking

import javax.inject.Inject

class GetSignPostContentUseCase @Inject constructor()
