// Stand-in for Umeng push's PushAgent (com.umeng.message, not served by any registry here): no push
// service is reached. enable() registers this install: it hands out a registration id (made once and
// kept in the app's preferences) to the register callback; getRegistrationId() returns it once enabled.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private final Context app;
    private final SharedPreferences prefs;
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler clickHandler;
    private IUmengRegisterCallback registerCallback;
    private IUmengUnregisterCallback unregisterCallback;

    private PushAgent(Context context) {
        app = context.getApplicationContext();
        prefs = app.getSharedPreferences("umeng_push_stand_in", Context.MODE_PRIVATE);
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null || instance.app != context.getApplicationContext()) instance = new PushAgent(context);
        return instance;
    }

    /**
     * This does nothing here, whereas Umeng's PushAgent uses the flag to switch its debug log
     * output on or off.
     */
    public void setDebugMode(boolean debug) { }

    public void onAppStart() { }

    /** Registers this install; the callback (when given) gets the registration id. */
    public void enable(IUmengRegisterCallback callback) {
        String id = prefs.getString("registration_id", "");
        if (id.isEmpty()) {
            // The id is built here from a random UUID as 32 hex characters, whereas Umeng's
            // PushAgent gets a device token from Umeng's push servers.
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("registration_id", id).putBoolean("enabled", true).apply();
        } else {
            prefs.edit().putBoolean("enabled", true).apply();
        }
        IUmengRegisterCallback cb = callback != null ? callback : registerCallback;
        if (cb != null) cb.onRegistered(id);
    }

    /** The id enable() handed out; "" before the first enable(). */
    public String getRegistrationId() {
        return prefs.getBoolean("enabled", false) ? prefs.getString("registration_id", "") : "";
    }

    public void setMessageHandler(UmengMessageHandler handler) { messageHandler = handler; }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) { clickHandler = handler; }

    public void setRegisterCallback(IUmengRegisterCallback callback) { registerCallback = callback; }

    public void setUnregisterCallback(IUmengUnregisterCallback callback) { unregisterCallback = callback; }
}
