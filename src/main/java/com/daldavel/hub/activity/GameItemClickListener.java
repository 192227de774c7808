/*
 * Opens the game page for the tapped row of the owner's games list, started from the parent
 * activity.
 */
package com.daldavel.hub.activity;

import android.view.View;
import android.widget.AdapterView;

import com.daldavel.hub.api.resource.GameItem;
import com.daldavel.hub.api.ui.Dashboard;

final class GameItemClickListener implements AdapterView.OnItemClickListener
{
  private ActivityMyInfo owner;
  
  GameItemClickListener(ActivityMyInfo activityMyInfo)
  {
    this.owner = activityMyInfo;
  }
  
  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    // The clicked position indexes straight into gamesAdapter, so the list view and the adapter
    // must stay in step.
    GameItem gameItem = this.owner.gamesAdapter.getItem(position);
    Dashboard.startGamePage(this.owner.getParent(), gameItem);
  }
}
