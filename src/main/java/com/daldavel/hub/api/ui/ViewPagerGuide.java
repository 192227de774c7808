/*
 * Shows a swipe hint as a full-screen popup over a ViewPager. It keeps a count in shared
 * preferences, so the hint appears for the first three starts only. The activity, popup and views
 * are package-level fields shared with the touch and animation helpers it passes itself to.
 * startAnimation and stopAnimation post work to the UI thread, so they must run before destroy,
 * which nulls the activity they use.
 */
package com.daldavel.hub.api.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.daldavel.hub.api.resource.LocalStorage;
import com.daldavel.hub.api.resource.Resource;

public class ViewPagerGuide {
	Activity activity;
	PopupWindow popupWindow;
	LinearLayout container;
	ImageView guideImage;
	
	public ViewPagerGuide(Activity activity, ViewPager viewPager) {
		this.activity = activity;

		container = new LinearLayout(activity);
		container.setClickable(true);
		container.setFocusable(true);
		container.setGravity(Gravity.CENTER);
		// Translucent black backdrop; being clickable and focusable, it takes touches meant for
		// the pager beneath.
		container.setBackgroundColor(Color.parseColor("#66000000"));
		container.setOrientation(LinearLayout.VERTICAL);
		container.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		container.setOnTouchListener(new GuideTouchListener(this, viewPager));

		guideImage = new ImageView(activity);
		guideImage.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		guideImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		guideImage.setImageResource(Resource.R("R.drawable.hub_icon_swipe"));
		
		int[] location = new int[2];
		viewPager.getLocationOnScreen(location);

		
		// The spacer is MATCH_PARENT wide and 30 pixels tall, pushing the image down from centre.
		container.addView(new View(activity), ViewGroup.LayoutParams.MATCH_PARENT, 30);
		container.addView(guideImage);

		popupWindow = new PopupWindow(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow
				.setAnimationStyle(Resource.R("R.style.PopupWindowSwipeAnimationFromRightToLeft"));
		popupWindow.setTouchable(true);
		popupWindow
				.setTouchInterceptor(new GuideTouchInterceptor(this, activity));
	}

	public void destroy() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}

		activity = null;
		guideImage = null;
		popupWindow = null;
	}

	/**
	 * Each call uses up one showing. With counts 0, 1 and 2 it stores count+1 and returns true, so
	 * the fourth call onward returns false.
	 */
	public boolean isWillShow() {
		SharedPreferences sharedPreferences = activity
				.getSharedPreferences(LocalStorage.HUB_SharedPreferences, 0);

		int guideCount = sharedPreferences.getInt(
				"viewpagerguidecount", 0);

		if (guideCount <= 2) {
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putInt("viewpagerguidecount", guideCount + 1);
			// commit writes to storage at once, so the new count is saved before this returns.
			editor.commit();

			return true;
		}

		return false;
	}

	public void startAnimation() {
		if (!isWillShow()) {
			return;
		}

		activity.runOnUiThread(new StartGuideAnimation(this));
	}

	public void stopAnimation() {
		activity.runOnUiThread(new StopGuideAnimation(this));
	}
}
