/*
 * Drives the convert screen end to end. Each test sets the app-wide source path, starts the
 * activity and answers its dialogs by clicking OK. Conversions run the host's ffmpeg, whose
 * callbacks are posted to the main looper, so the tests idle that looper to move on. Source videos
 * are made with ffmpeg in a temporary folder and outputs are read back with ffprobe, so both tools
 * must be installed on the host.
 */
package com.midavia.audio.converter.pstr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

@RunWith(RobolectricTestRunner.class)
public class ConvertActivityTest {

	@Rule
	public TemporaryFolder videos = new TemporaryFolder();

	/**
	 * The tests look for output here, so this must name the same folder the app writes to.
	 */
	private final File folder = new File(Environment.getExternalStorageDirectory(), "VideoToAudio");

	/** Makes a one-second video with a test picture and a tone in the given audio codec. */
	private String video(String name, String audioCodec) throws Exception {
		File file = new File(videos.getRoot(), name);
		// lavfi makes a 64x64 test pattern and a sine tone, each one second long; the failure test
		// picks pcm_s16le in an mkv so that the conversion fails.
		Process process = new ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i",
				"testsrc=duration=1:size=64x64:rate=10", "-f", "lavfi", "-i", "sine=duration=1",
				"-c:v", "mpeg4", "-c:a", audioCodec, "-shortest", file.getPath()).inheritIO().start();
		assertEquals(0, process.waitFor());
		return file.getPath();
	}

	private ConvertActivity start(String source) {
		MidaViaToAudioApp.setSourceFilePath(source);
		// Made up front because the screen is started directly, without the main screen's
		// permission step that would create it.
		folder.mkdirs();
		return Robolectric.buildActivity(ConvertActivity.class).setup().get();
	}

	private static AlertDialog dialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private static String title() {
		TextView title = dialog().findViewById(android.support.v7.appcompat.R.id.alertTitle);
		return title.getText().toString();
	}

	private static void ok() {
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The click only posts the button's work to the handler; idling the main looper runs it,
		// so the next dialog is up before the test reads it.
		ShadowLooper.idleMainLooper();
	}

	private static void enterName(String name) {
		((EditText) dialog().findViewById(R.id.fileName)).setText(name);
		ok();
	}

	/** Waits for ffmpeg to end and returns the progress dialog that it showed. */
	private static Dialog awaitConversion() throws InterruptedException {
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog);
		// Polls for at most 600 × 50 ms, which is 30 seconds, idling the looper so posted
		// callbacks run, and stops once a newer dialog has replaced the progress one.
		for (int i = 0; i < 600 && ShadowDialog.getLatestDialog() == progress; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		return progress;
	}

	private static String codecOf(File file) throws Exception {
		Process process = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_name",
				"-of", "csv=p=0", file.getPath()).start();
		// csv=p=0 prints only codec names, one per line, and readLine takes the first stream's,
		// the audio stream in the .aac output.
		String codec = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
		process.waitFor();
		return codec;
	}

	@Test
	public void aNamedConversionSavesTheVideosAudioAsAac() throws Exception {
		ConvertActivity activity = start(video("clip.mp4", "aac"));
		assertEquals(activity.getString(R.string.dialog_title_get_file_name), title());
		// The spaces around the name must be trimmed, because the file checked below is song.aac.
		enterName(" song ");
		Dialog progress = awaitConversion();

		assertFalse(progress.isShowing());
		assertEquals(activity.getString(R.string.dialog_title_convert_success), title());
		assertEquals("aac", codecOf(new File(folder, "song.aac")));
		ok();
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aFailedConversionNamesTheFormatsAndItsOkDeletesTheLeftover() throws Exception {
		ConvertActivity activity = start(video("clip.mkv", "pcm_s16le"));
		enterName("song");
		awaitConversion();

		assertEquals(activity.getString(R.string.dialog_title_convert_failed), title());
		TextView message = dialog().findViewById(android.R.id.message);
		// The message must name both extensions, the source's and the .aac of the output.
		assertTrue(message.getText().toString().contains(".mkv to .aac"));
		File leftover = new File(folder, "song.aac");
		// A failed run still leaves a file at the output path, and the OK click below must delete
		// it.
		assertTrue(leftover.exists());
		ok();
		assertFalse(leftover.exists());
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		File dotless = new File(videos.getRoot(), "clip");
		// A source path with no dot has no extension, so the message must use the whole file name,
		// clip.
		assertTrue(new File(video("other.mkv", "pcm_s16le")).renameTo(dotless));
		start(dotless.getPath());
		enterName("song");
		awaitConversion();
		message = dialog().findViewById(android.R.id.message);
		assertTrue(message.getText().toString().contains("from clip to .aac"));
	}

	@Test
	public void aBlankOrTakenNameWarnsAndAsksAgain() throws Exception {
		ConvertActivity activity = start("/videos/clip.mp4");
		enterName("  ");
		assertEquals(activity.getString(R.string.dialog_title_file_name_warning), title());
		ok();
		assertEquals(activity.getString(R.string.dialog_title_get_file_name), title());

		assertTrue(new File(folder, "taken.aac").createNewFile());
		enterName("taken");
		assertEquals(activity.getString(R.string.dialog_title_file_exist), title());
		ok();
		assertEquals(activity.getString(R.string.dialog_title_get_file_name), title());
	}

	@Test
	public void aFailedLoadShowsTheUnsupportedDialog() {
		// Points ffmpeg at a file that does not exist, so loadBinary answers failure.
		System.setProperty("ffmpeg.binary", new File(videos.getRoot(), "ffmpeg").getPath());
		try {
			ConvertActivity activity = start("/videos/clip.mp4");
			assertEquals(activity.getString(R.string.dialog_title_unsupported), title());
		} finally {
			System.clearProperty("ffmpeg.binary");
		}
	}

	@Test
	public void everyConvertScreenGetsTheOneFfmpegAndTheBuilderRefusesNoModule() {
		ConvertActivity first = start("/videos/a.mp4");
		assertNotNull(first.ffmpeg);
		// Both screens must get the same object, so the injected FFmpeg is one shared instance.
		assertSame(first.ffmpeg, start("/videos/b.mp4").ffmpeg);
		try {
			// The component builder must reject a null module with NullPointerException; any other
			// outcome fails the test.
			DaggerDiComponent.builder().dependencyModule(null);
			throw new AssertionError("a null module was taken");
		} catch (NullPointerException expected) {
		}
	}
}
