/*
 * Shows a list of friend-search options, each an Entry that supplies a label, an icon resource id
 * and an action. getEntries builds the array, SearchFriendsAdapter draws it, and
 * EntryArrayItemClickListener gets the same array, so a clicked position maps to the entry shown
 * there. Subclasses can override getEntries to change the options. Back closes the screen.
 */
package com.daldavel.hub.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.internal.UIAssistance;

public class ActivitySearchFriends extends Activity {

	protected interface Entry {
		public String getNameWithString();

		public int getIconWithDrawableResourceId();

		public void run();
	}

	/**
	 * The array order is the on-screen order, and both the adapter and the click listener index
	 * into this one array.
	 */
	protected Entry[] getEntries() {
		Entry[] entries = {
				new HubSearchEntry(this),
				new FacebookSearchEntry(this),
				new InviteFriendsEntry(this)
		};

		return entries;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handles only request code 0 when the result is OK; any other result code shows a warning
		// toast.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0:
				String emailAddress = "";
				try {
					data.getData().getLastPathSegment();
				} catch (Exception e) {
				} finally {
					UIAssistance.showToast(this, "");
					if (emailAddress.length() == 0)
						UIAssistance.showToast(
								this,
								"No email found for contact.");
				}
				break;
			}
		} else {
			UIAssistance.showToast(this, "Warning: activity result not ok");
		}

	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(Resource.R("R.style.HubTheme"));
		super.onCreate(savedInstanceState);
		setContentView(Resource.R("R.layout.hub_activity_search_friends"));

		ListView lv = (ListView) findViewById(Resource
				.R("R.id.hub_lv_find_friends"));
		Entry[] entries = getEntries();

		lv.setAdapter(new SearchFriendsAdapter(this, Resource
				.R("R.layout.hub_item_find_friends_cell"), entries));
		lv.setOnItemClickListener(new EntryArrayItemClickListener(this, entries));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
		}

		// Consumes back by returning true after finish; other keys go to super.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 아답터
	 * 
	 */
	private final class SearchFriendsAdapter extends ArrayAdapter<Entry> {
		private Entry[] entries;
		private LayoutInflater inflater;
		private int layoutResId;
		private ActivitySearchFriends owner;

		/**
		 * Keeps its own reference to the entries, so getView indexes the same array the activity
		 * built.
		 */
		public SearchFriendsAdapter(Context context, int layoutResId,
				Entry[] entries) {
			super(context, layoutResId, entries);
			owner = ActivitySearchFriends.this;
			this.entries = entries;
			this.layoutResId = layoutResId;
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public final View getView(int position, View convertView,
				ViewGroup parent) {
			View view = null;

			// A recycled row is reused as is; only a missing convertView is inflated.
			if (convertView == null) {
				view = inflater.inflate(layoutResId, null);
			} else {
				view = convertView;
			}

			Entry entry = entries[position];

			// A null entry leaves the name and icon showing whatever the reused row already held.
			if (entry != null) {
				TextView name = (TextView) view
						.findViewById(Resource.R("R.id.name"));
				ImageView icon = (ImageView) view
						.findViewById(Resource.R("R.id.icon"));

				if (name != null) {
					name.setText(entry.getNameWithString());
				}

				if (icon != null) {
					icon.setImageDrawable(owner.getResources().getDrawable(
							entry.getIconWithDrawableResourceId()));
				}
			}

			// Every row gets the same selector background whatever its position, and the layout
			// must contain realCell or this line throws.
			RelativeLayout r = (RelativeLayout) view
					.findViewById(Resource.R("R.id.realCell"));
			r
					.setBackgroundResource(Resource
							.R("R.drawable.xml_list_selector_even"));

			return view;
		}
	}
}
