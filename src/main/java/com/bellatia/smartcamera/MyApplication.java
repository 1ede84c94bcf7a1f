package com.bellatia.smartcamera;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.camera.AppOpenAdCallback;

/**
 * The application: loads an app-open ad when the app starts; MainActivity shows it through
 * appOpenAdManager.
 */
public class MyApplication extends Application {
    public AppOpenAdManager appOpenAdManager;

    @Override
    public void onCreate() {
        super.onCreate();
        appOpenAdManager = new AppOpenAdManager();
        appOpenAdManager.loadAd(this);
    }

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    /**
     * Holds at most one loaded app-open ad. AppOpenAdCallback clears it once it has been shown and
     * loads the next one.
     */
    public static class AppOpenAdManager {
        public AppOpenAd appOpenAd;
        public boolean isShowingAd;
        private boolean isLoadingAd;

        public void loadAd(Context context) {
            if (isLoadingAd || appOpenAd != null) {
                return;
            }
            isLoadingAd = true;
            AppOpenAd.load(context, context.getString(R.string.ads_id_app_open), new AdRequest.Builder().build(),
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            appOpenAd = ad;
                            isLoadingAd = false;
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            isLoadingAd = false;
                            Log.d("AppOpenAdManager", "onAdFailedToLoad: " + loadAdError.getMessage());
                        }
                    });
        }

        /**
         * Shows the loaded ad unless one is showing already; with no ad to show, the listener is
         * called at once.
         */
        public void showAdIfAvailable(Activity activity, OnShowAdCompleteListener listener) {
            if (isShowingAd || appOpenAd == null) {
                listener.onShowAdComplete();
                return;
            }
            appOpenAd.setFullScreenContentCallback(new AppOpenAdCallback(this, listener, activity));
            isShowingAd = true;
            appOpenAd.show(activity);
        }
    }
}
