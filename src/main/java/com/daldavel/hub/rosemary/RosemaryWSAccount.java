/*
 * Account calls against account.func. Each method builds one envelope carrying the current user's
 * session fields, adds its own elements, posts it, and returns the flat reply map. That map holds
 * result, resultmsg, errorcode and errormsg plus any echo keys named in post.
 */
package com.daldavel.hub.rosemary;

import com.daldavel.hub.api.resource.CurrentUser;

import java.util.HashMap;

public class RosemaryWSAccount {

	/** modifyType: CSHubType.HubAccountInfoType 의 코드. password: 확인용 MD5, 필요 없으면 "NOT" */
	public HashMap<String, String> setAccountInfoModify(CurrentUser currentUser, String modifyType, String modifyValue, String password) {
		// The reply echoes modifytype and modifyvalue, so the caller can see which change was
		// applied.
		return new RosemaryWSRequest("account.func", "account_info_modify", currentUser)
				.add("modifytype", modifyType).add("modifyvalue", modifyValue).add("password", password)
				.post("modifytype", "modifyvalue");
	}

	/** kind: public(공개 아바타 이미지), url(이미지 대신 URL), image(비공개 아바타 이미지). 240 = 실패 */
	public HashMap<String, String> privateAvatarModify(CurrentUser currentUser, String kind, String image, String md5) {
		// The private avatar value in the reply comes back under privavatar.
		return new RosemaryWSRequest("account.func", "private_avatar_modify", currentUser)
				.add("kind", kind).add("image", image).add("md5", md5)
				.post("privavatar");
	}

	public HashMap<String, String> publicAvatarModify(CurrentUser currentUser, String url) {
		return new RosemaryWSRequest("account.func", "public_avatar_modify", currentUser)
				.add("url", url)
				.post();
	}

	public HashMap<String, String> statusChange(CurrentUser currentUser, boolean online) {
		// The boolean becomes the wire value online or offline.
		return new RosemaryWSRequest("account.func", "status_change", currentUser)
				.add("status", online ? "online" : "offline")
				.post();
	}
}
