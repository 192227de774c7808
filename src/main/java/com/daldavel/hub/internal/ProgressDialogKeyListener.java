/*
 * Key listener for a progress dialog: it consumes the search key and leaves every other key to
 * default handling.
 */
package com.daldavel.hub.internal;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** 진행 대화상자에서 검색 키를 막는다. */
final class ProgressDialogKeyListener implements DialogInterface.OnKeyListener {
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return keyCode == KeyEvent.KEYCODE_SEARCH;
	}
}
