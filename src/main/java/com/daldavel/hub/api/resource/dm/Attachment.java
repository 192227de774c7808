/*
 * Plain holder for the attachment a DirectMessage can carry: a Bitmap, a thumbnail string and that
 * thumbnail's width and height. Nothing is checked, so the object and string start as null and the
 * sizes as 0.
 */
package com.daldavel.hub.api.resource.dm;

import android.graphics.Bitmap;

public class Attachment {
	private Bitmap img;
	private String thumbnail;
	private int thumbwidth;
	private int thumbheight;
	
	public Bitmap getImg() {
		return img;
	}
	public int getThumbheight() {
		return thumbheight;
	}
	public String getThumbnail() {
		return thumbnail;
	}
	public int getThumbwidth() {
		return thumbwidth;
	}
	public void setImg(Bitmap img) {
		this.img = img;
	}
	public void setThumbheight(int thumbheight) {
		this.thumbheight = thumbheight;
	}
	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}
	public void setThumbwidth(int thumbwidth) {
		this.thumbwidth = thumbwidth;
	}
}
