/*
 * Loads an AdMob interstitial ad and shows it as soon as it finishes loading, either on every call
 * or only when a shared call counter reaches its threshold, and offers a connectivity check. Both
 * load paths store the ad in the static interstitialAd field, and the listeners read that field. A
 * load started later therefore replaces the ad that an earlier listener would show. Load failures
 * go to FullAdListener, which records a reason string.
 */
package com.midavia.audio.converter.pstr;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class BannerAndFullAD {
	static Handler second;
	static InterstitialAd interstitialAd;
	static AdView adView;

	/**
	 * Returns true only when there is an active network and it reports itself connected; a null
	 * active network, such as with no connection at all, gives false.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	public static void loadFullScreenAd(final Context context) {
		interstitialAd = new InterstitialAd(context);
		interstitialAd.setAdUnitId(context.getResources().getString(R.string.admob_intersitials));
		interstitialAd.loadAd(new AdRequest.Builder().build());
		interstitialAd.setAdListener(new FullAdListener(context) {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				// The isLoaded check keeps show() from running on an ad that is not ready.
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
			}
		});
	}

	public static void loadFullScreenAdByCounter(final Context context) {
		CC.startAd = CC.startAd + 1;
		// Each call increments CC.startAd, and an ad is requested only when the new value equals
		// CC.maxBig or the value from CC.randInt(CC.minBig, CC.maxBig); randInt is called only
		// when the first comparison fails.
		if (CC.startAd == CC.maxBig || CC.startAd == CC.randInt(CC.minBig, CC.maxBig)) {
			// Resetting to zero starts a fresh run of calls before the next ad can be requested.
			CC.startAd = 0;
			interstitialAd = new InterstitialAd(context);
			interstitialAd.setAdUnitId(context.getResources().getString(R.string.admob_intersitials));
			interstitialAd.loadAd(new AdRequest.Builder().build());
			interstitialAd.setAdListener(new FullAdListener(context) {
				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					if (interstitialAd.isLoaded()) {
						interstitialAd.show();
					}
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					super.onAdFailedToLoad(errorCode);
				}
			});
		}
	}
}
