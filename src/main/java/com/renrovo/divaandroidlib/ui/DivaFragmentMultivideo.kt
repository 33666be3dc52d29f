package com.renrovo.divaandroidlib.ui

import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.renrovo.divaandroidlib.API.DivaDAIListener
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.databinding.DivaFragmentMultivideoBinding
import com.renrovo.divaandroidlib.events.Disposable
import com.renrovo.divaandroidlib.extensions.hitRect
import com.renrovo.divaandroidlib.models.DivaConfigurationMultivideo
import com.renrovo.divaandroidlib.utils.DivaHandlers
import com.renrovo.divaandroidlib.utils.OrientationLocker

class DivaFragmentMultivideo : Fragment() {
    var divaParams: DivaConfigurationMultivideo? = null
    private var externalAdvListener: DivaDAIListener? = null

    internal val fullScreenMode = FullScreenMode()

    var vm: DivaFragmentQuadViewModel? = null

    var subs: List<Disposable> = listOf()

    /**
     * Called only from newInstance; retaining the instance keeps the params and listener across
     * configuration changes, since they are not stored in arguments.
     */
    private fun initialize(divaParams: DivaConfigurationMultivideo, advListener: DivaDAIListener?) {
        this.retainInstance = true
        this.divaParams = divaParams
        this.externalAdvListener = advListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val _dummyView = View(context)
        // Without an activity the fragment shows an empty view and skips fullscreen and
        // orientation handling.
        val _context = activity ?: return _dummyView
        fullScreenMode.activity = _context
        fullScreenMode.enter()
        OrientationLocker.lock(_context, SCREEN_ORIENTATION_SENSOR_LANDSCAPE)

        val binding = DivaFragmentMultivideoBinding.inflate(inflater, container, false)
        val root = binding.root

        root.systemUiVisibility =
            root.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

        //region Set activity and process args
        vm = ViewModelProvider(this).get(DivaFragmentQuadViewModel::class.java)

        val _vm = vm ?: return _dummyView
        val _divaParams = divaParams ?: return _dummyView

        _vm.receiveDivaParams(_divaParams)

        subs += _vm.stateChange subscribe { binding.state = it }
        binding.handlers = _vm

        // Configure the view to detect back press and handle it
        // Also Subscribe to pinch gesture (pinch in on a video = fullscreen)
        val layout = root.findViewById<BackAwareConstraintLayout>(R.id.back_aware_constraint_layout)
        // Back press is always consumed; exit is reported through the first invocation's listener
        // on the next main-loop turn.
        layout.onBackPressedListener = {
            _vm.state.invocations.firstOrNull()?.divaListener?.let {
                DivaHandlers.main.postDelayed({ it.onExit() }, 1)
            }
            true
        }

        //endregion Set activity and process args
        //region Set Diva engines one in each VisualPort
        // Each invocation is matched with the VisualPort at the same position
        val videoPortList = listOf(
            root.findViewById<FrameLayout>(R.id.first),
            root.findViewById<FrameLayout>(R.id.second),
            root.findViewById<FrameLayout>(R.id.third),
            root.findViewById<FrameLayout>(R.id.fourth)
        )

        // zip stops at the shorter list, so at most four invocations get a port and extra ones are
        // dropped.
        val divaFragments =
            _vm.state.invocations.zip(videoPortList).map { (it, videoPort) ->
                DivaFragment.newInstance(it, externalAdvListener).also { fragment ->
                    fragment.engine?.uiService?.playerSize = PlayerSizes.EMBEDDED_MULTIVIDEO
                }.also {
                    childFragmentManager.beginTransaction()
                        .replace(videoPort.id, it)
                        .commitAllowingStateLoss()
                }
            }
        //endregion Set Diva engines one in each VisualPort
        //region Process mute Unmute logic when an engine emit a mutechange event
        // Now engines are created
        val engineList = divaFragments.mapNotNull { it.engine }

        // Engines missing from a fragment are skipped, so engine indexes can differ from port
        // indexes when any is null.
        engineList.forEach { engine ->
            engine.mediaPlayerService.mutedForce = engine != engineList[0] // Mute all but the first
            subs += engine.mediaPlayerService.muteForceChange subscribe { muteState ->
                // when someone is unmuted all the other has to be muted
                if (!muteState)
                    // Unmuting one engine mutes every other; muting one leaves the rest as they
                    // are.
                    engineList.forEach { e -> e.mediaPlayerService.mutedForce = engine != e }
                // selectedIndex is -1 when every engine is muted.
                _vm.state = _vm.state.copy(
                    selectedIndex =  divaFragments.indexOfFirst { it.engine?.mediaPlayerService?.mutedForce == false }
                )

            }
        }

        _vm.state = _vm.state.copy(engines = engineList)
        // Now the variable vm.state.engines is correctly filled
        //endregion Process mute Unmute logic when an engine emit a mutechange event
        // region Capture pinch gesture and handle it
        subs += layout.pinchDetectorListener.event subscribe {
            // I've pinched here...
            if (it.direction == ScalePinchDetectorListener.Direction.IN) {
                // Index of the first port whose hit rect contains the pinch focus, or -1 if none
                // does.
                val index = videoPortList
                    .map { vp -> vp.hitRect.contains(it.focusPoint.x.toInt(), it.focusPoint.y.toInt()) }
                    .indexOfFirst { b -> b }

                _vm.state = _vm.state.copy(
                    zoomedIndex = index
                )
                // Unmuting the focused engine fires its mute-change subscription, which mutes the
                // others; getOrNull ignores -1 or a port without a fragment, and a fragment without
                // an engine is skipped.
                divaFragments.getOrNull(index)?.engine?.mediaPlayerService?.mutedForce = false

            } else { // ... I need to put out of focus
                _vm.state = _vm.state.copy(
                    zoomedIndex = -1
                )
            }
        }
        //endregion

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        fullScreenMode.exit()

        subs.forEach { it.dispose() }
        subs = listOf()

        (activity)?.let { OrientationLocker.restore(it) }

        // Clearing engines drops the references held by the retained view model; if there is no
        // view model or state nothing changes.
        vm?.state = vm?.state?.copy(
            engines = listOf()
        ) ?: return
    }

    companion object {
        @JvmStatic
        fun newInstance(divaParams: DivaConfigurationMultivideo, divaListener: DivaDAIListener?): DivaFragmentMultivideo {
            val fragment = DivaFragmentMultivideo()
            fragment.initialize(divaParams, divaListener)
            return fragment
        }
    }
}
