// Stand-in for the Yandex AppMetrica analytics SDK (the served one refuses the app's key): events
// go to the log.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public class YandexMetrica {
    /**
     * Empty here, unlike AppMetrica, which starts the library with config.
     */
    public static void activate(Context context, YandexMetricaConfig config) {
    }

    public static void enableActivityAutoTracking(Application application) {
    }

    public static void reportEvent(String eventName) {
        Log.i("YandexMetrica", eventName);
    }
}
