package com.google.firebase.messaging;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/**
 * Stand-in for Firebase Messaging's FirebaseMessaging: Google Play services, which issue the real
 * push tokens, are on no machine here. The token is made once per install, kept in this stand-in's
 * own preferences and handed back as a completed Task; when it is first made, the app's messaging
 * service (the one declaring {@link FirebaseMessagingService#ACTION_MESSAGING_EVENT}) is started
 * with it, so its onNewToken runs as it would on a device.
 */
public class FirebaseMessaging {

    private static final String PREFS = "firebase_messaging_stand_in";
    private static final String KEY_TOKEN = "token";
    private static FirebaseMessaging instance;

    private final Context context;

    private FirebaseMessaging(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging(currentApplication());
        }
        return instance;
    }

    public Task<String> getToken() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token;
        boolean made = false;
        synchronized (FirebaseMessaging.class) {
            token = prefs.getString(KEY_TOKEN, null);
            if (token == null) {
                token = UUID.randomUUID().toString().replace("-", "")
                        + UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString(KEY_TOKEN, token).commit();
                made = true;
            }
        }
        if (made) {
            Intent intent = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                    .setPackage(context.getPackageName())
                    .putExtra(FirebaseMessagingService.EXTRA_NEW_TOKEN, token);
            try {
                context.startService(intent);
            } catch (RuntimeException e) {
                // no messaging service declared, or starting it is not allowed now: nothing to tell
            }
        }
        return Tasks.forResult(token);
    }

    // The real library learns the context from its start-up provider; here the running
    // application is asked for it.
    private static Context currentApplication() {
        try {
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return ((Application) app).getApplicationContext();
        } catch (ReflectiveOperationException | ClassCastException | NullPointerException e) {
            throw new IllegalStateException("no running application", e);
        }
    }
}
