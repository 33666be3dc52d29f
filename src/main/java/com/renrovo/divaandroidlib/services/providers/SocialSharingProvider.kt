/*
 * Opens a system chooser for sharing a localized plain-text message. The message comes from
 * looking up the vocabulary translation of the configured word tag, which the string resolver then
 * expands. createShareIntent builds one explicit intent per matching activity, skips packages on
 * the exclusion list, and sorts the intents by app label. The first intent becomes the chooser's
 * target and the rest become initial intents. init must run before the message can resolve, and
 * dispose drops both services.
 */
package com.renrovo.divaandroidlib.services.providers

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Parcelable

import com.renrovo.divaandroidlib.events.Disposable
import com.renrovo.divaandroidlib.models.settings.SettingsSocialSharingModel
import com.renrovo.divaandroidlib.services.ActivityService
import com.renrovo.divaandroidlib.services.SocialSharingService
import com.renrovo.divaandroidlib.services.StringResolverService
import com.renrovo.divaandroidlib.services.VocabularyService

import java.util.Collections

class SocialSharingProvider: SocialSharingService {

    override var disposables: List<Disposable> = emptyList()
    override var settingsSocial: SettingsSocialSharingModel? = null
    private var stringResolverService: StringResolverService? = null
    private var vocabularyService: VocabularyService? = null

    companion object {
        private const val APP_NAME_KEY = "AppName"
    }

    /**
     * Null when the tag is missing or empty, or when the translation is missing or empty;
     * otherwise the translation is returned after resolving.
     */
    override val message: String?
        get() {

            val settingsSocial = settingsSocial
            val key = settingsSocial?.messageWordTag ?: return null
            if (key.isEmpty()) {
                return null
            }

            val vocabulary = vocabularyService?.getTranslation(settingsSocial.messageWordTag) ?: return null
            if (vocabulary.isEmpty()) {
                return null
            }

            val stringResolverService = stringResolverService
            return stringResolverService?.resolve(vocabulary)
        }

    override fun dispose() {
        super.dispose()
        // Removes this from the vocabulary's dataLoaded event, then clears the references so
        // message returns null afterwards.
        vocabularyService?.dataLoaded()?.unsubscribe(this)
        vocabularyService = null
        settingsSocial = null
        stringResolverService = null
    }

    override fun init(
        stringResolverService: StringResolverService,
        vocabulary: VocabularyService
    ) {
        this.stringResolverService = stringResolverService
        this.vocabularyService = vocabulary
    }

    override fun createShareIntent(activityService: ActivityService) {
        val intentList = ArrayList<Intent>()
        val drivingIntent = Intent()
        drivingIntent.action = Intent.ACTION_SEND
        drivingIntent.type = "text/plain"
        val packageManager = activityService.activity?.packageManager
            ?: return
        // With flags 0, this lists every activity that accepts a plain-text send.
        val resolveInfoList = packageManager.queryIntentActivities(drivingIntent, 0)
        val shareMessage = message
        // With no targets or no message, no chooser is shown.
        if (resolveInfoList.isEmpty() || shareMessage.isNullOrEmpty()) {
            return
        }
        for (resInfo in resolveInfoList) {
            val excludeApp = settingsSocial?.excludedSharingApp
            // Excluded package names are matched case-insensitively; a null or empty list disables
            // filtering.
            if (excludeApp != null && excludeApp.size > 0) {
                val isExist = excludeApp.indexOfFirst { it.equals(resInfo.activityInfo.packageName, true) }

                if (isExist < 0) {
                    val intent = createIntent(shareMessage, resInfo, packageManager)

                    if (intent != null) {
                        intentList.add(intent)
                    }
                }
            } else {
                val intent = createIntent(shareMessage, resInfo, packageManager)

                if (intent != null) {
                    intentList.add(intent)
                }
            }
        }

        if (intentList.isNotEmpty()) {
            // Sorts by the label extra that createIntent stores, so "Mail" comes before "Notes"; a
            // missing label compares as "".
            Collections.sort(intentList, object : Comparator<Intent> {
                override fun compare(o1: Intent, o2: Intent): Int {
                    val o1AppName  = o1.getStringExtra(APP_NAME_KEY) ?: ""
                    val o2AppName  = o2.getStringExtra(APP_NAME_KEY) ?: ""
                    return o1AppName.compareTo(o2AppName)
                }
            })

            // The first sorted intent is removed so it appears only as the chooser's main target
            // and not again among the initial intents.
            val chooserIntent = Intent.createChooser(intentList.removeAt(0), "Select app to share")

            val multipleApps = intentList.toTypedArray<Parcelable>()

            // The remaining intents appear as extra choices beside the main target.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,multipleApps)
            activityService.activity?.startActivity(chooserIntent)
        }
    }

    /**
     * Targets one activity explicitly through its component and package, and stores its label
     * under APP_NAME_KEY for sorting.
     */
    override fun createIntent(shareMessage: String, resInfo: ResolveInfo, packageManager: PackageManager) : Intent {
        val intent = Intent()
        val packageName = resInfo.activityInfo.packageName
        intent.component = ComponentName(packageName, resInfo.activityInfo.name)
        val appName = resInfo.loadLabel(packageManager).toString()
        intent.putExtra(APP_NAME_KEY, appName)
        intent.action = Intent.ACTION_SEND
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, shareMessage)
        intent.`package` = packageName

        return intent
    }
}
