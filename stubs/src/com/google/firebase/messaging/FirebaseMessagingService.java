package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Firebase Messaging's FirebaseMessagingService: with no Google Play services here, a
 * push is delivered by starting the app's service (declared with {@link #ACTION_MESSAGING_EVENT})
 * with the push's data as the Intent's extras. Each started Intent goes to handleIntent; the
 * default handling passes a new token (extra {@link #EXTRA_NEW_TOKEN}) to onNewToken.
 */
public abstract class FirebaseMessagingService extends Service {

    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    public static final String EXTRA_NEW_TOKEN = "stand_in_new_token";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            handleIntent(intent);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void handleIntent(Intent intent) {
        String token = intent.getStringExtra(EXTRA_NEW_TOKEN);
        if (token != null) {
            onNewToken(token);
        }
    }

    public void onNewToken(String token) {
        // the app's service overrides this to register the token; the stand-in keeps no copy
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
