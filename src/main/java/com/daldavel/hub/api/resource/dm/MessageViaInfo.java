/*
 * Holds the game details a DirectMessage links to: app id, game name, description URL, id and game
 * index. The index is kept as a String. Each field is null until its setter runs, and
 * DirectMessage builds an empty one in its constructor.
 */
package com.daldavel.hub.api.resource.dm;

public class MessageViaInfo {
	private String appid;
	private String gamename;
	private String descriptionurl;
	private String id;
	private String gameIndex;
	
	public String getAppid() {
		return appid;
	}
	
	public String getDescriptionurl() {
		return descriptionurl;
	}
	
	public String getGameIndex() {
		return gameIndex;
	}
	
	public String getGamename() {
		return gamename;
	}
	
	public String getId() {
		return id;
	}
	
	public void setAppid(String appid) {
		this.appid = appid;
	}
	
	public void setDescriptionurl(String descriptionurl) {
		this.descriptionurl = descriptionurl;
	}
	
	public void setGameIndex(String gameIndex) {
		this.gameIndex = gameIndex;
	}
	
	public void setGamename(String gamename) {
		this.gamename = gamename;
	}
	
	public void setId(String id) {
		this.id = id;
	}
}
