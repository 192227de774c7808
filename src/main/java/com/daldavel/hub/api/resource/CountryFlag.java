/*
 * Lazy singleton that loads country tables from array resources of CSHubInternal's main activity,
 * so it can be built only after that is initialized. Codes and flag images are kept in flag order,
 * and names and calling codes in name order. nameToFlagIndex links the two: its entry at a name
 * position is that country's flag index. Lookups by two-letter code find the flag index first and,
 * for names and calling codes, then the name position.
 */
package com.daldavel.hub.api.resource;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.util.Locale;

import com.daldavel.hub.internal.CSHubInternal;

/**
 * 국가 코드, 국가명, 국가 전화번호와 국기 이미지(R.raw.hub_flag_*)를 찾는다.
 * 배열은 국기 인덱스 순서(country2code, country3code, countryFlag)와 국가명 순서(countryname, callingCode)로 되어 있다.
 */
public class CountryFlag
{
	private static CountryFlag instance = null;

	private final Resources resources;
	private final int[] flagIds;
	private final String[] country2code;
	private final String[] country3code;
	private final String[] countryname;
	private final String[] callingCode;
	private final int[] nameToFlagIndex;

	private CountryFlag()
	{
		resources = CSHubInternal.getInstance().getMainActivity().getResources();
		// Flag image ids are copied out of the TypedArray so it can be recycled right away; a
		// missing entry reads as 0.
		TypedArray flags = resources.obtainTypedArray(Resource.R("R.array.countryFlag"));
		flagIds = new int[flags.length()];
		for (int i = 0; i < flagIds.length; i++) {
			flagIds[i] = flags.getResourceId(i, 0);
		}
		flags.recycle();
		country2code = resources.getStringArray(Resource.R("R.array.country2code_SortedByFlagIndex"));
		country3code = resources.getStringArray(Resource.R("R.array.country3code_SortedByFlagIndex"));
		countryname = resources.getStringArray(Resource.R("R.array.countryname_SortedByCountryname"));
		callingCode = resources.getStringArray(Resource.R("R.array.countryCallingCode_SortedByCountryname"));
		nameToFlagIndex = resources.getIntArray(Resource.R("R.array.SortedByCountrynameToFlagIndex"));
	}

	public static synchronized CountryFlag getInstance()
	{
		if (instance == null) {
			instance = new CountryFlag();
		}
		return instance;
	}

	private int flagIndexOf2Code(String code2)
	{
		for (int i = 0; i < country2code.length; i++) {
			// Case-insensitive linear scan; the first match wins, and -1 means no such code.
			if (country2code[i].equalsIgnoreCase(code2)) {
				return i;
			}
		}
		return -1;
	}

	/** 국가명 순서의 위치 */
	private int namePosOf2Code(String code2)
	{
		int flagIndex = flagIndexOf2Code(code2);
		// Example: if the code sits at flag index 12 and nameToFlagIndex[5] is 12, the result is
		// name position 5, where countryname and callingCode are read.
		for (int i = 0; i < nameToFlagIndex.length; i++) {
			if (nameToFlagIndex[i] == flagIndex) {
				return i;
			}
		}
		return -1;
	}

	private BitmapDrawable flag(int flagIndex)
	{
		// Decodes the raw image again on each call, so every caller gets a new drawable.
		return new BitmapDrawable(resources, BitmapFactory.decodeStream(resources.openRawResource(flagIds[flagIndex])));
	}

	public String getCountryNameWithCountry2Code(String code2)
	{
		int pos = namePosOf2Code(code2);
		return pos < 0 ? null : countryname[pos];
	}

	public String getCountryCallingCodeWithCountry2Code(String code2)
	{
		int pos = namePosOf2Code(code2);
		return pos < 0 ? null : callingCode[pos];
	}

	public BitmapDrawable getDrawableWithCountry2Code(String code2)
	{
		int flagIndex = flagIndexOf2Code(code2);
		// An unknown two-letter code gives null here instead of an image.
		return flagIndex < 0 ? null : flag(flagIndex);
	}

	public String getCountry3CodeToCountry2Code(String code3)
	{
		for (int i = 0; i < country3code.length; i++) {
			if (country3code[i].equalsIgnoreCase(code3)) {
				// country3code shares flag order with country2code, so the same index gives the
				// matching pair.
				return country2code[i];
			}
		}
		// not a country: the language's own two-letter code
		for (String language : Locale.getISOLanguages()) {
			if (new Locale(language).getISO3Language().equalsIgnoreCase(code3)) {
				return language;
			}
		}
		// Neither table matched, so the input comes back unchanged rather than null.
		return code3;
	}

	/** namePos : 국가명 순서의 위치 */
	public BitmapDrawable getRegionFlag(int namePos)
	{
		// namePos must lie within the name-order arrays; it is mapped through nameToFlagIndex
		// before the image is read.
		return flag(nameToFlagIndex[namePos]);
	}

	public int getIndexByCountryname(String name)
	{
		for (int i = 0; i < countryname.length; i++) {
			// Exact, case-sensitive match, unlike the code lookups.
			if (countryname[i].equals(name)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * These return the internal arrays themselves, so a caller that changes them alters the
	 * singleton's tables.
	 */
	public int[] getArraySortedByCountrynameToFlagIndex() { return nameToFlagIndex; }
	public String[] getArrayCountry2code_SortedByFlagIndex() { return country2code; }
	public String[] getArrayCountryCallingCode_SortedByCountryname() { return callingCode; }
	public String[] getArrayCountryname_SortedByCountryname() { return countryname; }
}
