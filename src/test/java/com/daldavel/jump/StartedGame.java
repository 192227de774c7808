package com.daldavel.jump;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.StateManager;
import unnamed.StateManager.LifecyclePhase;

/** Starts the launcher activity as the system does and records what reaches the engine stand-in (it prints through System.out). */
@RunWith(RobolectricTestRunner.class)
public abstract class StartedGame {
	protected ActivityController<? extends MainActivity> controller;
	protected MainActivity game;
	private final ByteArrayOutputStream engine = new ByteArrayOutputStream();
	private PrintStream stdout;

	@Before
	public void startGame() {
		stdout = System.out;
		// Autoflush puts each line in the buffer as soon as it is printed, from any thread.
		System.setOut(new PrintStream(engine, true));
		// setup() runs create, start and resume on the launcher subclass and makes it visible.
		controller = Robolectric.buildActivity(com.daldavel.escapetheape2.qihu360.freefull.cmccmm.cn.android.common.MainActivity.class).setup();
		game = controller.get();
	}

	/** Ends the timer thread through the game's own exit path. */
	@After
	public void exitGame() throws Exception {
		// Skipped when a test already ended the game. Otherwise the exit phase makes the game
		// finish itself, so no timer thread outlives the test.
		if (!game.isFinishing() && StateManager.getCurrentPhase() != LifecyclePhase.ACTIVITY_DESTROY) {
			StateManager.setPhase(LifecyclePhase.APPLICATION_EXIT);
			waitFor(() -> game.isFinishing());
		}
		// Restored only after the game is gone, so its last output is still captured.
		System.setOut(stdout);
	}

	/** What the engine received so far. */
	protected String engine() {
		return engine.toString();
	}

	/** Runs the main looper (where the timer ticks run) until the condition holds; fails after 30 s. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		// The condition is checked first, so one that already holds returns at once; the short
		// sleep lets background threads progress between looper runs.
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(5);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
