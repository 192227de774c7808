/*
 * Keeps one shared loading dialog and one tracked progress dialog in static fields for the hub's
 * screens. openDialog builds the loading dialog from hub resources and reuses it while the same
 * context is passed. closeDialog dismisses that dialog, so openDialog must have run first.
 * showProgressDialog replaces the tracked progress dialog, dismissProgressDialog closes and
 * forgets it, and showToast shows a short centered message.
 */
package com.daldavel.hub.internal;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.daldavel.hub.api.resource.Resource;

public class UIAssistance {
	private static ProgressDialog progressDialog = null;
	private static Dialog dialog = null;
	private static Context dialogContext = null;
	
	public static void closeDialog() {
		dialog.dismiss();
	}
	
	public static void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
	public static void openDialog(Context context) {
		// Rebuilt when none exists or the context has changed, since a dialog belongs to the
		// context it was created with; otherwise the cached one is shown again.
		if (dialog == null || dialogContext != context) {
			dialog = new Dialog(context, Resource.R("R.style.HubLoading"));
			dialogContext = context;

			dialog.setOnCancelListener(new DialogCancelListener());
			dialog.setCancelable(true);

			dialog.setContentView(Resource.R("R.layout.hub_native_loader"));

			final ProgressBar progressBar = (ProgressBar)dialog.findViewById(Resource.R("R.id.hub_progress"));
			progressBar.setIndeterminate(true);

			progressBar.setIndeterminateDrawable(context.getResources().getDrawable(Resource.R("R.drawable.hub_native_loader_progress")));
		}

		dialog.show();
	}
	
	/**
	 * Dismisses the previously tracked dialog first; if that throws IllegalArgumentException, the
	 * reference is simply dropped. The new dialog gets a key listener and is returned without
	 * being shown.
	 */
	public static ProgressDialog showProgressDialog(ProgressDialog progress) {
		if (progressDialog != null) {
			try {
				progressDialog.dismiss();
			} catch (IllegalArgumentException iae) {
				progressDialog = null;
			}
		}
		progress.setOnKeyListener(new ProgressDialogKeyListener());
		progressDialog = progress;
		return progress;
	}
	
	public static void showToast(Context context, String message) {
		Toast toast = new Toast(context);
		toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
