/*
 * Handles a date picked in a date dialog by rejecting dates later than now. Otherwise it stores
 * year, one-based month and day on the join activity and writes them into the birth field.
 */
package com.daldavel.hub.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.daldavel.hub.api.resource.Resource;

import java.util.Calendar;

final class BirthDateSetListener implements DatePickerDialog.OnDateSetListener {
	private ActivityJoinAdditional activity;
	
	BirthDateSetListener(ActivityJoinAdditional activity) {
		this.activity = activity;
	}
	
    public final void onDateSet(final DatePicker view, int year, int monthOfYear, int dayOfMonth) {
    	
    	Calendar selectedDate = Calendar.getInstance();
    	selectedDate.set(year, monthOfYear, dayOfMonth);
    	
    	// A future date returns early and leaves the stored fields and the text unchanged.
    	if (selectedDate.after(Calendar.getInstance())) {
    		return;
    	}
    	
    	this.activity.birthYear = year;
    	// DatePicker months are zero-based, so March arrives as 2 and is stored as 3.
    	this.activity.birthMonth = monthOfYear + 1;
    	// The %2d format pads with spaces, so 5 March 1990 is shown as " 5. 3.1990".
    	this.activity.birthDay = dayOfMonth;

    	((TextView)this.activity.findViewById(Resource.R("R.id.editText_Birth"))).setText(String.format("%2d.%2d.%4d", this.activity.birthDay,this.activity.birthMonth, this.activity.birthYear));
    }
}
