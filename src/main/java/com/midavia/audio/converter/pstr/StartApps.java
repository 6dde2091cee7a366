/*
 * Full-screen launch screen with three actions. A start button opens MainActivity and closes this
 * screen. A privacy button opens a web page in a browser. A grid of app thumbnails opens each
 * app's store link when the device is online. fill_with_data builds the entry list and also stores
 * it in the static data field, which MoreAppAdapter reads for images, so it runs before the
 * adapter is attached.
 */
package com.midavia.audio.converter.pstr;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class StartApps extends AppCompatActivity {

	MoreAppAdapter adapter;
	/**
	 * The list is static so that MoreAppAdapter can read the same entries while building grid
	 * cells.
	 */
	public static List<Data> data;
	GridView grid;
	ImageView iv_start, iv_pp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The title removal and fullscreen flags are set before setContentView, which
		// requestWindowFeature requires to take effect.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.startapp);

		iv_start = findViewById(R.id.iv_start);
		iv_pp = findViewById(R.id.iv_pp);

		iv_start.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				startActivity(new Intent(getApplicationContext(), MainActivity.class));
				// Finishing takes this screen off the back stack, so Back from MainActivity does
				// not return here.
				StartApps.this.finish();
			}
		});


		iv_pp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("https://samplestudio.example/privacy-policy/"));
				startActivity(intent);
			}
		});


		// fill_with_data() also assigns the static field itself; this assignment stores the same
		// list again.
		data = fill_with_data();
		grid = findViewById(R.id.startappgrid);
		adapter = new MoreAppAdapter(this, data);
		grid.setAdapter(adapter);
		// The column count is half the entries, rounded up, so the grid fills two rows: 21 entries
		// give ceil(10.5) = 11 columns, with 11 in the first row and 10 in the second.
		int cols = (int) Math.ceil(data.size() / 2.0);

		grid.setNumColumns(cols);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// When offline, only a toast is shown and no intent is started.
				if (isonline()) {
					Intent in = new Intent(Intent.ACTION_VIEW);
					// The clicked position selects the entry, and its txt value is opened as a URI
					// by whichever app handles ACTION_VIEW.
					in.setData(Uri.parse(data.get(position).getTxt()));
					startActivity(in);
				} else {
					Toast.makeText(StartApps.this, "No Internet", Toast.LENGTH_SHORT).show();
				}

			}
		});
	}

	/**
	 * Replaces the static list with a new one of 21 entries, each pairing a thumbnail drawable
	 * with its store link, and returns that same list.
	 */
	public List<Data> fill_with_data() {
		data = new ArrayList<Data>();
		data.add(new Data(R.drawable.app1, "https://play.google.com/store/apps/details?id=com.samplestudio.whatsup.chat"));
		data.add(new Data(R.drawable.app2, "https://play.google.com/store/apps/details?id=com.samplestudio.my.secret.gallery.safe.newreleased"));
		data.add(new Data(R.drawable.app3, "https://play.google.com/store/apps/details?id=com.bluevideo.movie.maker.pstr"));
		data.add(new Data(R.drawable.app4, "https://play.google.com/store/apps/details?id=com.hdvideo.cutter.newreleased.pstr"));
		data.add(new Data(R.drawable.app5, "https://play.google.com/store/apps/developer?id=sample+studio"));
		data.add(new Data(R.drawable.app6, "https://play.google.com/store/apps/details?id=com.samplestudio.phonerecovery"));
		data.add(new Data(R.drawable.app7, "https://play.google.com/store/apps/details?id=com.samplestudio.my.blur.photo.maker.newreleased"));
		data.add(new Data(R.drawable.app8, "https://play.google.com/store/apps/details?id=com.samplestudio.free.hd.video.player.newreleased"));
		data.add(new Data(R.drawable.app9, "https://play.google.com/store/apps/details?id=com.samplestudio.my.video.music.editor.newreleased"));
		data.add(new Data(R.drawable.app10, "https://play.google.com/store/apps/details?id=com.samplestudio.my.hd.photo.mixer.newreleased"));
		data.add(new Data(R.drawable.app11, "https://play.google.com/store/apps/details?id=com.samplestudio.fast.video.reverse.maker.newreleased"));
		data.add(new Data(R.drawable.app12, "https://play.google.com/store/apps/details?id=com.samplestudio.vdoaudio.converter.newreleased"));
		data.add(new Data(R.drawable.app13, "https://play.google.com/store/apps/details?id=com.samplestudio.galleryphotorecovery"));
		data.add(new Data(R.drawable.app14, "https://play.google.com/store/apps/details?id=com.samplestudio.my.blur.photo.maker.newreleased"));
		data.add(new Data(R.drawable.app15, "https://play.google.com/store/apps/details?id=com.secretvideo.converter.newreleased"));
		data.add(new Data(R.drawable.app16, "https://play.google.com/store/apps/details?id=com.samplestudio.videostatusforwatsap"));
		data.add(new Data(R.drawable.app17, "https://play.google.com/store/apps/details?id=com.samplestudio.my.secret.ringtone.mixer.newreleased"));
		data.add(new Data(R.drawable.app18, "https://play.google.com/store/apps/details?id=com.realnumber.tracker.indianprovider"));
		data.add(new Data(R.drawable.app19, "https://play.google.com/store/apps/details?id=com.samplestudio.my.fvrt.tone.cutter.newreleased"));
		data.add(new Data(R.drawable.app20, "https://play.google.com/store/apps/details?id=com.mirror.photo.editing.apps"));
		data.add(new Data(R.drawable.app21, "https://play.google.com/store/apps/details?id=com.samplestudio.socialvideodownload"));

		return data;
	}

	/**
	 * Reports online only when there is an active network that is both available and connected, a
	 * stricter test than BannerAndFullAD.isNetworkAvailable, which skips isAvailable.
	 * getActiveNetworkInfo() may be called up to three times.
	 */
	private boolean isonline() {
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		if (conMgr.getActiveNetworkInfo() != null
				&& conMgr.getActiveNetworkInfo().isAvailable()
				&& conMgr.getActiveNetworkInfo().isConnected()) {
			return true;
		} else {
			return false;

		}
	}
}
