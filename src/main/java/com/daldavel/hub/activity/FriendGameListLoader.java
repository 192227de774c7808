/*
 * Scroll-driven pager for the game list of the user shown in the profile activity. On each load
 * call it asks the game web service for the next page, using the adapter's current size as the
 * offset and the activity page size as the row count. Each returned game is posted to the UI
 * thread for adding. The boolean result tells the scroll listener whether another load may follow,
 * and before that next load the footer is hidden.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.GameItem;
import com.daldavel.hub.api.ui.dynimicloading.OnScrollListenerForListViewDelegate;
import com.daldavel.hub.internal.CSHubInternal;
import com.daldavel.hub.rosemary.RosemaryWSGame;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 친구 게임을 스크롤에 따라 로드함
 */
final class FriendGameListLoader implements OnScrollListenerForListViewDelegate {

	FriendGameListLoader(final ActivityFriendsInfoProfileEx activity) {
		this.activity = activity;
	}
	
	final ActivityFriendsInfoProfileEx activity;
	
	@Override
	public final void onDataLoadEnd() { /* nothing */ }
	
	@Override
	public final boolean onDataLoadingAndReturnIsMoreData() {
		
		boolean payload = false;
		
		RosemaryWSGame rosemary = new RosemaryWSGame();
		
		CSHubInternal internal = CSHubInternal.getInstance();
		CurrentUser currentUser = internal.getCurrentUser();
		
		String uid = activity.user.uid;
		// The offset is the number of items already in the adapter. After 20 games are loaded, the
		// next request starts at 20 and asks for pageSize rows.
		int from = activity.gamesAdapter.listData.size();
		int row = activity.pageSize;
		
		final HashMap<String, Object> payloadMap = rosemary.userGameList(
				currentUser, uid, row, from);
		
		// A reply with no count key adds nothing and returns false.
		if(payloadMap.containsKey("count")) {
			
			int size = 0;
			
			String countRes = (String) payloadMap.get("count");
			// count arrives as a String. A non-numeric value throws NumberFormatException out of
			// this method.
			size = Integer.valueOf(countRes);
			
			// A count of zero or less shows the no-games view on the UI thread and returns false.
			if (size <= 0) {
				
				CSHubInternal.log("mj", "게임이 없습니다.");
				activity.runOnUiThread(new ShowNoGamesRunnable(FriendGameListLoader.this));
			} else {
				
				@SuppressWarnings("unchecked")
				ArrayList<GameItem> games = (ArrayList<GameItem>) payloadMap.get("games");

				if (games.size() == 0) {
					
					payload = false;
				} else {
					for (int i = 0; i < games.size(); i++) {
						if (activity.gamesAdapter != null) {
							
							// Each game is added by its own runnable on the UI thread, which
							// receives the whole list and its index.
							activity.runOnUiThread(new GameItemAdder(FriendGameListLoader.this, games, i));
						}
					}

					payload = true;
				}
			}
		}

		// Only a non-empty games list gives true. A missing count, a count of zero or less, or an
		// empty list all return false.
		if (payload) {
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public final void onReadyToNextDataLoading() {
		
		// Hiding the footer also goes through the UI thread, because it touches views.
		activity.runOnUiThread(new HideFooterRunnable(FriendGameListLoader.this));
	}
}
