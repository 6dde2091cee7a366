/*
 * Base ad listener that keeps a context and turns AdMob load error codes into a readable reason
 * stored in errorReason. Its other callbacks do nothing. The listeners in BannerAndFullAD extend
 * it and call super before their own handling.
 */
package com.midavia.audio.converter.pstr;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class FullAdListener extends AdListener {

	public Context mContext;
	String errorReason = "";

	public FullAdListener(final Context context) {
		mContext = context;
	}

	@Override
	public void onAdLoaded() {
		
	}

	@Override
	public void onAdFailedToLoad(int error) {
		
		// A code that matches no case leaves errorReason unchanged, so it keeps the previous
		// reason or the initial empty string.
		switch (error) {

		case AdRequest.ERROR_CODE_INTERNAL_ERROR:

			errorReason = "Internal error";

			break;

		case AdRequest.ERROR_CODE_INVALID_REQUEST:

			errorReason = "Invalid request";

			break;

		case AdRequest.ERROR_CODE_NETWORK_ERROR:

			errorReason = "Network Error";

			break;

		case AdRequest.ERROR_CODE_NO_FILL:

			errorReason = "No fill";

			break;

		}

	}

	@Override
	public void onAdOpened() {
	}

	@Override
	public void onAdClosed() {
	}

	@Override
	public void onAdLeftApplication() {
	}

}
