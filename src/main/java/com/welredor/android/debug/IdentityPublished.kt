/*
 * Records an identity sent to the server as a debug action, together with the server's response.
 */
package com.welredor.android.debug

import androidx.annotation.RestrictTo
import java.util.Date

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public data class IdentityPublished(
    override val tag: String,
    override val alias: String,
    override val priority: Int?,
    override val time: Date,
    val serverResponse: ServerResponse,
) : Identify
