/*
 * Binds a list of country names to rows that show a flag image beside each name. Each flag is
 * loaded from CountryFlag the first time its row is displayed and then kept in a per-position
 * cache. The cache is sized from CountryFlag's calling-code array, so list positions are assumed
 * to line up with that table. recycle() frees every cached bitmap, and rows shown afterwards load
 * their flags again.
 */
package com.daldavel.hub.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldavel.hub.api.resource.CountryFlag;
import com.daldavel.hub.api.resource.Resource;

import java.util.List;

public class CountryFlagAdapter extends ArrayAdapter<String> {

	private List<String> countryNames = null;

	/**
	 * One slot per list position; null until getView first shows that row, then reused on later
	 * binds.
	 */
	private BitmapDrawable[] flagCache = null;

	private final int layoutResId;
	private Context context = null;

	/**
	 * Constructor
	 * @param context
	 * @param resource
	 * @param objects
	 */
	public CountryFlagAdapter(Context context, int resource,
			List<String> objects) {
		super(context, resource, objects);
		this.context = context;
		this.countryNames = objects;
		this.layoutResId = resource;
		this.flagCache = new BitmapDrawable[CountryFlag.getInstance().getArrayCountryCallingCode_SortedByCountryname().length];
	}

	@Override
	public int getCount() {
		// Reports one row fewer than the backing list holds, so the final name in the list is
		// never requested by the list view.
		return super.getCount()-1;
	}

	@Override
	public Filter getFilter() {
		return super.getFilter();
	}

	@Override
	public int getPosition(String item) {
		return super.getPosition(item);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CountryFlagViewHolder viewHolder;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A new row is inflated only when no recycled view is offered; its holder is stored in
			// the tag so later binds skip the view lookups.
			convertView = inflater.inflate(layoutResId, null);

			viewHolder = new CountryFlagViewHolder();
			viewHolder.flagImage = (ImageView) convertView.findViewById(Resource.R("R.id.iv_image"));
			viewHolder.flagImage.setPadding(1, 1, 1, 1);
			viewHolder.flagImage.setBackgroundColor(Resource.R("R.color.HubDarkGray"));
			viewHolder.nameText = (TextView) convertView.findViewById(Resource.R("R.id.tv_item"));
			convertView.setTag(viewHolder);
		}
		else {
			viewHolder = (CountryFlagViewHolder) convertView.getTag();
		}
		String countryName = countryNames.get(position);

		if (countryName != null) {
			ImageView imageView = viewHolder.flagImage;
			// The position indexes both the name list and the flag cache, so it must stay below
			// the cache length.
			if (flagCache[position] == null)
			{
				flagCache[position] = CountryFlag.getInstance().getRegionFlag(position);
			}
			imageView.setImageDrawable(flagCache[position]);
			viewHolder.flagImage.setPadding(1, 1, 1, 1);
			viewHolder.flagImage.setBackgroundColor(Resource.R("R.color.HubBlack"));
			viewHolder.nameText.setText(countryName);
		}
		return convertView;
	}

	public void recycle()
	{
		for(int i=0;i<flagCache.length;i++)
		{
			// Frees the bitmap memory now; the slot is nulled so a later getView reloads the flag
			// instead of drawing a recycled bitmap.
			if (flagCache[i] != null) flagCache[i].getBitmap().recycle();
			flagCache[i] = null;
		}
	}

	public static class CountryFlagViewHolder {
		ImageView flagImage;
		TextView nameText;

		public static float getXVelocity(VelocityTracker tracker, int pointerId) {
			return tracker.getXVelocity(pointerId);
		}

		public static float getYVelocity(VelocityTracker tracker, int pointerId) {
			return tracker.getYVelocity(pointerId);
		}
	}
}
