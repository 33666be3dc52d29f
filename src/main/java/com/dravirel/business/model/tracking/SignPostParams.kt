/*
 * Where a sign-post (subscribe) content request comes from: the content page's origin.
 */
package com.dravirel.business.model.tracking

sealed class SignPostParams {
    data class ContentParams(val origin: String) : SignPostParams()
}
