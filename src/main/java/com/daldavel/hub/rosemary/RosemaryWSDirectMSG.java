/*
 * Sends direct-message requests to the hub server and turns the XML replies into maps. There are
 * four operations: delete, read, read-confirm and write. Each public method builds an XML body
 * that carries the appid and language from RosemarySharedData and the uid, did and sessionkey from
 * the CurrentUser, then posts it to the same direct_msg.func URL through the shared RosemaryHttp
 * client. If the reply is one of three transport marker strings, the method returns it as the
 * result without parsing. Otherwise a pull parser reads the reply. Any exception from the post or
 * the parse becomes result "unknown".
 */
package com.daldavel.hub.rosemary;

import com.daldavel.hub.api.CSHubType;
import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.api.resource.dm.Attachment;
import com.daldavel.hub.api.resource.dm.DirectMessage;
import com.daldavel.hub.api.resource.dm.GameInviteDM;
import com.daldavel.hub.api.resource.dm.GameItemDM;
import com.daldavel.hub.api.resource.dm.MessageViaInfo;
import com.daldavel.hub.httpclient.HttpClient;
import com.daldavel.hub.httpclient.RosemaryHttp;
import com.daldavel.hub.util.Util;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class RosemaryWSDirectMSG {
	
	/**
	 * Replaces each of the five XML special characters with its entity and copies every other
	 * character unchanged, for example a<b&c becomes a&lt;b&amp;c. String.valueOf turns a null
	 * argument into the literal text null, so a missing value is sent as that word, not as an
	 * empty element.
	 */
	private static String escapeXml(Object value) {
		String str = String.valueOf(value);
		StringBuilder sb = new StringBuilder(str.length());
		for(int i=0;i<str.length();i++) {
			char c = str.charAt(i);
			switch(c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&apos;"); break;
			default: sb.append(c); break;
			}
		}
		return sb.toString();
	}
  
	/**
	 * Returns a map that can hold type, result and resultmsg. The loop that reads the ID array
	 * runs before the try block, so a null array throws out of this method instead of producing
	 * result "unknown".
	 */
	public HashMap<String, String> dmDelete(CurrentUser currentUser, String[] araMsgIds) {
		
		String strUrl = RosemarySharedData.getRosemarySharedData().msgUrl + "/func/direct_msg.func";
		
		// Joins the IDs with a pipe, so {"12","34"} becomes 12|34. An empty array gives an empty
		// msgidlist element.
		String strMsgIds = "";
		for(int i=0;i<araMsgIds.length;i++) {
			if(i>0) {
				strMsgIds += "|";
			}
			strMsgIds += araMsgIds[i];
		}
		
		String strBody = "<?xml version='1.0' encoding='UTF-8'?>";
		// The protocol version comes from Rosemary per request type, so each operation can carry
		// its own version in the ver attribute.
		strBody += "<com2ushub type='dm_delete' ver='"+Rosemary.getVersionWithAPIType("dm_delete")+"' lang='"+RosemarySharedData.getRosemarySharedData().apiCountryCode+"'>";
		strBody += "<appid>"+RosemarySharedData.getRosemarySharedData().appid+"</appid>";
		strBody += "<uid>"+currentUser.uid+"</uid>";
		strBody += "<did>"+currentUser.did+"</did>";
		strBody += "<sessionkey>"+currentUser.sessionkey+"</sessionkey>";
		strBody += "<msgidlist>"+escapeXml(strMsgIds)+"</msgidlist>";
		strBody += "</com2ushub>";
		
		HashMap<String, String> hmResult = new HashMap<String, String>();
		RosemaryHttp rosemaryHttp = HttpClient.getRosemaryHttp();
		ByteArrayInputStream bais = null;
		try {
			String strXML = rosemaryHttp.post(strUrl, strBody);
			// These three strings replace the XML body when the post fails, so they are copied to
			// result as they stand. The finally block still runs on this early return, with bais
			// still null.
			if(strXML.equals("offline") || strXML.equals("timeout") || strXML.equals("unknownhost")) {
				hmResult.put("result", strXML);
				return hmResult;
			}
			// bais is declared outside the try so that the finally block can close it whatever
			// path is taken.
			bais = new ByteArrayInputStream(strXML.getBytes("UTF-8"));
			
			//XML parsing
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(bais, "UTF-8");
			int eventType = xpp.getEventType();
			
			// Holds the name of the element opened most recently, or empty after any closing tag,
			// so text is kept only when it sits directly inside a recognised element.
			String strKey = "";
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch(eventType) {
				case XmlPullParser.START_DOCUMENT:
					 break;
				case XmlPullParser.START_TAG:
					strKey = xpp.getName();
					if(strKey.equals("com2ushub")) {
						// Only the type attribute of the root is kept; the version and lang
						// attribute reads that follow discard their values.
						hmResult.put("type", xpp.getAttributeValue(null, "type"));
						xpp.getAttributeValue(null, "version");
						xpp.getAttributeValue(null, "lang");
					}
					break;
					
				case XmlPullParser.TEXT:
					// Text events also arrive for whitespace between tags. Because strKey is
					// cleared at each end tag, whitespace after </result> cannot overwrite the
					// value captured inside it.
					if(!strKey.equals("")) {
						if(strKey.equals("result")) {
							hmResult.put(strKey, xpp.getText());
						}
						else if(strKey.equals("resultmsg")) {
							hmResult.put(strKey, xpp.getText());
						}
					}
					break;
					
				case XmlPullParser.END_TAG:
					strKey = "";
					break;
				default:
					break;
				}
				
				eventType = xpp.next();
			}
			
		}
		catch(Exception e) {
			// A parse or encoding failure leaves behind whatever keys were already stored, such as
			// type, and sets result to "unknown".
			hmResult.put("result", "unknown");
		}
		finally {
			// bais is null when the post returned a marker string or threw, and the
			// NullPointerException catch absorbs that case.
			try {
				bais.close();
			}
			catch(IOException e) {}
			catch(NullPointerException e) {}
		}
		
		return hmResult;
	}
	
	/**
	 * Returns a map holding result, resultmsg, type, the three *_count strings and three lists:
	 * User objects under userlist, MessageViaInfo objects under viainfo and DirectMessage objects
	 * under messages. The onlyFromHub flag is sent as 1 or 0 in onlyfromgame, and readTarget and
	 * readType are sent as their codes.
	 */
	public HashMap<String, Object> dmRead(CurrentUser currentUser, boolean onlyFromHub, CSHubType.HubDMReadReadTargetType readTarget, CSHubType.HubDMReadReadType readType, String value) {
		
		String strReadTarget = readTarget.getCode();
		String strReadType = readType.getCode();
		String strUrl = RosemarySharedData.getRosemarySharedData().msgUrl + "/func/direct_msg.func";
		String strBody = "<?xml version='1.0' encoding='UTF-8'?>";
		strBody += "<com2ushub type='dm_read' ver='"+Rosemary.getVersionWithAPIType("dm_read")+"' lang='"+RosemarySharedData.getRosemarySharedData().apiCountryCode+"'>";
		strBody += "<appid>"+RosemarySharedData.getRosemarySharedData().appid+"</appid>";
		strBody += "<uid>"+currentUser.uid+"</uid>";
		strBody += "<did>"+currentUser.did+"</did>";
		strBody += "<sessionkey>"+currentUser.sessionkey+"</sessionkey>";
		strBody += "<onlyfromgame>"+(onlyFromHub?"1":"0")+"</onlyfromgame>";
		strBody += "<readtarget>"+strReadTarget+"</readtarget>";
		strBody += "<readtype>"+strReadType+"</readtype>";
		strBody += "<value>"+escapeXml(value)+"</value>";
		strBody += "</com2ushub>";
		
		HashMap<String, Object> hmResult = new HashMap<String, Object>();
		RosemaryHttp rosemaryHttp = HttpClient.getRosemaryHttp();
		ByteArrayInputStream bais = null;
		User user = null;
		MessageViaInfo viaInfo = null;
		DirectMessage msginfo = null;
		// The lists are created before the request, so callers find empty lists under these keys
		// even when the result is offline, a marker string or "unknown".
		hmResult.put("userlist", new ArrayList<User>());
		hmResult.put("viainfo", new ArrayList<MessageViaInfo>());
		hmResult.put("messages", new ArrayList<DirectMessage>());
		try {
			String strXML = rosemaryHttp.post(strUrl, strBody);
			if(strXML.equals("offline") || strXML.equals("timeout") || strXML.equals("unknownhost")) {
				hmResult.put("result", strXML);
				return hmResult;
			}
			bais = new ByteArrayInputStream(strXML.getBytes("UTF-8"));
			
			//XML parsing
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(bais, "UTF-8"); 
			int eventType = xpp.getEventType();
			
			String strKey = "";
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch(eventType) {
				case XmlPullParser.START_DOCUMENT:
					 break;
				case XmlPullParser.START_TAG:
					strKey = xpp.getName();
					if(strKey.equals("com2ushub")) {
						hmResult.put("type", xpp.getAttributeValue(null, "type"));
						xpp.getAttributeValue(null, "version");
						xpp.getAttributeValue(null, "lang");
					}
					else if(strKey.equals("userlist") || strKey.equals("viainfo") || strKey.equals("messages")) {
						// The count attribute is stored as an unparsed string under, for example,
						// messages_count. It is null when the attribute is absent.
						String strCnt = xpp.getAttributeValue(null, "count");
						hmResult.put(strKey+"_count", strCnt);
					}
					else if(strKey.equals("user")) {
						// Each User, via entry or message is created at its start tag, filled by
						// the text events of its child elements, and appended to its list at the
						// matching end tag.
						user = new User();
						user.uid = xpp.getAttributeValue(null, "uid");
					}
					else if(strKey.equals("via")) {
						viaInfo = new MessageViaInfo();
						viaInfo.setId(xpp.getAttributeValue(null, "id"));
					}
					else if(strKey.equals("message")) {
						msginfo = new DirectMessage();
						msginfo.setMsgId(xpp.getAttributeValue(null, "msgid"));
					}
					break;
					
				case XmlPullParser.TEXT:
					// The chain is first-match, so the order of branches decides which object
					// receives a shared tag name. Each branch also requires its target object to
					// exist, so text for a tag outside its parent element is ignored.
					if(!strKey.equals("")) {
						if(strKey.equals("result")) {
							hmResult.put(strKey, xpp.getText());
						}
						else if(strKey.equals("resultmsg")) {
							hmResult.put(strKey, xpp.getText());
						}
						else if(strKey.equals("nickname") && user != null) {
							user.nickname = xpp.getText();
						}
						else if(strKey.equals("pubavatar") && user != null) {
							user.pubavatar = xpp.getText();
						}
						else if(strKey.equals("privavatar") && user != null) {
							user.privavatar = xpp.getText();
						}
						else if(strKey.equals("status") && user != null) {
							user.status = xpp.getText();
						}
						else if(strKey.equals("friendtype") && user != null) {
							user.friendtype = xpp.getText();
						}
						else if(strKey.equals("gamename") && viaInfo != null) {
							viaInfo.setGamename(xpp.getText());
						}
						else if(strKey.equals("gameindex") && viaInfo != null) {
							viaInfo.setGameIndex(xpp.getText());
						}
						else if(strKey.equals("appid") && viaInfo != null) {
							viaInfo.setAppid(xpp.getText());
						}
						else if(strKey.equals("descriptionurl") && viaInfo != null) {
							viaInfo.setDescriptionurl(xpp.getText());
						}
						else if(strKey.equals("senderuid") && msginfo != null) {
							msginfo.setSenderuid(xpp.getText());
						}
						else if(strKey.equals("recipientuid") && msginfo != null) {
							msginfo.setRecipientuid(xpp.getText());
						}
						else if(strKey.equals("viaid") && msginfo != null) {
							msginfo.setViaid(xpp.getText());
						}
						else if(strKey.equals("msgbody") && msginfo != null) {
							msginfo.setMsgContext(xpp.getText());
						}
						else if(strKey.equals("writedate") && msginfo != null) {
							msginfo.setWriteDate(xpp.getText());
						}
						else if(strKey.equals("new") && msginfo != null) {
							// Only the exact text Y marks the message as new; any other value,
							// including lowercase y, gives false.
							msginfo.setNew(xpp.getText().equals("Y")?true:false);
						}
						else if(strKey.equals("from") && msginfo != null) {
							msginfo.setFrom(xpp.getText());
						}
						else if(strKey.equals("attachment") && msginfo != null) {
							// The Attachment is created only when a text event arrives while
							// attachment is the open element. The img, thumbnail and size children
							// are therefore stored only when some text, such as whitespace, comes
							// before the first of them.
							msginfo.setAttachment(new Attachment());
						}
						else if(strKey.equals("img") && msginfo != null && msginfo.getAttachment() != null) {
							// The image text is base64-decoded and turned into a bitmap by Util
							// before it is stored on the attachment.
							msginfo.getAttachment().setImg(Util.getBitmapFromByteArr(Util.decodeBase64(xpp.getText().getBytes())));
						}
						else if(strKey.equals("thumbnail") && msginfo != null && msginfo.getAttachment() != null) {
							msginfo.getAttachment().setThumbnail(xpp.getText());
						}
						else if(strKey.equals("thumbwidth") && msginfo != null && msginfo.getAttachment() != null) {
							// A non-numeric width or height throws NumberFormatException. This
							// ends parsing with result "unknown", but messages already appended
							// stay in the list.
							msginfo.getAttachment().setThumbwidth(Integer.valueOf(xpp.getText()));
						}
						else if(strKey.equals("thumbheight") && msginfo != null && msginfo.getAttachment() != null) {
							msginfo.getAttachment().setThumbheight(Integer.valueOf(xpp.getText()));
						}
						
						else if(strKey.equals("gameitem") && msginfo != null) {
							// As with attachment, the GameItemDM is created only from a text event
							// under gameitem.
							msginfo.setHubgameitem(new GameItemDM());
						}
						else if(strKey.equals("itemgame") && msginfo != null && msginfo.getHubgameitem() != null) {
							msginfo.getHubgameitem().setItemappid(xpp.getText());
						}
						else if(strKey.equals("itemname") && msginfo != null && msginfo.getHubgameitem() != null) {
							msginfo.getHubgameitem().setItemname(xpp.getText());
						}
						else if(strKey.equals("itemdesc") && msginfo != null && msginfo.getHubgameitem() != null) {
							msginfo.getHubgameitem().setItemdesc(xpp.getText());
						}
						else if(strKey.equals("itempaid") && msginfo != null && msginfo.getHubgameitem() != null) {
							msginfo.getHubgameitem().setPaidItem(xpp.getText().equals("1") ? true : false);
						}
						else if(strKey.equals("itemimgurl") && msginfo != null && msginfo.getHubgameitem() != null) {
							msginfo.getHubgameitem().setItemimgurl(xpp.getText());
						}
						else if(strKey.equals("itemopened") && msginfo != null && msginfo.getHubgameitem() != null) {
							msginfo.getHubgameitem().setWasReceived(xpp.getText().equals("1") ? true : false);
						}
						else if(strKey.equals("itemvar") && msginfo != null && msginfo.getHubgameitem() != null) {
							// itemvar is base64 text holding a JSON object. The decoded bytes use
							// the platform default charset, and invalid JSON throws JSONException,
							// which ends parsing with result "unknown".
							msginfo.getHubgameitem().setItemvar(new JSONObject(new String(Util.decodeBase64(xpp.getText().getBytes()))));
						}
						else if(strKey.equals("expiredate") && msginfo != null && msginfo.getHubgameitem() != null) {
							msginfo.getHubgameitem().setExpiredate(xpp.getText());
						}
						else if(strKey.equals("downloadurl") && msginfo != null && msginfo.getHubgameitem() != null) {
							msginfo.getHubgameitem().setDownloadurl(xpp.getText());
						}
						else if(strKey.equals("appurl") && msginfo != null && msginfo.getHubgameitem() != null) {
							msginfo.getHubgameitem().setAppurl(xpp.getText());
						}
						
						else if(strKey.equals("gameinvite") && msginfo != null) {
							msginfo.setHubgameinvite(new GameInviteDM());
						}
						else if(strKey.equals("itemgame") && msginfo != null && msginfo.getHubgameinvite() != null) {
							msginfo.getHubgameinvite().setGameappid(xpp.getText());
						}
						else if(strKey.equals("inviteicon") && msginfo != null && msginfo.getHubgameinvite() != null) {
							msginfo.getHubgameinvite().setInviteiconurl(xpp.getText());
						}
						else if(strKey.equals("invitemsg") && msginfo != null && msginfo.getHubgameinvite() != null) {
							msginfo.getHubgameinvite().setInvitemsg(xpp.getText());
						}
						else if(strKey.equals("inviteaccepted") && msginfo != null && msginfo.getHubgameinvite() != null) {
							msginfo.getHubgameinvite().setWasAccepted(xpp.getText().equals("1") ? true : false);
						}
						else if(strKey.equals("invitevar") && msginfo != null && msginfo.getHubgameinvite() != null) {
							// Decoded the same way as itemvar, so a malformed invitevar also turns
							// the whole result into "unknown".
							msginfo.getHubgameinvite().setInvitevar(new JSONObject(new String(Util.decodeBase64(xpp.getText().getBytes()))));
						}
						else if(strKey.equals("downloadurl") && msginfo != null && msginfo.getHubgameinvite() != null) {
							msginfo.getHubgameinvite().setDownloadurl(xpp.getText());
						}
						else if(strKey.equals("appurl") && msginfo != null && msginfo.getHubgameinvite() != null) {
							msginfo.getHubgameinvite().setAppurl(xpp.getText());
						}
					}
					break;
					
				case XmlPullParser.END_TAG:
					// Clearing the reference after appending stops later text from modifying an
					// object that is already in the list. End tags of child elements match none of
					// these names and only reset strKey.
					if(xpp.getName().equals("user") && user != null) {
						((ArrayList<User>)hmResult.get("userlist")).add(user);
						user = null;
					}
					else if(xpp.getName().equals("via") && viaInfo != null) {
						((ArrayList<MessageViaInfo>)hmResult.get("viainfo")).add(viaInfo);
						viaInfo = null;
					}
					else if(xpp.getName().equals("message") && msginfo != null) {
						((ArrayList<DirectMessage>)hmResult.get("messages")).add(msginfo);
						msginfo = null;
					}
					strKey = "";
					break;
				default:
					break;
				}
				
				eventType = xpp.next();
			}
			
		}
		catch(Exception e) {
			hmResult.put("result", "unknown");
		}
		finally {
			try {
				bais.close();
			}
			catch(IOException e) {}
			catch(NullPointerException e) {}
		}
		
		return hmResult;
	}
	
	/**
	 * Marks the given messages as confirmed and returns type, result and resultmsg. The
	 * confirmtype element is invite_accept only for ConfirmType.InviteAccept; every other value
	 * sends msg_read.
	 */
	public HashMap<String, String> dmReadConfirm(CurrentUser currentUser, String[] araMsgIds, RosemaryType.ConfirmType confirmType) {
		
		String strUrl = RosemarySharedData.getRosemarySharedData().msgUrl + "/func/direct_msg.func";
		
		// Uses the same pipe join as dmDelete, so an empty array sends an empty msgidlist. A null
		// array throws before the try block.
		String strMsgIds = "";
		for(int i=0;i<araMsgIds.length;i++) {
			if(i>0) {
				strMsgIds += "|";
			}
			strMsgIds += araMsgIds[i];
		}
		
		String strBody = "<?xml version='1.0' encoding='UTF-8'?>";
		strBody += "<com2ushub type='dm_read_confirm' ver='"+Rosemary.getVersionWithAPIType("dm_read_confirm")+"' lang='"+RosemarySharedData.getRosemarySharedData().apiCountryCode+"'>";
		strBody += "<appid>"+RosemarySharedData.getRosemarySharedData().appid+"</appid>";
		strBody += "<uid>"+currentUser.uid+"</uid>";
		strBody += "<did>"+currentUser.did+"</did>";
		strBody += "<sessionkey>"+currentUser.sessionkey+"</sessionkey>";
		strBody += "<msgidlist>"+escapeXml(strMsgIds)+"</msgidlist>";
		strBody += "<confirmtype>"+(confirmType == RosemaryType.ConfirmType.InviteAccept?"invite_accept":"msg_read")+"</confirmtype>";
		strBody += "</com2ushub>";
		
		HashMap<String, String> hmResult = new HashMap<String, String>();
		RosemaryHttp rosemaryHttp = HttpClient.getRosemaryHttp();
		ByteArrayInputStream bais = null;
		try {
			String strXML = rosemaryHttp.post(strUrl, strBody);
			if(strXML.equals("offline") || strXML.equals("timeout") || strXML.equals("unknownhost")) {
				hmResult.put("result", strXML);
				return hmResult;
			}
			bais = new ByteArrayInputStream(strXML.getBytes("UTF-8"));
			
			//XML parsing
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(bais, "UTF-8");
			int eventType = xpp.getEventType();
			
			String strKey = "";
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch(eventType) {
				case XmlPullParser.START_DOCUMENT:
					 break;
				case XmlPullParser.START_TAG:
					strKey = xpp.getName();
					if(strKey.equals("com2ushub")) {
						hmResult.put("type", xpp.getAttributeValue(null, "type"));
						xpp.getAttributeValue(null, "version");
						xpp.getAttributeValue(null, "lang");
					}
					break;
					
				case XmlPullParser.TEXT:
					if(!strKey.equals("")) {
						if(strKey.equals("result")) {
							hmResult.put(strKey, xpp.getText());
						}
						else if(strKey.equals("resultmsg")) {
							hmResult.put(strKey, xpp.getText());
						}
					}
					break;
					
				case XmlPullParser.END_TAG:
					strKey = "";
					break;
				default:
					break;
				}
				
				eventType = xpp.next();
			}
			
		}
		catch(Exception e) {
			hmResult.put("result", "unknown");
		}
		finally {
			try {
				bais.close();
			}
			catch(IOException e) {}
			catch(NullPointerException e) {}
		}
		
		return hmResult;
	}
	
	
	/**
	 * Posts one message to the recipient given by getOpponentUserUid and returns type, result,
	 * resultmsg and, on success, the msgid that the server assigns. isPush selects hub or game in
	 * the from element.
	 */
	public HashMap<String, String> dmWrite(CurrentUser currentUser, boolean isPush, DirectMessage dmInfo) {
		
		String strUrl = RosemarySharedData.getRosemarySharedData().msgUrl + "/func/direct_msg.func";
		
		// An attachment element is always built. Without an image it contains empty img and
		// imghash children.
		String strAttchment = "";
		strAttchment += "<attachment>";
		if(dmInfo.getAttachment() == null) {
			strAttchment += "<img></img>";
			strAttchment += "<imghash></imghash>";
		}
		else {
			strAttchment += "<img>";
			// The bitmap is converted to bytes twice, once for the base64 image text and once for
			// its MD5 hash, so both are computed from the same image content.
			strAttchment += new String(Util.encodeBase64(Util.getByteArrFromBitmap(dmInfo.getAttachment().getImg())));
			strAttchment += "</img>";
			strAttchment += "<imghash>";
			strAttchment += Util.getMD5Hash(Util.getByteArrFromBitmap(dmInfo.getAttachment().getImg()));
			strAttchment += "</imghash>";
		}
		strAttchment += "</attachment>";
		
		// a game item or game invite takes the place of the attachment
		String strGameItem = strAttchment;
		// A game item takes precedence: when both an item and an invite are set, only the item is
		// sent, and in either case the attachment element is dropped.
		if(dmInfo.getHubgameitem() != null) {
			// itemvar is sent as base64 of its JSON text, using the default charset. Both a null
			// object and one whose text is empty give an empty itemvar element.
			String strItemVar = (dmInfo.getHubgameitem().getItemvar() != null && !dmInfo.getHubgameitem().getItemvar().toString().equals("") ? new String(Util.encodeBase64(dmInfo.getHubgameitem().getItemvar().toString().getBytes())) : "");
			strGameItem = "<gameitem>";
			strGameItem += "<itemappid>"+escapeXml(dmInfo.getHubgameitem().getItemappid())+"</itemappid>";
			strGameItem += "<itemname>"+escapeXml(dmInfo.getHubgameitem().getItemname())+"</itemname>";
			strGameItem += "<itemdesc>"+escapeXml(dmInfo.getHubgameitem().getItemdesc())+"</itemdesc>";
			strGameItem += "<itempaid>"+(dmInfo.getHubgameitem().isPaidItem() ? "1" : "0")+"</itempaid>";
			strGameItem += "<itemimgurl>"+escapeXml(dmInfo.getHubgameitem().getItemimgurl())+"</itemimgurl>";
			strGameItem += "<itemvar>"+strItemVar+"</itemvar>";
			strGameItem += "<itemactionurl>"+escapeXml(dmInfo.getHubgameitem().getItemactionurl())+"</itemactionurl>";
			strGameItem += "<expiredate>"+escapeXml(dmInfo.getHubgameitem().getExpiredate())+"</expiredate>";
			strGameItem += "</gameitem>";
		}
		else if(dmInfo.getHubgameinvite() != null) {
			// invitevar is encoded the same way as itemvar. The invite carries only the game
			// appid, icon URL, message and var; the invite's URL fields are not sent.
			String strInviteVar = (dmInfo.getHubgameinvite().getInvitevar() != null && !dmInfo.getHubgameinvite().getInvitevar().toString().equals("") ? new String(Util.encodeBase64(dmInfo.getHubgameinvite().getInvitevar().toString().getBytes())) : "");
			String strGameAppid = "<gameappid>"+escapeXml(dmInfo.getHubgameinvite().getGameappid())+"</gameappid>";
			String strIconUrl = "<inviteicon>"+escapeXml(dmInfo.getHubgameinvite().getInviteiconurl())+"</inviteicon>";
			String strInviteMsg = "<invitemsg>"+escapeXml(dmInfo.getHubgameinvite().getInvitemsg())+"</invitemsg>";
			String strInviteVarBody = "<invitevar>"+strInviteVar+"</invitevar>";
			strGameItem = "<gameinvite>"+strGameAppid+strIconUrl+strInviteMsg+strInviteVarBody+"</gameinvite>";
		}
		String strBody = "<?xml version='1.0' encoding='UTF-8'?>";
		strBody += "<com2ushub type='dm_write' ver='"+Rosemary.getVersionWithAPIType("dm_write")+"' lang='"+RosemarySharedData.getRosemarySharedData().apiCountryCode+"'>";
		strBody += "<appid>"+RosemarySharedData.getRosemarySharedData().appid+"</appid>";
		strBody += "<uid>"+currentUser.uid+"</uid>";
		strBody += "<did>"+currentUser.did+"</did>";
		strBody += "<sessionkey>"+currentUser.sessionkey+"</sessionkey>";
		// The recipient and message text are escaped because they come from the DirectMessage. The
		// session fields above are inserted as they stand.
		strBody += "<recipientuid>"+escapeXml(dmInfo.getOpponentUserUid())+"</recipientuid>";
		strBody += "<msgbody>"+escapeXml(dmInfo.getMsgContext())+"</msgbody>";
		strBody += "<from>"+(isPush?"hub":"game")+"</from>";
		strBody += strGameItem;
		strBody += "</com2ushub>";
		
		HashMap<String, String> hmResult = new HashMap<String, String>();
		RosemaryHttp rosemaryHttp = HttpClient.getRosemaryHttp();
		ByteArrayInputStream bais = null;
		try {
			String strXML = rosemaryHttp.post(strUrl, strBody);
			if(strXML.equals("offline") || strXML.equals("timeout") || strXML.equals("unknownhost")) {
				hmResult.put("result", strXML);
				return hmResult;
			}
			bais = new ByteArrayInputStream(strXML.getBytes("UTF-8"));
			
			//XML parsing
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(bais, "UTF-8");
			int eventType = xpp.getEventType();
			
			String strKey = "";
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch(eventType) {
				case XmlPullParser.START_DOCUMENT:
					 break;
				case XmlPullParser.START_TAG:
					strKey = xpp.getName();
					if(strKey.equals("com2ushub")) {
						hmResult.put("type", xpp.getAttributeValue(null, "type"));
						xpp.getAttributeValue(null, "version");
						xpp.getAttributeValue(null, "lang");
					}
					break;
					
				case XmlPullParser.TEXT:
					// The reply parsing matches the other methods, except that msgid is also
					// captured, so a caller can use the new message's ID for a later read-confirm
					// or delete.
					if(!strKey.equals("")) {
						if(strKey.equals("result")) {
							hmResult.put(strKey, xpp.getText());
						}
						else if(strKey.equals("resultmsg")) {
							hmResult.put(strKey, xpp.getText());
						}
						else if(strKey.equals("msgid")) {
							hmResult.put(strKey, xpp.getText());
						}
					}
					break;
					
				case XmlPullParser.END_TAG:
					strKey = "";
					break;
				default:
					break;
				}
				
				eventType = xpp.next();
			}
			
		}
		catch(Exception e) {
			// A failure after the post leaves msgid unset unless it was already parsed, so callers
			// should check result before using msgid.
			hmResult.put("result", "unknown");
		}
		finally {
			try {
				bais.close();
			}
			catch(IOException e) {}
			catch(NullPointerException e) {}
		}
		
		return hmResult;
	}
	

}
