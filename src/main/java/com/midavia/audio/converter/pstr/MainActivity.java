/*
 * A picked video reaches the convert screen as a file path. onActivityResult turns the picker's
 * Uri into that path and stores it as the app-wide source path, and only then starts
 * ConvertActivity, which reads it. The permission chain starts in onCreate and is resumed from the
 * permission callback.
 */
package com.midavia.audio.converter.pstr;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.midavia.audio.converter.pstr.utils.MarshmallowPermission;

/**
 * The main screen: asks for the permissions, picks a video to convert and opens the list of
 * converted audios.
 */
public class MainActivity extends AppCompatActivity {

	/**
	 * onActivityResult matches this code to tell the picker's answer apart from other results.
	 */
	static final int PICK_VIDEO = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		findViewById(R.id.convert_video).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("video/*");
				startActivityForResult(intent, PICK_VIDEO);
			}
		});

		findViewById(R.id.my_audios).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(MainActivity.this, MyAudioActivity.class));
			}
		});

		// Runs on every creation, so a screen rebuilt after a configuration change goes through
		// the permission check again.
		MarshmallowPermission.readExternalStoragePermission(this);
	}

	/**
	 * Both permission requests use code 100. A grant runs the storage step again, which makes the
	 * folder and goes on to the phone state step.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// A denial, or an empty result from a cancelled request, does nothing, so no folder is
		// made until the next creation.
		if (requestCode == 100 && grantResults.length > 0
				&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			MarshmallowPermission.readExternalStoragePermission(this);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick gives RESULT_CANCELED and null data, so all four checks must pass
		// before getData is used.
		if (requestCode == PICK_VIDEO && resultCode == RESULT_OK && data != null && data.getData() != null) {
			String path = getPath(data.getData());
			// A null path opens nothing, for example when the content query found no row.
			if (path != null) {
				MidaViaToAudioApp.setSourceFilePath(path);
				startActivity(new Intent(this, ConvertActivity.class));
			}
		}
	}

	/**
	 * A file: Uri gives its path; a content: Uri gives its MediaStore DATA column, or null.
	 */
	private String getPath(Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String path = null;
		Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
			}
			cursor.close();
		}
		return path;
	}
}
