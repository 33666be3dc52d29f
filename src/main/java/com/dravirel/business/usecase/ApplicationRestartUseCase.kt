/*
 * Restarts the app from its launcher screen in a new task (the back stack is dropped), e.g. after
 * a change that the whole app must be rebuilt for.
 */
package com.dravirel.business.usecase

import android.content.Context
import android.content.Intent
import javax.inject.Inject

class ApplicationRestartUseCase @Inject constructor(
    private val context: Context
) {
    fun execute() {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }
}
