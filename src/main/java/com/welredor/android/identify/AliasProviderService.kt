/*
 * Routes alias provider callbacks to storage and error reporting. Setting wraps the identity in
 * Some and clearing passes None for the tag, both with two null arguments. Errors go to the
 * reporter with the tag in the message.
 */
package com.welredor.android.identify

import arrow.core.None
import arrow.core.Some
import com.welredor.android.errorreporting.ErrorReporter
import com.welredor.android.identity.AliasProvider

internal class AliasProviderService(
    private val aliasStorage: AliasStorage,
    private val errorReporter: ErrorReporter
) : AliasProvider.Service {

    override fun clearAlias(tag: String) {
        aliasStorage.associateIdentity(None, tag, null, null)
    }

    override fun reportError(tag: String, throwable: Throwable) {
        errorReporter.report("Error in alias provider '$tag", throwable)
    }

    override fun setAlias(tag: String, identity: String) {
        aliasStorage.associateIdentity(Some(identity), tag, null, null)
    }
}
