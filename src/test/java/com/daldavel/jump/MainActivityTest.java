/*
 * Checks the launcher activity that StartedGame starts: the engine start order, timer ticks on the
 * main looper across pause and resume, the exit dialog, touch scaling to design coordinates, the
 * sound asset copy, engine-requested toast, alert and browser page, and device language and width.
 * Engine calls are asserted as text in the captured System.out output, each line starting with
 * "engine: ".
 */
package com.daldavel.jump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.StateManager;
import unnamed.StateManager.LifecyclePhase;

public class MainActivityTest extends StartedGame {
	private int ticks() {
		// Counting with limit -1 keeps trailing empty parts, so a log ending in the token still
		// counts: "x nativeTimerTick y nativeTimerTick" splits into three parts and gives 2.
		return engine().split("nativeTimerTick", -1).length - 1;
	}

	@Test
	public void launchStartsEngineAndTimerOnTheGameView() throws Exception {
		// The three calls must appear back to back in this order.
		assertTrue(engine(), engine().contains("engine: nativeStart()\nengine: callCSHubInitialize() -> HubInitialize(101, 0)\nengine: nativeStartClet()"));
		assertEquals(LifecyclePhase.RUNNING, StateManager.getCurrentPhase());
		View view = game.findViewById(game.getResources().getIdentifier("glsurfaceview", "id", game.getPackageName()));
		assertTrue(view instanceof GLSurfaceView);
		final int before = ticks();
		// waitFor idles the main looper where ticks run, so three new ticks show the timer is
		// alive.
		waitFor(() -> ticks() > before + 2);
	}

	@Test
	public void pauseParksTheTimerAndResumeRestartsIt() throws Exception {
		controller.pause();
		waitFor(() -> StateManager.getCurrentPhase() == LifecyclePhase.PAUSED);
		assertTrue(engine().contains("nativePauseClet()"));
		int parked = ticks();
		// Sleeping and then idling gives a parked timer the chance to post; an unchanged count
		// shows it posted nothing.
		Thread.sleep(50);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("no tick while paused", parked, ticks());

		controller.resume();
		// The phase is RUNNING right after resume, while new ticks need the looper and are waited
		// for.
		assertEquals(LifecyclePhase.RUNNING, StateManager.getCurrentPhase());
		assertTrue(engine().contains("nativeResumeClet()"));
		waitFor(() -> ticks() > parked);
	}

	@Test
	public void exitDialogCancelKeepsPlayingAndOkEndsTheGame() throws Exception {
		CUserDefined userDefined = new CUserDefined(game, null);
		userDefined.ShowExitDialog();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Exit", shadowOf(dialog).getTitle().toString());
		assertEquals("Do you want to quit the game?", shadowOf(dialog).getMessage().toString());
		// Cancel keeps the game running; the second dialog's OK ends the activity and the clet.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertEquals(LifecyclePhase.RUNNING, StateManager.getCurrentPhase());

		userDefined.ShowExitDialog();
		shadowOf(Looper.getMainLooper()).idle();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> game.isFinishing());
		assertTrue(engine().contains("nativeDestroyClet()"));
		// The lifecycle is then driven to destroy so nativeDestroy becomes the last engine line;
		// exitGame skips its exit path because the game is finishing.
		controller.pause().stop().destroy();
		assertTrue(engine().endsWith("engine: nativeDestroy()\n"));
	}

	@Test
	public void touchReachesTheEngineInDesignCoordinates() throws Exception {
		View view = game.findViewById(game.getResources().getIdentifier("glsurfaceview", "id", game.getPackageName()));
		assertEquals(320, view.getWidth());
		assertEquals(414, view.getHeight()); // below the 56 dp action bar
		// The touch at the view's centre (160, 207) becomes (240, 160) in the engine: 160 * 480 /
		// 320 = 240 and 207 * 320 / 414 = 160.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 160, 207, 0));
		waitFor(() -> engine().contains("nativeTouchEvent(1, 240, 160, 1, 1)"));
		// leaving the screen lifts the pointer at the edge
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 400, 207, 0));
		// x = 400 lies past the 320-pixel width, so the engine gets the pointer lifted at the
		// design edge x = 480.
		waitFor(() -> engine().contains("nativeTouchEvent(3, 480, 160, 1, 1)"));
	}

	@Test
	public void copyFmodAssetCopiesTheSoundsAndNamesTheirFolder() {
		String path = CUserDefined.getMediaPath();
		assertTrue(path, path.endsWith("/sound/"));
		// The copied "blank" sound file must be 124 bytes.
		assertEquals(124, new File(path + "blank").length());
	}

	@Test
	public void engineShowsToastErrorAlertAndReviewPage() {
		CUserDefined userDefined = new CUserDefined(game, null);
		userDefined.ShowToast("saved");
		userDefined.InAppFailAlertDialog("purchase failed");
		userDefined.ShowReviewPage("http://127.0.0.1/review");
		// All three requests are posted to the main looper, so one idle runs them before the
		// checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("saved", ShadowToast.getTextOfLatestToast());
		assertEquals("purchase failed", shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString());
		Intent review = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, review.getAction());
		assertEquals("http://127.0.0.1/review", review.getDataString());
	}

	@Test
	@Config(qualifiers = "fr-w400dp-h600dp-hdpi")
	public void deviceLanguageCodeAndScreenWidthInDp() {
		// With the French locale the engine gets language code 2, and the size is the width in dp,
		// 400, not the 600 pixels hdpi gives.
		assertEquals(2, CUserDefined.GetDeviceLanguage());
		assertEquals(400, CUserDefined.UserDefGetScreenSize());
	}
}
