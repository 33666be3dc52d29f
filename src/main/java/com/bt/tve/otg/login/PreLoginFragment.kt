/*
 * Builds the pre-login screen and hands the user's choice of tenant to the hosting LoginActivity.
 * When LoginRepository.isSafLoggedIn is true, a second button is shown for EE and the main button
 * is relabelled for BT. Both buttons end in startLogin with a tenant. Close finishes the host, and
 * the forgotten-details link opens an external URL through the application.
 */
package com.bt.tve.otg.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bt.btsport.R
import com.bt.tve.otg.LoginActivity
import com.bt.tve.otg.TVEApplication

class PreLoginFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.prelogin_fragment, container, false)

        // Only in this case does the second button become visible and get a listener; otherwise it
        // keeps the layout's own visibility.
        if (LoginRepository.isSafLoggedIn) {
            val loginButtonSecond = root.findViewById<TextView>(R.id.login_button_second)
            loginButtonSecond.visibility = View.VISIBLE
            loginButtonSecond.setOnClickListener { v -> onEeLoginClick(v) }
            root.findViewById<TextView>(R.id.login_button).text =
                resources.getString(R.string.login_bt)
        }
        // This always starts a BT login, whichever label the button carries.
        root.findViewById<TextView>(R.id.login_button).setOnClickListener { v -> onBtLoginClick(v) }
        root.findViewById<View>(R.id.close_button).setOnClickListener { v -> onCloseClick(v) }
        root.findViewById<View>(R.id.forgot_btid_password)
            .setOnClickListener { v -> onForgotPasswordClick(v) }
        return root
    }

    private fun onEeLoginClick(view: View) {
        selectEeLogin()
    }

    private fun onBtLoginClick(view: View) {
        selectBtLogin()
    }

    private fun onCloseClick(view: View) {
        finishHost()
    }

    private fun onForgotPasswordClick(view: View) {
        TVEApplication.getInstance().openExternalLink(getString(R.string.forgotten_username_url))
    }

    private fun finishHost() {
        // While the fragment is detached, activity is null and the click does nothing.
        activity?.finish()
    }

    /**
     * With no host activity the cast yields null, so no login starts.
     */
    private fun selectEeLogin() {
        (activity as LoginActivity?)?.startLogin(LoginRepository.Tenant.EE)
    }

    private fun selectBtLogin() {
        (activity as LoginActivity?)?.startLogin(LoginRepository.Tenant.BT)
    }
}
