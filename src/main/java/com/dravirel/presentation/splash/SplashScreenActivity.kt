/*
 * The launcher screen. It fetches remote config, then stops on the migration or update prompt that
 * applies to this flavor (a forced one has no way on; a suggested one can be skipped), or opens the
 * main screen on its default tab: the dedicated competition when it is the default landing, else
 * home.
 */
package com.dravirel.presentation.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.dravirel.business.AppConfig
import com.dravirel.business.model.MigrationUpdateModel
import com.dravirel.business.model.UpdateType
import com.dravirel.business.repository.remoteconfig.RemoteConfigRepository
import com.dravirel.business.usecase.competition.IsDedicatedCompetitionDefaultLandingUseCase
import com.dravirel.business.usecase.migration.GetMigrationUpdateInfoPerFlavorUseCase
import com.dravirel.presentation.R
import com.dravirel.presentation.main.MainActivity
import com.dravirel.presentation.onboarding.OnboardingActivity
import com.dravirel.presentation.main.MainDefaultTab
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Hilt injects the lateinit fields during super.onCreate, before the coroutine below reads them.
 */
@AndroidEntryPoint
class SplashScreenActivity : Hilt_SplashScreenActivity() {

    @Inject
    lateinit var appConfig: AppConfig

    @Inject
    lateinit var remoteConfigRepository: RemoteConfigRepository

    @Inject
    lateinit var getMigrationUpdateInfoPerFlavorUseCase: GetMigrationUpdateInfoPerFlavorUseCase

    @Inject
    lateinit var isDedicatedCompetitionDefaultLandingUseCase: IsDedicatedCompetitionDefaultLandingUseCase

    /**
     * False here: this screen is the one that marks the app initialized, in openMainScreen.
     */
    override val restartWhenNotInitialized: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // lifecycleScope is cancelled when the activity is destroyed, so a splash left early opens
        // nothing.
        lifecycleScope.launch {
            remoteConfigRepository.fetch()
            val migrationUpdate = getMigrationUpdateInfoPerFlavorUseCase.execute(appConfig.appFlavor)
            // Null means no prompt applies to this flavor, so the app goes straight on.
            if (migrationUpdate == null) {
                openMainScreen()
            } else {
                showUpdatePrompt(migrationUpdate)
            }
        }
    }

    private fun showUpdatePrompt(migrationUpdate: MigrationUpdateModel) {
        findViewById<View>(R.id.splash_progress).visibility = View.GONE
        findViewById<View>(R.id.update_prompt).visibility = View.VISIBLE
        // The when has no else, so as an expression it compiles only while these three cases cover
        // every UpdateType.
        val (title, message) = when (migrationUpdate.type) {
            UpdateType.FORCE_MIGRATION -> R.string.force_migration_title to R.string.force_migration_message
            UpdateType.FORCE_UPDATE -> R.string.force_update_title to R.string.force_update_message
            UpdateType.SUGGEST_UPDATE -> R.string.suggest_update_title to R.string.suggest_update_message
        }
        findViewById<TextView>(R.id.update_prompt_title).setText(title)
        findViewById<TextView>(R.id.update_prompt_message).setText(message)
        // Opens the url in whatever handles ACTION_VIEW; the splash is not finished, so returning
        // shows the prompt again.
        findViewById<Button>(R.id.update_prompt_update_button).setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(migrationUpdate.url)))
        }
        findViewById<Button>(R.id.update_prompt_later_button).apply {
            // Only a suggested update can be skipped; for a forced migration or update this button
            // is hidden and the update button is the only way on.
            visibility = if (migrationUpdate.type == UpdateType.SUGGEST_UPDATE) View.VISIBLE else View.GONE
            // openMainScreen suspends, so the click starts a coroutine to call it.
            setOnClickListener { lifecycleScope.launch { openMainScreen() } }
        }
    }

    private suspend fun openMainScreen() {
        val defaultTab = if (isDedicatedCompetitionDefaultLandingUseCase.execute()) {
            MainDefaultTab.DEDICATED_COMPETITION
        } else {
            MainDefaultTab.HOME
        }
        // Set before startActivity, so the next screen starts with the app already marked
        // initialized.
        applicationRestartUseCase.setInitialized()
        // Onboarding comes first until it is done; either screen is handed the same default tab,
        // e.g. HOME when the competition is not the default landing.
        startActivity(
            if (OnboardingActivity.isDone(this)) MainActivity.newIntent(this, defaultTab)
            else OnboardingActivity.newIntent(this, defaultTab)
        )
        // Removes the splash, so back from the next screen doesn't return to it.
        finish()
    }
}
