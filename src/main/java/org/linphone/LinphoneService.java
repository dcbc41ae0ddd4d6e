package org.linphone;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.IBinder;

import com.obmemex.mobile.notification.NotificationUtils;
import com.obmemex.mobile.sip02.R;
import com.obmemex.mobile.util.HandlerUtils;
import com.dortenor.common.utilities.KingKingApplication;
import com.dortenor.common.utilities.Log;

/**
 * Runs the SIP engine: SipCore is made when the service is created, started (and registers) on
 * each start command and destroyed with the service, which stays in the foreground with the
 * "running" notification meanwhile. HeadSetReceiver listens while it runs.
 */
public class LinphoneService extends Service {
    private static final String TAG = "LinphoneService";
    private static volatile LinphoneService instance;

    /** From stop() until the core reports Off (SipCoreListener) or resetDestroyR runs. */
    public static volatile boolean isDestroying = false;
    public static final Runnable resetDestroyR = () -> isDestroying = false;
    private static final long DESTROY_TIMEOUT = 5000;

    public static boolean ShowVideoSlidingTab = false;

    private final HeadSetReceiver headSetReceiver = new HeadSetReceiver();

    public static LinphoneService instanceOrNull() {
        return instance;
    }

    /** A service is alive (a stopped one until it is destroyed). */
    public static boolean isready() {
        return instance != null;
    }

    /** foreground: started as a foreground service, as it must be from the background. */
    public static void start(boolean foreground) {
        Context context = KingKingApplication.Companion.getContext();
        Intent intent = new Intent(context, LinphoneService.class);
        if (foreground && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public static void stop() {
        if (instance == null) return;
        Log.d(TAG, "stop");
        isDestroying = true;
        HandlerUtils.Companion.getBackEnd().postDelayed(resetDestroyR, DESTROY_TIMEOUT);
        Context context = KingKingApplication.Companion.getContext();
        context.stopService(new Intent(context, LinphoneService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SipCore.Companion.init();
        IntentFilter filter = new IntentFilter(AudioManager.ACTION_HEADSET_PLUG);
        filter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction("android.bluetooth.headset.profile.action.AUDIO_STATE_CHANGED");
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(headSetReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(headSetReceiver, filter);
        }
        NotificationUtils.Companion.makeNotification(NotificationUtils.TYPE_RUNNING,
                getString(R.string.app_name), getString(R.string.running));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SipCore.Companion.getInstance().start();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(headSetReceiver);
        SipCore.Companion.destroy();
        NotificationUtils.Companion.clearByType(NotificationUtils.TYPE_RUNNING);
        instance = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
