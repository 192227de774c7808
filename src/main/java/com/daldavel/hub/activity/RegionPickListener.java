/*
 * Handles a pick in the country dialog, where whichButton is a position in the name-sorted list.
 * That position is mapped through CountryFlag tables to a flag index and then to a country code.
 * The code and its country name are stored on the region screen, and its flag image and text are
 * updated.
 */
package com.daldavel.hub.activity;

import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;

import com.daldavel.hub.api.resource.CountryFlag;

/**
 * <p>
 * Stores the picked country and shows its flag and name on the region screen.
 *
 */
final class RegionPickListener implements DialogInterface.OnClickListener{

	private ActivityAccountEditRegion region = null;

	RegionPickListener(ActivityAccountEditRegion activity){
		region = activity;
	}

	public final void onClick(DialogInterface dialog, int whichButton) {
		int index = CountryFlag.getInstance().getArraySortedByCountrynameToFlagIndex()[whichButton];
		region.countryCode = CountryFlag.getInstance().getArrayCountry2code_SortedByFlagIndex()[index];
		// The flag is looked up by the name-sorted position, the same index the flag adapter
		// passes to getRegionFlag.
		BitmapDrawable nationImage = CountryFlag.getInstance().getRegionFlag(whichButton);
		region.countryName = CountryFlag.getInstance().getCountryNameWithCountry2Code(region.countryCode);
		region.nationImage.setImageDrawable(nationImage);
		region.regionText.setText(region.countryName);
	}
}
