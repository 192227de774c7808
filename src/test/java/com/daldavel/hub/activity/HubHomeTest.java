/*
 * Opens the dashboard from the started game's hub icon and drives the Home tab screens in
 * Robolectric against the shared Rosemary servers. The screens covered are login, forgotten
 * password, my info, join, the additional join step, and account edits. Before each test, homeTab
 * re-initialises the hub when the game is a new activity, logs out, closes any dashboard, drains
 * the started intents and selects the Home tab. HomeStack records the ids of the child screens it
 * is asked to show instead of starting them, so navigation checks read home.shown. Screens are
 * built with onHomeTab so their parent is that stack.
 */
package com.daldavel.hub.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.daldavel.hub.api.CSHub;
import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.api.ui.Dashboard;
import com.daldavel.hub.internal.CSHubInternal;
import com.daldavel.jump.StartedGame;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import rosemary.RosemaryServer;

/** The dashboard from the hub icon of the started game, and the Home tab's jobs: login, join, my info, account edit. */
public class HubHomeTest extends StartedGame {
	@BeforeClass
	public static void startServers() throws Exception {
		HubCoreJobsTest.startServers();
	}

	@AfterClass
	public static void stopServers() {
		HubCoreJobsTest.stopServers();
	}

	@Before
	public void homeTab() throws Exception {
		// The hub needs restarting when it does not exist yet or is bound to the game activity of
		// an earlier test.
		if (CSHubInternal.getInstance() == null || CSHubInternal.getInstance().getMainActivity() != game) {
			// each test's game is a new start of the app: the engine starts the hub for it
			HubConstant.isHubInit = false;
			// With isHubInit cleared first, the init runs again; the wait below holds until the
			// hub icon belongs to this game.
			HubConstant.HubInitializeJNI(game);
		}
		waitFor(() -> Dashboard.getHubIcon() != null && Dashboard.getHubIcon().getContext() == game);
		if (CSHub.isUserLoggedIn()) {
			HubConstant.HubLogout(99);
			waitFor(() -> !CSHub.isUserLoggedIn());
		}
		// a dashboard that an earlier test left open closes back to this game
		Dashboard.close();
		// Every started intent recorded so far is drained, so a test's getNextStartedActivity only
		// sees the screens it opens itself.
		while (shadowOf(game).getNextStartedActivity() != null) {
		}
		// Home is selected so that the dashboard opens on that tab.
		Dashboard.setTabIndex(Dashboard.TAB_HOME);
		ShadowToast.reset();
	}

	static void login(String name) throws Exception {
		HubCoreJobsTest.member(name);
		assertEquals(0, HubConstant.HubLogin(5, name, "pw-" + name));
		waitFor(() -> CSHub.isUserLoggedIn());
	}

	/**
	 * A Home tab stack that records the screens it is asked to show: Robolectric runs no LocalActivityManager
	 * (so neither TabHost's tab content nor TabGroupActivity's child windows).
	 */
	static final class HomeStack extends TabGroupActivity {
		final List<String> shown = new ArrayList<String>();

		@Override
		public void startChildActivity(String id, Intent intent) {
			// Only the id is recorded; no child screen is started.
			shown.add(id);
		}
	}

	TabController tabs;
	HomeStack home;

	/** the hub icon opens the dashboard, with the Home tab's stack in it */
	void openDashboard() {
		// The icon click starts the dashboard's TabController from the game, and its intent builds
		// the tabs below.
		Dashboard.getHubIcon().performClick();
		Intent intent = shadowOf(game).getNextStartedActivity();
		tabs = Robolectric.buildActivity(TabController.class, intent).setup().get();
		ActivityController<HomeStack> stack = Robolectric.buildActivity(HomeStack.class);
		// The parent is set before setup, so the Home screens built through onHomeTab find this
		// stack while they are created.
		shadowOf(stack.get()).setParent(tabs);
		home = stack.setup().get();
	}

	<T extends Activity> T onHomeTab(Class<T> screen) {
		ActivityController<T> controller = Robolectric.buildActivity(screen);
		shadowOf(controller.get()).setParent(home);
		return controller.setup().get();
	}

	static void type(Activity a, String id, String text) {
		((EditText) a.findViewById(Resource.R("R.id." + id))).setText(text);
	}

	String string(String name) {
		return game.getString(Resource.R("R.string." + name));
	}

	static void waitForToast(String text) throws Exception {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void hubIconOpensTheDashboardWhoseHomeGoesToLoginAndBackClosesIt() {
		openDashboard();
		assertTrue(Dashboard.isOpen());
		assertEquals(Dashboard.TAB_HOME, tabs.tabHost.getCurrentTab());
		onHomeTab(ActivityHome.class);
		// Running the main looper lets ActivityHome's navigation happen; with nobody signed in, it
		// asks for ActivityLogin.
		ShadowLooper.idleMainLooper();
		assertEquals(Arrays.asList("ActivityLogin"), home.shown);
		// Back on the login screen closes the whole dashboard.
		onHomeTab(ActivityLogin.class).onBackPressed();
		assertFalse(Dashboard.isOpen());
	}

	@Test
	public void loginWantsBothFieldsShowsTheServersAnswerToAWrongPasswordThenOpensMyInfo() throws Exception {
		HubCoreJobsTest.member("kate");
		openDashboard();
		ActivityLogin login = onHomeTab(ActivityLogin.class);
		View button = login.findViewById(Resource.R("R.id.hub_myinfo_login_btn"));
		type(login, "editText_id", "kate");
		login.clickBtnLogin(button);
		// With only the id filled in, the toast shows at once, before any server call.
		assertEquals(string("HUB_ERRORMSG_LOGIN_CORRECTLY"), ShadowToast.getTextOfLatestToast());
		type(login, "editText_pw", "wrong");
		login.clickBtnLogin(button);
		// The server's own message is shown as the toast, and the button is enabled again for
		// another try.
		waitForToast("Wrong password");
		assertFalse(CSHub.isUserLoggedIn());
		assertTrue(button.isEnabled());
		type(login, "editText_pw", "pw-kate");
		login.clickBtnLogin(button);
		// A successful login moves the Home stack to ActivityMyInfoEx.
		waitFor(() -> home.shown.contains("ActivityMyInfoEx"));
		assertEquals("kate", CSHub.getCurrentUser().nickname);
	}

	@Test
	public void forgottenPasswordOpensTheBrowserInTheDevicesLanguage() {
		openDashboard();
		onHomeTab(ActivityLogin.class).clickForgetPassword(null);
		Intent browser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		// The browser URL ends with ?lang=en under the test's English locale.
		assertTrue(browser.getDataString(), browser.getDataString().endsWith("?lang=en"));
	}

	@Test
	public void myInfoShowsMeMyGamesAndFriendsAndLogoutGoesBackToLogin() throws Exception {
		// member creates both users on the active server before they are made friends there.
		HubCoreJobsTest.activeServer().hub.befriend(HubCoreJobsTest.member("liam").uid, HubCoreJobsTest.member("lena").uid);
		login("liam");
		openDashboard();
		ActivityMyInfoEx info = onHomeTab(ActivityMyInfoEx.class);
		assertEquals("liam", ((TextView) info.findViewById(Resource.R("R.id.hub_username"))).getText().toString());
		waitFor(() -> info.gamesAdapter.getCount() == 1 && info.friendsAdapter.getCount() == 1);
		// The member's game list holds this game, 101.
		assertEquals("101", info.gamesAdapter.getItem(0).gameindex);
		assertEquals("lena", info.friendsAdapter.getItem(0).nickname);
		info.clickBtnLogout(null);
		waitFor(() -> home.shown.contains("ActivityLogin"));
		assertFalse(CSHub.isUserLoggedIn());
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void myInfoOfAMemberWithoutFriendsSaysSoInTextOfTenDip() throws Exception {
		login("owen");
		openDashboard();
		ActivityMyInfoEx info = onHomeTab(ActivityMyInfoEx.class);
		// A member with no friends gets a single footer row instead of friend rows.
		waitFor(() -> info.friendsListView.getFooterViewsCount() == 1);
		ListAdapter rows = info.friendsListView.getAdapter();
		// The footer is the last row of the adapter that ListView wraps around the friends
		// adapter.
		TextView footer = (TextView) rows.getView(rows.getCount() - 1, null, info.friendsListView);
		assertEquals(string("HUB_MYINFO_FRIENDS_LIST_NO_EXIST"), footer.getText().toString());
		assertEquals(15f, footer.getTextSize(), 0.5f);	// 10 dip at hdpi's 1.5 pixels a dip
	}

	@Test
	public void joinChecksTheFieldsAndTheServerThenAsksForTheRest() throws Exception {
		HubCoreJobsTest.member("mona");
		// The join screen is built on its own, outside the dashboard.
		ActivityJoin join = Robolectric.buildActivity(ActivityJoin.class).setup().get();
		View button = new View(join);
		// An email without an @ is refused with the EMAIL_003 string; after that is fixed, the age
		// choice is checked next.
		type(join, "editText_email", "nick.example.com");
		type(join, "editText_username", "nick");
		type(join, "editText_password", "secret");
		join.clickBtnJoin(button);
		waitForToast(string("HUB_ERRORMSG_JOIN_EMAIL_003"));
		type(join, "editText_email", "nick@example.com");
		join.clickBtnJoin(button);
		waitForToast(string("HUB_ERRORMSG_JOIN_AGE_001"));

		((RadioButton) join.findViewById(Resource.R("R.id.age_upper"))).setChecked(true);
		// Checking the age button raises a privacy dialog: its negative button clears the choice
		// (checked id -1), and its positive button keeps it.
		AlertDialog privacy = ShadowAlertDialog.getLatestAlertDialog();
		privacy.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(-1, join.radioGroup.getCheckedRadioButtonId());
		((RadioButton) join.findViewById(Resource.R("R.id.age_upper"))).setChecked(true);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		type(join, "editText_username", "mona");
		join.clickBtnJoin(button);
		// A nickname that is already taken is refused with the server's own message.
		waitForToast("nickname is in use");

		type(join, "editText_username", "nick");
		join.clickBtnJoin(button);
		// Once the server accepts the join, a new dialog replaces the privacy one and the button
		// is enabled again; its positive button opens ActivityJoinAdditional for a result.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != privacy && button.isEnabled());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> shadowOf(join).peekNextStartedActivityForResult() != null);
		Intent next = shadowOf(join).getNextStartedActivityForResult().intent;
		assertEquals(ActivityJoinAdditional.class.getName(), next.getComponent().getClassName());
		String[] info = next.getStringArrayExtra("joinInfo");
		// joinInfo carries email, password, nickname and "1" in that order, and the server already
		// holds the new account.
		assertEquals("nick@example.com secret nick 1", String.join(" ", info));
		assertEquals("nick@example.com", HubCoreJobsTest.member("nick").email);
	}

	@Test
	public void joinAdditionalSavesGenderAndPhoneAndHandsBackTheUser() throws Exception {
		RosemaryServer.User olga = HubCoreJobsTest.member("olga");
		// joinInfo has the same shape that ActivityJoin hands over.
		Intent intent = new Intent().putExtra("joinInfo", new String[] { olga.email, "pw-olga", "olga", "1" });
		ActivityJoinAdditional more = Robolectric.buildActivity(ActivityJoinAdditional.class, intent).setup().get();
		((RadioButton) more.findViewById(Resource.R("R.id.gender_woman"))).setChecked(true);
		type(more, "editText_phonenumber", "+1-555-0100");
		more.clickBtnSave(new View(more));
		waitFor(() -> more.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(more).getResultCode());
		// The woman choice is stored as "F", and a birthday of 1970-01-01 is saved although none
		// was chosen.
		assertEquals("F", olga.gender);
		assertEquals("+1-555-0100", olga.phonenumber);
		assertEquals("1970-01-01", olga.birthday);
	}

	@Test
	public void accountEditSavesTheCommentOnTheServerAndReturnsToEditInfo() throws Exception {
		login("nora");
		ActivityAccountEditComment edit = Robolectric.buildActivity(ActivityAccountEditComment.class).setup().get();
		type(edit, "editText_comment", "hello there");
		edit.clickBtnSave(new View(edit));
		// Saving returns to ActivityMyInfoEdit with target "comment", and the comment is updated
		// both on the server and on the local user.
		waitFor(() -> shadowOf(edit).peekNextStartedActivity() != null);
		Intent back = shadowOf(edit).getNextStartedActivity();
		assertEquals(ActivityMyInfoEdit.class.getName(), back.getComponent().getClassName());
		assertEquals("comment", back.getStringExtra("target"));
		assertEquals("hello there", HubCoreJobsTest.member("nora").comment);
		assertEquals("hello there", CSHub.getCurrentUser().comment);
	}

	@Test
	public void avatarPhotoTakenWithoutAnSdCardGoesToAFileOfTheGamesOwn() throws Exception {
		login("ivan");
		// With external storage removed, the photo file must be created under the app's own files
		// directory.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		ActivityMyInfoEdit info = Robolectric.buildActivity(ActivityMyInfoEdit.class).setup().get();
		info.clickEditPrivateAvatar(null);
		// Dialog item 0 is the camera choice, which starts IMAGE_CAPTURE with an output Uri.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent camera = shadowOf(info).getNextStartedActivityForResult().intent;
		assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
		File photo = new File(((Uri) camera.getParcelableExtra("output")).getPath());
		assertEquals(info.getFilesDir(), photo.getParentFile());
		// The file already exists before the camera writes into it.
		assertTrue(photo.exists());
	}

	@Test
	public void bloodTypeChosenOnItsScreenIsSavedOnTheServer() throws Exception {
		login("pia");
		ActivityAccountEditBloodtype edit = Robolectric.buildActivity(ActivityAccountEditBloodtype.class).setup().get();
		edit.clickEditBloodtype(null);
		// The dialog item at index 2 sets the blood type to "AB", which saving sends to the
		// server.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		assertEquals("AB", edit.bloodtype);
		edit.clickBtnSave(new View(edit));
		waitFor(() -> "AB".equals(HubCoreJobsTest.member("pia").bloodtype));
	}
	@Test
	public void memberWhoSkippedTheAdditionalInformationSetsABirthdayFromEditInfo() throws Exception {
		RosemaryServer.User rita = HubCoreJobsTest.member("rita");
		Intent intent = new Intent().putExtra("joinInfo", new String[] { rita.email, "pw-rita", "rita", "1" });
		ActivityJoinAdditional more = Robolectric.buildActivity(ActivityJoinAdditional.class, intent).setup().get();
		more.clickBtnCancel(null);
		// Confirming the cancel finishes the screen, leaving rita with the default birthday that
		// the edit screen shows below.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(more.isFinishing());
		login("rita");
		ActivityMyInfoEdit info = Robolectric.buildActivity(ActivityMyInfoEdit.class).setup().get();
		info.clickEditBirthday(null);
		ActivityAccountEditBirthday edit = Robolectric.buildActivity(ActivityAccountEditBirthday.class,
				shadowOf(info).getNextStartedActivity()).setup().get();
		assertEquals("1970-01-01", edit.birthdayText.getText().toString());
		// DatePicker months count from 0, so month 5 is June and the saved birthday becomes
		// 1985-06-15.
		new BirthdayDateSetListener(edit).onDateSet(null, 1985, 5, 15);
		edit.clickBtnSave(new View(edit));
		waitFor(() -> "1985-06-15".equals(rita.birthday));
	}
}
