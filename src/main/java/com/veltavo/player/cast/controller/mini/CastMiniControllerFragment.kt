/*
 * Mini Cast controller fragment that keeps all behaviour of the Cast framework's
 * MiniControllerFragment.
 */
package com.veltavo.player.cast.controller.mini

import com.google.android.gms.cast.framework.media.widget.MiniControllerFragment

class CastMiniControllerFragment : MiniControllerFragment() {

        override fun onDestroyView() {
                super.onDestroyView()
        }
}
