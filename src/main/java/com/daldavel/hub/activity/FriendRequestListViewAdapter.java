/*
 * Shows users as rows with a nickname, an optional comment, an avatar and a flipper of action
 * buttons whose visible child is chosen by a per-row state. users and states are parallel lists
 * that add, remove, clear and set keep at equal length. The constructor's initial state is used
 * wherever no state is given. The STATE constants are passed straight to setDisplayedChild, so
 * each one is a child index in the flipper. changeState records a new state and updates a row
 * view, and destroy releases everything and leaves the adapter unusable.
 */
package com.daldavel.hub.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldavel.hub.api.resource.LocalStorage;
import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.api.ui.ViewChanger;
import com.daldavel.hub.httpclient.ImageLoader;
import com.daldavel.hub.internal.CSHubInternal;
import com.daldavel.hub.util.Util;

import java.util.ArrayList;

public class FriendRequestListViewAdapter extends BaseAdapter {

	public LayoutInflater mInflater;
	public ImageLoader imageLoader = null;

	public static int STATE_DENY_ACCEPT = 0;
	public static int STATE_REQUEST = 1;
	public static int STATE_CANCEL = 2;
	public static int STATE_ADDED = 3;
	public static int STATE_ERROR = 4;
	public static int STATE_SPINNER = 5;
	public static int STATE_INVITE = 6;
	/**
	 * State used for rows added without one, and for rows that have no entry in states.
	 */
	private int defaultState;
	private int layoutResId;

	private ArrayList<User> users = null;
	/**
	 * Parallel to users: entry i is the flipper child shown for row i.
	 */
	private ArrayList<Integer> states = null;

	private Activity activity = null;

	public FriendRequestListViewAdapter(Activity activity, int initialState, int resId) {
		mInflater = LayoutInflater.from(activity);
		defaultState = initialState;
		layoutResId = resId;
		this.activity = activity;
		imageLoader = new ImageLoader(this.activity,
				Resource.R("R.drawable.state_games_gameicon_onload"), LocalStorage.IMAGE_CACHE_DIR,
				new FriendImageRounder(this));
		users = new ArrayList<User>();
		states = new ArrayList<Integer>();
	}

	public int getCount() {
		return users.size();
	}

	public User getItem(int position) {
		return users.get(position);
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int index, View view, ViewGroup parent) {

		ViewHolder holder = null;

		if (view == null) {

			// The layout is supplied by the caller, so a row may lack any of the buttons or the
			// flipper looked up below.
			view = mInflater.inflate(layoutResId, null);

			holder = new ViewHolder();
			holder.cell = (RelativeLayout) view.findViewById(Resource.R("R.id.realCell"));
			holder.nameText = (TextView) view.findViewById(Resource.R("R.id.name"));
			holder.icon = (ImageView) view.findViewById(Resource.R("R.id.icon"));
			holder.publisher = (TextView) view.findViewById(Resource.R("R.id.publisher"));
			view.setTag(holder);
		}
		else {

			holder = (ViewHolder) view.getTag();

		}


		// Each action button present in this layout is made focusable and tagged with the current
		// row index. Tags are set on every bind because a recycled view can move to a different
		// row.
		View btn = view.findViewById(Resource.R("R.id.btn_deny"));
		if (btn != null) {
			btn.setFocusable(true);
			btn.setTag(index);
		}
		btn = view.findViewById(Resource.R("R.id.btn_accept"));
		if (btn != null) {
			btn.setFocusable(true);
			btn.setTag(index);
		}
		btn = view.findViewById(Resource.R("R.id.btn_request"));
		if (btn != null) {
			btn.setFocusable(true);
			btn.setTag(index);
		}
		btn = view.findViewById(Resource.R("R.id.btn_cancel"));
		if (btn != null) {
			btn.setFocusable(true);
			btn.setTag(index);
		}
		btn = view.findViewById(Resource.R("R.id.btn_invite"));
		if (btn != null) {
			btn.setFocusable(true);
			btn.setTag(index);
		}

		holder.nameText.setText(getItem(index).nickname);
		holder.publisher.setText(getItem(index).comment);
		holder.publisher.setText(getItem(index).comment);
		if (getItem(index).comment == null || getItem(index).comment.length() == 0) {
			holder.publisher.setVisibility(View.GONE);
		}
		else {
			holder.publisher.setVisibility(View.VISIBLE);
		}
		holder.cell.setBackgroundResource(Resource.R("R.drawable.xml_list_selector_even"));

		// A bitmap already held on the user is shown directly. Otherwise the icon is tagged with
		// the avatar address and the image is fetched through the loader.
		if (getItem(index).bmp_pubavatar == null) {
			holder.icon.setTag(getItem(index).pubavatar);
			imageLoader.bindImage(getItem(index).pubavatar, activity, holder.icon);
		}
		else {
			holder.icon.setImageBitmap(getItem(index).bmp_pubavatar);
		}

		ViewChanger flipper = (ViewChanger) view.findViewById(Resource.R("R.id.btns_flipper"));
		if (flipper != null) {
			Integer i = defaultState;

			try{
				// If states is shorter than users, the lookup throws and the default state is
				// shown. For example, after set, items appended to the caller's list exist in
				// users but not in states.
				i = states.get(index);
			}
			catch (IndexOutOfBoundsException e) {
				// no stored state for this row: keep the default
			}
			flipper.setDisplayedChild(i);
		}

		return view;
	}

	public void add(User user) {
		users.add(user);
		states.add(defaultState);

		return;
	}
	public void add(User user, int state) {
		users.add(user);
		states.add(state);

		return;
	}

	public void clear() {
		users.clear();
		states.clear();

		return;
	}

	public void remove(int position) {
		users.remove(position);
		states.remove(position);
	}

	/**
	 * Keeps the caller's list itself and rebuilds states with the default for every row, so
	 * earlier per-row states are lost.
	 */
	public void set(ArrayList<User> users) {
		this.users = users;
		states.clear();
		for (int i=0; i < users.size(); i++) {
			states.add(defaultState);
		}

		return;
	}

	public void changeState(int position, int state) {
		// The stored state is what later getView calls display; the view built below is newly
		// inflated rather than taken from a list.
		states.set(position, state);

		View view = getView(position, null, null);
		ViewChanger vc = (ViewChanger) view.findViewById(Resource.R("R.id.btns_flipper"));
		vc.setDisplayedChild(state);
	}

	public void changeState(int position, int state, ListView lv) {
		states.set(position, state);
		// The list's children cover only visible rows, so the child index is position minus the
		// first visible position. For example, position 7 with first visible 5 gives child 2. An
		// off-screen row yields null, and then only the stored state changes.
		int visiblePosition = lv.getFirstVisiblePosition();
		CSHubInternal.log("mj", "position : "+position+" visiblePosition : "+visiblePosition+" changeState : "+(position-visiblePosition));
		View view = lv.getChildAt(position-visiblePosition);
		if( view != null )
		{
			ViewChanger vc = (ViewChanger) view.findViewById(Resource.R("R.id.btns_flipper"));
			vc.setDisplayedChild(state);
		}
	}
	public boolean isInit() {
		// False only after destroy, or after set was given null.
		if (users != null) {
			return true;
		}
		else {
			return false;
		}
	}

	private static class ViewHolder {
		RelativeLayout cell;
		TextView nameText;
		ImageView icon;
		TextView publisher;

		public static boolean onRequestSendAccessibilityEvent(ViewGroup group, View child, AccessibilityEvent event) {
			return group.onRequestSendAccessibilityEvent(child, event);
		}
	}

	public void destroy(){
		// 각각의 View에 대하여 recursive Recycle을 수행한다.
		int count = users.size();
		for(int i=0;i<count;i++)
		{
			// Views here are built afresh through getView, cleared of holder references and their
			// tag, then recycled recursively.
			View view = getView(i,null,null);
			if(view != null)
			{
				ViewHolder holder = (ViewHolder)view.getTag();
				if(holder != null)
				{
					holder.cell = null;
					holder.icon = null;
					holder.nameText = null;
					holder.publisher = null;
				}

				view.setTag(null);
				Util.recursiveRecycle(view);
			}
		}

		// Every field is nulled afterwards, so getCount, getView and the mutators would throw if
		// called again.
		imageLoader.destroy();
		imageLoader = null;

		users = null;
		states = null;

		mInflater = null;
		activity = null;
	}
}
