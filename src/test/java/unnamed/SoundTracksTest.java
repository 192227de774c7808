/*
 * Plays the engine's sound tracks inside the started game through Robolectric's SoundPool and
 * MediaPlayer shadows. The tests cover a sound effect asked to play before its file has loaded, an
 * effect made after releaseAll(), and a stream track opened from an asset that must come back
 * after a player error.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Looper;

import com.daldavel.jump.CUserDefined;
import com.daldavel.jump.StartedGame;
import com.daldavel.wrapper.function.CResource;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;

/** The engine's sound calls, made as the engine makes them once the game has started. */
public class SoundTracksTest extends StartedGame {
	private MediaPlayer player;

	@Test
	public void effectQueuedBeforeLoadPlaysOnceLoaded() throws Exception {
		String path = CUserDefined.getMediaPath() + "blank";
		SoundEffectTrack effect = new SoundEffectTrack(path);
		assertTrue(effect.play(false));
		// The pool is a static field, so it is read by reflection with a null target.
		Field field = SoundEffectTrack.class.getDeclaredField("soundPool");
		field.setAccessible(true);
		SoundPool pool = (SoundPool) field.get(null);
		assertFalse(shadowOf(pool).wasPathPlayed(path));
		// The effect plays only once the pool reports the load, not at play().
		shadowOf(pool).notifyPathLoaded(path, true);
		assertTrue(shadowOf(pool).wasPathPlayed(path));
	}

	@Test
	public void effectMadeAfterReleaseAllLoadsInANewPool() throws Exception {
		SoundEffectTrack.releaseAll();
		String path = CUserDefined.getMediaPath() + "blank";
		assertTrue(new SoundEffectTrack(path).play(false));
	}

	@Test
	public void streamPlaysFromTheAssetAndReopensAfterAnError() throws Exception {
		// Every source reports a 1000 ms duration so the shadow players can prepare, and the
		// create listener keeps the newest player in the field.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((created, shadow) -> player = created);
		StreamTrack stream = new StreamTrack(CResource.assetOpenFd("sound/blank.wav"), "sound/blank.wav");
		stream.play(true);
		// Idling the main looper runs the posted prepare callback that starts playback.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(player.isPlaying());
		assertTrue(player.isLooping());

		MediaPlayer failed = player;
		// The error listener drops the failed player and opens a new one from the same asset.
		shadowOf(failed).invokeErrorListener(MediaPlayer.MEDIA_ERROR_SERVER_DIED, 0);
		assertTrue("a new player from the asset", player != failed);
		stream.play(false);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(player.isPlaying());
	}
}
