/*
 * Checks that ClearVRSurfaceViewSimple still answers a release request when create is called again
 * straight after it. The two calls are made while the consumer thread from the first create is
 * blocked inside its Available action. A fake surface holder blocks in getSurface on a latch,
 * which gives the test time to issue release and the second create before the first action
 * finishes. After that the test sleeps and idles the main looper until the release callback fires.
 */
package com.evnono.clearvrview;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Proxy;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class ClearVRSurfaceViewSimpleTest {

    @Test
    public void releaseIsAnsweredWhenCreateFollowsAtOnce() throws Exception {
        ClearVRSurfaceViewSimple view = new ClearVRSurfaceViewSimple(RuntimeEnvironment.getApplication());
        // A dynamic proxy supplies an instance of the external interface. Its handler returns null
        // for each call, because the test only needs an instance to pass to create.
        ClearVRViewExternalInterface external = (ClearVRViewExternalInterface) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {ClearVRViewExternalInterface.class}, (p, m, a) -> null);
        // taken signals that the first consumer has reached getSurface, and go lets that consumer
        // continue; together they fix the order of the steps below.
        CountDownLatch taken = new CountDownLatch(1);
        CountDownLatch go = new CountDownLatch(1);
        // Holds the first consumer thread inside its Available action until the test lets it go.
        SurfaceHolder holder = new ShadowSurfaceView.FakeSurfaceHolder() {
            @Override
            public Surface getSurface() {
                taken.countDown();
                try {
                    go.await();
                } catch (InterruptedException ignored) {
                }
                return null;
            }
        };
        view.create(null, external, null);
        // Calling surfaceCreated on each callback registered with the view's fake holder, but
        // passing the blocking holder, makes the surface appear as created.
        for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // Waits up to 5 s for the consumer to block, so that the release and second create below
        // are issued while the first action is still running.
        assertTrue(taken.await(5, TimeUnit.SECONDS));

        AtomicBoolean released = new AtomicBoolean();
        view.release((event, caller) -> released.set(true));
        view.create(null, external, null);
        // The first action is unblocked only after both release and the second create are queued.
        // This is exactly the order under test.
        go.countDown();

        // Polls for up to 100 × 20 ms = 2 s, idling the main looper each time, because the answer
        // to release may be posted there.
        for (int i = 0; i < 100 && !released.get(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(released.get());
    }
}
