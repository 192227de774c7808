/*
 * Data holder for a game item sent in a direct message. It holds app id, name, description, image
 * URL, action, download and app URLs, a paid flag, a received flag, an expiry string and a
 * JSONObject of item values. The constructor sets every String to "" and both flags to false, so
 * only itemvar can be null after construction. Each setter stores its argument as given without
 * checking it.
 */
package com.daldavel.hub.api.resource.dm;

import org.json.JSONObject;

public class GameItemDM {
	private String itemappid;
	private String itemname;
	private String itemdesc;
	
	private boolean paidItem;
	
	private String itemimgurl;
	private JSONObject itemvar;
	private boolean wasReceived;
	
	private String downloadurl;
	private String appurl;
	
	private String itemactionurl;
	/**
	 * Expiry is kept as a plain String and never parsed or compared here.
	 */
	private String expiredate;
	
	public GameItemDM() {
		itemappid = "";
		itemname = "";
		itemdesc = "";
		paidItem = false;
		itemimgurl = "";
		// If building the JSONObject throws, the exception is swallowed and itemvar keeps its
		// default null. Code reading getItemvar should check for null.
		try {
			itemvar = new JSONObject("");
		} catch (Exception e) {
		}
		downloadurl = "";
		appurl = "";
		wasReceived = false;
		itemactionurl = "";
		expiredate = "";
	}
	
	public String getAppurl() {
		return appurl;
	}

	public String getDownloadurl() {
		return downloadurl;
	}

	public String getExpiredate() {
		return expiredate;
	}

	public String getItemactionurl() {
		return itemactionurl;
	}

	public String getItemappid() {
		return itemappid;
	}

	public String getItemdesc() {
		return itemdesc;
	}

	public String getItemimgurl() {
		return itemimgurl;
	}

	public String getItemname() {
		return itemname;
	}
	
	public JSONObject getItemvar() {
		return itemvar;
	}
	
	public boolean isPaidItem() {
		return paidItem;
	}
	
	public boolean isWasReceived() {
		return wasReceived;
	}
	
	public void setAppurl(String appurl) {
		this.appurl = appurl;
	}

	public void setDownloadurl(String downloadurl) {
		this.downloadurl = downloadurl;
	}

	public void setExpiredate(String expiredate) {
		this.expiredate = expiredate;
	}

	public void setItemactionurl(String itemactionurl) {
		this.itemactionurl = itemactionurl;
	}

	public void setItemappid(String itemappid) {
		this.itemappid = itemappid;
	}

	public void setItemdesc(String itemdesc) {
		this.itemdesc = itemdesc;
	}

	public void setItemimgurl(String itemimgurl) {
		this.itemimgurl = itemimgurl;
	}

	public void setItemname(String itemname) {
		this.itemname = itemname;
	}
	
	public void setItemvar(JSONObject itemvar) {
		this.itemvar = itemvar;
	}

	public void setPaidItem(boolean paidItem) {
		this.paidItem = paidItem;
	}

	public void setWasReceived(boolean wasReceived) {
		this.wasReceived = wasReceived;
	}
	
	/**
	 * Returns the same field as isWasReceived, so both names give one answer.
	 */
	public boolean wasReceived() {
		return wasReceived;
	}
}
