/*
 * Fields shared by identity debug actions. Priority may be null.
 */
package com.welredor.android.debug

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface Identify : DebugAction {
    public val tag: String
    public val alias: String
    public val priority: Int?
}
