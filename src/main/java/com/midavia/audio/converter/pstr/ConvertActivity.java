/*
 * Hosts the conversion screen and runs FFmpeg commands on it. The application's component fills
 * the ffmpeg field in onCreate, before onResume uses it to load the FFmpeg binary.
 * execFFmpegBinary runs a command with a non-cancelable progress dialog showing, and it reports
 * the result through DialogHelper's success or failure dialogs.
 */
package com.midavia.audio.converter.pstr;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.midavia.audio.converter.pstr.utils.DialogHelper;
import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import javax.inject.Inject;

public class ConvertActivity extends AppCompatActivity {

	ProgressDialog progressDialog;

	private Toolbar toolbar;
	@Inject FFmpeg ffmpeg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_app);
		((MidaViaToAudioApp) getApplication()).getComponent().inject(this);

		toolbar = findViewById(R.id.toolbar);   //toolbar initialize
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        DialogHelper.showGetNameDialog(this);
	}

	public void onResume(){
	    super.onResume();
	    // This runs on every resume, not only on create, so returning to the screen tries the
	    // binary load again.
	    loadFfmpegBinary();
    }

	private void loadFfmpegBinary() {
		try {
			// A failure callback and a thrown FFmpegNotSupportedException both lead to the same
			// unsupported dialog.
			ffmpeg.loadBinary(new LoadBinaryResponseHandler() {
				@Override
				public void onFailure() {
					DialogHelper.showUnsupportedFfmpegDialog(ConvertActivity.this);
				}
			});
		} catch (FFmpegNotSupportedException e) {
			DialogHelper.showUnsupportedFfmpegDialog(ConvertActivity.this);
		}
	}

	/**
	 * The last element of command must be the output file path, because the failure dialog reports
	 * it as the destination.
	 */
	public void execFFmpegBinary(final String[] command) {
		// If another command is still running, execute throws, the catch below swallows it, and
		// this command is dropped without any dialog.
		try {
			ffmpeg.execute(command, new ExecuteBinaryResponseHandler() {
				@Override
				public void onFailure(String s) {
					// For example, with {"-i", "in.mp4", "out.mp3"} destPath is "out.mp3".
					String destPath = command[command.length-1];
					DialogHelper.showConvertFailedDialog(ConvertActivity.this,destPath);
				}

				@Override
				public void onSuccess(String s) {
					DialogHelper.showConvertSuccessDialog(ConvertActivity.this);
				}

				@Override
				public void onProgress(String s) {}

				@Override
				public void onStart() {
					// A new dialog is created for each run and kept in the field so that onFinish
					// can dismiss it.
					progressDialog = new ProgressDialog(ConvertActivity.this);
					progressDialog.setMessage(getResources().getText(R.string.converting));
					progressDialog.setCancelable(false);
					progressDialog.show();
				}

				@Override
				public void onFinish() {
					progressDialog.dismiss();
				}
			});
		} catch (FFmpegCommandAlreadyRunningException e) {
			// do nothing
		}
	}


}
