/*
 * Builds one XML request envelope, posts it to a func endpoint and flattens the XML reply into a
 * map. Callers construct it with a type and a user, chain add for each element in the order the
 * server expects, and then call post with the keys they want. The parser tracks the current
 * element name and the open list, user or game. Text therefore lands either in that object or
 * under its element name in the map.
 */
package com.daldavel.hub.rosemary;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.GameItem;
import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.httpclient.HttpClient;
import com.daldavel.hub.httpclient.RosemaryHttp;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 친구 / 계정 / 게임 / 게임데이터 요청의 공통 봉투와 평면 파서.
 * 본문은 appid, uid, did, sessionkey 로 시작하고, 응답은 RosemaryWSAuth 처럼 이름이 키인 요소의 텍스트를 담는다.
 * 목록(friends, registeredusers, friendrequests)의 user 는 User 로, games 의 game 은 GameItem 으로,
 * data 의 id / date 속성은 idList / dateList 로 모은다.
 */
final class RosemaryWSRequest {
	/**
	 * Lists whose user children become User objects.
	 */
	private static final List<String> USER_LISTS = Arrays.asList("friends", "registeredusers", "friendrequests");

	private final String func;
	/**
	 * Holds the envelope without its closing root tag; post appends that tag only to the string it
	 * sends.
	 */
	private final StringBuilder body = new StringBuilder();

	RosemaryWSRequest(String func, String type, CurrentUser currentUser) {
		RosemarySharedData shared = RosemarySharedData.getRosemarySharedData();
		this.func = func;
		body.append("<?xml version='1.0' encoding='UTF-8'?>");
		body.append("<com2ushub type='"+type+"' ver='"+Rosemary.getVersionWithAPIType(type)+"' lang='"+shared.apiCountryCode+"'>");
		add("appid", shared.appid);
		// A null user still sends the three elements, empty, so the envelope keeps the same shape.
		add("uid", currentUser == null ? "" : currentUser.uid);
		add("did", currentUser == null ? "" : currentUser.did);
		add("sessionkey", currentUser == null ? "" : currentUser.sessionkey);
	}

	RosemaryWSRequest add(String name, Object value) {
		// String.valueOf lets ints pass through and turns null into the text null.
		String str = String.valueOf(value);
		// Ampersand is escaped first so the entities added for angle brackets are not escaped
		// again. For example, a<b&c is sent as a&lt;b&amp;c.
		body.append("<"+name+">"+str.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")+"</"+name+">");
		return this;
	}

	/** 요청을 보내고 keys 의 값(목록 이름이면 빈 목록부터)을 담은 결과를 돌려준다. */
	@SuppressWarnings("unchecked")
	<V> HashMap<String, V> post(String... keys) {
		// The four status keys are accepted whatever the caller asks for.
		List<String> wanted = new ArrayList<String>(Arrays.asList(keys));
		wanted.addAll(Arrays.asList("result", "resultmsg", "errorcode", "errormsg"));
		HashMap<String, Object> hmResult = new HashMap<String, Object>();
		for (String key : keys) {
			// Requested list keys start as empty lists, so callers get an empty list when the
			// reply has none. The instanceof ArrayList check below also uses them to recognise
			// list containers.
			if (USER_LISTS.contains(key) || key.equals("games") || key.equals("idList") || key.equals("dateList")) {
				hmResult.put(key, new ArrayList<Object>());
			}
		}
		RosemaryHttp rosemaryHttp = HttpClient.getRosemaryHttp();
		String strXML = rosemaryHttp.post(RosemarySharedData.getRosemarySharedData().apiUrl + "/func/" + func, body + "</com2ushub>");
		// Transport failure: only result and the empty lists are returned.
		if (strXML.equals("offline") || strXML.equals("timeout") || strXML.equals("unknownhost")) {
			hmResult.put("result", strXML);
			return (HashMap<String, V>) hmResult;
		}
		try {
			XmlPullParser xpp = XmlPullParserFactory.newInstance().newPullParser();
			xpp.setInput(new ByteArrayInputStream(strXML.getBytes("UTF-8")), "UTF-8");
			// strKey is the element that the next TEXT event belongs to; list is the list
			// container currently open.
			String strKey = "";
			String list = "";
			User user = null;
			GameItem game = null;
			// A data element appends to both idList and dateList, so those two keys must be
			// requested together.
			for (int eventType = xpp.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xpp.next()) {
				if (eventType == XmlPullParser.START_TAG) {
					strKey = xpp.getName();
					if (strKey.equals("com2ushub")) {
						// The reply's type attribute is kept under the key type.
						hmResult.put("type", xpp.getAttributeValue(null, "type"));
					}
					else if (hmResult.get(strKey) instanceof ArrayList) {
						list = strKey;
					}
					else if (strKey.equals("user") && USER_LISTS.contains(list)) {
						// uid comes from the attribute; the remaining fields are filled from child
						// elements until the user element closes.
						user = new User();
						user.uid = xpp.getAttributeValue(null, "uid");
						((ArrayList<User>) hmResult.get(list)).add(user);
					}
					else if (strKey.equals("game") && list.equals("games")) {
						game = new GameItem();
						((ArrayList<GameItem>) hmResult.get(list)).add(game);
					}
					else if (strKey.equals("data") && hmResult.containsKey("idList")) {
						((ArrayList<String>) hmResult.get("idList")).add(xpp.getAttributeValue(null, "id"));
						((ArrayList<String>) hmResult.get("dateList")).add(xpp.getAttributeValue(null, "date"));
					}
				}
				else if (eventType == XmlPullParser.TEXT && !strKey.equals("")) {
					// While a user or game is open, all child text goes to it. Top-level keys with
					// the same names, such as nickname or status, are therefore never overwritten
					// by list entries.
					if (user != null) {
						setUserField(user, strKey, xpp.getText());
					}
					else if (game != null) {
						setGameField(game, strKey, xpp.getText());
					}
					else if (wanted.contains(strKey) && !(hmResult.get(strKey) instanceof ArrayList)) {
						// Only wanted keys are stored, never over a list, and the last text seen
						// for a key wins.
						hmResult.put(strKey, xpp.getText());
					}
				}
				else if (eventType == XmlPullParser.END_TAG) {
					if (xpp.getName().equals("user")) user = null;
					else if (xpp.getName().equals("game")) game = null;
					else if (xpp.getName().equals(list)) list = "";
					// Clearing strKey keeps whitespace between elements from overwriting the value
					// of the element that just closed.
					strKey = "";
				}
			}
		}
		catch (Exception e) {
			// Values read before the error stay in the map, and result becomes unknown.
			hmResult.put("result", "unknown");
		}
		// Unchecked cast: callers typed HashMap<String, String> must request only text keys, or
		// reading a list value as a String fails at the caller.
		return (HashMap<String, V>) hmResult;
	}

	/** game 의 요소 이름이 GameItem 의 필드(gameindex, gamename, ...)이면 채운다 */
	private static void setGameField(GameItem game, String key, String text) {
		try {
			// Reflection fills the public GameItem field named by the element. Unknown names or
			// non-String fields throw, and the error is ignored.
			GameItem.class.getField(key).set(game, text);
		}
		catch (Exception e) {}
	}

	private static void setUserField(User user, String key, String text) {
		// country is stored as countryCode, and unlisted names are dropped.
		if (key.equals("email")) user.email = text;
		else if (key.equals("nickname")) user.nickname = text;
		else if (key.equals("pubavatar")) user.pubavatar = text;
		else if (key.equals("privavatar")) user.privavatar = text;
		else if (key.equals("status")) user.status = text;
		else if (key.equals("friendtype")) user.friendtype = text;
		else if (key.equals("requestfrom")) user.requestfrom = text;
		else if (key.equals("comment")) user.comment = text;
		else if (key.equals("country")) user.countryCode = text;
		else if (key.equals("gender")) user.gender = text;
		else if (key.equals("bloodtype")) user.bloodtype = text;
	}
}
