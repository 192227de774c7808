/*
 * Request value enums. Two of them map each constant to the wire code the server uses; the third
 * names confirmation kinds only.
 */
package com.daldavel.hub.rosemary;

public class RosemaryType {

	/** 친구 신청 경로 */
	public enum RequestFrom {
		Invite("invite"),
		HubSearch("hubsearch"),
		AddressBook("addressbook"),
		Facebook("facebook");

		private final String code;

		private RequestFrom(String code) {
			this.code = code;
		}

		/**
		 * Looks a constant up by its wire code. An unknown or null code matches nothing and falls
		 * back to Invite rather than failing.
		 */
		public static RequestFrom getEnum(String code) {
			for (RequestFrom item : RequestFrom.values()) {
				if (item.getCode().equals(code)) {
					return item;
				}
			}
			return Invite;
		}

		public final String getCode() { return this.code; }
	}

	public enum FriendType {
		All("all"),
		GameFriends("game_friends"),
		OtherFriends("other_friends");

		private final String code;

		private FriendType(String code) {
			this.code = code;
		}

		public final String getCode() { return this.code; }
	}

	public enum ConfirmType {
		MsgRead,
		InviteAccept
	}
}
