/*
 * Hosts CastUpNextOverlayFragment as an overlay that stays open only while a cast connection
 * exists. It subscribes to ChromecastManager availability on create and finishes on any state
 * other than CONNECTED. On destroy it unsubscribes and, unless it is being recreated for a
 * configuration change, sends the up-next hide command.
 */
package com.bt.tve.otg.cast

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bt.btsport.R
import com.bt.tve.otg.BaseTVActivity
import com.bt.tve.otg.cast.ChromecastManager.CastAvailability
import com.bt.tve.otg.cast.ChromecastManager.CastAvailabilityListener

class CastUpNextOverlayActivity : BaseTVActivity(), CastAvailabilityListener {

    fun showFragment(fragment: Fragment) {
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.content_activity_cast_up_next_overlay, fragment, fragment.javaClass.name)
                .commit()
    }

    override fun onCastAvailabilityChanged(castAvailability: CastAvailability?) {
        if (castAvailability != CastAvailability.CONNECTED) {
            // Any state other than CONNECTED closes the overlay, including a null availability.
            finish()
        }
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cast_up_next_overlay)

        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing one, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            val fragment = CastUpNextOverlayFragment().apply { arguments = intent.extras }
            showFragment(fragment)
        }
        ChromecastManager.addListener(this)
    }

    override fun onDestroy() {
        with(ChromecastManager) {
            removeListener(this@CastUpNextOverlayActivity)
            // Tells the receiver to hide its up-next display when this overlay goes away for good.
            if (!this@CastUpNextOverlayActivity.isChangingConfigurations) {
                sendUpNextHideCommand()
            }
        }

        super.onDestroy()
    }

    override fun isOverlay(): Boolean = true
}
