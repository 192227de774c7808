/*
 * Builds XML requests for the account endpoint /func/auth.func, posts them through the
 * RosemaryHttp client, and turns each XML reply into a map keyed by tag name. Each call reads the
 * API URL, language code, app id and game index from RosemarySharedData, and takes the request
 * version from Rosemary.getVersionWithAPIType for its own type string. Every method parses the
 * reply with an XmlPullParser. It stores the root's type attribute under "type" and the text of
 * the tags it knows under their own names. Network failures that the client reports as the strings
 * offline, timeout or unknownhost come back as the map's "result" value. A parse or network
 * exception stops parsing, and the method returns the map as it stood.
 */
package com.daldavel.hub.rosemary;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.TempUser;
import com.daldavel.hub.httpclient.HttpClient;
import com.daldavel.hub.httpclient.RosemaryHttp;
import com.daldavel.hub.internal.CSHubInternal;
import com.daldavel.hub.util.Util;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Has no fields. Every method creates its own client reference, parser, stream and result map, so
 * an instance carries no state from one call to the next and any order of calls is allowed.
 */
public class RosemaryWSAuth {
    // Escapes user-supplied text before it is embedded in the request XML.
    private static String escapeXml(String value) {
        // A null argument comes back as null. String concatenation in the callers then writes the
        // four letters null into the element, so a null email is sent as <value>null</value>.
        if (value == null) {
            return null;
        }
        // The ampersand is replaced first so that the ampersands brought in by the later entities
        // are not escaped again. For "a<b&c" the result is "a&lt;b&amp;c". Replacing & last would
        // give "a&amp;lt;b&amp;c". Quotes are escaped as well, so the output can sit inside text
        // or inside a quoted attribute.
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&apos;").replace("\"", "&quot;");
    }

    /**
     * Fetches the public avatar list for this app. The returned map has a "keys" entry: an
     * ArrayList of category names in reply order. Under each category name is an ArrayList of the
     * pubavatar texts that follow that category's start tag. For a reply with category A holding
     * a1 and a2 and category B holding b1, the map holds keys=[A, B], A=[a1, a2] and B=[b1], plus
     * "type" and any result, resultmsg, errorcode or errormsg text.
     */
    public HashMap<String, Object> getPublicAvatarList() {
        // Values are typed Object because this map mixes String entries such as "result" with
        // ArrayList entries such as "keys" and the per-category lists.
        HashMap<String, Object> result = new HashMap<>();
        // The client is fetched on each call instead of being kept in a field, matching the
        // stateless design of the class.
        RosemaryHttp httpClient = HttpClient.getRosemaryHttp();
        String apiUrl = RosemarySharedData.getRosemarySharedData().apiUrl;
        String requestApi = "/func/auth.func";
        String version = Rosemary.getVersionWithAPIType("public_avatar_list");
        String countryCode = RosemarySharedData.getRosemarySharedData().apiCountryCode;
        ByteArrayInputStream is = null;
        // Points at the list of the most recently opened category. Each pubavatar text is appended
        // to it, so avatars are grouped under the nearest preceding category tag, not by any
        // attribute.
        ArrayList<String> list = null;
        // The request carries only the app id. The ver and lang attributes on the root come from
        // the version for public_avatar_list and from the shared country code.
        String xml = "<?xml version='1.0' encoding='UTF-8'?>" + ("<com2ushub type='public_avatar_list' ver='" + version + "' lang='" + countryCode + "'>") + ("<appid>" + RosemarySharedData.getRosemarySharedData().appid + "</appid>") + "</com2ushub>";
        // The URL is apiUrl followed by /func/auth.func. String.valueOf turns a null apiUrl into
        // the text null rather than throwing.
        String httpget = String.valueOf(apiUrl) + requestApi;
        try {
            try {
                // post returns either the reply body or one of three marker strings. A null return
                // would make ret.equals throw, and the Exception handler below would then return
                // the still-empty map.
                String ret = httpClient.post(httpget, xml);
                // Any body other than the three markers is treated as XML. A non-XML body
                // therefore ends in a parser exception, and the map holds only what was read
                // before it.
                if (!ret.equals("offline") && !ret.equals("timeout") && !ret.equals("unknownhost")) {
                    // The reply string is turned back into UTF-8 bytes and parsed with the same
                    // encoding named, so the parser sees exactly the characters the client
                    // decoded.
                    byte[] byteArray = ret.getBytes("UTF-8");
                    is = new ByteArrayInputStream(byteArray);
                    // A new factory and parser are built for every call. Because none are reused,
                    // concurrent calls do not share parser state.
                    XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                    XmlPullParser xpp = factory.newPullParser();
                    xpp.setInput(is, "UTF-8");
                    int eventType = xpp.getEventType();
                    // Holds the name of the element whose text may be read next. It is cleared at
                    // every end tag, so whitespace between a closing tag and the next opening tag
                    // is not stored under the previous element's name.
                    String currentTag = "";
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        switch (eventType) {
                            case XmlPullParser.START_TAG:
                                currentTag = xpp.getName();
                                // An XML document has one root, and its start tag comes before any
                                // nested tag. So when the root is named com2ushub, "keys" already
                                // exists by the time any category tag is reached.
                                if (currentTag.equals("com2ushub")) {
                                    String type = xpp.getAttributeValue(null, "type");
                                    result.put("type", type);
                                    xpp.getAttributeValue(null, "version");
                                    xpp.getAttributeValue(null, "lang");
                                    result.put("keys", new ArrayList<String>());
                                } else if (currentTag.equals("categories")) {
                                    // The categories count attribute is only logged. Nothing
                                    // compares it with the number of category tags actually read.
                                    String count = xpp.getAttributeValue(null, "count");
                                    CSHubInternal.log("mj", "Total Count : " + count);
                                } else if (currentTag.equals("category")) {
                                    // A category's name becomes an entry in "keys" and also a map
                                    // key of its own. A category named like a fixed key, such as
                                    // result or type, shares that entry with it, and whichever is
                                    // written last wins.
                                    String name = xpp.getAttributeValue(null, "name");
                                    String count2 = xpp.getAttributeValue(null, "count");
                                    CSHubInternal.log("mj", "Name : " + name + " Count : " + count2);
                                    ArrayList<String> keylist = (ArrayList<String>) result.get("keys");
                                    keylist.add(name);
                                    // A fresh list is started for each category tag. If a name
                                    // repeats, its earlier list is replaced in the map, while
                                    // "keys" lists the name twice.
                                    list = new ArrayList<>();
                                    result.put(name, list);
                                }
                                break;
                            case XmlPullParser.END_TAG:
                                currentTag = "";
                                break;
                            case XmlPullParser.TEXT:
                                // Text is taken only while currentTag is set, that is after a
                                // start tag and before the next end tag. Text that belongs to no
                                // element, or that follows a closing tag, is skipped.
                                if (currentTag != "") {
                                    if (currentTag.equals("result")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("resultmsg")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("pubavatar")) {
                                        // Each pubavatar text goes to the latest category's list.
                                        // If a pubavatar came before any category, list would
                                        // still be null; the resulting NullPointerException is
                                        // caught by the Exception handler, and the map is returned
                                        // as it stood.
                                        list.add(xpp.getText());
                                    } else if (currentTag.equals("errorcode")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("errormsg")) {
                                        result.put(currentTag, xpp.getText());
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                        // next() moves to the following event. TEXT events reached this way have
                        // entity references such as &amp; already expanded, so the stored text is
                        // plain characters.
                        eventType = xpp.next();
                    }
                } else {
                    // On a network failure the marker itself becomes "result". The caller then
                    // sees offline, timeout or unknownhost there, and the map has no "type" key.
                    result.put("result", ret);
                }
                // In the marker branch the stream is never created and stays null, so close throws
                // NullPointerException. Catching that exception lets both branches share this one
                // close call and still reach the return.
                try {
                    is.close();
                } catch (IOException | NullPointerException e) {
                }
            } catch (Exception e2) {
                // Any Exception from posting, encoding or parsing lands here. The stream is closed
                // if it was opened, and the partly filled map is returned instead of the error.
                try {
                    is.close();
                } catch (IOException | NullPointerException e3) {
                }
            }
            // The method returns the same map on every normal path, whether parsing finished, hit
            // the marker branch or failed part way.
            return result;
        } catch (Throwable th) {
            // The inner handler already takes every Exception, so only Errors reach this block. It
            // closes the stream and rethrows the Error unchanged to the caller.
            try {
                is.close();
            } catch (IOException | NullPointerException e4) {
            }
            throw th;
        }
    }

    /**
     * Asks the server whether an email address is already in use, sending checktype email and the
     * escaped address as the value. The reply is reduced to "type", "result", "resultmsg",
     * "errorcode" and "errormsg" text. What a given result means is left to the caller.
     */
    public HashMap<String, String> getStatusExistEmail(String email) {
        HashMap<String, String> result = new HashMap<>();
        RosemaryHttp httpClient = HttpClient.getRosemaryHttp();
        String apiUrl = RosemarySharedData.getRosemarySharedData().apiUrl;
        String requestApi = "/func/auth.func";
        // This method and the nickname check both use the join_check_info version, so they always
        // send the same ver attribute.
        String version = Rosemary.getVersionWithAPIType("join_check_info");
        String countryCode = RosemarySharedData.getRosemarySharedData().apiCountryCode;
        ByteArrayInputStream is = null;
        // Only the address passes through escapeXml. An address such as a&b@x is sent as a&amp;b@x
        // and reaches the server as a&b@x after it parses the XML.
        String xml = "<?xml version='1.0' encoding='UTF-8'?>" + ("<com2ushub type='join_check_info' ver='" + version + "' lang='" + countryCode + "'>") + "<checktype>email</checktype>" + ("<value>" + escapeXml(email) + "</value>") + "</com2ushub>";
        String httpget = String.valueOf(apiUrl) + requestApi;
        try {
            try {
                String ret = httpClient.post(httpget, xml);
                // A null reply makes this test throw. The Exception handler then returns an empty
                // map, so callers can see a map with no "result" key at all.
                if (!ret.equals("offline") && !ret.equals("timeout") && !ret.equals("unknownhost")) {
                    byte[] byteArray = ret.getBytes("UTF-8");
                    is = new ByteArrayInputStream(byteArray);
                    XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                    XmlPullParser xpp = factory.newPullParser();
                    xpp.setInput(is, "UTF-8");
                    int eventType = xpp.getEventType();
                    String currentTag = "";
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        switch (eventType) {
                            case XmlPullParser.START_TAG:
                                currentTag = xpp.getName();
                                // Only the root's type attribute is kept. The other attributes are
                                // read and dropped, so nothing about the reply's own version or
                                // language reaches the map.
                                if (currentTag.equals("com2ushub")) {
                                    String type = xpp.getAttributeValue(null, "type");
                                    result.put("type", type);
                                    xpp.getAttributeValue(null, "version");
                                    xpp.getAttributeValue(null, "lang");
                                }
                                break;
                            case XmlPullParser.END_TAG:
                                currentTag = "";
                                break;
                            case XmlPullParser.TEXT:
                                // If the reply repeats a tag, each later text overwrites the
                                // earlier one, because put replaces the value under the same key.
                                if (currentTag != "") {
                                    if (currentTag.equals("result")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("resultmsg")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("errorcode")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("errormsg")) {
                                        result.put(currentTag, xpp.getText());
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                        eventType = xpp.next();
                    }
                } else {
                    // A network failure leaves a one-entry map, for example {result=timeout},
                    // which has no "type" key.
                    result.put("result", ret);
                }
                // Returning inside both the try and the catch means the map comes back whether or
                // not the null stream makes close throw.
                try {
                    is.close();
                    return result;
                } catch (IOException | NullPointerException e) {
                    return result;
                }
            } catch (Exception e2) {
                // On a parse or network exception the map keeps only the keys set before the
                // failure, possibly none.
                try {
                    is.close();
                    return result;
                } catch (IOException | NullPointerException e3) {
                    return result;
                }
            }
        } catch (Throwable th) {
            // Reached only by Errors, since Exceptions are handled above. The stream is closed
            // before the Error is rethrown.
            try {
                is.close();
            } catch (IOException | NullPointerException e4) {
            }
            throw th;
        }
    }

    /**
     * Same check as the email variant, but with checktype nickname. The request differs only in
     * that element and in the escaped nickname placed in value, so both methods return maps with
     * the same possible keys.
     */
    public HashMap<String, String> getStatusExistNickName(String nickname) {
        HashMap<String, String> result = new HashMap<>();
        RosemaryHttp httpClient = HttpClient.getRosemaryHttp();
        String apiUrl = RosemarySharedData.getRosemarySharedData().apiUrl;
        String requestApi = "/func/auth.func";
        String version = Rosemary.getVersionWithAPIType("join_check_info");
        String countryCode = RosemarySharedData.getRosemarySharedData().apiCountryCode;
        ByteArrayInputStream is = null;
        // A nickname holding markup characters, such as <a>, is sent as &lt;a&gt;, so it stays
        // text inside the value element.
        String xml = "<?xml version='1.0' encoding='UTF-8'?>" + ("<com2ushub type='join_check_info' ver='" + version + "' lang='" + countryCode + "'>") + "<checktype>nickname</checktype>" + ("<value>" + escapeXml(nickname) + "</value>") + "</com2ushub>";
        String httpget = String.valueOf(apiUrl) + requestApi;
        try {
            try {
                String ret = httpClient.post(httpget, xml);
                // Same three marker strings as every other request here. A marker skips parsing
                // and becomes "result".
                if (!ret.equals("offline") && !ret.equals("timeout") && !ret.equals("unknownhost")) {
                    byte[] byteArray = ret.getBytes("UTF-8");
                    is = new ByteArrayInputStream(byteArray);
                    XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                    XmlPullParser xpp = factory.newPullParser();
                    xpp.setInput(is, "UTF-8");
                    int eventType = xpp.getEventType();
                    String currentTag = "";
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        switch (eventType) {
                            case XmlPullParser.START_TAG:
                                currentTag = xpp.getName();
                                if (currentTag.equals("com2ushub")) {
                                    String type = xpp.getAttributeValue(null, "type");
                                    result.put("type", type);
                                    xpp.getAttributeValue(null, "version");
                                    xpp.getAttributeValue(null, "lang");
                                }
                                break;
                            case XmlPullParser.END_TAG:
                                currentTag = "";
                                break;
                            case XmlPullParser.TEXT:
                                // As elsewhere, text is recorded only for result, resultmsg,
                                // errorcode and errormsg. Any other tag in the reply is ignored.
                                if (currentTag != "") {
                                    if (currentTag.equals("result")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("resultmsg")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("errorcode")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("errormsg")) {
                                        result.put(currentTag, xpp.getText());
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                        eventType = xpp.next();
                    }
                } else {
                    // The marker string, for example unknownhost, is the only entry on this path.
                    result.put("result", ret);
                }
                try {
                    is.close();
                    return result;
                } catch (IOException | NullPointerException e) {
                    return result;
                }
            } catch (Exception e2) {
                // Any Exception ends parsing early and returns the map with whatever it held by
                // then.
                try {
                    is.close();
                    return result;
                } catch (IOException | NullPointerException e3) {
                    return result;
                }
            }
        } catch (Throwable th) {
            try {
                is.close();
            } catch (IOException | NullPointerException e4) {
            }
            throw th;
        }
    }

    /**
     * Requests a temporary user name for this device. It sends the app id, the UDID and the Base64
     * MAC value from CSHubInternal, and returns the reply's tempid text under "tempid", next to
     * the result and error keys.
     */
    public HashMap<String, String> getTempUsername() {
        HashMap<String, String> result = new HashMap<>();
        RosemaryHttp httpClient = HttpClient.getRosemaryHttp();
        String apiUrl = RosemarySharedData.getRosemarySharedData().apiUrl;
        String requestApi = "/func/auth.func";
        String version = Rosemary.getVersionWithAPIType("temp_username");
        String countryCode = RosemarySharedData.getRosemarySharedData().apiCountryCode;
        ByteArrayInputStream is = null;
        // The UDID and MAC value are read from the CSHubInternal singleton while the request is
        // built, so they reflect that instance's state at the moment of the call.
        String xml = "<?xml version='1.0' encoding='UTF-8'?>" + ("<com2ushub type='temp_username' ver='" + version + "' lang='" + countryCode + "'>") + ("<appid>" + RosemarySharedData.getRosemarySharedData().appid + "</appid>") + ("<udid>" + CSHubInternal.getInstance().getUDID() + "</udid>") + ("<macaddr>" + CSHubInternal.getInstance().getMACBase64() + "</macaddr>") + "</com2ushub>";
        String httpget = String.valueOf(apiUrl) + requestApi;
        try {
            try {
                String ret = httpClient.post(httpget, xml);
                if (!ret.equals("offline") && !ret.equals("timeout") && !ret.equals("unknownhost")) {
                    byte[] byteArray = ret.getBytes("UTF-8");
                    is = new ByteArrayInputStream(byteArray);
                    XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                    XmlPullParser xpp = factory.newPullParser();
                    xpp.setInput(is, "UTF-8");
                    int eventType = xpp.getEventType();
                    String currentTag = "";
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        switch (eventType) {
                            case XmlPullParser.START_TAG:
                                currentTag = xpp.getName();
                                if (currentTag.equals("com2ushub")) {
                                    String type = xpp.getAttributeValue(null, "type");
                                    result.put("type", type);
                                    xpp.getAttributeValue(null, "version");
                                    xpp.getAttributeValue(null, "lang");
                                }
                                break;
                            case XmlPullParser.END_TAG:
                                currentTag = "";
                                break;
                            case XmlPullParser.TEXT:
                                if (currentTag != "") {
                                    if (currentTag.equals("result")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("resultmsg")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("tempid")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("errorcode")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("errormsg")) {
                                        result.put(currentTag, xpp.getText());
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                        eventType = xpp.next();
                    }
                } else {
                    // On a network failure no tempid is present, only "result" holding the marker.
                    result.put("result", ret);
                }
                try {
                    is.close();
                    return result;
                } catch (IOException | NullPointerException e) {
                    return result;
                }
            } catch (Exception e2) {
                // A partly parsed reply can hold "type" and "result" without "tempid", so callers
                // need to check for the key.
                try {
                    is.close();
                    return result;
                } catch (IOException | NullPointerException e3) {
                    return result;
                }
            }
        } catch (Throwable th) {
            try {
                is.close();
            } catch (IOException | NullPointerException e4) {
            }
            throw th;
        }
    }

    /**
     * Looks up the account tied to a given UDID together with this device's MAC value. When the
     * reply includes them, the account's nickname and email text are returned under "nickname" and
     * "email".
     */
    public HashMap<String, String> getUserInfoWithUDID(String udid) {
        HashMap<String, String> result = new HashMap<>();
        RosemaryHttp httpClient = HttpClient.getRosemaryHttp();
        String apiUrl = RosemarySharedData.getRosemarySharedData().apiUrl;
        String requestApi = "/func/auth.func";
        String version = Rosemary.getVersionWithAPIType("userinfo");
        String countryCode = RosemarySharedData.getRosemarySharedData().apiCountryCode;
        ByteArrayInputStream is = null;
        // The udid parameter goes into the XML as passed. The MAC value is always this device's,
        // even when a different UDID is given.
        String xml = "<?xml version='1.0' encoding='UTF-8'?>" + ("<com2ushub type='userinfo' ver='" + version + "' lang='" + countryCode + "'>") + ("<udid>" + udid + "</udid>") + ("<macaddr>" + CSHubInternal.getInstance().getMACBase64() + "</macaddr>") + "</com2ushub>";
        String httpget = String.valueOf(apiUrl) + requestApi;
        try {
            try {
                String ret = httpClient.post(httpget, xml);
                if (!ret.equals("offline") && !ret.equals("timeout") && !ret.equals("unknownhost")) {
                    byte[] byteArray = ret.getBytes("UTF-8");
                    is = new ByteArrayInputStream(byteArray);
                    XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                    XmlPullParser xpp = factory.newPullParser();
                    xpp.setInput(is, "UTF-8");
                    int eventType = xpp.getEventType();
                    String currentTag = "";
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        switch (eventType) {
                            case XmlPullParser.START_TAG:
                                currentTag = xpp.getName();
                                if (currentTag.equals("com2ushub")) {
                                    String type = xpp.getAttributeValue(null, "type");
                                    result.put("type", type);
                                    xpp.getAttributeValue(null, "version");
                                    xpp.getAttributeValue(null, "lang");
                                }
                                break;
                            case XmlPullParser.END_TAG:
                                currentTag = "";
                                break;
                            case XmlPullParser.TEXT:
                                if (currentTag != "") {
                                    if (currentTag.equals("result")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("resultmsg")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("nickname")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("email")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("errorcode")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("errormsg")) {
                                        result.put(currentTag, xpp.getText());
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                        eventType = xpp.next();
                    }
                } else {
                    // The marker branch leaves the map without "type", "nickname" or "email".
                    result.put("result", ret);
                }
                try {
                    is.close();
                    return result;
                } catch (IOException | NullPointerException e) {
                    return result;
                }
            } catch (Exception e2) {
                try {
                    is.close();
                    return result;
                } catch (IOException | NullPointerException e3) {
                    return result;
                }
            }
        } catch (Throwable th) {
            try {
                is.close();
            } catch (IOException | NullPointerException e4) {
            }
            throw th;
        }
    }

    /**
     * Runs the same lookup for this device by passing CSHubInternal's own UDID, so the udid and
     * macaddr elements both describe the local device.
     */
    public HashMap<String, String> getUserInfo() {
        return getUserInfoWithUDID(CSHubInternal.getInstance().getUDID());
    }

    /**
     * Registers a full account. Unlike most methods here, the returned map can hold lists.
     * "errorcode" and "errormsg" become parallel ArrayLists when the reply has an errors block,
     * and plain strings when the reply's type is error. Callers must check which kind of value a
     * key holds.
     */
    public HashMap<String, Object> setJoin(String nickname, String email, String password, String age) {
        HashMap<String, Object> result = new HashMap<>();
        RosemaryHttp httpClient = HttpClient.getRosemaryHttp();
        String apiUrl = RosemarySharedData.getRosemarySharedData().apiUrl;
        String requestApi = "/func/auth.func";
        String version = Rosemary.getVersionWithAPIType("join");
        // A StringBuilder is used because the tempuid element is added only under a condition, so
        // the request cannot be a single concatenation.
        StringBuilder stringBuilder = new StringBuilder("<?xml version='1.0' encoding='UTF-8'?>");
        stringBuilder.append("<com2ushub type='join' ver='" + version + "' lang='" + RosemarySharedData.getRosemarySharedData().apiCountryCode + "'>");
        stringBuilder.append("<appid>" + RosemarySharedData.getRosemarySharedData().appid + "</appid>").append("<gameindex>" + RosemarySharedData.getRosemarySharedData().gameIndex + "</gameindex>");
        // The four user-entered fields pass through escapeXml. The password is escaped and sent as
        // entered, and this method applies no Util.getMD5Hash step to it.
        stringBuilder.append("<nickname>" + escapeXml(nickname) + "</nickname>");
        stringBuilder.append("<email>" + escapeXml(email) + "</email>");
        stringBuilder.append("<password>" + escapeXml(password) + "</password>");
        stringBuilder.append("<age>" + escapeXml(age) + "</age>");
        // The device is identified by the UDID, platform, device name, MAC value and IMEI. The
        // IMEI is read through CSHubInternal.getIMEI using the main activity.
        stringBuilder.append("<udid>" + CSHubInternal.getInstance().getUDID() + "</udid>");
        stringBuilder.append("<platform>" + RosemarySharedData.getRosemarySharedData().platform + "</platform>");
        stringBuilder.append("<device>" + RosemarySharedData.getRosemarySharedData().device + "</device>");
        stringBuilder.append("<macaddr>" + CSHubInternal.getInstance().getMACBase64() + "</macaddr>");
        stringBuilder.append("<imei>" + CSHubInternal.getIMEI(CSHubInternal.getInstance().getMainActivity()) + "</imei>");
        // The temporary account id is added only when TempUser reports that one exists and is not
        // locked. Otherwise the tempuid element is left out entirely.
        if (TempUser.getInstance().isExist() && !TempUser.getInstance().isLock()) {
            stringBuilder.append("<tempuid>" + TempUser.getInstance().getUniqueUserId() + "</tempuid>");
        }
        stringBuilder.append("</com2ushub>");
        String xml = stringBuilder.toString();
        ByteArrayInputStream is = null;
        String httpget = String.valueOf(apiUrl) + requestApi;
        try {
            try {
                String ret = httpClient.post(httpget, xml);
                if (!ret.equals("offline") && !ret.equals("timeout") && !ret.equals("unknownhost")) {
                    byte[] byteArray = ret.getBytes("UTF-8");
                    is = new ByteArrayInputStream(byteArray);
                    XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                    XmlPullParser xpp = factory.newPullParser();
                    xpp.setInput(is, "UTF-8");
                    int eventType = xpp.getEventType();
                    String currentTag = "";
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        switch (eventType) {
                            case XmlPullParser.START_TAG:
                                currentTag = xpp.getName();
                                if (currentTag.equals("com2ushub")) {
                                    // The root type is stored before any nested tag is read. The
                                    // errorcode and errormsg checks further down depend on that
                                    // value.
                                    String cahceType = xpp.getAttributeValue(null, "type");
                                    result.put("type", cahceType);
                                    xpp.getAttributeValue(null, "version");
                                    xpp.getAttributeValue(null, "lang");
                                } else if (currentTag.equals("errors")) {
                                    result.put("errorcode", new ArrayList());
                                    result.put("errormsg", new ArrayList());
                                } else if (currentTag.equals("error")) {
                                    String code = xpp.getAttributeValue(null, "code");
                                    // An error tag outside an errors block finds no list, and the
                                    // exception handler ends parsing. An error tag with no text
                                    // adds a code but no message, leaving the two lists at
                                    // different lengths.
                                    ArrayList<String> errorcode = (ArrayList) result.get("errorcode");
                                    errorcode.add(code);
                                }
                                break;
                            case XmlPullParser.END_TAG:
                                currentTag = "";
                                break;
                            case XmlPullParser.TEXT:
                                if (currentTag != "") {
                                    if (currentTag.equals("result")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("resultmsg")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("errors")) {
                                        result.put("errorcode", new ArrayList());
                                        result.put("errormsg", new ArrayList());
                                    } else if (currentTag.equals("error")) {
                                        // The error text is added on the TEXT event that follows
                                        // the start tag, which is what keeps the message at the
                                        // same index as the code added at the start tag.
                                        ArrayList<String> errormsg = (ArrayList) result.get("errormsg");
                                        errormsg.add(xpp.getText());
                                    } else if (currentTag.equals("errorcode") && result.containsKey("type") && result.get("type").equals("error")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("errormsg") && result.containsKey("type") && result.get("type").equals("error")) {
                                        result.put(currentTag, xpp.getText());
                                    }
                                }
                                break;
                            case XmlPullParser.START_DOCUMENT:
                            case XmlPullParser.END_DOCUMENT:
                            default:
                                break;
                        }
                        eventType = xpp.next();
                    }
                } else {
                    // As in the other requests, a network marker becomes "result", and no error
                    // lists are created.
                    result.put("result", ret);
                }
                // The stream is null on the marker path, and the caught NullPointerException lets
                // execution reach the return after the try blocks.
                try {
                    is.close();
                } catch (IOException | NullPointerException e) {
                }
            } catch (Exception e2) {
                try {
                    is.close();
                } catch (IOException | NullPointerException e3) {
                }
            }
            // The map is returned after the try blocks instead of inside them, with the same
            // result on every path that does not throw an Error.
            return result;
        } catch (Throwable th) {
            try {
                is.close();
            } catch (IOException | NullPointerException e4) {
            }
            throw th;
        }
    }

    /**
     * Sends optional profile details for an account: birthday, gender, phone number, country and
     * public avatar, together with nickname and password. Every one of these user-supplied fields
     * passes through escapeXml. The reply yields only the type, result, resultmsg, errorcode and
     * errormsg keys.
     */
    public HashMap<String, String> setJoinAddInfo(String nickname, String password, String birthday, String gender, String phonenumber, String country, String pubAvatar) {
        HashMap<String, String> result = new HashMap<>();
        RosemaryHttp httpClient = HttpClient.getRosemaryHttp();
        String apiUrl = RosemarySharedData.getRosemarySharedData().apiUrl;
        String requestApi = "/func/auth.func";
        String version = Rosemary.getVersionWithAPIType("modify_option_info");
        String countryCode = RosemarySharedData.getRosemarySharedData().apiCountryCode;
        ByteArrayInputStream is = null;
        // Apart from these fields, the request carries only the app id. There is no uid, session
        // key or device id, so the nickname and password are what tie it to an account. Null
        // fields are sent as the text null.
        String xml = "<?xml version='1.0' encoding='UTF-8'?>" + ("<com2ushub type='modify_option_info' ver='" + version + "' lang='" + countryCode + "'>") + ("<appid>" + RosemarySharedData.getRosemarySharedData().appid + "</appid>") + ("<nickname>" + escapeXml(nickname) + "</nickname>") + ("<password>" + escapeXml(password) + "</password>") + ("<birthday>" + escapeXml(birthday) + "</birthday>") + ("<gender>" + escapeXml(gender) + "</gender>") + ("<phonenumber>" + escapeXml(phonenumber) + "</phonenumber>") + ("<country>" + escapeXml(country) + "</country>") + ("<pubavatar>" + escapeXml(pubAvatar) + "</pubavatar>") + "</com2ushub>";
        String httpget = String.valueOf(apiUrl) + requestApi;
        try {
            try {
                String ret = httpClient.post(httpget, xml);
                if (!ret.equals("offline") && !ret.equals("timeout") && !ret.equals("unknownhost")) {
                    byte[] byteArray = ret.getBytes("UTF-8");
                    is = new ByteArrayInputStream(byteArray);
                    XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                    XmlPullParser xpp = factory.newPullParser();
                    xpp.setInput(is, "UTF-8");
                    int eventType = xpp.getEventType();
                    String currentTag = "";
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        switch (eventType) {
                            case XmlPullParser.START_TAG:
                                currentTag = xpp.getName();
                                if (currentTag.equals("com2ushub")) {
                                    String type = xpp.getAttributeValue(null, "type");
                                    result.put("type", type);
                                    xpp.getAttributeValue(null, "version");
                                    xpp.getAttributeValue(null, "lang");
                                }
                                break;
                            case XmlPullParser.END_TAG:
                                currentTag = "";
                                break;
                            case XmlPullParser.TEXT:
                                if (currentTag != "") {
                                    if (currentTag.equals("result")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("resultmsg")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("errorcode")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("errormsg")) {
                                        result.put(currentTag, xpp.getText());
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                        eventType = xpp.next();
                    }
                } else {
                    // A network marker is returned as "result", just as for the other requests.
                    result.put("result", ret);
                }
                try {
                    is.close();
                    return result;
                } catch (IOException | NullPointerException e) {
                    return result;
                }
            } catch (Exception e2) {
                try {
                    is.close();
                    return result;
                } catch (IOException | NullPointerException e3) {
                    return result;
                }
            }
        } catch (Throwable th) {
            try {
                is.close();
            } catch (IOException | NullPointerException e4) {
            }
            throw th;
        }
    }

    /**
     * Logs in with an id and password, then copies each profile tag the reply carries into the map
     * under its own name. These include the session key, uid, did, email, nickname, avatars, cash,
     * birthday and market, alongside the result and error keys.
     */
    public HashMap<String, String> setLogin(String id, String password) {
        HashMap<String, String> result = new HashMap<>();
        RosemaryHttp httpClient = HttpClient.getRosemaryHttp();
        String apiUrl = RosemarySharedData.getRosemarySharedData().apiUrl;
        String requestApi = "/func/auth.func";
        String version = Rosemary.getVersionWithAPIType("login");
        String countryCode = RosemarySharedData.getRosemarySharedData().apiCountryCode;
        ByteArrayInputStream is = null;
        // The password is replaced by Util.getMD5Hash of password.getBytes(), which uses the
        // platform default charset. A null password throws NullPointerException here, before the
        // try, and the exception reaches the caller. customdata is always sent as 0.
        String xml = "<?xml version='1.0' encoding='UTF-8'?>" + ("<com2ushub type='login' ver='" + version + "' lang='" + countryCode + "'>") + ("<id>" + escapeXml(id) + "</id>") + ("<password>" + Util.getMD5Hash(password.getBytes()) + "</password>") + ("<gameindex>" + RosemarySharedData.getRosemarySharedData().gameIndex + "</gameindex>") + ("<udid>" + CSHubInternal.getInstance().getUDID() + "</udid>") + ("<platform>" + RosemarySharedData.getRosemarySharedData().platform + "</platform>") + ("<device>" + RosemarySharedData.getRosemarySharedData().device + "</device>") + ("<appid>" + RosemarySharedData.getRosemarySharedData().appid + "</appid>") + ("<imei>" + CSHubInternal.getIMEI(CSHubInternal.getInstance().getMainActivity()) + "</imei>") + "<customdata>0</customdata></com2ushub>";
        String httpget = String.valueOf(apiUrl) + requestApi;
        try {
            try {
                String ret = httpClient.post(httpget, xml);
                // A marker reply means no profile keys at all, only "result".
                if (!ret.equals("offline") && !ret.equals("timeout") && !ret.equals("unknownhost")) {
                    byte[] byteArray = ret.getBytes("UTF-8");
                    is = new ByteArrayInputStream(byteArray);
                    XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                    XmlPullParser xpp = factory.newPullParser();
                    xpp.setInput(is, "UTF-8");
                    int eventType = xpp.getEventType();
                    String currentTag = "";
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        switch (eventType) {
                            case XmlPullParser.START_TAG:
                                currentTag = xpp.getName();
                                if (currentTag.equals("com2ushub")) {
                                    String type = xpp.getAttributeValue(null, "type");
                                    result.put("type", type);
                                    xpp.getAttributeValue(null, "version");
                                    xpp.getAttributeValue(null, "lang");
                                }
                                break;
                            case XmlPullParser.END_TAG:
                                currentTag = "";
                                break;
                            case XmlPullParser.TEXT:
                                if (currentTag != "") {
                                    if (currentTag.equals("result")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("resultmsg")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("sessionkey")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("uid")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("did")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("email")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("nickname")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("phonenumber")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("country")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("pubavatar")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("privavatar")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("comment")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("auth")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("cash")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("birthday")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("gender")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("bloodtype")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("customdata")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("market")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("errorcode")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("errormsg")) {
                                        result.put(currentTag, xpp.getText());
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                        eventType = xpp.next();
                    }
                } else {
                    // The marker branch puts the failure text where a successful reply's result
                    // text would go, so callers tell them apart by value.
                    result.put("result", ret);
                }
                try {
                    is.close();
                    return result;
                } catch (IOException | NullPointerException e) {
                    return result;
                }
            } catch (Exception e2) {
                try {
                    is.close();
                    return result;
                } catch (IOException | NullPointerException e3) {
                    return result;
                }
            }
        } catch (Throwable th) {
            try {
                is.close();
            } catch (IOException | NullPointerException e4) {
            }
            throw th;
        }
    }

    /**
     * Re-authenticates with a stored uid, did and session key instead of a password. It parses the
     * same set of profile tags as setLogin, so both methods fill the map under the same key names.
     */
    public HashMap<String, String> setLoginWithSessionKey(String uid, String did, String sessionkey) {
        HashMap<String, String> result = new HashMap<>();
        RosemaryHttp httpClient = HttpClient.getRosemaryHttp();
        String apiUrl = RosemarySharedData.getRosemarySharedData().apiUrl;
        String requestApi = "/func/auth.func";
        String version = Rosemary.getVersionWithAPIType("sessionkey_login");
        String countryCode = RosemarySharedData.getRosemarySharedData().apiCountryCode;
        ByteArrayInputStream is = null;
        // The uid, did and session key are inserted exactly as given. The app id and the fixed
        // customdata 0 follow them, and the request sends no UDID or MAC value.
        String xml = "<?xml version='1.0' encoding='UTF-8'?>" + ("<com2ushub type='sessionkey_login' ver='" + version + "' lang='" + countryCode + "'>") + ("<gameindex>" + RosemarySharedData.getRosemarySharedData().gameIndex + "</gameindex>") + ("<uid>" + uid + "</uid>") + ("<did>" + did + "</did>") + ("<sessionkey>" + sessionkey + "</sessionkey>") + ("<platform>" + RosemarySharedData.getRosemarySharedData().platform + "</platform>") + ("<device>" + RosemarySharedData.getRosemarySharedData().device + "</device>") + "<customdata>0</customdata>" + ("<appid>" + RosemarySharedData.getRosemarySharedData().appid + "</appid>") + "</com2ushub>";
        String httpget = String.valueOf(apiUrl) + requestApi;
        try {
            try {
                String ret = httpClient.post(httpget, xml);
                if (!ret.equals("offline") && !ret.equals("timeout") && !ret.equals("unknownhost")) {
                    byte[] byteArray = ret.getBytes("UTF-8");
                    is = new ByteArrayInputStream(byteArray);
                    XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                    XmlPullParser xpp = factory.newPullParser();
                    xpp.setInput(is, "UTF-8");
                    int eventType = xpp.getEventType();
                    String currentTag = "";
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        switch (eventType) {
                            case XmlPullParser.START_TAG:
                                currentTag = xpp.getName();
                                if (currentTag.equals("com2ushub")) {
                                    String type = xpp.getAttributeValue(null, "type");
                                    result.put("type", type);
                                    xpp.getAttributeValue(null, "version");
                                    xpp.getAttributeValue(null, "lang");
                                }
                                break;
                            case XmlPullParser.END_TAG:
                                currentTag = "";
                                break;
                            case XmlPullParser.TEXT:
                                if (currentTag != "") {
                                    if (currentTag.equals("result")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("resultmsg")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("sessionkey")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("uid")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("did")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("email")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("nickname")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("phonenumber")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("country")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("pubavatar")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("privavatar")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("comment")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("auth")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("cash")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("birthday")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("gender")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("bloodtype")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("customdata")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("market")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("errorcode")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("errormsg")) {
                                        result.put(currentTag, xpp.getText());
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                        eventType = xpp.next();
                    }
                } else {
                    // A network failure leaves only "result", so the stored session key the caller
                    // passed in is not confirmed or replaced by anything here.
                    result.put("result", ret);
                }
                try {
                    is.close();
                    return result;
                } catch (IOException | NullPointerException e) {
                    return result;
                }
            } catch (Exception e2) {
                try {
                    is.close();
                    return result;
                } catch (IOException | NullPointerException e3) {
                    return result;
                }
            }
        } catch (Throwable th) {
            try {
                is.close();
            } catch (IOException | NullPointerException e4) {
            }
            throw th;
        }
    }

    /**
     * Ends the session described by currentUser, sending its uid, did and session key with the
     * game index. The reply yields only the result and error keys, and this method changes nothing
     * in currentUser.
     */
    public HashMap<String, String> setLogout(CurrentUser currentUser) {
        HashMap<String, String> result = new HashMap<>();
        RosemaryHttp httpClient = HttpClient.getRosemaryHttp();
        String apiUrl = RosemarySharedData.getRosemarySharedData().apiUrl;
        String requestApi = "/func/auth.func";
        String version = Rosemary.getVersionWithAPIType("logout");
        String countryCode = RosemarySharedData.getRosemarySharedData().apiCountryCode;
        ByteArrayInputStream is = null;
        // currentUser's fields are read before the try, so a null argument throws
        // NullPointerException to the caller instead of producing a map.
        String xml = "<?xml version='1.0' encoding='UTF-8'?>" + ("<com2ushub type='logout' ver='" + version + "' lang='" + countryCode + "'>") + ("<gameindex>" + RosemarySharedData.getRosemarySharedData().gameIndex + "</gameindex>") + ("<uid>" + currentUser.uid + "</uid>") + ("<did>" + currentUser.did + "</did>") + ("<sessionkey>" + currentUser.sessionkey + "</sessionkey>") + "</com2ushub>";
        String httpget = String.valueOf(apiUrl) + requestApi;
        try {
            try {
                String ret = httpClient.post(httpget, xml);
                if (!ret.equals("offline") && !ret.equals("timeout") && !ret.equals("unknownhost")) {
                    byte[] byteArray = ret.getBytes("UTF-8");
                    is = new ByteArrayInputStream(byteArray);
                    XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                    XmlPullParser xpp = factory.newPullParser();
                    xpp.setInput(is, "UTF-8");
                    int eventType = xpp.getEventType();
                    String currentTag = "";
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        switch (eventType) {
                            case XmlPullParser.START_TAG:
                                currentTag = xpp.getName();
                                if (currentTag.equals("com2ushub")) {
                                    String type = xpp.getAttributeValue(null, "type");
                                    result.put("type", type);
                                    xpp.getAttributeValue(null, "version");
                                    xpp.getAttributeValue(null, "lang");
                                }
                                break;
                            case XmlPullParser.END_TAG:
                                currentTag = "";
                                break;
                            case XmlPullParser.TEXT:
                                if (currentTag != "") {
                                    if (currentTag.equals("result")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("resultmsg")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("errorcode")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("errormsg")) {
                                        result.put(currentTag, xpp.getText());
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                        eventType = xpp.next();
                    }
                } else {
                    // On a network failure the caller receives the marker under "result" and
                    // cannot tell from this map whether the server ended the session.
                    result.put("result", ret);
                }
                try {
                    is.close();
                    return result;
                } catch (IOException | NullPointerException e) {
                    return result;
                }
            } catch (Exception e2) {
                try {
                    is.close();
                    return result;
                } catch (IOException | NullPointerException e3) {
                    return result;
                }
            }
        } catch (Throwable th) {
            try {
                is.close();
            } catch (IOException | NullPointerException e4) {
            }
            throw th;
        }
    }

    /**
     * Sends the same identity elements as setLogout, but with type sessionkey_refresh. Any
     * sessionkey text in the reply is returned under "sessionkey"; writing it back into
     * currentUser is left to the caller.
     */
    public HashMap<String, String> setSessionKeyRefresh(CurrentUser currentUser) {
        HashMap<String, String> result = new HashMap<>();
        RosemaryHttp httpClient = HttpClient.getRosemaryHttp();
        String apiUrl = RosemarySharedData.getRosemarySharedData().apiUrl;
        String requestApi = "/func/auth.func";
        String version = Rosemary.getVersionWithAPIType("sessionkey_refresh");
        String countryCode = RosemarySharedData.getRosemarySharedData().apiCountryCode;
        ByteArrayInputStream is = null;
        // As in setLogout, a null currentUser throws here, before the request is sent.
        String xml = "<?xml version='1.0' encoding='UTF-8'?>" + ("<com2ushub type='sessionkey_refresh' ver='" + version + "' lang='" + countryCode + "'>") + ("<gameindex>" + RosemarySharedData.getRosemarySharedData().gameIndex + "</gameindex>") + ("<uid>" + currentUser.uid + "</uid>") + ("<did>" + currentUser.did + "</did>") + ("<sessionkey>" + currentUser.sessionkey + "</sessionkey>") + "</com2ushub>";
        String httpget = String.valueOf(apiUrl) + requestApi;
        try {
            try {
                String ret = httpClient.post(httpget, xml);
                if (!ret.equals("offline") && !ret.equals("timeout") && !ret.equals("unknownhost")) {
                    byte[] byteArray = ret.getBytes("UTF-8");
                    is = new ByteArrayInputStream(byteArray);
                    XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                    XmlPullParser xpp = factory.newPullParser();
                    xpp.setInput(is, "UTF-8");
                    int eventType = xpp.getEventType();
                    String currentTag = "";
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        switch (eventType) {
                            case XmlPullParser.START_TAG:
                                currentTag = xpp.getName();
                                if (currentTag.equals("com2ushub")) {
                                    String type = xpp.getAttributeValue(null, "type");
                                    result.put("type", type);
                                    xpp.getAttributeValue(null, "version");
                                    xpp.getAttributeValue(null, "lang");
                                }
                                break;
                            case XmlPullParser.END_TAG:
                                currentTag = "";
                                break;
                            case XmlPullParser.TEXT:
                                if (currentTag != "") {
                                    if (currentTag.equals("result")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("resultmsg")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("sessionkey")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("errorcode")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("errormsg")) {
                                        result.put(currentTag, xpp.getText());
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                        eventType = xpp.next();
                    }
                } else {
                    // A marker reply carries no sessionkey, so callers must check for the key
                    // before using it.
                    result.put("result", ret);
                }
                try {
                    is.close();
                    return result;
                } catch (IOException | NullPointerException e) {
                    return result;
                }
            } catch (Exception e2) {
                try {
                    is.close();
                    return result;
                } catch (IOException | NullPointerException e3) {
                    return result;
                }
            }
        } catch (Throwable th) {
            try {
                is.close();
            } catch (IOException | NullPointerException e4) {
            }
            throw th;
        }
    }

    /**
     * Creates a temporary account for this device. The password is hashed with Util.getMD5Hash as
     * in setLogin, the age is fixed at 1, and the device is identified by UDID, MAC value,
     * platform, device and IMEI. Any uid and nickname text in the reply is returned with the usual
     * result and error keys.
     */
    public HashMap<String, String> setTempJoin(String password) {
        HashMap<String, String> result = new HashMap<>();
        RosemaryHttp httpClient = HttpClient.getRosemaryHttp();
        String apiUrl = RosemarySharedData.getRosemarySharedData().apiUrl;
        String requestApi = "/func/auth.func";
        String version = Rosemary.getVersionWithAPIType("temp_join");
        String countryCode = RosemarySharedData.getRosemarySharedData().apiCountryCode;
        ByteArrayInputStream is = null;
        // password.getBytes() runs while the request string is built, before the try, so a null
        // password throws to the caller without any request being sent.
        String xml = "<?xml version='1.0' encoding='UTF-8'?>" + ("<com2ushub type='temp_join' ver='" + version + "' lang='" + countryCode + "'>") + ("<appid>" + RosemarySharedData.getRosemarySharedData().appid + "</appid>") + ("<gameindex>" + RosemarySharedData.getRosemarySharedData().gameIndex + "</gameindex>") + ("<password>" + Util.getMD5Hash(password.getBytes()) + "</password>") + "<age>1</age>" + ("<udid>" + CSHubInternal.getInstance().getUDID() + "</udid>") + ("<macaddr>" + CSHubInternal.getInstance().getMACBase64() + "</macaddr>") + ("<platform>" + RosemarySharedData.getRosemarySharedData().platform + "</platform>") + ("<device>" + RosemarySharedData.getRosemarySharedData().device + "</device>") + ("<imei>" + CSHubInternal.getIMEI(CSHubInternal.getInstance().getMainActivity()) + "</imei>") + "</com2ushub>";
        String httpget = String.valueOf(apiUrl) + requestApi;
        try {
            try {
                String ret = httpClient.post(httpget, xml);
                if (!ret.equals("offline") && !ret.equals("timeout") && !ret.equals("unknownhost")) {
                    byte[] byteArray = ret.getBytes("UTF-8");
                    is = new ByteArrayInputStream(byteArray);
                    XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                    XmlPullParser xpp = factory.newPullParser();
                    xpp.setInput(is, "UTF-8");
                    int eventType = xpp.getEventType();
                    String currentTag = "";
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        switch (eventType) {
                            case XmlPullParser.START_TAG:
                                currentTag = xpp.getName();
                                if (currentTag.equals("com2ushub")) {
                                    String type = xpp.getAttributeValue(null, "type");
                                    result.put("type", type);
                                    xpp.getAttributeValue(null, "version");
                                    xpp.getAttributeValue(null, "lang");
                                }
                                break;
                            case XmlPullParser.END_TAG:
                                currentTag = "";
                                break;
                            case XmlPullParser.TEXT:
                                if (currentTag != "") {
                                    if (currentTag.equals("result")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("resultmsg")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("uid")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("nickname")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("errorcode")) {
                                        result.put(currentTag, xpp.getText());
                                    } else if (currentTag.equals("errormsg")) {
                                        result.put(currentTag, xpp.getText());
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                        eventType = xpp.next();
                    }
                } else {
                    // A network marker, not an empty map, is what the caller sees when the request
                    // never reached the server.
                    result.put("result", ret);
                }
                try {
                    is.close();
                    return result;
                } catch (IOException | NullPointerException e) {
                    return result;
                }
            } catch (Exception e2) {
                try {
                    is.close();
                    return result;
                } catch (IOException | NullPointerException e3) {
                    return result;
                }
            }
        } catch (Throwable th) {
            // Only Errors arrive here. The stream is closed and the Error is rethrown, matching
            // every other request method in the class.
            try {
                is.close();
            } catch (IOException | NullPointerException e4) {
            }
            throw th;
        }
    }
}
