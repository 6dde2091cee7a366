/*
 * Checks the list of converted audios. Each test fills the app folder with empty files of the
 * given names, builds the screen and works on the RecyclerView rows through their view holders.
 * Row order is never assumed: names are compared as a set, or the test reads which name a row
 * shows before acting on it.
 */
package com.midavia.audio.converter.pstr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class MyAudioActivityTest {

	private final File folder = new File(Environment.getExternalStorageDirectory(), "VideoToAudio");

	/**
	 * createNewFile returns false for a file that already exists, so a name given twice fails the
	 * test.
	 */
	private MyAudioActivity start(String... files) throws Exception {
		folder.mkdirs();
		for (String name : files) {
			assertTrue(new File(folder, name).createNewFile());
		}
		return Robolectric.buildActivity(MyAudioActivity.class).setup().get();
	}

	private static RecyclerView list(MyAudioActivity activity) {
		return activity.findViewById(R.id.my_audios_recycler);
	}

	private static View row(MyAudioActivity activity, int position) {
		// Works only for rows the RecyclerView has laid out; setup lays out the visible ones,
		// which covers the few files these tests make.
		return list(activity).findViewHolderForAdapterPosition(position).itemView;
	}

	private static String name(MyAudioActivity activity, int position) {
		return ((TextView) row(activity, position).findViewById(R.id.ringtone_name)).getText().toString();
	}

	@Test
	public void filesAreListedByNameWithoutExtension() throws Exception {
		// The expected names show that only the text after the last dot is dropped, and a name
		// with no dot is shown whole.
		MyAudioActivity activity = start("one.aac", "two.song.aac", "three");
		assertEquals(3, list(activity).getAdapter().getItemCount());
		assertEquals(new HashSet<>(Arrays.asList("one", "two.song", "three")),
				new HashSet<>(Arrays.asList(name(activity, 0), name(activity, 1), name(activity, 2))));
	}

	@Test
	public void aMissingOrEmptyFolderShowsTheNoFileDialogWhoseOkFinishes() throws Exception {
		// No folder is made first, so this covers the missing folder; start() with no names covers
		// the empty one.
		assertNoFileDialogFinishes(Robolectric.buildActivity(MyAudioActivity.class).setup().get());
		assertNoFileDialogFinishes(start());
	}

	private static void assertNoFileDialogFinishes(MyAudioActivity activity) {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		TextView title = dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle);
		assertEquals(activity.getString(R.string.dialog_title_no_file), title.getText().toString());
		// The dialog alone must not finish the screen; only its OK does.
		assertFalse(activity.isFinishing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void playOpensTheFileAsAudio() throws Exception {
		MyAudioActivity activity = start("one.aac");
		row(activity, 0).findViewById(R.id.play).performClick();
		Intent play = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		// Uri.fromFile gives a file: Uri with the full path inside the app folder.
		assertEquals(Uri.fromFile(new File(folder, "one.aac")), play.getData());
		assertEquals("audio/*", play.getType());
	}

	@Test
	public void deleteRemovesTheFileAndItsRow() throws Exception {
		MyAudioActivity activity = start("one.aac", "two.aac");
		// The row's name is read first because list order is not fixed, and the file path is
		// rebuilt from it with .aac.
		String deleted = name(activity, 0);
		File file = new File(folder, deleted + ".aac");
		row(activity, 0).findViewById(R.id.delete).performClick();
		// The row must go at once, while the file itself is deleted in the background.
		assertEquals(1, list(activity).getAdapter().getItemCount());
		// Polls for at most 100 × 50 ms, which is five seconds, for the background delete.
		for (int i = 0; i < 100 && file.exists(); i++) {
			Thread.sleep(50);
		}
		assertFalse(file.exists());
		// Exactly one file must remain, showing that the other file was left alone.
		assertEquals(1, folder.list().length);
	}

	@Test
	public void shareSendsTheFileOnlineAndWarnsOffline() throws Exception {
		MyAudioActivity activity = start("one.aac");
		row(activity, 0).findViewById(R.id.share).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Send to", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("audio/*", send.getType());
		assertEquals(Uri.fromFile(new File(folder, "one.aac")), send.getParcelableExtra(Intent.EXTRA_STREAM));

		Context application = RuntimeEnvironment.getApplication();
		// A null active network makes the connectivity check report offline for the second tap.
		shadowOf((ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		row(activity, 0).findViewById(R.id.share).performClick();
		// Offline, no chooser may start; the no-connection dialog shows instead.
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
		TextView title = ShadowDialog.getLatestDialog().findViewById(android.support.v7.appcompat.R.id.alertTitle);
		assertEquals(activity.getString(R.string.dialog_title_no_connection), title.getText().toString());
	}
}
