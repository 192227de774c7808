/*
 * Holds the shared hub API types: plain enums for commands, events, views, lists and
 * relationships, and coded enums that pair each constant with a wire string or integer. A coded
 * enum converts a code back with getEnum, which scans values() in declaration order and returns
 * the first match. Most of them fall back to a default constant when nothing matches, but
 * HubAccountInfoType and IconPositionType return null. Four static helpers resolve other enums by
 * exact constant name and return null on no match. Integer error codes close the class, with zero
 * meaning success.
 */
package com.daldavel.hub.api;

public class CSHubType {
	public enum CountryCodeType {
		CountryCodeType_ISO3166_1_Alpha2,
		CountryCodeType_ISO3166_1_Alpha3,
		CountryCodeType_ISO3166_1_Numeric
	}
	
	public enum DisplayOrientation {
		DisplayOrientation_None,
		DisplayOrientation_CCW_90,
		DisplayOrientation_CCW_180,
		DisplayOrientation_CCW_270,
		DisplayOrientation_SENSOR
	}

	/**
	 * Account related
	 */
	public enum HubAccessLevelType {
		HubAccessLevelType_Everyone("0"),
		HubAccessLevelType_FriendsOnly("1"),
		HubAccessLevelType_OnlyMe("2");
		
		/**
		 * The code is the wire value. getEnum compares it exactly, so "1" maps to FriendsOnly.
		 */
		private final String code;
		
		private HubAccessLevelType(String code) {
			this.code = code; 
		}
		
		/**
		 * Calls equals on each constant's code, so a null argument matches nothing and does not
		 * throw. Any unmatched input, such as "3", "" or null, yields Everyone instead of an
		 * error.
		 */
		public static HubAccessLevelType getEnum(String code) {
			for(HubAccessLevelType item : HubAccessLevelType.values()) {
				if(item.getCode().equals(code)) {
					return item;
				}
			}
			return HubAccessLevelType_Everyone;
		}
		
		public final String getCode() { return this.code; }
	}
	
	
	public enum HubAccountInfoType {
		/**
		 * The codes skip 6, so they cannot be derived from ordinal(): Phone is ordinal 5 but code
		 * 7.
		 */
		HubAccountInfoType_Email(1),
		HubAccountInfoType_Password(2),
		HubAccountInfoType_Username(3),
		HubAccountInfoType_Birthday(4),
		HubAccountInfoType_CountryCode(5),
		HubAccountInfoType_Phone(7),
		HubAccountInfoType_Comment(8),
		HubAccountInfoType_AccessLevel(9),
		HubAccountInfoType_Gender(10),
		HubAccountInfoType_Blood(11);
		
		private int code;
		private HubAccountInfoType(int code) {
			this.code = code;
		}
		
		/**
		 * Returns null for any unlisted code, including 6 and 0, so callers must check the result
		 * before using it.
		 */
		public static HubAccountInfoType getEnum(int code) {
			for(HubAccountInfoType item : HubAccountInfoType.values()) {
				if(item.getCode() == code) {
					return item;
				}
			}
			return null;
		}
		
		public final int getCode() { return this.code; }
	}
	
	/**
	 * Carries no explicit codes, so only name() and ordinal() tell constants apart. Inserting a
	 * constant mid-list shifts the ordinal of every constant after it.
	 */
	public enum HubCommandType {
		HubCommandType_Unknown,
		
		HubCommandType_Error,
		
		/** Authentication related */
		HubCommandType_CheckRegister,
		HubCommandType_Register,
		HubCommandType_RegisterTempUser,
		HubCommandType_TempUsername,
		HubCommandType_ModifyOptionInfo,
		HubCommandType_Login,
		HubCommandType_LoginWithSessionKey,
		HubCommandType_Logout,
		HubCommandType_RefreshSessionKey,
		HubCommandType_CheckUserinfoWithUDID,
		
		/** Account related */
		HubCommandType_AccountInfo,
		HubCommandType_PublicAvatarModify,
		HubCommandType_PrivateAvatarModify,
		HubCommandType_AccountInfoModify,
		
		/** Portal */
		HubCommandType_FeaturedInfo,
		HubCommandType_FeaturedInfoGameList,
		HubCommandType_PublicAvatarList,
				
		/** Friend */
		HubCommandType_FriendRequest,
		HubCommandType_FriendRequestAction,
		HubCommandType_FriendRequestInvite,
		HubCommandType_FriendRequestList,
		HubCommandType_FriendSearch,
		HubCommandType_FriendRegisterAccount,
		HubCommandType_UserProfile,
		HubCommandType_FriendList,
		HubCommandType_GameFriendList,
		
		/** Game Account related */
		HubCommandType_UploadData,
		HubCommandType_DownloadData,
		HubCommandType_UserGameList,
		
		/** Game related */
		HubCommandType_GameList,
		HubCommandType_PortalRSS,
		HubCommandType_HubNews,
		HubCommandType_Update,
		HubCommandType_StatusChange,
		
		/** DM [ Direct Message ] */
		HubCommandType_DMWrite,
		HubCommandType_DMRead,
		HubCommandType_DMReadConfirm,
		HubCommandType_DMDelete,
		
		/** PROMOTION */
		HubCommandType_PromotionList,
		HubCommandType_JoinPromotion,
		HubCommandType_CheckPromotionReward,
		HubCommandType_PromotionReward,
		HubCommandType_PromotionAppLaunch,

		/** Push notification */
		HubCommandType_RegisterPushNotificationToken,
		
		/** Game data backup and restore */
		HubCommandType_GameDataCheckExist,
		HubCommandType_GameDataBackup,
		HubCommandType_GameDataBackupComplete,
		HubCommandType_GameDataRestore,
		HubCommandType_GameDataRestoreComplete,
	}

	/**
	 * None both names a real "none" code and serves as the fallback of both lookups below.
	 */
	public enum HubDMReadReadTargetType {
		HubDMReadReadTargetType_None("none"),
		HubDMReadReadTargetType_All("all"),
		HubDMReadReadTargetType_Received("received"),
		HubDMReadReadTargetType_Sent("sent");
		
		private final String code;
		private HubDMReadReadTargetType(String code) {
			this.code = code;
		}
		
		/**
		 * Matches the lowercase wire code. For example, "sent" gives Sent, while an unknown value
		 * or null gives None.
		 */
		public static HubDMReadReadTargetType getEnum(String code) {
			for(HubDMReadReadTargetType item : HubDMReadReadTargetType.values()) {
				if(item.getCode().equals(code)) {
					return item;
				}
			}
			return HubDMReadReadTargetType_None;
		}
		
		/**
		 * Matches toString(), which this enum does not override, so it compares against the full
		 * constant name. "HubDMReadReadTargetType_Sent" gives Sent, while the wire code "sent"
		 * falls through to None.
		 */
		public static HubDMReadReadTargetType getEnumByCString(String cstr) {
			for(HubDMReadReadTargetType item : HubDMReadReadTargetType.values()) {
				if(item.toString().equals(cstr)) {
					return item;
				}
			}
			return HubDMReadReadTargetType_None;
		}
		
		public final String getCode() { return this.code; }
	}	


	public enum HubDMReadReadType {
		HubDMReadReadType_UnopenedItem("unopened_item"),
		HubDMReadReadType_Unread("unread"),
		HubDMReadReadType_MessageIdList("msgid_list"),
		HubDMReadReadType_UpdateTime("updatetime"),
		HubDMReadReadType_Range("range");
		
		private final String code;
		private HubDMReadReadType(String code) {
			this.code = code;
		}
		
		/**
		 * An unknown or null code resolves to UnopenedItem rather than failing. A typo in the code
		 * therefore silently selects the "unopened_item" read mode.
		 */
		public static HubDMReadReadType getEnum(String code) {
			for(HubDMReadReadType item : HubDMReadReadType.values()) {
				if(item.getCode().equals(code)) {
					return item;
				}
			}
			return HubDMReadReadType_UnopenedItem;
		}	

		/**
		 * Compares against the constant name, not the wire code. For example,
		 * "HubDMReadReadType_Range" gives Range, while "range" gives UnopenedItem.
		 */
		public static HubDMReadReadType getEnumByCString(String cstr) {
			for(HubDMReadReadType item : HubDMReadReadType.values()) {
				if(item.toString().equals(cstr)) {
					return item;
				}
			}
			return HubDMReadReadType_UnopenedItem;
		}			
		
		public final String getCode() { return this.code; }
	}

	public enum HubEventType {
		HubEventType_LoginCreate,
		HubEventType_LoginDestroy,
		HubEventType_LoginLoginOpen,
		HubEventType_LoginLoginClose,
		HubEventType_LoginRegisterBegin,
		HubEventType_LoginRegisterComplete,
		HubEventType_LoginRegisterDone,
		HubEventType_LoginRegisterCancel,
		HubEventType_LoginAvatarDownload,

		HubEventType_MainCreate,
		HubEventType_MainDestroy,
		HubEventType_MainOpen,
		HubEventType_MainClose,

		HubEventType_MainBeforePostToFacebookWall,
		HubEventType_MainBeforePostTwitToAll,
		HubEventType_MainBeforePostTwitToFriend,

		HubEventType_MainFriendAdded,
		HubEventType_MainFriendRemoved,
		HubEventType_MainFriendRequested,

		HubEventType_PromotionViewOpen,
		HubEventType_PromotionViewClose,
	}

	public enum HubFriendRequestActionType {
		HubFriendRequestActionType_Unknown,
		HubFriendRequestActionType_Accept,
		HubFriendRequestActionType_Deny,
		HubFriendRequestActionType_Cancel,
		HubFriendRequestActionType_Remove
	}

	public enum HubIconPositionType {
		HubIconPositionType_TopLeft,
		HubIconPositionType_TopRight,
		HubIconPositionType_BottomLeft,
		HubIconPositionType_BottomRight,
		HubIconPositionType_Default
	}
	
	public enum HubImageType {
		HubImageType_URL,
		HubImageType_Jpeg,
		HubImageType_Png,
		HubImageType_Native,
		HubImageType_Wrapper
	}
	
	public enum HubLoginViewType {
		HubLoginViewType_Login,
		HubLoginViewType_Register,
		HubLoginViewType_Default
	}
	
	public enum HubMainStartType {
		HubMainStartType_Home,
		HubMainStartType_Friend,
		HubMainStartType_Game
	}
	
	public enum HubPropertyType {
		HubPropertyType_DefaultLanguage,
		HubPropertyType_ForgotURL
	}
	
	/**
	 * The 100px size is declared first, so it has ordinal 0 and 50px has ordinal 1.
	 */
	public enum HubUserAvatarSize {
		HubUserAvatarSize_100px,
		HubUserAvatarSize_50px,
	}
	
	public enum HubUserAvatarType {
		HubUserAvatarType_Public,
		HubUserAvatarType_Private,
	}
	
	/**
	 * Compares str against each name() exactly and case-sensitively. "HubUserAvatarType_Public"
	 * gives Public, while "Public" or "hubuseravatartype_public" gives null. A null str throws
	 * NullPointerException, because equals is called on it.
	 */
	public static HubUserAvatarType getAvatarTypeByString(String str) {
		for(int i = 0; i < HubUserAvatarType.values().length; i++) {
			if(str.equals(HubUserAvatarType.values()[i].name())) {
				return HubUserAvatarType.values()[i];
			}
		}
		return null;
	}
	
	/**
	 * Works the same way as getAvatarTypeByString. "HubUserAvatarSize_50px" gives the 50px
	 * constant, and any other string gives null.
	 */
	public static HubUserAvatarSize getAvatarSizeByString(String str) {
		for(int i = 0; i < HubUserAvatarSize.values().length; i++) {
			if(str.equals(HubUserAvatarSize.values()[i].name())) {
				return HubUserAvatarSize.values()[i];
			}
		}
		return null;
	}

	/**
	 * Needs the full constant name, such as "HubFriendRequestActionType_Deny". An unmatched string
	 * returns null rather than the Unknown constant.
	 */
	public static HubFriendRequestActionType getFriendRequestActionTypeByString(String str) {
		for(int i = 0; i < HubFriendRequestActionType.values().length; i++) {
			if(str.equals(HubFriendRequestActionType.values()[i].name())) {
				return HubFriendRequestActionType.values()[i];
			}
		}
		return null;
	}

	/**
	 * Resolves by exact constant name. There is no default image type, so callers receive null for
	 * unmatched input.
	 */
	public static HubImageType getImageTypeByString(String str) {
		for(int i = 0; i < HubImageType.values().length; i++) {
			if(str.equals(HubImageType.values()[i].name())) {
				return HubImageType.values()[i];
			}
		}
		return null;
	}
	
	public enum HubUserBloodType {
		/**
		 * Unknown uses "U", the same code that HubUserGenderType uses for its Unknown constant.
		 */
		HubUserBloodType_Unknown("U"),
		HubUserBloodType_A("A"),
		HubUserBloodType_B("B"),
		HubUserBloodType_O("O"),
		HubUserBloodType_AB("AB");
		
		private final String code;
		private HubUserBloodType(String code) {
			this.code = code;
		}
		
		/**
		 * The match is case-sensitive. "AB" gives AB, while "ab", "C" or null all give Unknown.
		 */
		public static HubUserBloodType getEnum(String code) {
			for(HubUserBloodType item : HubUserBloodType.values()) {
				if(item.getCode().equals(code)) {
					return item;
				}
			}
			return HubUserBloodType_Unknown;
		}
		
		public final String getCode() { return this.code; }
	}

	public enum HubUserGenderType {
		HubUserGenderType_Unknown("U"),
		HubUserGenderType_Male("M"),
		HubUserGenderType_Female("F");
		
		private final String code;
		private HubUserGenderType(String code) {
			this.code = code;
		}
		
		/**
		 * Single-letter codes are matched exactly. "M" gives Male, while "m" or null gives
		 * Unknown.
		 */
		public static HubUserGenderType getEnum(String code) {
			for(HubUserGenderType item : HubUserGenderType.values()) {
				if(item.getCode().equals(code)) {
					return item;
				}
			}
			return HubUserGenderType_Unknown;
		}
		
		public final String getCode() { return this.code; }
	}
	
	public enum HubUserInteractionType {
		HubUserInteractionType_UserProfile,
		HubUserInteractionType_RemoveFriend,
	}
	
	public enum HubUserListType {
		HubUserListType_AllFriends,
		HubUserListType_GameFriends,
		HubUserListType_OtherFriends,
		HubUserListType_MyFriendRequests,
		HubUserListType_FriendRequestedByOthers
	}

	public enum HubUserOnOffStatusType {
		HubUserOnOffStatusType_Unknown,
		HubUserOnOffStatusType_Offline,
		HubUserOnOffStatusType_Online,
	}
	
	public enum HubUserRelationshipType {
		HubUserRelationshipType_Unknown,
		HubUserRelationshipType_NoRelationship,
		HubUserRelationshipType_Me,
		HubUserRelationshipType_Request,
		HubUserRelationshipType_Requested,
		HubUserRelationshipType_Friend,
	}
	
	/**
	 * Holds only the four corners, with codes 0 to 3 that equal their ordinals. It has no Default
	 * constant, unlike HubIconPositionType. Its constant names repeat those of
	 * HubIconPositionType, so a name string alone cannot show which enum it came from.
	 */
	public enum IconPositionType {
		HubIconPositionType_TopLeft(0),
		HubIconPositionType_TopRight(1),
		HubIconPositionType_BottomLeft(2),
		HubIconPositionType_BottomRight(3);

		private int code;
		private IconPositionType(int code) {
			this.code = code;
		}
		
		public final int getCode() { return this.code; }
		/**
		 * The method is not static, so it must be called on an existing constant. For example,
		 * TopLeft.getEnum(3) gives BottomRight, and any code outside 0 to 3 gives null.
		 */
		public final IconPositionType getEnum(int code) {
			for(IconPositionType item : IconPositionType.values()) {
				if(item.getCode() == code) {
					return item;
				}
			}
			return null;
		}
	}

	/**
	 * Error code
	 */
	public static final int	M_E_ACCESS			= -24;		/**< Access error */
	/**
	 * The values are neither contiguous nor sorted. Only M_E_SUCCESS is zero and every other code
	 * is negative, so a sign test separates success from failure.
	 */
	public static final int	M_E_ACCESSDENY		= -36;		/**< Access Denied */
	public static final int M_E_ERROR			= -1;		/**< Error */
	public static final int M_E_EXIST			= -5;		/**< Already exists */
	public static final int M_E_INVALID			= -9;		/**< Invalid parameter */
	public static final int M_E_INVALIDDATA		= -65;		/**< Invalid data */
	public static final int M_E_ISCONN			= -10;		/**< Is connected */
	public static final int M_E_MAXCOUNT		= -66;		/**< Maximum count exceeded */
	public static final int M_E_NOENT			= -12;		/**< No such entry */
	public static final int M_E_NOMEMORY		= -17;		/**< No memory */
	public static final int M_E_NOTSUP			= -16;		/**< Not supported */
	public static final int M_E_SHORTBUF		= -18;		/**< Buffer too short */
	public static final int M_E_SUCCESS			= 0;		/**< Success */
	public static final int M_E_TIMEOUT			= -20;		/**< Time out */
	
	/**
	 * Uses the same wire codes as HubDMReadReadTargetType but has no "none" constant. An unknown
	 * code therefore resolves to All, not to None.
	 */
	public enum ReadTarget {
		All("all"),
		Received("received"),
		Sent("sent");
		
		private final String code;
		private ReadTarget(String code) {
			this.code = code;
		}
		
		/**
		 * Any unmatched input, including "none" and null, returns All. Because equals is called on
		 * each constant's code, a null argument does not throw.
		 */
		public static ReadTarget getEnum(String code) {
			for(ReadTarget item : ReadTarget.values()) {
				if(item.getCode().equals(code)) {
					return item;
				}
			}
			return All;
		}
		
		public final String getCode() { return this.code; }
	}
}
