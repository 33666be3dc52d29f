/*
 * Loads the app configuration from a native call that writes JSON into a StringBuilder, then
 * parses it into an AppConfig. A parse failure or an empty navBar is thrown as an AppException.
 * Validation walks each navBar tree depth-first and registers every node in appConfig.menus under
 * its context, so loading also fills that map and may set configId. Duplicate contexts are all
 * collected and reported together in one error.
 */
package app.coroutine

import com.bt.tve.otg.coroutine.AppException
import com.bt.tv.common.reporting.Log
import com.bt.tve.otg.Jni
import app.content.AppConfig
import app.content.ContentNode
import app.error.AppError

class AppConfigCoroutine : Coroutine(AppConfigCoroutine::class.java.simpleName) {

    @Throws(AppException::class)
    fun loadAppConfig(): AppConfig {
        var json = StringBuilder()
        // A zero return means the buffer holds config JSON. Any other value means it holds an
        // error payload, which the parseError call at the end handles.
        if (Jni.bt_get_app_config(json) == 0) {
            val appConfig: AppConfig = parseJson(json, AppConfig::class.java)
                ?: throw AppException(AppError.createError(
                    "N004", "Failed to parse AppConfig", json.toString(), null))
            if (appConfig.navBar.isNullOrEmpty()) {
                throw AppException(AppError.createError(
                    "N009", "No menu found in config", json.toString(), null))
            }
            // validateConfig changes appConfig by filling menus and setting configId, so it runs
            // before the config is returned.
            validateConfig(appConfig)
            return appConfig
        }
        throw AppException(parseError(json,
            "N009", "Failed to parse error from JSON", debugContext = json.toString()))
    }

    /**
     * Validates the app config and generates an error if context ids are not unique
     */
    @Throws(AppException::class)
    fun validateConfig(appConfig: AppConfig) {
        // Violations build up across all top-level trees. Two clashing keys a and b give one error
        // whose debug text is "'a' context already present, 'b' context already present".
        val violations = ArrayList<String>()
        for (child in appConfig.navBar) {
            collectContexts(appConfig, child, violations)
        }
        if (violations.isNotEmpty()) {
            throw AppException(
                AppError.createError(
                    "N009", "Invalid config, duplicate context",
                    violations.joinToString(", "), null
                )
            )
        }
    }

    fun collectContexts(appConfig: AppConfig, node: ContentNode, violations: ArrayList<String>) {
        // configId is set once, to the first expandable node reached in pre-order, because every
        // later node sees it non-null.
        if (node.isExpandable() && appConfig.configId == null) {
            appConfig.configId = node.context
        }
        node.children?.forEach {
            collectContexts(appConfig, it, violations)
        }
        // Children are registered before their parent.
        registerContext(appConfig, node, violations)
    }

    fun registerContext(appConfig: AppConfig, context: ContentNode, violations: ArrayList<String>) {
        val key = context.context
        // put returns the previous value, so a non-null result means the key was already present.
        // The later node replaces the earlier one in the map and the clash is recorded.
        if (appConfig.menus.put(key, context) != null) {
            if (Log.enabled()) Log.d(logTag(), "context already present in map=$key")
            violations.add("'$key' context already present")
        }
    }
}
