package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The engine tick handshake that TimerLoop relies on: one tick at a time, joined before the next. */
public class ThreadControllerTest {
	@Test
	public void tickStartsOnceAndJoinsAfterStop() throws Exception {
		final ThreadController controller = new ThreadController();
		assertFalse("nothing to stop before a start", controller.tryStop());
		assertTrue(controller.tryStart());
		assertFalse("a second tick waits for the first", controller.tryStart());
		// tryStop runs on a second thread because waitForJoin blocks this one until the stop
		// arrives.
		Thread ui = new Thread(new Runnable() {
			public void run() { controller.tryStop(); }
		});
		ui.start();
		assertTrue(controller.waitForJoin());
		ui.join();
		// Only after the join may a new tick start.
		assertTrue("joined: the next tick may start", controller.tryStart());
	}
}
