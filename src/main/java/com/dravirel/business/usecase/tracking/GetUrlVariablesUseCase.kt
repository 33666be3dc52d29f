/*
 * Adds variables to a web page's URL as query parameters (those with an empty value are left out).
 */
package com.dravirel.business.usecase.tracking

import android.net.Uri
import javax.inject.Inject

class GetUrlVariablesUseCase @Inject constructor() {
    fun execute(url: String, variables: Map<String, String>): String =
        variables.filterValues { it.isNotEmpty() }.entries
            .fold(Uri.parse(url).buildUpon()) { builder, (name, value) -> builder.appendQueryParameter(name, value) }
            .build().toString()
}
