// Stand-in for the Rosemary web service, the hub's game server (auth.func and direct_msg.func here; friend, account,
// game and game_data.func in HubFunctions; hubcore.md §2).
// A small HTTP server on 127.0.0.1 that keeps users, sessions and direct messages in memory.
// The client reaches it through -Drosemary.server=http://127.0.0.1:PORT (see RosemarySharedData).
package rosemary;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RosemaryServer {

	public static final class User {
		public final String uid;
		public String nickname, email, password;	// password: MD5 as login sends it
		public final boolean temp;
		public String udid = "", country = "US", comment = "", gender = "U", bloodtype = "U", birthday = "1970-01-01", phonenumber = "";

		User(String uid, String nickname, String email, String password, boolean temp) {
			this.uid = uid; this.nickname = nickname; this.email = email; this.password = password; this.temp = temp;
		}
	}

	public static final class Message {
		public final String msgid, senderuid, recipientuid, viaid, msgbody, from, writedate;
		public final String kind;							// gameitem, gameinvite or attachment
		public final Map<String, String> fields = new LinkedHashMap<String, String>();
		public boolean isNew = true;

		Message(String msgid, String senderuid, String recipientuid, String viaid, String msgbody, String from, String kind) {
			this.msgid = msgid; this.senderuid = senderuid; this.recipientuid = recipientuid; this.viaid = viaid;
			this.msgbody = msgbody; this.from = from; this.kind = kind;
			this.writedate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		}
	}

	static final class Session {
		final String did, gameindex;
		String sessionkey;

		Session(String did, String gameindex, String sessionkey) {
			this.did = did; this.gameindex = gameindex; this.sessionkey = sessionkey;
		}
	}

	public final Map<String, User> users = new LinkedHashMap<String, User>();
	public final List<Message> messages = new ArrayList<Message>();
	public final FeaturedGames featured = new FeaturedGames();
	final Map<String, Session> sessions = new LinkedHashMap<String, Session>();	// by uid
	private final Map<String, String> devices = new LinkedHashMap<String, String>();		// udid -> did
	private final Map<String, String> lastLogin = new LinkedHashMap<String, String>();	// udid -> uid
	private final SecureRandom random = new SecureRandom();
	private final HttpServer http;
	private int nextId = 1000;
	/** friend, account, game and game data functions */
	public final HubFunctions hub = new HubFunctions(this);

	public RosemaryServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	/** the base URL (scheme and host) to put in -Drosemary.server */
	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	/** a member as a join would make it */
	public synchronized User addUser(String nickname, String email, String plainPassword) {
		User u = new User(String.valueOf(nextId++), nickname, email, md5(plainPassword), false);
		users.put(u.uid, u);
		return u;
	}

	private void handle(HttpExchange ex) throws IOException {
		byte[] out;
		String type = "text/xml";
		String path = ex.getRequestURI().getPath();
		if (path.startsWith("/avatar/")) {
			out = avatar(path);
			type = "image/png";
		} else {
			String host = "http://" + ex.getRequestHeaders().getFirst("Host");
			try {
				Element req = DocumentBuilderFactory.newInstance().newDocumentBuilder()
						.parse(new ByteArrayInputStream(ex.getRequestBody().readAllBytes())).getDocumentElement();
				String reply;
				synchronized (this) {
					reply = "featured_info".equals(req.getAttribute("type")) ? featured.reply(host) : path.endsWith("/func/auth.func") ? auth(req, host)
							: path.endsWith("/func/direct_msg.func") ? directMsg(req) : hub.reply(path, req, host);
				}
				out = ("<?xml version='1.0' encoding='UTF-8'?><com2ushub type='" + req.getAttribute("type") + "' ver='"
						+ req.getAttribute("ver") + "' lang='" + req.getAttribute("lang") + "'>" + reply + "</com2ushub>").getBytes("UTF-8");
			} catch (Exception e) {
				out = ("<?xml version='1.0' encoding='UTF-8'?><com2ushub type='error'>" + error("110", e.toString()) + "</com2ushub>").getBytes("UTF-8");
			}
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, out.length);
		ex.getResponseBody().write(out);
		ex.close();
	}

	// ---------------------------------------------------------------- auth.func

	private String auth(Element req, String host) {
		String type = req.getAttribute("type");
		switch (type) {
		case "public_avatar_list":
			return hub.publicAvatarList(host);
		case "join": {
			if (findById(text(req, "nickname")) != null || findById(text(req, "email")) != null) {
				return result("200", "already joined") + "<errors>\n<error code='EMAIL_001'>" + esc(text(req, "email")) + "</error></errors>";
			}
			User u = new User(String.valueOf(nextId++), text(req, "nickname"), text(req, "email"), md5(text(req, "password")), false);
			users.put(u.uid, u);
			return result("100", "joined") + "<uid>" + u.uid + "</uid>";
		}
		case "modify_option_info": {	// the additional information after a join
			User u = findById(text(req, "nickname"));
			if (u == null || !u.password.equals(text(req, "password"))) {
				return result("200", "No such user");
			}
			u.birthday = text(req, "birthday");
			u.gender = text(req, "gender");
			u.phonenumber = text(req, "phonenumber");
			u.country = text(req, "country");
			return result("100", "saved");
		}
		case "join_check_info": {
			User u = findById(text(req, "value"));
			return u == null ? result("100", "available") : result("200", text(req, "checktype") + " is in use");
		}
		case "temp_join": {
			String udid = text(req, "udid");
			User u = null;
			for (User t : users.values()) {
				if (t.temp && t.udid.equals(udid)) {
					u = t;
				}
			}
			if (u == null) {
				String uid = String.valueOf(nextId++);
				u = new User(uid, "guest" + uid, "", text(req, "password"), true);
				u.udid = udid;
				users.put(uid, u);
			}
			return result("100", "temp user") + "<uid>" + u.uid + "</uid><nickname>" + esc(u.nickname) + "</nickname>";
		}
		case "login": {
			User u = findById(text(req, "id"));
			if (u == null) {
				return result("200", "No such user");
			}
			if (!u.password.equals(text(req, "password"))) {
				return result("210", "Wrong password");
			}
			String udid = text(req, "udid");
			String did = devices.get(udid);
			if (did == null) {
				devices.put(udid, did = String.valueOf(nextId++));
			}
			lastLogin.put(udid, u.uid);
			sessions.put(u.uid, new Session(did, text(req, "gameindex"), newKey()));
			hub.played(u.uid, text(req, "gameindex"));
			return result("100", "login") + profile(u, host);
		}
		case "sessionkey_login": {
			Session s = session(req);
			return s == null ? result("220", "Invalid session") : result("100", "login") + profile(users.get(text(req, "uid")), host);
		}
		case "sessionkey_refresh": {
			Session s = session(req);
			if (s == null) {
				return result("220", "Invalid session");
			}
			s.sessionkey = newKey();
			return result("100", "refreshed") + "<sessionkey>" + s.sessionkey + "</sessionkey>";
		}
		case "logout": {
			if (session(req) == null) {
				return result("220", "Invalid session");
			}
			sessions.remove(text(req, "uid"));
			return result("100", "logout");
		}
		case "userinfo": {
			User u = users.get(lastLogin.get(text(req, "udid")));
			return u == null ? result("200", "No login on this device")
					: result("100", "userinfo") + "<nickname>" + esc(u.nickname) + "</nickname>" + opt("email", u.email);
		}
		default:
			return result("200", "unknown type " + type);
		}
	}

	private String profile(User u, String host) {
		Session s = sessions.get(u.uid);
		return "<sessionkey>" + s.sessionkey + "</sessionkey><uid>" + u.uid + "</uid><did>" + s.did + "</did>"
				+ opt("email", u.email) + "<nickname>" + esc(u.nickname) + "</nickname>" + opt("phonenumber", u.phonenumber)
				+ "<country>" + u.country + "</country>"
				+ hub.avatars(u.uid, host)
				+ opt("comment", u.comment) + "<auth>" + hub.auth(u.uid) + "</auth><cash>0</cash>" + opt("birthday", u.birthday)
				+ "<gender>" + u.gender + "</gender><bloodtype>" + u.bloodtype + "</bloodtype><customdata>0</customdata><market>0</market>";
	}

	// ---------------------------------------------------------------- direct_msg.func

	private String directMsg(Element req) {
		if (session(req) == null) {
			return result("220", "Invalid session");
		}
		String me = text(req, "uid");
		String type = req.getAttribute("type");
		switch (type) {
		case "dm_write": {
			String to = text(req, "recipientuid");
			if (!users.containsKey(to)) {
				return result("200", "No such recipient");
			}
			Element item = child(req, "gameitem"), invite = child(req, "gameinvite");
			Message m = new Message(String.valueOf(nextId++), me, to, sessions.get(me).gameindex, text(req, "msgbody"), text(req, "from"),
					item != null ? "gameitem" : invite != null ? "gameinvite" : "attachment");
			if (item != null) {
				m.fields.put("itemgame", text(item, "itemappid"));
				for (String k : new String[] {"itemname", "itemdesc", "itempaid", "itemimgurl"}) {
					m.fields.put(k, text(item, k));
				}
				m.fields.put("itemopened", "0");
				m.fields.put("itemvar", text(item, "itemvar"));
				m.fields.put("expiredate", text(item, "expiredate"));
			} else if (invite != null) {
				m.fields.put("itemgame", text(invite, "gameappid"));
				m.fields.put("inviteicon", text(invite, "inviteicon"));
				m.fields.put("invitemsg", text(invite, "invitemsg"));
				m.fields.put("inviteaccepted", "0");
				m.fields.put("invitevar", text(invite, "invitevar"));
			} else {
				m.fields.put("img", text(child(req, "attachment"), "img"));
			}
			messages.add(m);
			return result("100", "written") + "<msgid>" + m.msgid + "</msgid>";
		}
		case "dm_read": {
			String target = text(req, "readtarget"), readtype = text(req, "readtype"), value = text(req, "value");
			boolean onlyFromGame = "1".equals(text(req, "onlyfromgame"));
			List<Message> found = new ArrayList<Message>();
			for (Message m : messages) {
				boolean mine = target.equals("all") ? m.recipientuid.equals(me) || m.senderuid.equals(me)
						: target.equals("received") ? m.recipientuid.equals(me) : target.equals("sent") && m.senderuid.equals(me);
				boolean wanted = readtype.equals("unread") ? m.isNew
						: readtype.equals("unopened_item") ? "0".equals(m.fields.get("itemopened"))
						: readtype.equals("msgid_list") ? Arrays.asList(value.split("\\|")).contains(m.msgid)
						: !readtype.equals("updatetime") || m.writedate.compareTo(value) > 0;
				if (mine && wanted && (!onlyFromGame || m.from.equals("game"))) {
					found.add(m);
				}
			}
			return result("100", "read") + readReply(me, found);
		}
		case "dm_read_confirm": {
			List<String> ids = Arrays.asList(text(req, "msgidlist").split("\\|"));
			for (Message m : messages) {
				if (ids.contains(m.msgid) && m.recipientuid.equals(me)) {
					m.isNew = false;
					m.fields.replace("inviteaccepted", "invite_accept".equals(text(req, "confirmtype")) ? "1" : m.fields.get("inviteaccepted"));
				}
			}
			return result("100", "confirmed");
		}
		case "dm_delete": {
			List<String> ids = Arrays.asList(text(req, "msgidlist").split("\\|"));
			messages.removeIf(m -> ids.contains(m.msgid) && (m.recipientuid.equals(me) || m.senderuid.equals(me)));
			return result("100", "deleted");
		}
		default:
			return result("200", "unknown type " + type);
		}
	}

	private String readReply(String me, List<Message> found) {
		StringBuilder userlist = new StringBuilder(), msgs = new StringBuilder(), vias = new StringBuilder();
		List<String> uids = new ArrayList<String>(), viaids = new ArrayList<String>();
		for (Message m : found) {
			String other = m.senderuid.equals(me) ? m.recipientuid : m.senderuid;
			if (!uids.contains(other)) {
				uids.add(other);
				User u = users.get(other);
				userlist.append("<user uid='" + u.uid + "'><nickname>" + esc(u.nickname) + "</nickname><status>"
						+ (sessions.containsKey(u.uid) ? "on" : "off") + "</status></user>");
			}
			if (!viaids.contains(m.viaid)) {
				viaids.add(m.viaid);
				vias.append("<via id='" + m.viaid + "'><gamename>game " + m.viaid + "</gamename><gameindex>" + m.viaid + "</gameindex></via>");
			}
			msgs.append("<message msgid='" + m.msgid + "'><senderuid>" + m.senderuid + "</senderuid><recipientuid>" + m.recipientuid
					+ "</recipientuid><viaid>" + m.viaid + "</viaid>" + opt("msgbody", m.msgbody) + "<writedate>" + m.writedate
					+ "</writedate><new>" + (m.isNew ? "Y" : "N") + "</new><from>" + m.from + "</from><" + m.kind + ">\n");
			for (Map.Entry<String, String> f : m.fields.entrySet()) {
				msgs.append(opt(f.getKey(), f.getValue()));
			}
			msgs.append("</" + m.kind + "></message>");
		}
		return "<userlist count='" + uids.size() + "'>" + userlist + "</userlist><viainfo count='" + viaids.size() + "'>" + vias
				+ "</viainfo><messages count='" + found.size() + "'>" + msgs + "</messages>";
	}

	// ---------------------------------------------------------------- helpers

	Session session(Element req) {
		Session s = sessions.get(text(req, "uid"));
		return s != null && s.did.equals(text(req, "did")) && s.sessionkey.equals(text(req, "sessionkey")) ? s : null;
	}

	private User findById(String id) {
		for (User u : users.values()) {
			if (!id.isEmpty() && (u.nickname.equals(id) || u.email.equals(id))) {
				return u;
			}
		}
		return null;
	}

	private static Element child(Element parent, String name) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && n.getNodeName().equals(name)) {
				return (Element) n;
			}
		}
		return null;
	}

	static String text(Element parent, String name) {
		Element e = parent == null ? null : child(parent, name);
		return e == null ? "" : e.getTextContent();
	}

	private String newKey() {
		return new java.math.BigInteger(128, random).toString(16);
	}

	static String result(String code, String msg) {
		return "<result>" + code + "</result><resultmsg>" + code + "|" + esc(msg) + "</resultmsg>";
	}

	private static String error(String code, String msg) {
		return "<errorcode>" + code + "</errorcode><errormsg>" + esc(msg) + "</errormsg>";
	}

	/** an empty element gives the client no key, so leave it out */
	static String opt(String name, String value) {
		return value == null || value.isEmpty() ? "" : "<" + name + ">" + esc(value) + "</" + name + ">";
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	static String md5(String s) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** an avatar image: a small square whose colour comes from the file name */
	private static byte[] avatar(String path) throws IOException {
		BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
		for (int i = 0; i < 64; i++) {
			img.setRGB(i % 8, i / 8, path.hashCode());
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	/** java -cp ... rosemary.RosemaryServer [port]: runs until stopped */
	public static void main(String[] args) throws IOException {
		RosemaryServer server = new RosemaryServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("Rosemary stand-in at " + server.url());
	}
}
