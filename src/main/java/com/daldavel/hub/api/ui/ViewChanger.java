package com.daldavel.hub.api.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A LinearLayout that shows only one of its child views at a time.
 * <p>
 * This is useful when you have a group of UI elements in one view and
 * just want to display one at a time.
 */
public class ViewChanger extends LinearLayout {
	
	/**
	 * Creates a new empty ViewChanger.
	 *
	 * @param context the application's environment
	 */
	public ViewChanger(Context context) {
		super(context);
	}
	
	/**
	 * Creates a new empty ViewChanger.
	 *
	 * @param context the application's environment
	 * @param attrs the XML attributes used to inflate the view
	 */
	public ViewChanger(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Control which child view is displayed. All other children are hidden.
	 * Any failure, such as an index out of range, is silently ignored.
	 *
	 * @param index the index of the child view to be displayed.
	 */
	public void setDisplayedChild(int index) {
		// getChildAt returns null for an out-of-range index, so the catch turns that into a no-op.
		// In that case every child is already hidden and none is shown.
		try {
			int count = getChildCount();
			// All children are hidden first, so exactly one is visible only when the index is
			// valid.
			for(int i=0; i<count; i++) {
				getChildAt(i).setVisibility(View.GONE);
			}
			
			getChildAt(index).setVisibility(View.VISIBLE);
		} catch(Exception e) {
			
		}
	}
	
}
