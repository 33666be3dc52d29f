/*
 * Defines the contract for a social sharing service: it holds the sharing settings and is set up
 * with string resolver and vocabulary services. It builds share intents, and its dispose delegates
 * to the DivaService default.
 */
package com.renrovo.divaandroidlib.services

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import com.renrovo.divaandroidlib.models.settings.SettingsSocialSharingModel

interface SocialSharingService: DivaService {

    override fun dispose() {
        super<DivaService>.dispose()
    }

    var settingsSocial: SettingsSocialSharingModel?

    val message: String?

    fun init(stringResolverService: StringResolverService, vocabularyService: VocabularyService);

    fun createShareIntent(activityService: ActivityService)

    fun createIntent(packageName: String, resolveInfo: ResolveInfo, packageManager: PackageManager): Intent


}
