/*
 * Fetches the featured game list from game.func and parses the XML reply by hand. It builds the
 * request envelope itself, posts it, and walks the reply with a pull parser. Each game element
 * becomes a GameItem, and other top-level elements are stored as text under their own names.
 */
package com.daldavel.hub.rosemary;

import com.daldavel.hub.api.resource.GameItem;
import com.daldavel.hub.httpclient.HttpClient;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/** featured_info: the game list of the Games tab (result, resultmsg, version, games = ArrayList<GameItem>; the games come last). */
public class RosemaryWSFeatured {
    public HashMap<String, Object> featuredInfo() {
        HashMap<String, Object> result = new HashMap<String, Object>();
        RosemarySharedData data = RosemarySharedData.getRosemarySharedData();
        // Values are concatenated as they are, so each must already be valid XML text.
        String xml = "<?xml version='1.0' encoding='UTF-8'?><com2ushub type='featured_info' ver='" + Rosemary.getVersionWithAPIType("featured_info")
                + "' lang='" + data.apiCountryCode + "'><appid>" + data.appid + "</appid><gameindex>" + data.gameIndex + "</gameindex><platform>" + data.platform + "</platform></com2ushub>";
        String ret = HttpClient.getRosemaryHttp().post(data.apiUrl + "/func/game.func", xml);
        // These three replies mean no server answer arrived; the map then holds only result, with
        // no games list.
        if (ret.equals("offline") || ret.equals("timeout") || ret.equals("unknownhost")) {
            result.put("result", ret);
            return result;
        }
        ArrayList<GameItem> games = new ArrayList<GameItem>();
        // The list is put in before parsing, so a reply without game elements still yields an
        // empty games list.
        result.put("games", games);
        try {
            XmlPullParser xpp = XmlPullParserFactory.newInstance().newPullParser();
            xpp.setInput(new StringReader(ret));
            GameItem game = null;
            for (int eventType = xpp.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xpp.next()) {
                // Once the first game starts, game is never reset, so every later start tag is
                // read as a game field. This is why the games have to come last.
                if (eventType == XmlPullParser.START_TAG && xpp.getName().equals("game")) {
                    games.add(game = new GameItem());
                } else if (eventType == XmlPullParser.START_TAG && game != null) {
                    // nextText consumes the text and the closing tag. Names not listed here are
                    // skipped, but an element with child elements makes nextText throw, which ends
                    // parsing as unknown.
                    String name = xpp.getName(), text = xpp.nextText();
                    if (name.equals("gameindex")) game.gameindex = text;
                    else if (name.equals("gamename")) game.gamename = text;
                    else if (name.equals("publisher")) game.publisher = text;
                    else if (name.equals("paid")) game.paid = text;
                    else if (name.equals("iconurl")) game.iconurl = text;
                    else if (name.equals("bannerurl")) game.bannerurl = text;
                    else if (name.equals("descriptionurl")) game.descriptionurl = text;
                } else if (eventType == XmlPullParser.START_TAG && !xpp.getName().equals("com2ushub") && !xpp.getName().equals("games")) {
                    // Before any game, elements such as result or version land in the map as text.
                    // The root and games containers are skipped because they hold children.
                    result.put(xpp.getName(), xpp.nextText());
                }
            }
        } catch (Exception e) {
            // Entries read before the error stay in the map, but result is overwritten with
            // unknown.
            result.put("result", "unknown");
        }
        return result;
    }
}
