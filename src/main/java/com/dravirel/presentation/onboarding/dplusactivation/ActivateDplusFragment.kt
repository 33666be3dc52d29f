/*
 * The D+ activation page: for the current Sonic user (a token fetched if there is none), Sonic's
 * device linking (linkDevice/initiate for the D+ partner) gives a code and the page where the
 * user activates D+ with it; the button opens that page. The page and the button are tracked.
 */
package com.dravirel.presentation.onboarding.dplusactivation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.dravirel.presentation.R
import com.dravirel.sonic.sdk.SonicApiCallTransformer
import com.dravirel.sonic.sdk.SonicSDK
import com.veltavo.sonicclient.model.SLinkingCode
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

@AndroidEntryPoint
class ActivateDplusFragment : Hilt_ActivateDplusFragment<Unit>() {

    @Inject
    lateinit var analyticDelegate: ActivateDplusFragmentAnalyticDelegateImpl<Unit>

    @Inject
    lateinit var sonicSDK: SonicSDK

    /**
     * Both values are Compose state, so setting them from the coroutine in onCreate recomposes
     * ComposeContent; a null code with failed still false is the loading case, which shows only
     * the title.
     */
    private var linkingCode by mutableStateOf<SLinkingCode?>(null)
    private var failed by mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The work runs in the fragment's lifecycleScope, so it is cancelled when the fragment is
        // destroyed, and a recreated fragment fetches a new code because neither state value is
        // saved.
        lifecycleScope.launch {
            analyticDelegate.trackPage(PAGE_TYPE)
            // refreshUser completes before the linking call is made, then the Rx call goes through
            // SonicApiCallTransformer and is awaited; an exception from either step sets failed
            // instead of linkingCode.
            runCatching {
                sonicSDK.authManager.refreshUser()
                sonicSDK.sonicClient.getLinkDeviceInitiate(BRAND_ID, PARTNER_ID)
                    .compose(SonicApiCallTransformer.Factory().newInstance()).await()
            }.onSuccess { linkingCode = it }.onFailure { failed = true }
        }
    }

    @Composable
    override fun ComposeContent() {
        MaterialTheme {
            Surface(modifier = Modifier.fillMaxSize()) {
                Column(modifier = Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    Text(stringResource(R.string.activate_dplus_title), style = MaterialTheme.typography.headlineSmall)
                    val code = linkingCode
                    // failed is checked first, so it wins even over a code; with neither set,
                    // nothing is added under the title.
                    when {
                        failed -> Text(stringResource(R.string.activate_dplus_error))
                        code != null -> {
                            // A missing targetUrl puts an empty string into the explanatory text,
                            // and a missing linkingCode shows an empty line.
                            Text(stringResource(R.string.activate_dplus_text, code.targetUrl.orEmpty()))
                            Text(code.linkingCode.orEmpty(), style = MaterialTheme.typography.displaySmall)
                            Button(onClick = { activate(code) }) { Text(stringResource(R.string.activate_dplus_button)) }
                        }
                    }
                }
            }
        }
    }

    /**
     * Tracking runs in its own coroutine, so the browser opens without waiting for it; when
     * targetUrl is null, only the action is tracked and nothing opens.
     */
    private fun activate(code: SLinkingCode) {
        lifecycleScope.launch { analyticDelegate.trackAction(ACTION_ACTIVATE) }
        code.targetUrl?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
    }

    /**
     * PAGE_TYPE and ACTION_ACTIVATE share one value, and BRAND_ID and PARTNER_ID are the two
     * arguments passed to getLinkDeviceInitiate.
     */
    companion object {
        const val PAGE_TYPE = "activate-dplus"
        const val ACTION_ACTIVATE = "activate-dplus"
        const val BRAND_ID = "dravirel"
        const val PARTNER_ID = "dplus"
    }
}
