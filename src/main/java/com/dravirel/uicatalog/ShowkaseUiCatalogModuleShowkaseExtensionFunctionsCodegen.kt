/*
 * Two extension functions on Showkase share one module name. One puts that name into an intent for
 * the browser activity. The other appends "Codegen" to the name, loads that class by reflection
 * and returns its metadata.
 */
package com.dravirel.uicatalog

import android.content.Context
import android.content.Intent

import com.airbnb.android.showkase.models.Showkase
import com.airbnb.android.showkase.models.ShowkaseElementsMetadata
import com.airbnb.android.showkase.models.ShowkaseProvider
import com.airbnb.android.showkase.ui.ShowkaseBrowserActivity

/**
 * Returns a launchable intent for [ShowkaseBrowserActivity] with ShowkaseUiCatalogModule
 * as the root module.
 */
fun Showkase.getBrowserIntent(context: Context): Intent {
    val intent = Intent(context, ShowkaseBrowserActivity::class.java)
    intent.putExtra(
        "SHOWKASE_ROOT_MODULE",
        "com.dravirel.uicatalog.ShowkaseUiCatalogModule"
    )
    return intent
}

/**
 * Returns the [ShowkaseElementsMetadata] provided by the generated
 * ShowkaseUiCatalogModuleCodegen class.
 */
fun Showkase.getMetadata(): ShowkaseElementsMetadata {
    return try {
        // The built name is "com.dravirel.uicatalog.ShowkaseUiCatalogModuleCodegen". If no such
        // class exists, a ClassNotFoundException is thrown.
        val providerClass =
            Class.forName("${"com.dravirel.uicatalog.ShowkaseUiCatalogModule"}Codegen")
        // Class.newInstance needs the loaded class to have an accessible no-argument constructor.
        val providerInstance = providerClass.newInstance()
        // Only a ClassNotFoundException becomes the IllegalStateException below. A failed cast is
        // not caught here.
        return (providerInstance as ShowkaseProvider).metadata()
    } catch (exception: ClassNotFoundException) {
        throw IllegalStateException("The class wasn't generated correctly. Make sure that you have setup Showkase correctly by following the steps here - https://github.com/airbnb/Showkase#Installation.")
    }
}
