/*
 * Downloads the image at the intent's data URI in the background and shows it in one ImageView,
 * closing itself if loading fails. ImageDownloadTask fetches through the shared HTTP client's
 * cached-bitmap call. On success it sets the bitmap and registers a global layout listener for
 * centring.
 */
package com.daldavel.hub.activity;

import java.io.IOException;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ImageView;

import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.httpclient.HttpClient;

/**
 * <p>
 * Shows one image (an avatar) centred; closes when it cannot be loaded.
 *
 */
public class ActivityImageViewer extends Activity {
	ImageView imageView;
	Matrix imageMatrix = new Matrix();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(Resource.R("R.style.HubTheme"));
		super.onCreate(savedInstanceState);
		setContentView(Resource.R("R.layout.hub_activity_image_viewer"));
		imageView = (ImageView) findViewById(Resource.R("R.id.hub_image_viewer"));
		// String.valueOf turns a missing data URI into the text "null" instead of passing a null
		// argument.
		new ImageDownloadTask(this).execute(String.valueOf(getIntent().getData()));
	}

	static final class ImageDownloadTask extends AsyncTask<String, Integer, Bitmap> {
		final ActivityImageViewer host;

		ImageDownloadTask(ActivityImageViewer host) {
			this.host = host;
		}

		@Override
		protected Bitmap doInBackground(String... urls) {
			try {
				return HttpClient.getRosemaryHttp().getCachedBitmap(urls[0]);
			} catch (IOException e) {
				// A network failure becomes null, which onPostExecute takes as the signal to close
				// the activity.
				return null;
			}
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			if (bitmap == null) {
				host.runOnUiThread(new ActivityFinisher(this));
				return;
			}
			host.imageView.setImageBitmap(bitmap);
			// Centring needs the view's laid-out size, which exists only after layout, hence the
			// listener instead of doing it now.
			host.imageView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutCenterer(this));
		}
	}
}
