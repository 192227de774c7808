/*
 * Applies a country picked from a name-sorted dialog list. It translates the clicked position to a
 * flag index and then to a two-letter code. It then shows that country's flag and name and fills
 * the phone field with its calling code.
 */
package com.daldavel.hub.activity;

import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldavel.hub.api.resource.CountryFlag;
import com.daldavel.hub.api.resource.Resource;

final class CountryPickerListener implements DialogInterface.OnClickListener {
		private ActivityJoinAdditional activity;
	
		CountryPickerListener(ActivityJoinAdditional activity) {
			this.activity = activity;
		}
	
	    public final void onClick(DialogInterface dialog, int id) {
	        // The dialog position is an index into the name-sorted list, so it must first be
	        // mapped to the flag-ordered index before the code lookup.
	        final int index = CountryFlag.getInstance().getArraySortedByCountrynameToFlagIndex()[id];
	        // Example: if position 3 maps to flag index 40, entry 40 of the flag-ordered code
	        // array is the selected country code.
	        activity.countryCode = CountryFlag.getInstance().getArrayCountry2code_SortedByFlagIndex()[index];
	        
	        // The flag is fetched with the raw dialog position, while name and calling code come
	        // from the resolved country code.
	        final BitmapDrawable drawable = CountryFlag.getInstance().getRegionFlag(id);
	        activity.countryName = CountryFlag.getInstance().getCountryNameWithCountry2Code(activity.countryCode);
	        
	        ((ImageView)activity.findViewById(Resource.R("R.id.imageView_nationImage"))).setImageDrawable(drawable);
	        ((TextView)activity.findViewById(Resource.R("R.id.editText_Region"))).setText(activity.countryName);
	        ((EditText)activity.findViewById(Resource.R("R.id.editText_phonenumber"))).setText(CountryFlag.getInstance().getCountryCallingCodeWithCountry2Code(activity.countryCode));
	    }
}
