/*
 * The sign-in screen: the back end's sign-in page in an embedded web view. The page hands the
 * credentials to the app (the SonicAuth bridge); a refusal goes back to the page's error, a
 * sign-in closes the screen with RESULT_OK.
 */
package com.dravirel.presentation.authentication

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import androidx.fragment.app.viewModels
import com.dravirel.presentation.databinding.FragmentAuthenticationBinding
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONObject

@AndroidEntryPoint
class AuthenticationFragment : Hilt_AuthenticationFragment<Unit, FragmentAuthenticationBinding>() {

    override val viewModel: AuthenticationViewModel by viewModels()

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentAuthenticationBinding =
        FragmentAuthenticationBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webView = binding.authenticationWebView
        webView.addJavascriptInterface(SignInBridge(), BRIDGE)
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                AuthenticationState.SignedIn -> requireActivity().run {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                is AuthenticationState.Error ->
                    webView.evaluateJavascript("onSignInError(${JSONObject.quote(state.message)})", null)
            }
        }
        if (savedInstanceState == null) {
            webView.loadUrl(viewModel.signInPageUrl)
        }
    }

    /** Called by the page's script (off the main thread). */
    private inner class SignInBridge {
        @JavascriptInterface
        fun login(username: String, password: String) {
            view?.post { viewModel.login(username, password) }
        }
    }

    companion object {
        const val BRIDGE = "SonicAuth"
    }
}
