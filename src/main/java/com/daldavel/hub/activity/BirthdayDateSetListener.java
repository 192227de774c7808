/*
 * Takes the date picked in the birthday dialog and drops it if it lies after the current moment.
 * Otherwise it stores the date on the owning activity and shows it as year-month-day.
 */
package com.daldavel.hub.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

final class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener
{
  private ActivityAccountEditBirthday owner;
  
  BirthdayDateSetListener(ActivityAccountEditBirthday owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
  {
    Calendar date = Calendar.getInstance();
    date.set(year, monthOfYear, dayOfMonth);
    if (date.after(Calendar.getInstance())) {
      return;
    }
    this.owner.birthYear = year;
    // The picker's month is zero-based, so picking day 5 of March 2000 gives monthOfYear 2, which
    // is stored as 3 and shown as 2000-03-05.
    this.owner.birthMonth = (monthOfYear + 1);
    this.owner.birthDay = dayOfMonth;
    this.owner.birthdayText.setText(String.format("%4d-%02d-%02d", new Object[] { Integer.valueOf(this.owner.birthYear), Integer.valueOf(this.owner.birthMonth), Integer.valueOf(this.owner.birthDay) }));
  }
}
