// Stand-in for the StartApp ad SDK, which is an ad service and not rebuilt here: it only logs
// what it is asked, under the tag StartApp, and shows nothing.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAds) {
        Log.i("StartApp", "init " + appId);
    }
}
