package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for Facebook's app events logger: it logs each event it receives, with its parameters.
 */
public class AppEventsLogger {

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, Bundle parameters) {
        StringBuilder values = new StringBuilder();
        for (String key : parameters.keySet()) {
            Object value = parameters.get(key);
            values.append(' ').append(key).append('=').append(value instanceof String ? "\"" + value + "\"" : value);
        }
        Log.i("AppEventsLogger", "logEvent " + eventName + values);
    }
}
