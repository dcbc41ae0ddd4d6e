/*
 * Checks that a headset receiver listening for both headset-plug and SCO audio-state broadcasts is
 * registered while the engine's service exists, and is gone once the service is destroyed.
 */
package org.linphone;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.AudioManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class HeadSetReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void headsetReceiverListensWhileTheEngineRuns() {
        // The start request lands in the application shadow, and the test builds the service from
        // its Intent.
        LinphoneService.start(false);
        Intent start = shadowOf(app).getNextStartedService();
        // Only create() runs, with no startCommand, so the registration must already be in place
        // after creation.
        ServiceController<LinphoneService> engine = Robolectric.buildService(LinphoneService.class, start).create();
        assertTrue(headsetReceiverRegistered());

        engine.destroy();
        assertFalse(headsetReceiverRegistered());
    }

    /**
     * A receiver counts only if it is a HeadSetReceiver whose filter holds both actions; a filter
     * with either action alone does not match.
     */
    private boolean headsetReceiverRegistered() {
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            if (w.getBroadcastReceiver() instanceof HeadSetReceiver
                    && w.getIntentFilter().hasAction(AudioManager.ACTION_HEADSET_PLUG)
                    && w.getIntentFilter().hasAction(AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED)) return true;
        }
        return false;
    }
}
