// Stand-in for KT olleh market's in-app SDK usable item.
package com.kt.olleh.inapp.net;

public class ResDIListExpandRecord {
	private String giftFlag, diID, diTitle, price;

	public String getGiftFlag() { return giftFlag; }
	public String getDiID() { return diID; }
	public String getDiTitle() { return diTitle; }
	public String getPrice() { return price; }
}
