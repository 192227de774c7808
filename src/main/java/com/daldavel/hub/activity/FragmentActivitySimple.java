/*
 * Fragment that inflates the login layout, whose root must be a FrameLayout for the cast to hold,
 * and wires its login button to a SearchFriendsClickListener that receives this fragment. onResume
 * only calls through to the superclass.
 */
package com.daldavel.hub.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.daldavel.hub.R;

public class FragmentActivitySimple extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		FrameLayout view = (FrameLayout)inflater.inflate(R.layout.hub_activity_login, container, false);
		Button button = (Button) view.findViewById(R.id.hub_myinfo_login_btn);
		button.setOnClickListener(new SearchFriendsClickListener(this));

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
