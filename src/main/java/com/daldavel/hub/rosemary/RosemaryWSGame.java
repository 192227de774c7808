/*
 * Asks game.func for the games a user has, paged by offset and limit. The reply holds count as
 * text and games as a list of GameItem.
 */
package com.daldavel.hub.rosemary;

import com.daldavel.hub.api.resource.CurrentUser;

import java.util.HashMap;

public class RosemaryWSGame {

	public HashMap<String, Object> userGameList(CurrentUser currentUser, String targetUid, int limit, int offset) {
		return new RosemaryWSRequest("game.func", "user_game_list", currentUser)
				.add("targetuid", targetUid).add("offset", offset).add("limit", limit)
				.post("count", "games");
	}
}
