/*
 * Serializable game record whose string fields start out empty, with paid set to "0", so none
 * starts out null.
 */
package com.daldavel.hub.api.resource;

import java.io.Serializable;

public class GameItem implements Serializable
{
	private static final long serialVersionUID = 1L;

	public String gameindex = "";	// 게임 인덱스
	public String gamename = "";	// 게임명
	public String publisher = "", paid = "0", iconurl = "", bannerurl = "", descriptionurl = "";	// featured_info (Games tab)
}
