/*
 * Tests two device-facing helpers. The first sends a sticky Wi-Fi broadcast, then builds a
 * WifiSwitchPresenter and checks that only later Wi-Fi state changes reach its callback, and none
 * after onDestroy. The second opens the prepaid registration screen, records two marks through
 * TestUtils and pops them into the current BasePopup. It checks that the popup shows them in order
 * with GMT+08 stamps, and that a second pop shows empty text. popupText idles the main looper
 * first so the popup is on screen before it is read.
 */
package com.obmemex.mobile.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.TextView;

import com.obmemex.dialog.BasePopup;
import com.obmemex.mobile.sip.EnhancedPrepaidRegistrationActivity;
import com.obmemex.mobile.sip02.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewRootImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class DeviceWatchersTest {

    @Test
    public void wifiChangesAfterTheStickyStateReachTheCallbackUntilDestroyed() {
        Context ctx = RuntimeEnvironment.getApplication();
        // The enabled state is made sticky before the presenter exists; the list holding only
        // DISABLED below shows that this earlier state is not passed to the callback.
        ctx.sendStickyBroadcast(wifi(WifiManager.WIFI_STATE_ENABLED));
        List<Integer> states = new ArrayList<>();
        WifiSwitchPresenter presenter = new WifiSwitchPresenter(ctx, states::add);
        ctx.sendBroadcast(wifi(WifiManager.WIFI_STATE_DISABLED));
        // Broadcasts are delivered on the main looper, so it must be idled before the list is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(WifiManager.WIFI_STATE_DISABLED), states);

        // After onDestroy, the enabled broadcast must leave the list unchanged.
        presenter.onDestroy();
        ctx.sendBroadcast(wifi(WifiManager.WIFI_STATE_ENABLED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(WifiManager.WIFI_STATE_DISABLED), states);
    }

    @Test
    public void marksArePoppedOnceStampedInHongKongTime() {
        // Window focus is given by hand through the shadow view root, as a shown screen would have
        // on a device.
        ActivityController<EnhancedPrepaidRegistrationActivity> c =
                Robolectric.buildActivity(EnhancedPrepaidRegistrationActivity.class).setup();
        ((ShadowViewRootImpl) Shadow.extract(c.get().getWindow().getDecorView().getViewRootImpl()))
                .callWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        TestUtils.Companion.mark("dial");
        TestUtils.Companion.mark("ring");
        TestUtils.Companion.popMark(c.get());
        // Each entry is a date with slashes, a time with milliseconds, "(GMT+08)" and a space,
        // then the mark's name; the entries are joined by a blank line, oldest first.
        String stamp = "\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3}\\(GMT\\+08\\) ";
        String text = popupText();
        assertTrue(Pattern.matches(stamp + "dial\n\n" + stamp + "ring", text));
        // Comparing only up to the hour checks the time zone of the stamp without depending on the
        // exact seconds.
        SimpleDateFormat hour = new SimpleDateFormat("yyyy/MM/dd HH", Locale.US);
        hour.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        assertTrue(text.startsWith(hour.format(new Date())));

        // The first pop consumed both marks, so a second pop shows an empty text.
        TestUtils.Companion.popMark(c.get());
        assertEquals("", popupText());
        // Destroys the screen so it does not outlive the test.
        c.pause().stop().destroy();
    }

    private static String popupText() {
        shadowOf(Looper.getMainLooper()).idle();
        // Reads the description text view of the popup currently showing; with no popup,
        // getCurrentPopup gives nothing to read and the call fails.
        return ((TextView) BasePopup.Companion.getCurrentPopup().getContentView().findViewById(R.id.tv_des))
                .getText().toString();
    }

    /**
     * Builds the system Wi-Fi state-change broadcast carrying the given state in EXTRA_WIFI_STATE.
     */
    private static Intent wifi(int state) {
        return new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, state);
    }
}
