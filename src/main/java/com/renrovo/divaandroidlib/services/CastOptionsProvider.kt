/*
 * Hands the Cast framework CastOptions from a builder with no options set, and registers no
 * additional session providers.
 */
package com.renrovo.divaandroidlib.services

import android.content.Context

import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider

class CastOptionsProvider: OptionsProvider
{
    override fun getCastOptions(context: Context): CastOptions
    {
        val castOptions: CastOptions = CastOptions.Builder().build()
        return castOptions
    }

    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>
    {
        return emptyList()
    }
}
