/*
 * Hosts the multicam view inside a fragment that must be created through newInstance and given an
 * engine through initialize before its view is built. onCreateView inflates the layout, wires the
 * back handler and VR close button, and subscribes to VR mode changes that switch the layout.
 * onViewCreated then announces the view and its player layer, and re-enables VR if it was on last
 * time.
 */
package com.renrovo.divaandroidlib.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.renrovo.divaandroidlib.DivaEngineMulticam
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.services.State

class MulticamFragment : DivaFragment() {

    companion object {
        @JvmStatic
        fun newInstance() : MulticamFragment {
            val fragment = MulticamFragment()
            fragment.legit = true
            return fragment
        }

    }

    fun initialize(engine : DivaEngineMulticam) {
        this.engine = engine
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A fragment not made through newInstance removes itself and shows no view.
        if (!legit)  {
            removeFrom()
            return null
        }

        engine?.let { engine ->
            view = inflater.inflate(R.layout.diva_fragment_multicam, container, false) as UIView
            val view = this.view as MulticamView
            view.initializeComponents(engine)
            view.onBackPressedListener = { handleBack() }
            view.requestFocus()

            initialized = true

            view.findViewById<View>(R.id.vr_close_icon_multicam)
                .setOnClickListener {
                    engine.analyticService.track360VrButtonCloseClick(true)
                    engine.analyticService.track360VrDisable(true)
                    engine.uiService.vrMode = false
                }

            engine.uiService.vrModeChanged.subscribe(this) {
                if (it) {
                    vrModeON()
                } else {
                    vrModeOFF()
                    // Leaving VR also clears the VR cycle flag.
                    engine.uiService.vrCycle = false
                }
            }
            return view
        }

        // Reached only when initialize was not called first.
        throw RuntimeException("Multicam fragment not initialized")
    }

    override fun vrModeON() {
        activity?.let {a ->
            engine?.let {
                val view = getView() as MulticamView
                // Entering VR resumes a paused player.
                if (it.mediaPlayerService.state == State.PAUSED) it.mediaPlayerService.play()

                view
                    .setVRLayout(a, true)
            }}

    }

    override fun vrModeOFF() {
        activity?.let {a ->
            engine?.let {
                (getView() as MulticamView)
                    .setVRLayout(a, false)
            }}
    }

    override fun onViewCreated(createdView: View, savedInstanceState: Bundle?) {
        if (!legit) return

        onViewCreated.trigger(createdView)

        onPlayerViewChanged.trigger((getView() as MulticamView).layerPlayer)

        engine?.let {
            // Restores VR mode remembered by the UI service, which reaches vrModeON through the
            // subscription made in onCreateView.
            if (it.uiService.vrModelLast) it.uiService.vrMode = true
        }
    }

    override fun update(configuration: Configuration) {
    }
}
