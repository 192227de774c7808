/*
 * Shows an update prompt that cannot be cancelled. Its yes button hands the download off to the
 * CallBack and then tracks progress sent back by broadcast. onStart registers a DialogReceiver for
 * the GAMEHALL_UPDATE action and onStop unregisters it, so progress is shown only while the dialog
 * is started. A rate of -1 turns the yes button into a retry, 100 dismisses the dialog, and other
 * values move the bar. When updateType is "1", the no button is hidden so the update cannot be
 * declined.
 */
package com.telrifen.android.cp.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvevio.youxi.util.StringUtils;

import com.telrifen.android.sdk.util.Downloader;

public class VersionCheckDialog extends Dialog implements OnClickListener {
	private int layoutId;
	private String dialogTitle = "";
	private String yesBtnText = "";
	private String noBtnText = "";
	private CallBack mCallback;
	private String updateType; // 1为强制更新
	private Activity mInstance;
	private TextView textView;
	private Button yesBtn;
	private Button noBtn;
	private ViewGroup mProgressView;
	private ProgressBar mProgressBar;
	private TextView mProgressRate;

	/**
	 * Senders must use this exact action and put the progress in an int extra named rate.
	 */
	private static final String BROADCAST = "android.intent.action.GAMEHALL_UPDATE";
	private DialogReceiver receiver = null;

	/**
	 * Set to true only when the no button is clicked, so a caller can check afterwards whether the
	 * user declined.
	 */
	public boolean shouldnotupdate = false;

	public VersionCheckDialog(Activity thisApp, String dialogTitle, String updateType, CallBack callback) {
		super(thisApp, thisApp.getResources().getIdentifier("sinasdk_common_dialog", "style", thisApp.getPackageName()));

		mInstance = thisApp;
		layoutId = mInstance.getResources().getIdentifier("sinasdk_version_check_dialog", "layout", thisApp.getPackageName());
		this.dialogTitle = dialogTitle;
		this.mCallback = callback;
		this.updateType = updateType;
		shouldnotupdate = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layoutId);
		// Back presses and outside touches cannot close the dialog; it closes only through
		// dismiss, on the close-button path or at rate 100.
		setCancelable(false);
		noBtn = (Button) findViewById(mInstance.getResources().getIdentifier("dialog_no_btn", "id", mInstance.getPackageName()));
		noBtn.setOnClickListener(this);

		yesBtn = (Button) findViewById(mInstance.getResources().getIdentifier("dialog_yes_btn", "id", mInstance.getPackageName()));
		// The yes button is optional in the layout, unlike the no button and the text view, which
		// are used without a null check.
		if (yesBtn != null) {
			yesBtn.setOnClickListener(this);
			if (!StringUtils.isBlank(yesBtnText))
				yesBtn.setText(yesBtnText);
		}

		textView = (TextView) findViewById(mInstance.getResources().getIdentifier("dialog_text", "id", mInstance.getPackageName()));
		textView.setText(dialogTitle);

		mProgressView = (ViewGroup) findViewById(mInstance.getResources().getIdentifier("dialog_progress_view", "id", mInstance.getPackageName()));
		mProgressBar = (ProgressBar) findViewById(mInstance.getResources().getIdentifier("dialog_progress_rate", "id", mInstance.getPackageName()));
		mProgressRate = (TextView) findViewById(mInstance.getResources().getIdentifier("dialog_progress_text", "id", mInstance.getPackageName()));

		// Null or any value other than "1" keeps the no button visible.
		if (updateType != null && updateType.equals("1")) {
			noBtn.setVisibility(View.GONE);
		} else {
			noBtn.setVisibility(View.VISIBLE);
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		receiver = new DialogReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(BROADCAST);
		mInstance.registerReceiver(receiver, filter);
	}

	@Override
	protected void onStop() {
		super.onStop();
		try {
			// unregisterReceiver throws IllegalArgumentException for a receiver that is not
			// registered; it is ignored so onStop cannot fail here.
			mInstance.unregisterReceiver(receiver);
		} catch (IllegalArgumentException e) {

		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == mInstance.getResources().getIdentifier("dialog_close_btn", "id", mInstance.getPackageName())) {
			dismiss();
			Downloader downloader = Downloader.getInstance();
			downloader.cancel();
		} else if (v.getId() == mInstance.getResources().getIdentifier("dialog_yes_btn", "id", mInstance.getPackageName())) {
			// The yes button is disabled and dimmed to alpha 50 of 255 until a -1 broadcast
			// restores it as a retry button at alpha 100.
			yesBtn.setText("下载中");
			yesBtn.setClickable(false);
			yesBtn.getBackground().setAlpha(50);
			mProgressView.setVisibility(View.VISIBLE);
			mCallback.onComplete("");
		} else if (v.getId() == mInstance.getResources().getIdentifier("dialog_no_btn", "id", mInstance.getPackageName())) {
			// The dialog stays open here; only the flag and the callback change.
			shouldnotupdate = true;
			mCallback.onCancel();
		}
	}

	// 继承自BroadcastReceiver
	class DialogReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// 取出Intent中附加的数据
			int rate = intent.getIntExtra("rate", 0);

			if (rate == -1) {
				// 下载失败
				yesBtn.setText("重试");
				yesBtn.setClickable(true);
				yesBtn.getBackground().setAlpha(100);
				mProgressView.setVisibility(View.GONE);
				Toast.makeText(mInstance, "下载失败", Toast.LENGTH_SHORT).show();
			} else {
				if (rate == 100) {
					// 下载完成
					dismiss();
				} else {
					mProgressView.setVisibility(View.VISIBLE);
					// For rate 42, the label reads "42%" and the bar is set to 42 against the
					// maximum defined in the layout.
					mProgressRate.setText(rate + "%");
					mProgressBar.setProgress(rate);
				}
			}

		}
	}

	public interface CallBack {
		void onComplete(String verification_code);

		void onCancel();
	}
}
