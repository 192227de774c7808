/*
 * Keeps the comment screen's counter in step with the comment field by showing the current length
 * over 50 after every edit.
 */
package com.daldavel.hub.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class CommentTextWatcher implements TextWatcher {
	
	private ActivityAccountEditComment activity;
	
	CommentTextWatcher(ActivityAccountEditComment activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		if(activity.commentText.isFocusable()) {
			;
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The length is read from the activity's field, not from the Editable passed in.
		final int length = activity.commentText.getText().toString().length();
		
		// For a 12-character comment the counter reads "12/50"; nothing here stops input past 50.
		activity.countText.setText(new StringBuilder(String.valueOf(length)).append("/50").toString());
	}
}
