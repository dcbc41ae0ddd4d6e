/*
 * Robolectric tests that drive the app's alert dialogs and popups on a live registration screen.
 * Before each test, open brings the activity up, gives its window focus and drains the main
 * looper; close tears it down afterwards. The shared listener turns every button callback into a
 * "button type" string in clicks, so a test can check which button reached it and for which
 * dialog. The show and click helpers request, display and press a dialog, and click also asserts
 * that the press dismissed it.
 */
package com.obmemex.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obmemex.dialog.listener.IKKDialogOnClickListener;
import com.obmemex.mobile.sip.ClientStateManager;
import com.obmemex.mobile.sip.EnhancedPrepaidRegistrationActivity;
import com.obmemex.mobile.sip02.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowViewRootImpl;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private ActivityController<EnhancedPrepaidRegistrationActivity> controller;
    private EnhancedPrepaidRegistrationActivity activity;
    /**
     * Filled in callback order, and the first test compares the whole list, so both the order and
     * the count of presses matter.
     */
    private final List<String> clicks = new ArrayList<>();
    private final IKKDialogOnClickListener listener = new IKKDialogOnClickListener() {
        @Override
        public void onClickKKDialogNeutralButton(KKDialog kkd) {
            clicks.add("neutral " + kkd.getDialogType());
        }

        @Override
        public void onClickKKDialogNegativeButton(KKDialog kkd) {
            clicks.add("negative " + kkd.getDialogType());
        }

        @Override
        public void onClickKKDialogPositiveButton(KKDialog kkd) {
            clicks.add("positive " + kkd.getDialogType());
        }
    };

    @Before
    public void open() {
        // setup() takes the activity through creation to a resumed, visible state, so its window
        // and decor view exist before focus is given.
        controller = Robolectric.buildActivity(EnhancedPrepaidRegistrationActivity.class).setup();
        activity = controller.get();
        ((ShadowViewRootImpl) Shadow.extract(activity.getWindow().getDecorView().getViewRootImpl()))
                .callWindowFocusChanged(true);
        // Runs the posted work, including anything the focus change queued, so each test starts
        // with an idle main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void close() {
        // Moves the activity back down its lifecycle in order, so nothing from one test is still
        // showing in the next.
        controller.pause().stop().destroy();
    }

    @Test
    public void providerShowsEachAlertWithButtonsThatReachTheListener() {
        // Dialogs requested from this provider are built for the activity, and each reports button
        // presses to the shared listener.
        KKDialogProvider provider = new KKDialogProvider(new KKDialogBuilder(), activity);
        AlertDialog wifi = show(provider, EnumKKDialogType.AlertNoWifiDialog);
        assertEquals(activity.getString(R.string.ask_wifi), shadowOf(wifi).getMessage().toString());
        click(wifi, DialogInterface.BUTTON_POSITIVE);
        AlertDialog off = show(provider, EnumKKDialogType.AlertKKisOffDialog);
        assertEquals(activity.getString(R.string.kk_is_off_description), shadowOf(off).getMessage().toString());
        click(off, DialogInterface.BUTTON_NEGATIVE);

        // The SMS warning uses its own layout, so its text is read from the alert_content view
        // rather than from the shadow's message.
        AlertDialog sms = show(provider, EnumKKDialogType.AlertSMSConsumeDialog);
        assertEquals(activity.getString(R.string.consume_sms_warming_alert_message),
                ((TextView) sms.findViewById(R.id.alert_content)).getText().toString());
        // The flag is false before the press and must be true after it, so ticking the checkbox
        // and pressing positive together have to persist it by the time the looper is drained.
        assertFalse(ClientStateManager.isNotShowSMSConsumeWarmingCheckBox(activity));
        ((CheckBox) sms.findViewById(R.id.not_show_again_checkbox)).setChecked(true);
        click(sms, DialogInterface.BUTTON_POSITIVE);
        assertTrue(ClientStateManager.isNotShowSMSConsumeWarmingCheckBox(activity));

        // One entry per press: wifi positive, off negative, SMS positive, each tagged with the
        // dialog type the provider set.
        assertEquals(List.of("positive AlertNoWifiDialog", "negative AlertKKisOffDialog",
                "positive AlertSMSConsumeDialog"), clicks);
    }

    @Test
    public void normalPopupDimsTheScreenUntilAButtonClosesIt() {
        NormalPopup popup = new NormalPopup(activity);
        // With these arguments only the OK button is offered: cancel_btn is GONE, as checked
        // below.
        popup.showWithInit("Title", "Body", activity, true);
        View content = popup.getContentView();
        assertTrue(popup.isShowing());
        assertEquals("Body", ((TextView) content.findViewById(R.id.des_txt)).getText().toString());
        assertEquals(View.GONE, content.findViewById(R.id.cancel_btn).getVisibility());
        // The activity window's alpha drops to 0.3 while the popup shows, which dims the screen
        // behind it.
        assertEquals(0.3f, activity.getWindow().getAttributes().alpha, 0.001f);

        content.findViewById(R.id.ok_btn).performClick();
        assertFalse(popup.isShowing());
        // Pressing OK both dismisses the popup and puts the window alpha back to 1.
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0.001f);
    }

    @Test
    public void loginErrorPopupIsTitledRegistrationFailedAndClosesOnAnOutsideTap() {
        // The call returns nothing here, so the popup is found afterwards through BasePopup's
        // current popup once the looper has run the posted show.
        PopupUtils.Companion.showLoginErrorPopup(null, "The number or password is incorrect.");
        shadowOf(Looper.getMainLooper()).idle();
        View content = BasePopup.Companion.getCurrentPopup().getContentView();
        assertEquals(activity.getString(R.string.regfailed),
                ((TextView) content.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("The number or password is incorrect.",
                ((TextView) content.findViewById(R.id.tv_des)).getText().toString());

        // A tap on the rl_bg background dismisses the popup and clears the current-popup slot,
        // which is why null is expected.
        content.findViewById(R.id.rl_bg).performClick();
        assertNull(BasePopup.Companion.getCurrentPopup());
    }

    /**
     * Checks that the provider kept the requested type, then returns the newest AlertDialog
     * Robolectric has seen, which is the one this show() created.
     */
    private AlertDialog show(KKDialogProvider provider, EnumKKDialogType type) {
        KKDialog dialog = provider.requestDialog(type, listener);
        assertEquals(type, dialog.getDialogType());
        dialog.show();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Drains the looper so the click's posted handling and dismissal finish before isShowing is
     * checked.
     */
    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
