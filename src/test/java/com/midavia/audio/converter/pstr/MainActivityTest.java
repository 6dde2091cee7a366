/*
 * Checks the main screen's permission chain and buttons, using Robolectric shadows to grant
 * permissions, set rationale flags and read back the intents the activity starts. The folder
 * assertions rely on each test starting without the folder.
 */
package com.midavia.audio.converter.pstr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static final String STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
	private static final String PHONE_STATE = Manifest.permission.READ_PHONE_STATE;

	/**
	 * Expected to be the folder the app makes from its folder_name string.
	 */
	private final File folder = new File(Environment.getExternalStorageDirectory(), "VideoToAudio");

	private MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void storageGrantedMakesTheFolder() {
		// A grant in place before start lets the first check pass without a request, so the folder
		// is made during onCreate.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
		start();
		assertTrue(folder.isDirectory());
	}

	@Test
	public void storageIsRequestedAndAGrantMakesTheFolderThenAsksForPhoneState() {
		MainActivity activity = start();
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		assertEquals(STORAGE, request.requestedPermissions[0]);
		// 100 is the code that MainActivity's permission callback listens for; the folder must not
		// exist before the grant.
		assertEquals(100, request.requestCode);
		assertFalse(folder.exists());

		// The shadow grant must come before the callback, because the callback runs the storage
		// check again and that check reads the granted state, not the result array.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
		activity.onRequestPermissionsResult(100, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
		assertTrue(folder.isDirectory());
		// Once the folder is made, the chain must go on to request phone state.
		assertEquals(PHONE_STATE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
	}

	@Test
	public void afterADenialTheWarningsOpenThisAppsDetails() {
		PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
		// With the rationale flag true, the first dialog shown must be the storage warning.
		shadowOf(packageManager).setShouldShowRequestPermissionRationale(STORAGE, true);
		assertWarningOpensDetails(start(), R.string.dialog_title_external_storage_warning);

		// Storage is granted and the phone state rationale is set, so the chain passes the storage
		// step and must warn about phone state.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
		shadowOf(packageManager).setShouldShowRequestPermissionRationale(PHONE_STATE, true);
		assertWarningOpensDetails(start(), R.string.dialog_title_phone_state_permission_warning);
	}

	private void assertWarningOpensDetails(Activity activity, int title) {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		TextView titleView = dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle);
		assertEquals(activity.getString(title), titleView.getText().toString());
		// OK must open this app's settings page, addressed by a package: Uri built from the
		// package name.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		Intent settings = shadowOf(activity).getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
		assertEquals(Uri.fromParts("package", activity.getPackageName(), null), settings.getData());
	}

	@Test
	public void aPickedVideoSetsTheSourceAndOpensConvert() {
		MainActivity activity = start();
		// Clears whatever started during setup, so the next read returns the picker intent.
		shadowOf(activity).clearNextStartedActivities();
		activity.findViewById(R.id.convert_video).performClick();
		Intent pick = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("video/*", pick.getType());

		// A cancelled result must start nothing.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertEquals(null, shadowOf(activity).getNextStartedActivity());

		// A file: Uri becomes its path directly, with no content query.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///videos/clip.mp4")));
		assertEquals("/videos/clip.mp4", MidaViaToAudioApp.getSourceFilePath());
		assertEquals(ConvertActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void myAudiosButtonOpensMyAudios() {
		MainActivity activity = start();
		activity.findViewById(R.id.my_audios).performClick();
		assertEquals(MyAudioActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
