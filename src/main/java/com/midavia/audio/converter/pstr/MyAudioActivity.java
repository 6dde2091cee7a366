/*
 * Lists the files in the app's output folder on external storage in a RecyclerView. On every
 * resume the folder is scanned again and a new adapter is built over the refreshed list. Files
 * added while the screen was away therefore appear on return. If CC.firstMyAudiosAd is true at
 * creation, it is cleared and a full-screen ad is loaded, so later creations skip the ad while it
 * stays false.
 */
package com.midavia.audio.converter.pstr;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.midavia.audio.converter.pstr.adapters.MyAudiosRecyclerAdapter;
import com.midavia.audio.converter.pstr.utils.DialogHelper;

import java.io.File;
import java.util.ArrayList;

public class MyAudioActivity extends AppCompatActivity {

	/***
	 * mMyAudiosList - arraylist of all audios of the folder
	 */
	private ArrayList<String> mMyAudiosList = new ArrayList<>();

	/***
	 * mMyAudiosRecyclerView - pointer of recyclerview
	 */
	RecyclerView mMyAudiosRecyclerView;

	/**
	 * mMyAudiosRecyclerAdapter - pointer of recycleradapter
	 */
	MyAudiosRecyclerAdapter mMyAudiosRecyclerAdapter;
	private Toolbar toolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_audio);

		// This must run before setSupportActionBar, because it assigns toolbar.
		findViewIds(this);
		if (CC.firstMyAudiosAd) {
			CC.firstMyAudiosAd = false;
			BannerAndFullAD.loadFullScreenAd(getApplicationContext());
		}
		setSupportActionBar(toolbar);
		// getSupportActionBar() can return null; the catch logs the error and lets the screen open
		// without an up button.
		try {       
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	public void onResume(){
		super.onResume();
		setRecyclerView();
	}
	/**
	 * findViewIds() - method for finding view ids
	 * @param activity - pointer of this activity
	 */
	private void findViewIds(Activity activity) {
		mMyAudiosRecyclerView = activity.findViewById(R.id.my_audios_recycler);
		toolbar = findViewById(R.id.toolbar);
	}


	public void setRecyclerView() {
		getMyAudios();

		mMyAudiosRecyclerView.setHasFixedSize(true);
		mMyAudiosRecyclerView.setLayoutManager(new LinearLayoutManager(this));

		//our adapter
		mMyAudiosRecyclerAdapter = new MyAudiosRecyclerAdapter(mMyAudiosList);
		mMyAudiosRecyclerView.setAdapter(mMyAudiosRecyclerAdapter);
	}

	// a missing or empty folder ends up in the no-file dialog
	private void getMyAudios() {
		// Clearing first keeps repeated resumes from adding duplicate paths.
		mMyAudiosList.clear();
		try {
			// The path is the external storage root, then "/", then the folder_name string
			// resource.
			File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
					+ "/" + getResources().getString(R.string.folder_name));
			// listFiles() returns null when the path does not exist or is not a directory, so
			// reading .length then throws the NullPointerException that is caught below.
			File[] listFile = file.listFiles();
			if(listFile.length == 0)
				throw new NullPointerException();
			for (int x = 0; x < listFile.length; x++) {
				// Subdirectories are skipped, so a folder holding only directories gives an empty
				// list without the dialog.
				if (!listFile[x].isDirectory()) {
					mMyAudiosList.add(listFile[x].getAbsolutePath());
				}
			}
		} catch (NullPointerException e) {
		    DialogHelper.showNoFileDialog(MyAudioActivity.this);
		}
	}
}
