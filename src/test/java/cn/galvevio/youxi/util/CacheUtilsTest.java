/*
 * Robolectric tests of the image cache. The first test writes a PNG to the file that FileCache
 * assigns for a game id and URL. It then checks that CacheUtils reads the image back, reports the
 * same absolute path, and misses for another game id or for id "0". The second test checks that
 * two non-ASCII URLs differing only in extension encode to different file names.
 */
package cn.galvevio.youxi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** An image kept through FileCache is found again by CacheUtils under the same game id and URL. */
@RunWith(RobolectricTestRunner.class)
public class CacheUtilsTest {
	private static final String URL = "http://img.example/games/12/icon.png?v=2";

	@Test
	public void cachedImageIsReturned() throws Exception {
		// Reports external storage as mounted before FileCache picks its file.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Context context = RuntimeEnvironment.getApplication();
		File file = new FileCache(context).getFile("12", URL);
		// This runs before the file is written, so a hit here could only come from leftover state.
		assertNull("nothing kept yet", CacheUtils.getDrawable(context, "12", URL));
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();

		assertNotNull(CacheUtils.getDrawable(context, "12", URL));
		assertNotNull(CacheUtils.getOriginalDrawable(context, "12", URL));
		assertEquals(file.getAbsolutePath(), CacheUtils.getAbsolutePath(context, "12", URL));
		assertNull("another game's image", CacheUtils.getDrawable(context, "13", URL));
		assertNull("no game id", CacheUtils.getDrawable(context, "0", URL));
	}

	@Test
	public void nonAsciiNamesGetCacheFilesOfTheirOwn() {
		assertNotEquals(CacheUtils.encodeFileName("731", "http://img.example/图/头像.png"),
				CacheUtils.encodeFileName("731", "http://img.example/图/头像.jpg"));
	}
}
