/*
 * Reads the device's address book into User objects and shows them in two lists, a member list and
 * an invite list, each backed by a FriendRequestListViewAdapter in a different state. onCreate
 * sets up the lists and adapters and then starts DeviceContactsLoadTask on its own thread. Row
 * buttons carry their row index as an Integer tag; the handlers pass that index to runnables, some
 * run on the UI thread and some on new threads. loadContactPhoto and getContacts together turn
 * each contact into a User with a name, a photo and its first email.
 */
package com.daldavel.hub.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Contacts;
import android.provider.ContactsContract;
import android.util.TypedValue;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.api.ui.ViewChanger;
import com.daldavel.hub.internal.CSHubInternal;
import com.daldavel.hub.internal.UIAssistance;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class ActivitySearchFriendsDevice extends Activity {

	/**
	 * Reaches ContactsContract.Contacts through reflection; if anything fails or no photo exists,
	 * the stream stays null and the placeholder drawable is decoded instead.
	 */
	public static Bitmap loadContactPhoto(Context context, ContentResolver cr, long contactId) {
		InputStream input = null;
		try {
			Class<?> contactClass = Class.forName("android.provider.ContactsContract$Contacts");
			Field field = contactClass.getField("CONTENT_URI");
			Uri uri = (Uri) field.get(null);
			// For example, contact id 42 gives the contacts CONTENT_URI with "/42" appended.
			Uri contactUri = ContentUris.withAppendedId(uri, contactId);
			Method m = contactClass.getMethod("openContactPhotoInputStream", ContentResolver.class, Uri.class);
			input = (InputStream) m.invoke(null, cr, contactUri);
		} catch (Exception e) {
		}

		if (input == null)
			return BitmapFactory.decodeResource(context.getResources(),
					Resource.R("R.drawable.state_games_gameicon_onload"));
		else
			return BitmapFactory.decodeStream(input);
	}

	ListView memberListView, inviteListView;

	ViewChanger memberChanger;
	ViewChanger inviteChanger;

	FriendRequestListViewAdapter requestAdapter, inviteAdapter;

	/**
	 * Separate from the static field of the same name in ActivityMyInfoEx; onCreate sets it to 52
	 * dip in pixels plus 3.
	 */
	static int cellHeight = 76;

	public void clickAcceptToYou(View v) {
	}

	public void clickCancelToYou(View v) {
		Integer i = (Integer) v.getTag();
		CurrentUser user = CSHubInternal.getInstance().getCurrentUser();

		// The spinner runnable is queued on the UI thread, while the cancel request runs on a new
		// thread with the same row index.
		runOnUiThread(new DeviceSpinnerTask(this, i));
		new Thread(new DeviceCancelRequestTask(this, i, user)).start();
	}

	public void clickDenyToYou(View v) {
	}

	public void clickInviteToYou(View v) {
		Integer i = (Integer) v.getTag();
		// The tag indexes inviteAdapter, so it must hold a valid position in that adapter.
		User u = inviteAdapter.getItem(i);
		runOnUiThread(new InviteFriendTask(this, u));
	}

	public void clickRequestToYou(View v) {
		Integer i = (Integer) v.getTag();
		CurrentUser user = CSHubInternal.getInstance().getCurrentUser();

		runOnUiThread(new DeviceSpinnerRetryTask(this, i));
		new Thread(new DeviceFriendRequestTask(this, i, user)).start();
	}

	public void clickSearch(View v) {
		TextView emailAdress = null;
		String email = "";
		email = emailAdress.getText().toString();
		UIAssistance.showToast(this, email);
		getContacts(this);
	}

	/**
	 * Returns an empty list if the contacts query throws SecurityException, which happens when
	 * READ_CONTACTS is not granted. Every contact is added, including those with no email.
	 */
	public ArrayList<User> getContacts(Context context) {
		ArrayList<User> list = new ArrayList<User>();

		Uri contactUri = ContactsContract.Contacts.CONTENT_URI;
		Uri phoneUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
		Uri emailUri = ContactsContract.CommonDataKinds.Email.CONTENT_URI;
		Cursor contactCursor = null;
		Cursor phoneCursor;
		Cursor emailCursor;

		try {
			String projection[] = new String[] {
					"display_name",
					"_id"
			};

			contactCursor = getContentResolver().query(contactUri, null,
					null, null, null);
			CSHubInternal.log("mj", "Count : " + contactCursor.getCount());
		} catch (SecurityException e) {
			CSHubInternal.log("mj", "<uses-permission android:name=android.permission.READ_CONTACTS/>");
			return list;
		}

		// On an empty cursor moveToFirst leaves it after the last row, so the loop is skipped and
		// the list comes back empty.
		contactCursor.moveToFirst();

		if (!contactCursor.isAfterLast()) {
			do {
				User m = new User();
				m.nickname = contactCursor.getString(contactCursor
						.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
				String contactId = contactCursor
						.getString(contactCursor
								.getColumnIndex(ContactsContract.Contacts._ID));
				long id = contactCursor
						.getLong(contactCursor
								.getColumnIndex(ContactsContract.Contacts._ID));

				m.bmp_pubavatar = loadContactPhoto(context,
						getContentResolver(), id);

				String hasPhone = contactCursor
						.getString(contactCursor
								.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
				if (hasPhone.equals("1")) {
					// For example, contact id "17" gives the selection "contact_id = 17".
					String whereString = ContactsContract.CommonDataKinds.Phone.CONTACT_ID
							+ " = " + contactId;
					phoneCursor = getContentResolver().query(phoneUri,
							null, whereString, null, null);

					while (phoneCursor.moveToNext()) {
						phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
					}
					phoneCursor.close();
				}

				String whereString = ContactsContract.CommonDataKinds.Email.CONTACT_ID
						+ " = " + contactId;
				emailCursor = getContentResolver().query(emailUri, null,
						whereString, null, null);

				// Reads only the first email row; the address goes into both email and comment.
				if (emailCursor.moveToNext()) {
					m.comment = m.email = emailCursor.getString(emailCursor
							.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));

				}
				emailCursor.close();

				list.add(m);
			} while (contactCursor.moveToNext());
		}

		contactCursor.close();
		return list;
	}

	/**
	 * Queries the older Contacts.People provider sorted by name, and startManagingCursor ties the
	 * cursor to this activity's lifecycle.
	 */
	public void getContactsDeprecated() {
		Cursor c = getContentResolver().query(
				Contacts.People.CONTENT_URI, null, null, null,
				"name ASC");
		startManagingCursor(c);

		while (c.moveToNext()) {
			int id = c.getColumnIndex("_id");
			int name = c.getColumnIndex("name");
			int number = c.getColumnIndex("number");
			int mail = c.getColumnIndex("primary_email");

			c.getString(name);
			c.getString(number);
			c.getLong(id);
			c.getString(mail);

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		setTheme(Resource.R("R.style.HubTheme"));

		super.onCreate(savedInstanceState);

		cellHeight = ((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 52, getResources()
						.getDisplayMetrics()) + 3);

		setContentView(Resource.R("R.layout.hub_activity_search_friends_device"));

		memberListView = (ListView) findViewById(Resource
				.R("R.id.hub_lv_friend_member"));

		inviteListView = (ListView) findViewById(Resource
				.R("R.id.hub_lv_friend_invite"));

		memberChanger = (ViewChanger) findViewById(Resource
				.R("R.id.vf_friend_member"));
		inviteChanger = (ViewChanger) findViewById(Resource
				.R("R.id.vf_friend_invite"));

		// / 어댑터 사용
		requestAdapter = new FriendRequestListViewAdapter(
				this,
				FriendRequestListViewAdapter.STATE_REQUEST,
				Resource.R("R.layout.hub_item_friend_request_to_you_cell"));

		inviteAdapter = new FriendRequestListViewAdapter(
				this,
				FriendRequestListViewAdapter.STATE_INVITE,
				Resource.R("R.layout.hub_item_friend_request_to_you_cell"));

		memberListView.setAdapter(requestAdapter);
		inviteListView.setAdapter(inviteAdapter);

		// / 클릭 리스너 등록
		memberListView
				.setOnItemClickListener(new DeviceItemClickListener(this));
		inviteListView
				.setOnItemClickListener(new DeviceItemClickNoop(this));

		// Starts the contact load only after both adapters are attached, so the task has lists to
		// fill.
		new Thread(new DeviceContactsLoadTask(this)).start();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
}
