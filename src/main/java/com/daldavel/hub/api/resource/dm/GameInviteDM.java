/*
 * Data holder for a game invitation carried in a direct message. It holds the app id, icon URL,
 * message text, download and app URLs, a JSONObject of extra values and an accepted flag. The
 * constructor starts every String as "" rather than null.
 */
package com.daldavel.hub.api.resource.dm;

import org.json.JSONObject;

public class GameInviteDM {
	private String gameappid;
	private String inviteiconurl;
	private String invitemsg;
	private JSONObject invitevar;
	private String downloadurl;
	private String appurl;
	private boolean wasAccepted;
	
	public GameInviteDM() {
		gameappid = "";
		inviteiconurl = "";
		invitemsg = "";
		// Any exception from building the JSONObject is swallowed, and invitevar then keeps its
		// default null. Callers of getInvitevar should allow for null.
		try {
			invitevar = new JSONObject("");
		} catch (Exception e) {
		}
		downloadurl = "";
		appurl = "";
		wasAccepted = false;
	}
	
	public String getAppurl() {
		return appurl;
	}

	public String getDownloadurl() {
		return downloadurl;
	}

	public String getGameappid() {
		return gameappid;
	}

	public String getInviteiconurl() {
		return inviteiconurl;
	}
	
	public String getInvitemsg() {
		return invitemsg;
	}
	
	public JSONObject getInvitevar() {
		return invitevar;
	}
	
	public boolean isWasAccepted() {
		return wasAccepted;
	}

	public void setAppurl(String appurl) {
		this.appurl = appurl;
	}

	public void setDownloadurl(String downloadurl) {
		this.downloadurl = downloadurl;
	}

	public void setGameappid(String gameappid) {
		this.gameappid = gameappid;
	}

	public void setInviteiconurl(String inviteiconurl) {
		this.inviteiconurl = inviteiconurl;
	}
	
	public void setInvitemsg(String invitemsg) {
		this.invitemsg = invitemsg;
	}
	
	public void setInvitevar(JSONObject invitevar) {
		this.invitevar = invitevar;
	}

	public void setWasAccepted(boolean wasAccepted) {
		this.wasAccepted = wasAccepted;
	}

	/**
	 * Reads the same field as isWasAccepted, so the two always agree.
	 */
	public boolean wasAccepted() {
		return wasAccepted;
	}
}
