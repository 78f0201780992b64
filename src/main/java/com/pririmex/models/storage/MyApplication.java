package com.pririmex.models.storage;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.pririmex.MyEventBusIndex;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Application singleton holding shared values in a key/object map.
 * <p>
 * Method -> set(*String keyWord*, *Object Object*)
 * keyWord - the keyword under which the object is stored
 * Object - the value that will be stored.
 * <p>
 * Method -> get(*String keyword*)
 * keyWord - the keyword used for accessing the stored value
 * Returns the stored object, or null if nothing was stored under the keyword
 * <p>
 * Example Usage --
 * <p>
 * MyApplication.getInstance().set(KEY, objectData);
 * ArrayList<String> names = (ArrayList<String>) MyApplication.getInstance().get(KEY);
 */
public class MyApplication extends Application {
  /**
   * Assigned in onCreate, so getInstance returns null for any code that runs before the
   * application is created.
   */
  private static MyApplication instance;
  /**
   * Plain HashMap with no synchronization, so set and get are meant for a single thread; one key
   * holds one value and a repeated set replaces it.
   */
  public final HashMap<String, Object> items = new HashMap<>();

  /**
   * The same map object is stored under "betMatchIds", so changes made through get("betMatchIds")
   * show up in this field too.
   */
  private LinkedHashMap<String, String> matchIds = new LinkedHashMap<>();

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
    // The SDK is initialized before activateApp, which logs with it.
    FacebookSdk.sdkInitialize(getApplicationContext());
    AppEventsLogger.activateApp(this);

    set("redownloadData", false);
    set("youtubeFlag", false);
    set(SingletoneMapKeys.mainActive, false);
    set(SingletoneMapKeys.guestActive, false);
    set(SingletoneMapKeys.leaveAppBool, false);
    set(SingletoneMapKeys.webSocialBool, false);
    set("checkSR", false);
    set(SingletoneMapKeys.clickedCommercial, false);
    set(SingletoneMapKeys.SRScreen, false);
    set(SingletoneMapKeys.firstCreateFlag, false);
    set("betMatchIds", matchIds);
    set("gameShowed", false);

    set("clickInterstitialAdCounter", 0);

    // Install the generated EventBus index as the default bus
    EventBus.builder()
            .addIndex(new MyEventBusIndex())
            .installDefaultEventBus();
  }

  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // Runs before onCreate, so the extra dex files are loaded before any class in them is touched.
    MultiDex.install(this);
  }

  public static MyApplication getInstance() {
    return instance;
  }

  /**
   * A null value is allowed, and get then returns null just as it does for a key that was never
   * set.
   */
  public void set(String KEY, Object objectData) {
    items.put(KEY, objectData);
  }

  public Object get(String KEY) {
    return items.get(KEY);
  }
}
