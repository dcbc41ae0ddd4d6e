/*
 * Walks a signed-in user's first run of the main screen: the terms, then the History tab, the two
 * guide popups and the bottom tabs.
 */
package org.linphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.obmemex.dialog.guide.GuideOnePopup;
import com.obmemex.dialog.guide.GuideTwoPopup;
import com.obmemex.mobile.sip.ClientStateManager;
import com.obmemex.mobile.sip.VoiceMailFragment;
import com.obmemex.mobile.sip.history.HistoryFragment;
import com.obmemex.mobile.sip02.R;
import com.obmemex.pref.PrefHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LinphoneActivityTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.close();
    }

    @Test
    public void firstRunShowsTermsThenTabsAndGuide() throws Exception {
        driver.signedIn("96066006", "pass9606");
        // Forces both the terms and the guide to show on this run.
        ClientStateManager.setNeedShowTnc(driver.app, true);
        PrefHelper.Companion.putBoolean(PrefHelper.HAS_SHOW_GUIDE, false);
        LinphoneActivity main = driver.openFromStart();

        main.findViewById(R.id.accept_button).performClick();
        // Idling lets the fragment change that follows acceptance finish before the container is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ClientStateManager.needShowTnc(driver.app));
        // Accepting clears the stored terms flag and shows the History tab in the main container.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_main_container) instanceof HistoryFragment);

        PopupWindow guide = shadowOf(driver.app).getLatestPopupWindow();
        assertTrue(guide instanceof GuideOnePopup);
        // Closing the first guide popup opens the second one, and closing that one sets the
        // guide-shown flag.
        guide.getContentView().findViewById(R.id.close_img).performClick();
        guide = shadowOf(driver.app).getLatestPopupWindow();
        assertTrue(guide instanceof GuideTwoPopup);
        guide.getContentView().findViewById(R.id.close_img).performClick();
        assertTrue(PrefHelper.Companion.getBoolean(PrefHelper.HAS_SHOW_GUIDE));

        RadioGroup tabs = main.findViewById(R.id.rg_bottom_menu);
        // The voicemail tab swaps the container to VoiceMailFragment once the main looper idles.
        tabs.check(R.id.rb_voice_mail);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_main_container) instanceof VoiceMailFragment);
        // The dial-pad tab starts DailPadActivity instead of swapping a fragment, and the group's
        // selection goes back to the voicemail tab.
        tabs.check(R.id.rb_dail_pod);
        assertEquals(DailPadActivity.class.getName(), shadowOf(driver.app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.id.rb_voice_mail, tabs.getCheckedRadioButtonId());
    }
}
