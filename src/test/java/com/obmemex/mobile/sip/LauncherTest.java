package com.obmemex.mobile.sip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Button;
import android.widget.TextView;



import com.dortenor.common.utilities.KingKingApplication;
import com.obmemex.mobile.sip02.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void applicationStartsAndLauncherShowsLoginScreen() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent launch = pm.getLaunchIntentForPackage("com.obmemex.mobile.sip02");
        assertNotNull(launch);
        assertNotNull(KingKingApplication.Companion.getContext());

        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        Button login = activity.findViewById(R.id.enhanced_prepaid_registration_login);
        assertEquals("Login", login.getText().toString());
        TextView forgot = activity.findViewById(R.id.enhanced_prepaid_registration_fogot_pwd);
        assertEquals(activity.getString(R.string.forgot_password), forgot.getText().toString());
    }
}
