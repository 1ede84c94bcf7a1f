/*
 * Reacts to the full-screen events of an app-open ad on behalf of the AppOpenAdManager it is
 * given. When the ad is dismissed or fails to show, it clears the manager's held ad and showing
 * flag, tells the listener the show is over, and asks the manager to load another ad for the same
 * activity. A successful show only logs.
 */
package app.camera;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.FullScreenContentCallback;

import com.bellatia.smartcamera.MyApplication;

public class AppOpenAdCallback extends FullScreenContentCallback {
        public final MyApplication.AppOpenAdManager manager;
        public final MyApplication.OnShowAdCompleteListener callback;
        public final Activity activity;
        
        public AppOpenAdCallback(MyApplication.AppOpenAdManager manager, MyApplication.OnShowAdCompleteListener callback, Activity activity) {
            this.manager = manager;
            this.callback = callback;
            this.activity = activity;
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            // Called when fullscreen content is dismissed.
            manager.appOpenAd = null;
            // Both fields are reset before the listener runs, so the manager no longer reports an
            // ad as held or on screen when the completion callback fires.
            manager.isShowingAd = false;

            Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
            callback.onShowAdComplete();
            manager.loadAd(activity);
        }

        @Override
        public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
            // Called when fullscreen content failed to show.
            manager.appOpenAd = null;
            manager.isShowingAd = false;
            Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + adError.getMessage());
            callback.onShowAdComplete();
            manager.loadAd(activity);
        }

        @Override
        public void onAdShowedFullScreenContent() {
            // Called when fullscreen content is shown.
            Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
        }
    }
