package com.daldavel.hub.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.daldavel.hub.api.CSHub;
import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.api.ui.Dashboard;
import com.daldavel.hub.rosemary.RosemarySharedData;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import rosemary.RosemaryServer;

/** The dashboard from the hub icon, and the Home tab's jobs: login, join, my info, account edit. */
@RunWith(RobolectricTestRunner.class)
public class HubHomeTest {
	@BeforeClass
	public static void startServers() throws Exception {
		HubConstantTest.startServers();
		// the hub keeps the server address it was first given: point it at these servers
		RosemarySharedData data = RosemarySharedData.getRosemarySharedData();
		String host = HubConstantTest.activeServer().url();
		for (String name : new String[] { "apiUrl", "apiExtUrl", "msgUrl" }) {
			Field url = RosemarySharedData.class.getDeclaredField(name);
			url.setAccessible(true);
			String old = (String) url.get(data);
			url.set(data, host + old.substring(old.indexOf('/', 8)));
		}
	}

	@AfterClass
	public static void stopServers() {
		HubConstantTest.stopServers();
	}

	@Before
	public void startGame() throws Exception {
		new HubConstantTest().startGame();
		Dashboard.close();
		Dashboard.setTabIndex(Dashboard.TAB_HOME);
		ShadowToast.reset();
	}

	/**
	 * A Home tab stack that records the screens it is asked to show: Robolectric runs no LocalActivityManager
	 * (so neither TabHost's tab content nor TabGroupActivity's child windows).
	 */
	static final class HomeStack extends TabGroupActivity {
		final List<String> shown = new ArrayList<String>();

		@Override
		public void startChildActivity(String id, Intent intent) {
			shown.add(id);
		}
	}

	static TabController tabs;
	static HomeStack home;

	/** the hub icon opens the dashboard, with the Home tab's stack in it */
	static void openDashboard() {
		HubConstantTest.hubIcon.performClick();
		Intent intent = shadowOf(HubConstantTest.activity).getNextStartedActivity();
		tabs = Robolectric.buildActivity(TabController.class, intent).setup().get();
		ActivityController<HomeStack> stack = Robolectric.buildActivity(HomeStack.class);
		shadowOf(stack.get()).setParent(tabs);
		home = stack.setup().get();
	}

	static <T extends Activity> T onHomeTab(Class<T> screen) {
		ActivityController<T> controller = Robolectric.buildActivity(screen);
		shadowOf(controller.get()).setParent(home);
		return controller.setup().get();
	}

	static void type(Activity a, String id, String text) {
		((EditText) a.findViewById(Resource.R("R.id." + id))).setText(text);
	}

	static String string(String name) {
		return HubConstantTest.activity.getString(Resource.R("R.string." + name));
	}

	static void waitForToast(String text) throws InterruptedException {
		HubConstantTest.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void hubIconOpensTheDashboardWhoseHomeGoesToLoginAndBackClosesIt() {
		openDashboard();
		assertTrue(Dashboard.isOpen());
		assertEquals(Dashboard.TAB_HOME, tabs.tabHost.getCurrentTab());
		onHomeTab(ActivityHome.class);
		ShadowLooper.idleMainLooper();
		assertEquals(Arrays.asList("ActivityLogin"), home.shown);
		onHomeTab(ActivityLogin.class).onBackPressed();
		assertFalse(Dashboard.isOpen());
	}

	@Test
	public void loginWantsBothFieldsShowsTheServersAnswerToAWrongPasswordThenOpensMyInfo() throws Exception {
		HubConstantTest.member("kate");
		openDashboard();
		ActivityLogin login = onHomeTab(ActivityLogin.class);
		View button = login.findViewById(Resource.R("R.id.hub_myinfo_login_btn"));
		type(login, "editText_id", "kate");
		login.clickBtnLogin(button);
		assertEquals(string("HUB_ERRORMSG_LOGIN_CORRECTLY"), ShadowToast.getTextOfLatestToast());
		type(login, "editText_pw", "wrong");
		login.clickBtnLogin(button);
		waitForToast("Wrong password");
		assertFalse(CSHub.isUserLoggedIn());
		assertTrue(button.isEnabled());
		type(login, "editText_pw", "pw-kate");
		login.clickBtnLogin(button);
		HubConstantTest.waitFor(() -> home.shown.contains("ActivityMyInfoEx"));
		assertEquals("kate", CSHub.getCurrentUser().nickname);
	}

	@Test
	public void myInfoShowsMeAndLogoutGoesBackToLogin() throws Exception {
		HubConstantTest.login("liam");
		openDashboard();
		ActivityMyInfoEx info = onHomeTab(ActivityMyInfoEx.class);
		assertEquals("liam", ((TextView) info.findViewById(Resource.R("R.id.hub_username"))).getText().toString());
		info.clickBtnLogout(null);
		HubConstantTest.waitFor(() -> home.shown.contains("ActivityLogin"));
		assertFalse(CSHub.isUserLoggedIn());
	}

	@Test
	public void joinChecksTheFieldsAndTheServerThenAsksForTheRest() throws Exception {
		HubConstantTest.member("mona");
		ActivityJoin join = Robolectric.buildActivity(ActivityJoin.class).setup().get();
		View button = new View(join);
		type(join, "editText_email", "nick.example.com");
		type(join, "editText_username", "nick");
		type(join, "editText_password", "secret");
		join.clickBtnJoin(button);
		waitForToast(string("HUB_ERRORMSG_JOIN_EMAIL_003"));
		type(join, "editText_email", "nick@example.com");
		join.clickBtnJoin(button);
		waitForToast(string("HUB_ERRORMSG_JOIN_AGE_001"));

		((RadioButton) join.findViewById(Resource.R("R.id.age_upper"))).setChecked(true);
		AlertDialog privacy = ShadowAlertDialog.getLatestAlertDialog();
		privacy.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(-1, join.radioGroup.getCheckedRadioButtonId());
		((RadioButton) join.findViewById(Resource.R("R.id.age_upper"))).setChecked(true);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		type(join, "editText_username", "mona");
		join.clickBtnJoin(button);
		waitForToast("nickname is in use");

		type(join, "editText_username", "nick");
		join.clickBtnJoin(button);
		HubConstantTest.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != privacy && button.isEnabled());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		HubConstantTest.waitFor(() -> shadowOf(join).peekNextStartedActivityForResult() != null);
		Intent next = shadowOf(join).getNextStartedActivityForResult().intent;
		assertEquals(ActivityJoinAdditional.class.getName(), next.getComponent().getClassName());
		String[] info = next.getStringArrayExtra("joinInfo");
		assertEquals("nick@example.com secret nick 1", String.join(" ", info));
		assertEquals("nick@example.com", HubConstantTest.member("nick").email);
	}

	@Test
	public void joinAdditionalSavesGenderAndPhoneAndHandsBackTheUser() throws Exception {
		RosemaryServer.User olga = HubConstantTest.member("olga");
		Intent intent = new Intent().putExtra("joinInfo", new String[] { olga.email, "pw-olga", "olga", "1" });
		ActivityJoinAdditional more = Robolectric.buildActivity(ActivityJoinAdditional.class, intent).setup().get();
		((RadioButton) more.findViewById(Resource.R("R.id.gender_woman"))).setChecked(true);
		type(more, "editText_phonenumber", "+1-555-0100");
		more.clickBtnSave(new View(more));
		HubConstantTest.waitFor(() -> more.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(more).getResultCode());
		assertEquals("F", olga.gender);
		assertEquals("+1-555-0100", olga.phonenumber);
		assertEquals("1970-01-01", olga.birthday);
	}

	@Test
	public void accountEditSavesTheCommentOnTheServerAndReturnsToEditInfo() throws Exception {
		HubConstantTest.login("nora");
		ActivityAccountEditComment edit = Robolectric.buildActivity(ActivityAccountEditComment.class).setup().get();
		type(edit, "editText_comment", "hello there");
		edit.clickBtnSave(new View(edit));
		HubConstantTest.waitFor(() -> shadowOf(edit).peekNextStartedActivity() != null);
		Intent back = shadowOf(edit).getNextStartedActivity();
		assertEquals(ActivityMyInfoEdit.class.getName(), back.getComponent().getClassName());
		assertEquals("comment", back.getStringExtra("target"));
		assertEquals("hello there", HubConstantTest.member("nora").comment);
		assertEquals("hello there", CSHub.getCurrentUser().comment);
	}
}
