package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' LoadAdError (no ad server is contacted): the error that an ad
 * load callback receives when an ad fails to load.
 */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
