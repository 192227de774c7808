/*
 * Item click listener that ignores every tap. The activity passed to its constructor is never
 * stored.
 */
package com.daldavel.hub.activity;

import android.view.View;
import android.widget.AdapterView;

final class DeviceItemClickNoop
  implements AdapterView.OnItemClickListener
{
  DeviceItemClickNoop(ActivitySearchFriendsDevice activity)
  {
  }

  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
  }
}
