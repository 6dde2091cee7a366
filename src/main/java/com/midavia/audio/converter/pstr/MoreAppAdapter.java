/*
 * Grid adapter that shows one pulsing thumbnail per entry and reuses rows through a ViewHolder
 * stored as the view tag. getCount uses the list passed to the constructor, but getView reads
 * images from the static StartApps.data. The two must hold the same entries, which StartApps
 * ensures by passing that same list.
 */
package com.midavia.audio.converter.pstr;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.Collections;
import java.util.List;

public class MoreAppAdapter extends BaseAdapter {
	private Context mContext;
	
	
	/**
	 * The empty default is replaced by the constructor argument.
	 */
	List<Data> data = Collections.emptyList();
	
	public MoreAppAdapter(Context context, List<Data> data) {
		mContext = context;
		this.data = data;
	}
	
	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId return placeholders; StartApps's click listener reads its list by
		// position instead of calling these.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View row = convertView;
		ViewHolder holder;
		// Only newly inflated rows start an animation, and a recycled row keeps the animation it
		// already has.
		if (row == null) {
			LayoutInflater mInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = mInflater.inflate(R.layout.row_grid, null);

			holder = new ViewHolder();

			holder.moreAppThumbnail = row.findViewById(R.id.more_app_thumbnail);
			// Opacity goes from 0.3 to 1.0 over 2000 ms and then reverses, repeating indefinitely,
			// so one full pulse takes 4 seconds.
			Animation animation = new AlphaAnimation(0.3f, 1.0f);
			animation.setDuration(2000);
			animation.setInterpolator(new LinearInterpolator());
			animation.setRepeatCount(Animation.INFINITE);
			animation.setRepeatMode(Animation.REVERSE);
			holder.moreAppThumbnail.startAnimation(animation);
		} else {
			holder = (ViewHolder) row.getTag();
		}
		// position indexes the static StartApps.data list, so it must have at least getCount()
		// entries.
		holder.moreAppThumbnail.setImageResource(StartApps.data.get(position).imageId);

		// Setting the tag is needed for a newly inflated row so that a later reuse can read the
		// holder back.
		row.setTag(holder);

		return row;
	}

	static class ViewHolder {

		ImageView moreAppThumbnail;
	}

}
