package tv.melsadex.sdk.engine

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WebViewJsEngineTest {

    @Test
    fun destroyBeforeTheSetupHasRunDoesNotThrow() {
        // the main looper is paused, so the posted setup has not run yet
        WebViewJsEngine(RuntimeEnvironment.getApplication(), false, null).destroy()
    }
}
