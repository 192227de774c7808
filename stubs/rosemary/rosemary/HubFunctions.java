// Part of the Rosemary stand-in (see RosemaryServer): friend.func, account.func, game.func and game_data.func
// (hubcore.md §2, "Missing WS classes"), answered from the server's users and sessions plus the friendships,
// friend requests, games played, avatars, statuses and saved game data kept here.
package rosemary;

import static rosemary.RosemaryServer.esc;
import static rosemary.RosemaryServer.opt;
import static rosemary.RosemaryServer.result;
import static rosemary.RosemaryServer.text;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Element;

public class HubFunctions {

	/** one saved game data, as game_data_backup sends it */
	static final class Save {
		final String id, data, datahash, date;

		Save(String id, String data, String datahash) {
			this.id = id; this.data = data; this.datahash = datahash;
			this.date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		}
	}

	private final RosemaryServer server;
	public final Map<String, Set<String>> friends = new LinkedHashMap<String, Set<String>>();		// uid -> friend uids
	public final Map<String, String> requests = new LinkedHashMap<String, String>();			// "from>to" -> requestfrom
	public final Map<String, Set<String>> games = new LinkedHashMap<String, Set<String>>();		// uid -> gameindexes played
	public final List<String> invites = new ArrayList<String>();							// "uid>target"
	private final Set<String> away = new LinkedHashSet<String>();							// uids that went offline
	private final Map<String, String> pubavatars = new LinkedHashMap<String, String>(), privavatars = new LinkedHashMap<String, String>();
	private final Map<String, String> auth = new LinkedHashMap<String, String>();
	private final Map<String, Map<String, Save>> saves = new LinkedHashMap<String, Map<String, Save>>();	// "uid/gameindex" -> dataid -> data
	private final Map<String, Save> pending = new LinkedHashMap<String, Save>();					// uploaded, not yet completed
	private final Set<String> restored = new LinkedHashSet<String>();

	HubFunctions(RosemaryServer server) {
		this.server = server;
	}

	/** the user plays the game (login records it) */
	public void played(String uid, String gameindex) {
		synchronized (server) {
			set(games, uid).add(gameindex);
		}
	}

	/** auth.func's public_avatar_list: the avatars a user may pick as public avatar */
	String publicAvatarList(String host) {
		StringBuilder list = new StringBuilder("<categories count='2'>");
		for (String category : new String[] {"animals", "faces"}) {
			list.append("<category name='" + category + "' count='3'>");
			for (int i = 1; i <= 3; i++) {
				list.append("<pubavatar>" + host + "/avatar/" + category + i + "_m.png</pubavatar>");
			}
			list.append("</category>");
		}
		return result("100", "avatars") + list + "</categories>";
	}

	/** friends who are already friends, for a test to start from */
	public void befriend(String a, String b) {
		synchronized (server) {
			set(friends, a).add(b);
			set(friends, b).add(a);
		}
	}

	public boolean online(String uid) {
		synchronized (server) {
			return server.sessions.containsKey(uid) && !away.contains(uid);
		}
	}

	String reply(String path, Element req, String host) {
		RosemaryServer.Session s = server.session(req);
		String func = path.substring(path.lastIndexOf('/') + 1);
		if (!Arrays.asList("friend.func", "account.func", "game.func", "game_data.func").contains(func)) {
			return result("200", "unknown function " + path);
		}
		if (s == null) {
			return result("220", "Invalid session");
		}
		String me = text(req, "uid");
		String type = req.getAttribute("type");
		switch (type) {
		case "friend_request":
			return friendRequest(me, s, text(req, "opponentuid"), text(req, "requestfrom"));
		case "friend_request_action":
			return friendRequestAction(me, s, text(req, "opponentuid"), text(req, "actiontype"));
		case "friend_request_invite":
			if (text(req, "target").isEmpty()) {
				return result("200", "No invite target");
			}
			invites.add(me + ">" + text(req, "target"));
			return result("100", "invited");
		case "friend_request_list": {
			StringBuilder list = new StringBuilder();
			for (String key : requests.keySet()) {
				String[] fromTo = key.split(">");
				if (fromTo[0].equals(me) || fromTo[1].equals(me)) {
					String other = fromTo[0].equals(me) ? fromTo[1] : fromTo[0];
					list.append(user(me, s, server.users.get(other), requests.get(key), host));
				}
			}
			return result("100", "requests") + "<friendrequests>\n" + list + "</friendrequests>";
		}
		case "friend_search": {
			String keyword = text(req, "keyword"), from = text(req, "requestfrom");
			if (keyword.isEmpty()) {
				return result("200", "No keyword");
			}
			List<String> emails = Arrays.asList(keyword.split("\\|"));
			StringBuilder list = new StringBuilder();
			for (RosemaryServer.User u : server.users.values()) {
				boolean found = !from.equals("hubsearch") ? emails.contains(u.email)	// address book e-mails, Facebook ids
						: u.nickname.toLowerCase().contains(keyword.toLowerCase());
				if (found && !u.temp) {
					list.append(user(me, s, u, from, host));
				}
			}
			return result("100", "search") + "<registeredusers>\n" + list + "</registeredusers>";
		}
		case "friend_list": {
			String target = text(req, "targetuid"), wanted = text(req, "friendtype");
			if (!server.users.containsKey(target)) {
				return result("200", "No such user");
			}
			List<String> page = new ArrayList<String>();
			int game = 0;
			for (String f : set(friends, target)) {
				game += friendType(s, f).equals("game_friends") ? 1 : 0;
				if (wanted.equals("all") || wanted.equals(friendType(s, f))) {
					page.add(f);
				}
			}
			return result("100", "friends") + "<friends>\n" + users(me, s, page, req, host) + "</friends><game_friends_count>" + game
					+ "</game_friends_count><other_friends_count>" + (set(friends, target).size() - game) + "</other_friends_count>";
		}
		case "game_friend_list": {
			List<String> players = new ArrayList<String>();
			for (String f : set(friends, me)) {
				if (set(games, f).contains(text(req, "gameindex"))) {
					players.add(f);
				}
			}
			return result("100", "game friends") + "<count>" + players.size() + "</count><friends>\n" + users(me, s, players, req, host) + "</friends>";
		}
		case "user_profile": {
			RosemaryServer.User u = server.users.get(text(req, "opponentuid"));
			if (u == null) {
				return result("200", "No such user");
			}
			List<String> played = new ArrayList<String>(set(games, u.uid));
			StringBuilder gameList = new StringBuilder();
			for (String g : page(played, req)) {
				gameList.append(game(g));
			}
			return result("100", "profile") + "<opponentuid>" + u.uid + "</opponentuid>" + fields(me, s, u, host)
					+ "<friends>\n" + users(me, s, new ArrayList<String>(set(friends, u.uid)), req, host) + "</friends><friends_count>"
					+ set(friends, u.uid).size() + "</friends_count><games>\n" + gameList + "</games><games_count>" + played.size() + "</games_count>";
		}
		case "user_game_list": {
			List<String> played = new ArrayList<String>(set(games, text(req, "targetuid")));
			StringBuilder gameList = new StringBuilder();
			for (String g : page(played, req)) {
				gameList.append(game(g));
			}
			return result("100", "games") + "<count>" + played.size() + "</count><games>\n" + gameList + "</games>";
		}
		case "account_info_modify":
			return accountInfoModify(server.users.get(me), text(req, "modifytype"), text(req, "modifyvalue"), text(req, "password"));
		case "private_avatar_modify": {
			byte[] image = Base64.getMimeDecoder().decode(text(req, "image"));
			String md5 = md5(image);
			if (!md5.equalsIgnoreCase(text(req, "md5"))) {
				return result("240", "The image is damaged");
			}
			String kind = text(req, "kind");
			String url = kind.equals("url") ? new String(image) : host + "/avatar/" + (kind.equals("public") ? "pub" : "priv") + me + "_" + md5 + "_m.png";
			(kind.equals("public") ? pubavatars : privavatars).put(me, url);
			return result("100", "avatar changed") + "<privavatar>" + esc(url) + "</privavatar>";
		}
		case "public_avatar_modify":
			if (text(req, "url").isEmpty()) {
				return result("200", "No avatar");
			}
			pubavatars.put(me, text(req, "url"));
			return result("100", "avatar changed");
		case "status_change":
			if (text(req, "status").equals("offline")) {
				away.add(me);
			} else {
				away.remove(me);
			}
			return result("100", "status changed");
		default:
			return gameData(me + "/" + text(req, "gameindex"), type, req);
		}
	}

	private String friendRequest(String me, RosemaryServer.Session s, String other, String from) {
		if (!server.users.containsKey(other) || other.equals(me)) {
			return result("200", "No such user");
		}
		String ids = "<opponentuid>" + other + "</opponentuid>";
		if (set(friends, me).contains(other)) {
			return result("200", "Already friends") + ids;
		}
		if (requests.remove(other + ">" + me) != null) {
			befriend(me, other);
			return result("300", "You had a request from this user; you are friends now") + ids + "<friendtype>" + friendType(s, other) + "</friendtype>";
		}
		if (requests.containsKey(me + ">" + other)) {
			return result("310", "You have already requested this user") + ids;
		}
		requests.put(me + ">" + other, from);
		return result("100", "requested") + ids;
	}

	private String friendRequestAction(String me, RosemaryServer.Session s, String other, String action) {
		String ids = "<opponentuid>" + esc(other) + "</opponentuid>";
		boolean toMe = requests.containsKey(other + ">" + me), byMe = requests.containsKey(me + ">" + other);
		boolean friend = set(friends, me).contains(other);
		switch (action) {
		case "accept":
			if (!toMe) {
				return result(friend ? "200" : "310", friend ? "Already friends" : "The request was cancelled") + ids;
			}
			requests.remove(other + ">" + me);
			befriend(me, other);
			return result("100", "accepted") + ids + "<friendtype>" + friendType(s, other) + "</friendtype>";
		case "deny":
			if (requests.remove(other + ">" + me) == null) {
				return result("200", "No request") + ids;
			}
			return result("100", "denied") + ids;
		case "cancel":
			if (byMe) {
				requests.remove(me + ">" + other);
				return result("100", "cancelled") + ids;
			}
			return friend ? result("300", "The request was already accepted") + ids + "<friendtype>" + friendType(s, other) + "</friendtype>"
					: result("200", "No request") + ids;
		case "remove":
			if (!friend) {
				return result("200", "Not friends") + ids;
			}
			set(friends, me).remove(other);
			set(friends, other).remove(me);
			return result("100", "removed") + ids;
		default:
			return result("200", "unknown action " + action);
		}
	}

	private String accountInfoModify(RosemaryServer.User u, String type, String value, String password) {
		if ((type.equals("1") || type.equals("2")) && !u.password.equals(password)) {
			return result("210", "Wrong password");
		}
		for (RosemaryServer.User other : server.users.values()) {
			if (other != u && !value.isEmpty() && (type.equals("1") && other.email.equals(value) || type.equals("3") && other.nickname.equals(value))) {
				return result("200", "Already in use");
			}
		}
		switch (type) {
		case "1": u.email = value; break;
		case "2": u.password = value; break;
		case "3": u.nickname = value; break;
		case "4": u.birthday = value; break;
		case "5": u.country = value; break;
		case "7": u.phonenumber = value; break;
		case "8": u.comment = value; break;
		case "9": auth.put(u.uid, value); break;
		case "10": u.gender = value; break;
		case "11": u.bloodtype = value; break;
		default: return result("200", "unknown modifytype " + type);
		}
		return result("100", "modified") + "<modifytype>" + type + "</modifytype>" + opt("modifyvalue", type.equals("2") ? "" : value);
	}

	private String gameData(String key, String type, Element req) {
		Map<String, Save> mine = saves.computeIfAbsent(key, k -> new LinkedHashMap<String, Save>());
		String dataid = text(req, "dataid");
		switch (type) {
		case "game_data_check_exist": {
			if (mine.isEmpty()) {
				return result("200", "No game data");
			}
			StringBuilder list = new StringBuilder();
			for (Map.Entry<String, Save> e : mine.entrySet()) {
				list.append("<data id='" + esc(e.getKey()).replace("'", "&apos;") + "' date='" + e.getValue().date + "'/>");
			}
			return result("100", "game data") + "<count>" + mine.size() + "</count>" + list;
		}
		case "game_data_backup": {
			Save save = new Save(dataid, text(req, "data"), text(req, "datahash"));
			if (dataid.isEmpty()) {
				return result("200", "No data id");
			}
			if (!md5(Base64.getMimeDecoder().decode(save.data)).equalsIgnoreCase(save.datahash)) {
				return result("220", "The data is damaged");
			}
			if (mine.containsKey(dataid) && !text(req, "overwrite").equals("YES")) {
				return result("210", "The data already exists");
			}
			pending.put(key, save);
			return result("100", "uploaded");
		}
		case "game_data_backup_complete": {
			Save save = pending.remove(key);
			if (save == null) {
				return result("200", "Nothing uploaded");
			}
			mine.put(save.id, save);
			return result("100", "saved");
		}
		case "game_data_restore": {
			Save save = mine.get(dataid);
			if (save == null) {
				return result("200", "No such data");
			}
			restored.add(key);
			return result("100", "download") + "<dataid>" + esc(dataid) + "</dataid>" + opt("data", save.data) + "<datahash>" + save.datahash + "</datahash>";
		}
		case "game_data_restore_complete":
			return restored.remove(key) ? result("100", "restored") : result("200", "Nothing downloaded");
		default:
			return result("200", "unknown type " + type);
		}
	}

	/** the offset / limit page of a list */
	private static List<String> page(List<String> all, Element req) {
		int offset = Math.min(Integer.parseInt(text(req, "offset")), all.size());
		return all.subList(offset, Math.min(all.size(), offset + Integer.parseInt(text(req, "limit"))));
	}

	private String users(String me, RosemaryServer.Session s, List<String> uids, Element req, String host) {
		StringBuilder list = new StringBuilder();
		for (String uid : page(uids, req)) {
			list.append(user(me, s, server.users.get(uid), "", host));
		}
		return list.toString();
	}

	private String user(String me, RosemaryServer.Session s, RosemaryServer.User u, String requestfrom, String host) {
		return "<user uid='" + u.uid + "'>" + opt("email", u.email) + fields(me, s, u, host) + opt("requestfrom", requestfrom) + "</user>";
	}

	private String fields(String me, RosemaryServer.Session s, RosemaryServer.User u, String host) {
		String status = u.uid.equals(me) ? "me" : set(friends, me).contains(u.uid) ? "added"
				: requests.containsKey(me + ">" + u.uid) ? "request" : requests.containsKey(u.uid + ">" + me) ? "requested" : "none";
		return "<nickname>" + esc(u.nickname) + "</nickname>" + avatars(u.uid, host)
				+ opt("friendtype", status.equals("added") ? friendType(s, u.uid) : "") + "<status>" + status + "</status>" + opt("comment", u.comment)
				+ "<country>" + u.country + "</country><gender>" + u.gender + "</gender><bloodtype>" + u.bloodtype + "</bloodtype>";
	}

	/** the user's avatar URLs: the ones it changed to, else the server's default images */
	String avatars(String uid, String host) {
		return "<pubavatar>" + esc(pubavatars.getOrDefault(uid, host + "/avatar/pub" + uid + "_m.png")) + "</pubavatar><privavatar>"
				+ esc(privavatars.getOrDefault(uid, host + "/avatar/priv" + uid + "_m.png")) + "</privavatar>";
	}

	/** the access level (auth) the user chose, 0 until it changes it */
	String auth(String uid) {
		return auth.getOrDefault(uid, "0");
	}

	/** a friend who plays the caller's game is a game friend */
	private String friendType(RosemaryServer.Session s, String uid) {
		return set(games, uid).contains(s.gameindex) ? "game_friends" : "other_friends";
	}

	private static String game(String gameindex) {
		return "<game><gameindex>" + gameindex + "</gameindex><gamename>game " + gameindex + "</gamename></game>";
	}

	private static String md5(byte[] bytes) {
		try {
			return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Set<String> set(Map<String, Set<String>> map, String key) {
		return map.computeIfAbsent(key, k -> new LinkedHashSet<String>());
	}
}
