// Stand-in for KT olleh market's in-app SDK list of usable items.
package com.kt.olleh.inapp.net;

import java.util.Vector;

public class ResDIListExpand extends Response {
	private final Vector<ResDIListExpandRecord> record = new Vector<ResDIListExpandRecord>();

	public Vector<ResDIListExpandRecord> getRecord() {
		return record;
	}
}
