/*
 * Drives the prepaid registration screen through a fold to check the fold hint popup. The screen
 * listens to the hinge sensor only on a device it takes for a foldable, and it shows the popup
 * when a hinge reading arrives after the window has focus. When paused, it drops both the popup
 * and the listener. Order matters: the build identity is changed while paused so that resume
 * evaluates it again, and focus is delivered before the sensor event.
 */
package com.obmemex.mobile.sip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.TextView;

import com.dortenor.common.utilities.KingKingApplication;
import com.obmemex.dialog.BasePopup;
import com.obmemex.mobile.sip02.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowViewRootImpl;

/**
 * A 400 by 480 dp screen is close to square, the shape of an unfolded inner display.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h480dp")
public class FolderHelperTest {

    @Test
    public void foldingANearSquareFoldableShowsThePopupUntilTheScreenPauses() {
        Context app = KingKingApplication.Companion.getContext();
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        Sensor hinge = ShadowSensor.newInstance(Sensor.TYPE_HINGE_ANGLE);
        sensors.addSensor(hinge);

        ActivityController<EnhancedPrepaidRegistrationActivity> c =
                Robolectric.buildActivity(EnhancedPrepaidRegistrationActivity.class).setup();
        // With the default build identity the activity registers no hinge listener.
        assertTrue(sensors.getListeners().isEmpty()); // not a foldable
        c.pause();

        // Brand and model are changed while paused, to values the screen takes for a foldable.
        ShadowBuild.setBrand("samsung");
        ShadowBuild.setModel("SM-F7110");
        // Resume checks the device again and registers the hinge listener; window focus is then
        // delivered, because the popup only shows once the window has it.
        c.resume();
        ((ShadowViewRootImpl) Shadow.extract(c.get().getWindow().getDecorView().getViewRootImpl()))
                .callWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        // A 90-degree hinge reading, sent after the main looper has run so the listener is in
        // place.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(hinge, new float[]{90f}).build());
        shadowOf(Looper.getMainLooper()).idle();
        BasePopup popup = BasePopup.Companion.getCurrentPopup();
        assertTrue(popup.isShowing());
        assertEquals(app.getString(R.string.expend_fully_screen),
                ((TextView) popup.getContentView().findViewById(R.id.tv_des)).getText().toString());

        // Pausing closes the popup, clears the current-popup slot and unregisters the hinge
        // listener.
        c.pause();
        assertFalse(popup.isShowing());
        assertNull(BasePopup.Companion.getCurrentPopup());
        assertTrue(sensors.getListeners().isEmpty());
        c.destroy();
    }
}
