/*
 * Shows the logged-in user's profile (fields, flag, public and private avatars, up to three games
 * and three friends) and lets the user edit each field, replace either avatar, or log out. Field
 * edits open separate editor activities, and onNewIntent redraws the single field named by the
 * "target" extra from the shared CurrentUser when the "refresh" flag is set. Avatar changes start
 * a camera, gallery or character picker through the parent TabGroupActivity. handleActivityResult
 * receives the results: a picked image goes to a crop activity, and the cropped bitmap is uploaded
 * on a background thread. imageUri and imageIsCameraTemp carry the picked image between these
 * steps and are saved in onSaveInstanceState and restored in onCreate.
 */
package com.daldavel.hub.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldavel.hub.api.CSHubSettings;
import com.daldavel.hub.api.CSHubType;
import com.daldavel.hub.api.async.AsyncFriendProfile;
import com.daldavel.hub.api.async.AsyncLogout;
import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.api.ui.ViewChanger;
import com.daldavel.hub.internal.CSHubInternal;
import com.daldavel.hub.jni.HubParamFactory;
import com.daldavel.hub.util.Util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/* 
 * Profile activity for the current user.
 */

public class ActivityMyInfo extends HubActivity {
	/**
	 * Request codes sent with startActivityForResult and matched in handleActivityResult, so every
	 * value must stay distinct. PICK codes lead to a crop request, CROP codes return the final
	 * bitmap, and the game-character code returns an icon byte array.
	 */
	public static final int CODE_PRIVATE_AVATAR_CROP_FROM_CAMERA = 7;
	public static final int CODE_PRIVATE_AVATAR_PICK_FROM_ALBUM = 6;
	public static final int CODE_PRIVATE_AVATAR_PICK_FROM_CAMERA = 5;
	public static final int CODE_PUBLIC_AVATAR_CROP_FROM_CAMERA = 4;
	public static final int CODE_PUBLIC_AVATAR_PICK_FROM_ALBUM = 3;
	public static final int CODE_PUBLIC_AVATAR_PICK_FROM_CAMERA = 2;
	public static final int CODE_PUBLIC_AVATAR_PICK_FROM_GAME_CHARACTER = 1;

	/**
	 * Holds 76 until onCreate overwrites it with 52dp converted to pixels plus 3. It is static, so
	 * every instance shares the last value computed.
	 */
	static int cellHeight = 76;

	TextView titleView;
	
	LinearLayout topLayout;
	LinearLayout middleLayout;
	LinearLayout bottomLayout;

	ImageView privateAvatarView;
	ImageView publicAvatarView;
	private TextView commentText;

	ListView gamesListView;
	ListView friendsListView;
	ProfileGamesListViewAdapter gamesAdapter;
	ProfileFriendsListViewAdapter friendsAdapter;
	
	ViewChanger moreGamesFlipper;
	ViewChanger moreFriendsFlipper;

	private TextView usernameText;
	private TextView emailText;
	private TextView genderText;
	private TextView regionText;
	private TextView phoneText;
	private TextView birthdayText;
	private TextView authText;
	private TextView bloodtypeText;
	private String genderManText;
	private String genderWomanText;
	private String genderNotText;

	private TextView statusBarText;
	private ImageView nationImageView;

	private RelativeLayout genderLayout;
	private ImageView genderArrow;
	
	/**
	 * URI of the image being processed: either the camera output file created in
	 * startCameraCapture or the gallery content URI. imageIsCameraTemp is true only for the camera
	 * file, and only that case deletes the file after cropping.
	 */
	Uri imageUri;
	boolean imageIsCameraTemp = false;
	
	/**
	 * Set after the first logout request starts, so further taps on the button do nothing. Nothing
	 * in this class sets it back to false.
	 */
	private boolean loggingOut = false;

	/**
	 * The indicator is posted to the UI thread, and the upload runs on its own thread so the UI
	 * stays responsive while it works.
	 */
	private void uploadPrivateAvatar(Bitmap bmp) {
		this.runOnUiThread(new ShowUploadingIndicator(this));
		new Thread(new UploadPrivateAvatarTask(this, bmp)).start();
	}

	private Bitmap decodeImageUri(Uri uri) {
		try {
			InputStream in = getContentResolver().openInputStream(uri);
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * @brief Starts the camera; the photo is written to a temporary file
	 */
	static void startCameraCapture(ActivityMyInfo activity, int requestCode) {
		// The camera writes its photo to the file given in the "output" extra. The result goes to
		// the parent TabGroupActivity, which has to pass it on to handleActivityResult.
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		// The current time in milliseconds gives each capture a new file name of the form
		// tmp_<millis>.jpg.
		String fileName = "tmp_" + String.valueOf(System.currentTimeMillis()) + ".jpg";
		if (Util.sdcardReady(CSHubInternal.getInstance().getMainActivity())) {
			CSHubInternal.log("mj", "sdcardReady true");
			// Uses external storage when the SD card is ready, and otherwise this activity's
			// private cache directory.
			activity.imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), fileName));
		} else {
			CSHubInternal.log("mj", "sdcardReady flase");
			activity.imageUri = Uri.fromFile(new File(activity.getCacheDir(), fileName));
		}
		// Marks the URI as a file this activity created, so the crop branch of
		// handleActivityResult deletes it afterwards.
		activity.imageIsCameraTemp = true;
		intent.putExtra("output", activity.imageUri);
		intent.putExtra("return-data", true);
		((TabGroupActivity) activity.getParent()).startActivityForResult(intent, requestCode);
	}

	/**
	 * The gallery returns the chosen image's content URI, which handleActivityResult reads from
	 * data.getData().
	 */
	static void startAlbumPick(ActivityMyInfo activity, int requestCode) {
		Intent intent = new Intent("android.intent.action.PICK");
		intent.setType("vnd.android.cursor.dir/image");
		((TabGroupActivity) activity.getParent()).startActivityForResult(intent, requestCode);
	}

	/**
	 * Shows the indicator first, then applies the public avatar as the private one on a worker
	 * thread.
	 */
	static void usePublicAsPrivateAvatar(ActivityMyInfo activity) {
		activity.runOnUiThread(new ShowApplyingPublicAvatarIndicator(activity));
		new Thread(new UpdateAvatarTask(activity)).start();
	}

	/**
	 * The result arrives with code CODE_PUBLIC_AVATAR_PICK_FROM_GAME_CHARACTER and carries the
	 * character icon as an "icon" byte array.
	 */
	static void startSelectGameCharacter(ActivityMyInfo activity) {
		Intent intent = new Intent(activity, ActivityAccountEditPubavatar.class);
		((TabGroupActivity) activity.getParent()).startActivityForResult(intent, CODE_PUBLIC_AVATAR_PICK_FROM_GAME_CHARACTER);
	}

	/**
	 * doLogout runs only while loggingOut is false, so repeated taps send a single AsyncLogout
	 * request.
	 */
	public void clickBtnLogout(View view) {
		if (!loggingOut) {
			doLogout();
			loggingOut = true;
		}
	}

	/**
	 * @brief Click event for auth
	 * @param view
	 */
	public void clickEditAuth(View view) {
		// Each editor is started with the parent activity as context. After an edit, onNewIntent
		// refreshes the matching field.
		this.startActivity(new Intent(this.getParent(), ActivityAccountEditAuth.class));
	}

	/**
	 * @brief Click event for change bloodtype button
	 * @param view
	 */
	public void clickEditBloodtype(View view) {
		this.startActivity(new Intent(this.getParent(), ActivityAccountEditBloodtype.class));
	}

	public void clickEditBirthday(View view) {
		this.startActivity(new Intent(this.getParent(), ActivityAccountEditBirthday.class));
	}

	public void clickEditComment(View view) {
		this.startActivity(new Intent(this.getParent(), ActivityAccountEditComment.class));
	}

	public void clickEditEmail(View view) {
		this.startActivity(new Intent(this.getParent(), ActivityAccountEditEmail.class));
	}

	public void clickEditGender(View view) {
		this.startActivity(new Intent(this.getParent(), ActivityAccountEditGender.class));
	}

	public void clickEditPassword(View view) {
		this.startActivity(new Intent(this.getParent(), ActivityAccountEditPassword.class));
	}

	public void clickEditPhone(View view) {
		this.startActivity(new Intent(this.getParent(), ActivityAccountEditPhone.class));
	}

	/**
	 * Offers photo, gallery or "use public" for the private avatar. Passing -1 to
	 * setSingleChoiceItems means no item starts selected. The adapter and dialog use the parent as
	 * context, as the other launchers here do.
	 */
	public void clickEditPrivateAvatar(View view) {
		String[] items = { getString(Resource.R("R.string.HUB_MYINFO_TEXT_TAKE_A_PHOTO")),
						   getString(Resource.R("R.string.HUB_MYINFO_TEXT_TAKE_A_GALLERY")),
						   getString(Resource.R("R.string.HUB_MYINFO_TEXT_USE_PUBLIC")) };
		ArrayAdapter adapter = new ArrayAdapter<String>(this.getParent(),
				android.R.layout.select_dialog_item, items);
		
		AlertDialog.Builder layoutDialog = new AlertDialog.Builder(this.getParent());
		layoutDialog.setTitle(getString(Resource.R("R.string.HUB_MYINFO_TEXT_SELECT_PRIVATE")));
		layoutDialog.setSingleChoiceItems(adapter, -1, new PrivateAvatarChoiceListener(this));
		layoutDialog.create().show();
	}

	/**
	 * Same dialog as the private avatar, except the third choice picks a game character instead of
	 * reusing the public avatar.
	 */
	public void clickEditPublicAvatar(View view) {
		String[] items = { 
				getString(Resource.R("R.string.HUB_MYINFO_TEXT_TAKE_A_PHOTO")),
				getString(Resource.R("R.string.HUB_MYINFO_TEXT_TAKE_A_GALLERY")),
				getString(Resource.R("R.string.HUB_MYINFO_TEXT_SELECT_CHARACTER")) };
		ArrayAdapter adapter = new ArrayAdapter<String>(this.getParent(),
				android.R.layout.select_dialog_item, items);
		
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this.getParent());
		alt_bld.setTitle(getString(Resource.R("R.string.HUB_MYINFO_TEXT_PUBLIC_AVATAR")));
		alt_bld.setSingleChoiceItems(adapter, -1, new PublicAvatarChoiceListener(this));
		alt_bld.create().show();
	}

	public void clickEditRegion(View view) {
		this.startActivity(new Intent(this.getParent(), ActivityAccountEditRegion.class));
	}

	/**
	 * Passes the CurrentUser as the "user" extra and starts the list activity from the parent.
	 */
	public void clickMoreFriends(View view) {
		CurrentUser user = CSHubInternal.getInstance().getCurrentUser();
		Intent intent = new Intent(this.getParent(), ActivityFriendsInfoProfileMoreFriends.class);
		intent.putExtra("user", user);
		this.getParent().startActivity(intent);
	}

	public void clickMoreGames(View view) {
		CurrentUser user = CSHubInternal.getInstance().getCurrentUser();
		Intent intent = new Intent(this.getParent(), ActivityFriendsInfoProfileMoreGames.class);
		intent.putExtra("user", user);
		this.getParent().startActivity(intent);
	}

	/**
	 * Shows the progress indicator before the asynchronous logout request; LogoutCallback receives
	 * the outcome.
	 */
	public void doLogout() {
		this.runOnUiThread(new ShowLogoutProgress(this));
		AsyncLogout asyncRequest = new AsyncLogout(this,
				new LogoutCallback(this, this));
		asyncRequest.request();
	}

	/**
	 * @brief The hub will be closed
	 * 	when the "back" button is pressed by user.
	 */
	@Override
	public void onBackPressed() {
		((TabController) this.getParent().getParent()).closeHub();
	}
	
	
	/**
	 * @brief Refreshes the edited field: email, phone, region, birthday,
	 * 	gender, comment, auth or bloodtype
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Intents without "refresh" set to true change nothing. When it is true, the "target"
		// extra must be present, because its equals call below is made on it directly.
		boolean bRefresh = intent.getBooleanExtra("refresh", false);
		if (bRefresh) {
			CurrentUser user = CSHubInternal.getInstance().getCurrentUser();
			
			String str_refresh_view = intent.getStringExtra("target");
			if (str_refresh_view.equals("email")) {
				emailText.setText(user.email);
			} else if (str_refresh_view.equals("phone")) {
				phoneText.setText(user.phonenumber);
			} else if (str_refresh_view.equals("region")) {
				// A region change also swaps the flag image, wrapping the user's flag bitmap in a
				// new BitmapDrawable.
				regionText.setText(user.countryName);
				
				ImageView nationView = (ImageView) findViewById(Resource
						.R("R.id.nationImage"));
				Drawable d = new BitmapDrawable(user.bmp_flag);
				nationView.setImageDrawable(d);
			} else if (str_refresh_view.equals("password")) {
				
			} else if (str_refresh_view.equals("birthday")) {
				birthdayText.setText(user.birthday);
			} else if (str_refresh_view.equals("gender")) {
				// Once gender is "M" or "F", the gender cell stops responding to taps and loses
				// its arrow. Nothing in this class re-enables it.
				if (user.gender.equals("M")) {
					genderText.setText(genderManText);
				} else if (user.gender.equals("F")) {
					genderText.setText(genderWomanText);
				} else {
					genderText.setText(genderNotText);
				}
				if (user.gender.equals("M") || user.gender.equals("F")) {
					genderLayout.setClickable(false);
					genderArrow.setVisibility(View.GONE);
				}
			} else if (str_refresh_view.equals("comment")) {
				commentText.setText(user.comment);
			} else if (str_refresh_view.equals("auth")) {
				// Auth codes "0", "1" and "2" map to everyone, friends-only and none. Any other
				// value leaves the previous text.
				if (user.auth.equals("0")) {
					authText.setText(getString(Resource.R("R.string.HUB_MYINFO_TEXT_AUTH_EVERYONE")));
				} else if (user.auth.equals("1")) {
					authText.setText(getString(Resource.R("R.string.HUB_MYINFO_TEXT_AUTH_FRIENDONLY")));
				} else if (user.auth.equals("2")) {
					authText.setText(getString(Resource.R("R.string.HUB_MYINFO_TEXT_AUTH_NONE")));
				}
			} else if (str_refresh_view.equals("bloodtype")) {
				// Blood type "U" shows the "none" text. Unrecognised codes leave the previous text
				// unchanged.
				if (user.bloodtype.equals("U")) {
					bloodtypeText.setText(getString(Resource.R("R.string.HUB_MYINFO_TEXT_BLOODTYPE_NONE")));
				} else if (user.bloodtype.equals("A")) {
					bloodtypeText.setText(getString(Resource.R("R.string.HUB_MYINFO_TEXT_BLOODTYPE_A")));
				} else if (user.bloodtype.equals("B")) {
					bloodtypeText.setText(getString(Resource.R("R.string.HUB_MYINFO_TEXT_BLOODTYPE_B")));
				} else if (user.bloodtype.equals("AB")) {
					bloodtypeText.setText(getString(Resource.R("R.string.HUB_MYINFO_TEXT_BLOODTYPE_AB")));
				} else if (user.bloodtype.equals("O")) {
					bloodtypeText.setText(getString(Resource.R("R.string.HUB_MYINFO_TEXT_BLOODTYPE_O")));
				}
			}
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-evaluated on each resume, so the screen follows a login or logout that happened while
		// another activity was in front.
		if (!CSHubInternal.getInstance().isUserLoggedIn()) {
			this.runOnUiThread(new ShowLoggedOutState(this));
		} else {
			this.runOnUiThread(new ShowLoggedInState(this));
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps the in-progress image across recreation of this activity while the camera, gallery
		// or crop activity is in front. onCreate reads these two keys back.
		outState.putParcelable("imageUri", imageUri);
		outState.putBoolean("imageIsCameraTemp", imageIsCameraTemp);
	}

	@Override
	final void handleActivityResult(int requestCode, int resultCode, Intent data) {
		Bitmap bmp;

		// Cancelled or failed results return early and leave imageUri and imageIsCameraTemp as
		// they were.
		if (resultCode != Activity.RESULT_OK)
			return;

		switch (requestCode) {
		case CODE_PUBLIC_AVATAR_PICK_FROM_GAME_CHARACTER:
			try {
				// Reads "url", but only the "icon" bytes are used to update the view.
				data.getStringExtra("url");
				byte[] imgArr = data.getByteArrayExtra("icon");

				CSHubInternal.log("mj", "CODE_PUBLIC_AVATAR");

				// Decodes the icon bytes, rounds the corners with radius 11, shows the result, and
				// then announces the avatar change. A NullPointerException, such as missing
				// extras, is swallowed and leaves the view unchanged.
				publicAvatarView.setImageBitmap(Util.setRoundedCornerBitmap(Util.getBitmapFromByteArr(imgArr), 11.0F, 2));
				notifyAvatarChanged();	
			} catch (NullPointerException e) {}
			return;

		// For camera results, imageUri was already set by startCameraCapture, so control falls
		// through to the crop request.
		case CODE_PUBLIC_AVATAR_PICK_FROM_CAMERA:
		case CODE_PRIVATE_AVATAR_PICK_FROM_CAMERA:
			// the photo is cropped below
			break;

		case CODE_PUBLIC_AVATAR_PICK_FROM_ALBUM:
		case CODE_PRIVATE_AVATAR_PICK_FROM_ALBUM:
			// Gallery results replace imageUri with the chosen content URI. This is not a temp
			// file, so it is never deleted.
			imageUri = data.getData();
			imageIsCameraTemp = false;
			break;

		case CODE_PUBLIC_AVATAR_CROP_FROM_CAMERA:
		case CODE_PRIVATE_AVATAR_CROP_FROM_CAMERA:
			// Because the crop request set "return-data", the cropped bitmap comes back in the
			// "data" extra. The request code decides whether it is uploaded as the public or the
			// private avatar.
			Bundle extras = data.getExtras();
			if (extras != null) {
				bmp = extras.getParcelable("data");

				CSHubInternal.log("mj", "respond code : " + requestCode + "/" + bmp.getWidth() + "/" + bmp.getHeight());

				if (requestCode == CODE_PUBLIC_AVATAR_CROP_FROM_CAMERA) {
					uploadPublicAvatar(bmp);
				} else if (requestCode == CODE_PRIVATE_AVATAR_CROP_FROM_CAMERA) {
					uploadPrivateAvatar(bmp);
				}
			}

			// cropping done : now delete the image file that was on device

			if (imageIsCameraTemp && imageUri != null) {
				File deleteFile = new File(imageUri.getPath());
				if (deleteFile.exists()) {
					deleteFile.delete();
				}
			}

			return;

		default:
			return;
		}

		// the picked image is sent to the crop activity

		Intent intent = new Intent("com.android.camera.action.CROP");

		// Asks for a square crop (aspect 1:1) scaled to 500 by 500 pixels and returned inline.
		intent.setDataAndType(imageUri, "image/*");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 500);
		intent.putExtra("outputY", 500);
		intent.putExtra("scale", true);
		intent.putExtra("return-data", true);
		
		Intent i = new Intent(intent);

		// The crop is launched through the parent TabGroupActivity, so its result returns to this
		// method under a CROP code.
		TabGroupActivity tabGroupActivity = (TabGroupActivity) getParent();

		// without a crop activity the picked image is used as it is
		switch (requestCode) {
		case CODE_PUBLIC_AVATAR_PICK_FROM_CAMERA:
		case CODE_PUBLIC_AVATAR_PICK_FROM_ALBUM:
			try {
				// If no crop activity exists, the catch block decodes the whole image at its full
				// size and uploads it without cropping.
				tabGroupActivity.startActivityForResult(i, CODE_PUBLIC_AVATAR_CROP_FROM_CAMERA);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
				bmp = decodeImageUri(imageUri);
				
				CSHubInternal.log("mj",
						"respond code : " + requestCode + "/" + bmp.getWidth()
								+ "/" + bmp.getHeight());

				uploadPublicAvatar(bmp);
			}
			break;

		case CODE_PRIVATE_AVATAR_PICK_FROM_CAMERA:
		case CODE_PRIVATE_AVATAR_PICK_FROM_ALBUM:
			try {
				// Same fallback as the public case, except the private upload is used.
				tabGroupActivity.startActivityForResult(i, CODE_PRIVATE_AVATAR_CROP_FROM_CAMERA);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
				bmp = decodeImageUri(imageUri);
				
				CSHubInternal.log("mj", "respond code : " + requestCode + "/" + bmp.getWidth() + "/" + bmp.getHeight());

				uploadPrivateAvatar(bmp);
			}
			break;
		}
	}

	/**
	 * Builds a parameter list (the avatar param type, the user's hashCode, the uid, "1" for the
	 * avatar type, and the 100px size name). It fires a LoginAvatarDownload event with that list
	 * and then posts a PublicAvatarModify command with 0. It is static and reads the current user
	 * from CSHubInternal, so it needs no instance state.
	 */
	static void notifyAvatarChanged() {
		CSHubInternal.log("mj", "callbackForJNI");
		
		CurrentUser user = CSHubInternal.getInstance().getCurrentUser();

		// building param list
		HubParamFactory params = new HubParamFactory();
		params.AddParamType(HubParamFactory.ParamType.HubParamAvatar);
		params.AddParam(String.valueOf(user.hashCode()));
		params.AddParam(String.valueOf(user.uid));
		params.AddParam(String.valueOf(1)); // avatar type
		params.AddParam(CSHubType.HubUserAvatarSize.HubUserAvatarSize_100px.name());

		HubConstant.HubEventCallback(CSHubType.HubEventType.HubEventType_LoginAvatarDownload, params);
		HubConstant.postHandlerForCallback(CSHubType.HubCommandType.HubCommandType_PublicAvatarModify, 0);
	}

	/**
	 * Follows the same pattern as uploadPrivateAvatar: the indicator goes on the UI thread and the
	 * upload on a new thread.
	 */
	private void uploadPublicAvatar(Bitmap bmp) {
		this.runOnUiThread(new ShowUploadingIndicatorPublic(this));
		UploadPublicAvatarTask up = new UploadPublicAvatarTask(this, bmp);
		new Thread(up).start();
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Only logs whether this screen was opened from a UI login while a user is logged in; it
		// changes no state.
		if (CSHubInternal.getInstance().isUserLoggedIn() && getIntent().getBooleanExtra("isUILogin", false)) {
			CSHubInternal.log("mj", "isUILogin true");
		} else {
			CSHubInternal.log("mj", "isUILogin false");
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * @brief Key down callback
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes the hub through onBackPressed. The return expression short-circuits,
		// so for back it returns true without calling super, while every other key goes to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
		}
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme must be set before super.onCreate and setContentView so that the inflated
		// views pick it up.
		setTheme(Resource.R("R.style.HubTheme"));

		super.onCreate(savedInstanceState);

		// Restores the in-progress image saved by onSaveInstanceState. A missing flag defaults to
		// false, so no file is deleted by mistake.
		if (savedInstanceState != null) {
			imageUri = savedInstanceState.getParcelable("imageUri");
			imageIsCameraTemp = savedInstanceState.getBoolean("imageIsCameraTemp", false);
		}

		setContentView(Resource.R("R.layout.hub_activity_my_info"));

		// the wow button is shown only in debug mode
		if (!CSHubSettings.isDebugMode()) {
			// The "wow" control stays visible only when CSHubSettings reports debug mode.
			this.findViewById(Resource.R("R.id.wow")).setVisibility(
					View.GONE);
		}

		// Cached once here so that onNewIntent can reuse the gender labels.
		genderManText = getString(Resource.R("R.string.HUB_ACCOUNTEDIT_GENDER_TEXT_MAN"));
		genderWomanText = getString(Resource.R("R.string.HUB_ACCOUNTEDIT_GENDER_TEXT_WOMAN"));
		genderNotText = getString(Resource.R("R.string.HUB_ACCOUNTEDIT_GENDER_TEXT_NOT"));

		// Setting cell height value
		cellHeight = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 52, getResources()
						.getDisplayMetrics())
				+ 3; // 3 means line size
		CSHubInternal.log("mj", "cell height is :" + cellHeight);

		CurrentUser user = CSHubInternal.getInstance().getCurrentUser();

		titleView = (TextView) findViewById(Resource.R("R.id.navigationTitle"));
		titleView.setText(user.nickname);

		usernameText = (TextView) findViewById(Resource
				.R("R.id.editText_username"));
		emailText = (TextView) findViewById(Resource.R("R.id.editText_email"));
		genderText = (TextView) findViewById(Resource
				.R("R.id.editText_gender"));
		regionText = (TextView) findViewById(Resource.R("R.id.editText_region"));
		phoneText = (TextView) findViewById(Resource
				.R("R.id.editText_phonenumber"));
		birthdayText = (TextView) findViewById(Resource
				.R("R.id.editText_birthday"));
		authText = (TextView) findViewById(Resource.R("R.id.editText_auth"));
		bloodtypeText = (TextView) findViewById(Resource
				.R("R.id.editText_bloodtype"));

		statusBarText = (TextView) findViewById(Resource
				.R("R.id.statusBarFriendsList"));
		moreGamesFlipper = (ViewChanger) findViewById(Resource
				.R("R.id.vf_more_games"));
		moreFriendsFlipper = (ViewChanger) findViewById(Resource
				.R("R.id.vf_more_friends"));

		emailText.setText(user.email);
		// "M" and "F" map to man and woman; any other non-null value shows the "not" label.
		if (user.gender.equals("M")) {
			genderText.setText(genderManText);
		} else if (user.gender.equals("F")) {
			genderText.setText(genderWomanText);
		} else {
			genderText.setText(genderNotText);
		}
		usernameText.setText(user.nickname);
		regionText.setText(user.countryName);
		phoneText.setText(user.phonenumber);
		birthdayText.setText(user.birthday);
		genderLayout = (RelativeLayout) findViewById(Resource
				.R("R.id.hub_myinfo_cell_gender"));
		genderArrow = (ImageView) findViewById(Resource
				.R("R.id.hub_myinfo_cell_gender_arrow"));
		if (user.gender.equals("M") || user.gender.equals("F")) {
			genderLayout.setClickable(false);
			genderArrow.setVisibility(View.GONE);
		}
		// A null auth is treated the same as "0". Values other than "0", "1" and "2" keep the
		// layout's default text.
		if (user.auth == null || user.auth.equals("0")) {
			authText.setText(getString(Resource.R("R.string.HUB_MYINFO_TEXT_AUTH_EVERYONE")));
		} else if (user.auth.equals("1")) {
			authText.setText(getString(Resource.R("R.string.HUB_MYINFO_TEXT_AUTH_FRIENDONLY")));
		} else if (user.auth.equals("2")) {
			authText.setText(getString(Resource.R("R.string.HUB_MYINFO_TEXT_AUTH_NONE")));
		}
		// A null blood type is treated as "U", so it shows the "none" text.
		if (user.bloodtype == null || user.bloodtype.equals("U")) {
			bloodtypeText.setText(getString(Resource.R("R.string.HUB_MYINFO_TEXT_BLOODTYPE_NONE")));
		} else if (user.bloodtype.equals("A")) {
			bloodtypeText.setText(getString(Resource.R("R.string.HUB_MYINFO_TEXT_BLOODTYPE_A")));
		} else if (user.bloodtype.equals("B")) {
			bloodtypeText.setText(getString(Resource.R("R.string.HUB_MYINFO_TEXT_BLOODTYPE_B")));
		} else if (user.bloodtype.equals("AB")) {
			bloodtypeText.setText(getString(Resource.R("R.string.HUB_MYINFO_TEXT_BLOODTYPE_AB")));
		} else if (user.bloodtype.equals("O")) {
			bloodtypeText.setText(getString(Resource.R("R.string.HUB_MYINFO_TEXT_BLOODTYPE_O")));
		}

		// The status bar string is a format that takes the nickname as its argument.
		statusBarText.setText(this.getString(Resource.R("R.string.HUB_MYINFO_STATUS_BAR_3"),
				user.nickname));

		nationImageView = (ImageView) findViewById(Resource
				.R("R.id.nationImage"));
		Drawable d = new BitmapDrawable(user.bmp_flag);
		nationImageView.setImageDrawable(d);

		this.runOnUiThread(new ApplyProfileImages(this));

		privateAvatarView = (ImageView) findViewById(Resource.R("R.id.iv_private"));
		publicAvatarView = (ImageView) findViewById(Resource.R("R.id.iv_public"));
		commentText = (TextView) findViewById(Resource.R("R.id.tv_comment"));
		commentText.setText(user.comment);

		// Both lists show at most three rows because of setMaxCount(3) below.
		gamesListView = (ListView) findViewById(Resource.R("R.id.hub_lv_games"));
		friendsListView = (ListView) findViewById(Resource.R("R.id.hub_lv_friends"));

		gamesAdapter = new ProfileGamesListViewAdapter(this);
		friendsAdapter = new ProfileFriendsListViewAdapter(this);

		/*
		 * set maximum count for displayed games and friends
		 */
		gamesAdapter.setMaxCount(3);
		friendsAdapter.setMaxCount(3);

		gamesListView.setAdapter(gamesAdapter);
		friendsListView.setAdapter(friendsAdapter);

		gamesListView.setOnItemClickListener(new GameItemClickListener(this));

		friendsListView.setOnItemClickListener(new MyInfoItemClickListener(this));

		// loaded in a background thread
		Thread t2 = new Thread(new RefreshMyProfileTask(this));
		t2.start();
		
		publicAvatarView.setOnClickListener(new PublicAvatarClickListener(this));
	}

	/**
	 * @brief memory free
	 */
	@Override
	protected void onDestroy() {
		// Releases every view, string and adapter reference held by this activity. Each adapter
		// and ListView is null-checked before use, and listeners and adapters are detached from
		// the lists.
		genderManText = null;
		genderWomanText = null;
		genderNotText = null;
		
		usernameText = null;
		emailText = null;
		genderText = null;
		regionText = null;
		phoneText = null;
		birthdayText = null;
		authText = null;
		bloodtypeText = null;
		statusBarText = null;
		titleView = null;
		privateAvatarView = null;
		publicAvatarView = null;
		nationImageView = null;
		commentText = null;
		imageUri = null;
		
		if (gamesAdapter != null) {
			gamesAdapter.destroy();
		}
		if (friendsAdapter != null) {
			friendsAdapter.destroy();
		}
		if (gamesListView != null) {
			gamesListView.setOnItemClickListener(null);
			gamesListView.setAdapter(null);
		}
		if (friendsListView != null) {
			friendsListView.setOnItemClickListener(null);
			friendsListView.setAdapter(null);
		}
		
		gamesListView = null;
		friendsListView = null;
		gamesAdapter = null;
		friendsAdapter = null;
		moreGamesFlipper = null;
		moreFriendsFlipper = null;
		topLayout = null;
		middleLayout = null;
		bottomLayout = null;
		// Recycles the whole view tree from the decor view down before the superclass finishes
		// destroying the activity.
		Util.recursiveRecycle(getWindow().getDecorView());
		super.onDestroy();
	}

	public void refreshProfile() {
		// ProfileRefreshCallback receives the result of a profile request for the current user's
		// own uid.
		AsyncFriendProfile profile = new AsyncFriendProfile(this, new ProfileRefreshCallback(this));
		CurrentUser user = CSHubInternal.getInstance().getCurrentUser();
		profile.request(user, user.uid, 3, 3);
	}

	/**
	 * Opens a two-item choice dialog on the parent context and routes the chosen item to
	 * WowDialogClickListener.
	 */
	public void wow(View v) {
        String[] items = { "\uCABD\uC9C0", "\uCE5C\uAD6C\uC694\uCCAD"};
		ArrayAdapter adapter = new ArrayAdapter<String>(this.getParent(),
                android.R.layout.select_dialog_item, items);
        AlertDialog.Builder alt_bld = new AlertDialog.Builder(this.getParent());
        alt_bld.setSingleChoiceItems(adapter, -1, new WowDialogClickListener(this));
        alt_bld.create().show();
	}
}
