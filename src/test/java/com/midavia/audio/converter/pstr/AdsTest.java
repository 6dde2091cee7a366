/*
 * Checks the ad rules through static state shared with CC and BannerAndFullAD: the counter that
 * requests a full-screen ad, the listener's error reasons and the one-time ad on My audios. Static
 * fields outlive a test, so each test first resets the ones it reads.
 */
package com.midavia.audio.converter.pstr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void theCounterRequestsAnAdByTheFifthCallThenStartsAgain() {
		CC.startAd = 0;
		for (int round = 0; round < 20; round++) {
			// Cleared every round, so the loop condition only sees an ad made in this round.
			BannerAndFullAD.interstitialAd = null;
			int calls = 0;
			// Calls at most five times until an ad object appears; the threshold is drawn from 3
			// to 5, so the fifth call at the latest must request one.
			while (BannerAndFullAD.interstitialAd == null && calls < 5) {
				BannerAndFullAD.loadFullScreenAdByCounter(context);
				calls++;
			}
			assertNotNull(BannerAndFullAD.interstitialAd);
			// A request must reset the counter, so the next round counts from zero.
			assertEquals(0, CC.startAd);
		}
		BannerAndFullAD.interstitialAd = null;
		// One call after a request only counts to 1, which is below the smallest draw of 3, so no
		// ad may appear.
		BannerAndFullAD.loadFullScreenAdByCounter(context);
		assertEquals(1, CC.startAd);
		assertNull(BannerAndFullAD.interstitialAd);
	}

	@Test
	public void eachErrorCodeGivesItsReasonAndAnUnknownOneKeepsTheLast() {
		FullAdListener listener = new FullAdListener(context);
		String[] reasons = {"Internal error", "Invalid request", "Network Error", "No fill"};
		int[] codes = {AdRequest.ERROR_CODE_INTERNAL_ERROR, AdRequest.ERROR_CODE_INVALID_REQUEST,
				AdRequest.ERROR_CODE_NETWORK_ERROR, AdRequest.ERROR_CODE_NO_FILL};
		for (int i = 0; i < codes.length; i++) {
			listener.onAdFailedToLoad(codes[i]);
			assertEquals(reasons[i], listener.errorReason);
		}
		// Code 99 matches none of the four codes, so errorReason must keep the previous value.
		listener.onAdFailedToLoad(99);
		assertEquals("No fill", listener.errorReason);
	}

	@Test
	public void onlyTheFirstMyAudiosScreenLoadsAFullScreenAd() {
		CC.firstMyAudiosAd = true;
		BannerAndFullAD.interstitialAd = null;
		Robolectric.buildActivity(MyAudioActivity.class).setup();
		InterstitialAd first = BannerAndFullAD.interstitialAd;
		assertNotNull(first);
		assertFalse(CC.firstMyAudiosAd);
		// The flag is false now, so a second screen must leave the same ad object in place.
		Robolectric.buildActivity(MyAudioActivity.class).setup();
		assertSame(first, BannerAndFullAD.interstitialAd);
	}
}
