// Part of the Rosemary server stand-in (RosemaryServer): the games it offers and the featured_info answer
// (the Games tab's list) computed from them. The list version is a hash of the list, so it changes with the games.
package rosemary;

import java.util.ArrayList;
import java.util.List;

public class FeaturedGames {

	public static final class Game {
		public final String gameindex, gamename, publisher;
		public final boolean paid, banner;

		public Game(String gameindex, String gamename, String publisher, boolean paid, boolean banner) {
			this.gameindex = gameindex; this.gamename = gamename; this.publisher = publisher; this.paid = paid; this.banner = banner;
		}
	}

	public final List<Game> games = new ArrayList<Game>();

	public String version() {
		StringBuilder all = new StringBuilder();
		for (Game g : games) {
			all.append(g.gameindex + "|" + g.gamename + "|" + g.publisher + "|" + g.paid + "|" + g.banner + "\n");
		}
		return RosemaryServer.md5(all.toString());
	}

	String reply(String host) {
		StringBuilder out = new StringBuilder("<result>100</result><resultmsg>100|featured</resultmsg><version>" + version()
				+ "</version><games count='" + games.size() + "'>");
		for (Game g : games) {
			out.append("<game><gameindex>" + g.gameindex + "</gameindex><gamename>" + g.gamename + "</gamename><publisher>" + g.publisher
					+ "</publisher><paid>" + (g.paid ? 1 : 0) + "</paid><iconurl>" + host + "/avatar/icon" + g.gameindex + "_m.png</iconurl>"
					+ (g.banner ? "<bannerurl>" + host + "/avatar/banner" + g.gameindex + "_m.png</bannerurl>" : "")
					+ "<descriptionurl>" + host + "/games/" + g.gameindex + ".html</descriptionurl></game>");
		}
		return out.append("</games>").toString();
	}
}
