package com.daldavel.hub.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

final class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener
{
  private ActivityAccountEditBirthday owner;
  
  BirthdayDateSetListener(ActivityAccountEditBirthday paramActivityAccountEditBirthday)
  {
    this.owner = paramActivityAccountEditBirthday;
  }
  
  @Override
  public final void onDateSet(DatePicker paramDatePicker, int paramInt1, int paramInt2, int paramInt3)
  {
    Calendar localCalendar = Calendar.getInstance();
    localCalendar.set(paramInt1, paramInt2, paramInt3);
    if (localCalendar.after(Calendar.getInstance())) {
      return;
    }
    this.owner.birthYear = paramInt1;
    this.owner.birthMonth = (paramInt2 + 1);
    this.owner.birthDay = paramInt3;
    this.owner.birthdayText.setText(String.format("%4d-%02d-%02d", new Object[] { Integer.valueOf(this.owner.birthYear), Integer.valueOf(this.owner.birthMonth), Integer.valueOf(this.owner.birthDay) }));
  }
}
