/*
 * Checks the start screen, its grid of tiles, its start and privacy images and a tile's link, by
 * clicking each through Robolectric and reading back the intent that was started.
 */
package com.midavia.audio.converter.pstr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartAppsTest {

	private StartApps activity;
	private GridView grid;

	@Before
	public void setUp() {
		// Built fresh before each test, so one test's network change does not carry into the next.
		activity = Robolectric.buildActivity(StartApps.class).setup().get();
		grid = activity.findViewById(R.id.startappgrid);
	}

	@Test
	public void gridShowsTheTwentyOneTilesInTwoRows() {
		assertEquals(21, grid.getAdapter().getCount());
		// 21 tiles in 11 columns fill two rows, the second one tile short.
		assertEquals(11, grid.getNumColumns());
	}

	@Test
	public void startImageOpensTheMainScreenAndFinishes() {
		activity.findViewById(R.id.iv_start).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		// The start screen must finish so that Back from the main screen does not return to it.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void privacyImageOpensThePolicyLink() {
		activity.findViewById(R.id.iv_pp).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("https://samplestudio.example/privacy-policy/", started.getDataString());
	}

	@Test
	public void tileOpensItsLinkOnlineAndWarnsOffline() {
		// A null view at position 2 runs the grid's item listener as if the third tile had been
		// tapped.
		grid.performItemClick(null, 2, 0);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		// The expected link is read from the static data list, so the test follows whatever that
		// list holds.
		assertEquals(StartApps.data.get(2).getTxt(), started.getDataString());

		ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(null);
		grid.performItemClick(null, 2, 0);
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
		assertEquals("No Internet", ShadowToast.getTextOfLatestToast());
	}
}
