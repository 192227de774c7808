package com.daldavel.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.net.URI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rosemary.RosemaryServer;

/**
 * Start example: does only the host's part. It builds the launcher activity from its launch intent,
 * takes it through create, start and resume, prints what the screen shows, and lets the engine's
 * timer tick a few times, with the hub's server (the Rosemary stand-in) running beside it. The engine stand-in (stubs/native) prints each call that reaches it.
 * Run: mvn -B -q test -Dtest=StartGame -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
	@Test
	public void start() throws Exception {
		// the hub's game server, where -Drosemary.server points the hub (pom.xml's surefire settings)
		RosemaryServer hub = new RosemaryServer(URI.create(System.getProperty("rosemary.server")).getPort());
		System.out.println("hub server: Rosemary stand-in at " + hub.url());
		try {
			String app = RuntimeEnvironment.getApplication().getPackageName();
			Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(app);
			Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
			Activity game = Robolectric.buildActivity(launcher, launch).create().start().resume().visible().get();

			show(game, (ViewGroup) game.findViewById(android.R.id.content));
			for (int tick = 0; tick < 3; tick++) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idle();
			}
		} finally {
			hub.stop();
		}
	}

	/** prints each view of the screen that has an id (the game view, the hub icon) */
	private static void show(Activity game, ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View v = group.getChildAt(i);
			if (v.getId() != View.NO_ID) {
				System.out.println("screen: " + v.getClass().getName() + " id/" + game.getResources().getResourceEntryName(v.getId())
						+ " " + v.getWidth() + "x" + v.getHeight());
			}
			if (v instanceof ViewGroup) {
				show(game, (ViewGroup) v);
			}
		}
	}
}
