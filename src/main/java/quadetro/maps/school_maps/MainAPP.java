/*
 * Holds the app's process-wide state in static fields and sets up the ad and analytics SDKs. At
 * process start onCreate restores the favourite list and the non-personalized flag from shared
 * preferences and fills items from a bundled JSON asset, so every activity can read them without
 * reloading. Screens change favourites through toggleFavorite, which rewrites the stored JSON on
 * each call. The ad SDK is started per activity through initAppodeal, which reads the flag loaded
 * here.
 */
package quadetro.maps.school_maps;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import androidx.multidex.MultiDexApplication;

import app.adapter.MapItem;

import com.appodeal.ads.Appodeal;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MainAPP extends MultiDexApplication {
    public static List<MapItem> items = new ArrayList<>();
    public static List<String> favoriteIds = new ArrayList<>();
    public static boolean nonPersonalized;
    /**
     * -1 means the index has not been read yet; getThisIndex replaces it with the stored value on
     * first use.
     */
    public static int thisIndex = -1;

    /**
     * Reads THIS_INDEX only once per process and returns the cached field afterwards, so a value
     * written to preferences later is not seen unless thisIndex is reset to -1. A missing key
     * yields 0, the first item.
     */
    public static int getThisIndex(Context context) {
        if (thisIndex == -1) {
            thisIndex = context.getSharedPreferences("", Context.MODE_PRIVATE).getInt("THIS_INDEX", 0);
        }
        return thisIndex;
    }

    /**
     * Stores favoriteIds as a JSON string array, e.g. indices 0 and 3 become ["0","3"]; apply()
     * writes asynchronously.
     */
    public static void saveFavorites(Context context) {
        String favorites = new Gson().toJson(favoriteIds);
        SharedPreferences.Editor editor = context.getSharedPreferences("", Context.MODE_PRIVATE).edit();
        editor.putString("MODS_BEST", favorites);
        editor.apply();
    }

    /**
     * Appends to the static list rather than replacing it, so it must run once per process, as
     * onCreate does; a missing key makes get return null and the following getAsString call throw.
     */
    public final void loadItems() {
        // Each entry must have title, description, image and file.
        JsonElement parsed = JsonParser.parseString(readAsset("schoolformcape.json"));
        for (JsonElement jsonElement : parsed.getAsJsonArray()) {
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            MapItem item = new MapItem();
            item.title = jsonObject.get("title").getAsString();
            item.description = jsonObject.get("description").getAsString();
            item.imagePath = jsonObject.get("image").getAsString();
            item.fileName = jsonObject.get("file").getAsString();
            items.add(item);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Favourites and the ad flag are restored here, before any activity starts, so
        // initAppodeal and the favourite checks see stored values.
        loadFavorites(this);
        loadItems();
        SharedPreferences prefs = getSharedPreferences("", Context.MODE_PRIVATE);
        nonPersonalized = prefs.getBoolean("NON_PERSINALIZE", false);
        initYandexMetrica(this);
    }

    public static void reportEvent(String name) {
        YandexMetrica.reportEvent(name);
    }

    /**
     * Returns an empty string when the asset can't be opened or read; bytes are decoded with the
     * platform default charset.
     */
    public String readAsset(String fileName) {
        String json = "";
        try {
            AssetManager assetManager = getAssets();
            InputStream input = assetManager.open(fileName);
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = input.read(buffer)) != -1) {
                output.write(buffer, 0, len);
            }
            input.close();
            json = output.toString();
        } catch (IOException ignored) {
        }
        return json;
    }

    public final void loadFavorites(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // A first run has no stored value, so the default [] gives an empty list.
        String json = prefs.getString("MODS_BEST", "[]");
        favoriteIds = new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    /**
     * Ids are kept as strings, so remove(Object) drops the matching entry rather than the element
     * at position index; e.g. toggling 3 twice adds and then removes "3". Each toggle persists the
     * whole list.
     */
    public static void toggleFavorite(Context context, int index) {
        if (favoriteIds.contains("" + index)) {
            favoriteIds.remove("" + index);
        } else {
            favoriteIds.add("" + index);
        }
        saveFavorites(context);
    }

    /**
     * Updates the field and the stored flag together; only initAppodeal calls made afterwards use
     * the new value.
     */
    public static void setNonPersonalized(Context context, boolean value) {
        nonPersonalized = value;
        SharedPreferences.Editor editor = context.getSharedPreferences("", Context.MODE_PRIVATE).edit();
        editor.putBoolean("NON_PERSINALIZE", value);
        editor.apply();
    }

    public static void initAppodeal(Activity activity) {
        Appodeal.setBannerViewId(R.id.appodealBannerView);
        Appodeal.setTesting(true);
        // The consent argument passed to the SDK is the inverse of nonPersonalized.
        Appodeal.initialize(activity, "YOUR_APPODEAL_APP_KEY", 7, !nonPersonalized);
    }

    public static void initYandexMetrica(Application application) {
        YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder("YOUR_YANDEX_METRICA_API_KEY").build();
        YandexMetrica.activate(application, config);
        YandexMetrica.enableActivityAutoTracking(application);
    }
}
