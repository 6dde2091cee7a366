/*
 * Holds the process-wide counters and flags that decide when full-screen ads are requested, and
 * one shared random source for drawing the counter's threshold.
 */
package com.midavia.audio.converter.pstr;

import java.util.Random;

/**
 * Process-wide ad counters and flags.
 */
public class CC {

	/**
	 * Calls counted by BannerAndFullAD.loadFullScreenAdByCounter since its last ad request.
	 */
	public static int startAd = 0;
	/**
	 * The count at which an ad is requested at the latest, and the upper end of the random draw.
	 */
	public static int maxBig = 5;
	/**
	 * The lower end of the random draw.
	 */
	public static int minBig = 3;
	/**
	 * True until the first My audios screen loads its full-screen ad.
	 */
	public static boolean firstMyAudiosAd = true;
	/**
	 * True until MarshmallowPermission finds the phone state permission granted while online.
	 */
	public static boolean gcmflag = true;

	private static final Random random = new Random();

	/**
	 * A random number from min to max, both included.
	 */
	public static int randInt(int min, int max) {
		// Adding one to the span makes max reachable: randInt(3, 5) draws nextInt(3), which is 0
		// to 2, then adds 3 to give 3 to 5.
		return random.nextInt((max - min) + 1) + min;
	}
}
