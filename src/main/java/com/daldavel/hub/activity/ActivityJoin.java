/*
 * Runs sign-up in two background steps. clickBtnJoin disables the button, maps the age choice to
 * "1", "0" or "-1", and starts AsyncTaskForCheckJoin. That task validates the four inputs locally,
 * then asks the server whether the e-mail and nickname are free; a failure shows a toast and
 * success shows a confirm dialog. AsyncTaskForJoin creates the account and opens
 * ActivityJoinAdditional for a result, and an OK from there is passed up and closes this screen.
 * Both tasks use the shared UIAssistance progress dialog and re-enable the button when done.
 */
package com.daldavel.hub.activity;

import java.util.ArrayList;
import java.util.HashMap;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.internal.UIAssistance;
import com.daldavel.hub.rosemary.RosemaryWSAuth;
import com.daldavel.hub.util.Util;

/**
 * <p>
 * Join: e-mail, nickname and password are checked here and on the server,
 * then the account is made and ActivityJoinAdditional asks for the rest.
 *
 */
public class ActivityJoin extends HubActivity {
	RadioGroup radioGroup;
	AsyncTask<String, Integer, String> checkJoinTask;
	AsyncTaskForJoin joinTask;

	@Override
	final void handleActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void clickBtnJoin(View button) {
		button.setEnabled(false);
		int checked = radioGroup.getCheckedRadioButtonId();
		// Example: with age_under checked the value is "0". With neither checked,
		// getCheckedRadioButtonId gives -1, which matches neither id, so "-1" is sent and left to
		// the age check.
		String age = checked == Resource.R("R.id.age_upper") ? "1" : checked == Resource.R("R.id.age_under") ? "0" : "-1";
		// Inputs go in the order e-mail, nickname, password, age, and both tasks read them by that
		// position.
		checkJoinTask = new AsyncTaskForCheckJoin(this, button).execute(text("R.id.editText_email"),
				text("R.id.editText_username"), text("R.id.editText_password"), age);
	}

	private String text(String id) {
		// Values are trimmed, so a field of only spaces is sent as an empty string.
		return ((EditText) findViewById(Resource.R(id))).getText().toString().trim();
	}

	@Override
	public void onBackPressed() {
		// Back closes only this screen and sets no result here.
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result from ActivityJoinAdditional is forwarded with its data; any other
		// result leaves the form open.
		if (resultCode == RESULT_OK) {
			setResult(RESULT_OK, data);
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTheme(Resource.R("R.style.HubTheme"));
		super.onCreate(savedInstanceState);
		setContentView(Resource.R("R.layout.hub_activity_join"));

		radioGroup = (RadioGroup) findViewById(Resource.R("R.id.radioBtnGroup"));
		JoinPrivacyCheckListener privacy = new JoinPrivacyCheckListener(this);
		((CompoundButton) findViewById(Resource.R("R.id.age_upper"))).setOnCheckedChangeListener(privacy);
		((CompoundButton) findViewById(Resource.R("R.id.age_under"))).setOnCheckedChangeListener(privacy);
	}

	/** The server's "code|message" answer, or the message for a result such as "offline". */
	static String serverMessage(ActivityJoin activity, Object result, Object resultmsg) {
		// With resultmsg present, the second token of it split on "|" is returned, i.e. the
		// message of a "code|message" answer. Otherwise the result value is turned into a join
		// error message by HubException.
		return resultmsg != null ? Util.stringToArrayListByToken(String.valueOf(resultmsg), "|").get(1)
				: HubException.getErrorMsgForJoin(activity, String.valueOf(result));
	}

	/** Checks the inputs {email, nickname, password, age}; null when all are good, else the message. */
	static final class AsyncTaskForCheckJoin extends AsyncTask<String, Integer, String> {
		final ActivityJoin activity;
		final View view;
		String[] inputs;

		AsyncTaskForCheckJoin(ActivityJoin activity, View view) {
			this.activity = activity;
			this.view = view;
		}

		@Override
		protected void onPreExecute() {
			// The dialog is indeterminate and cancelable, and JoinCancelListener is handed this
			// task.
			UIAssistance.showProgressDialog(ProgressDialog.show(activity, "",
					activity.getString(Resource.R("R.string.HUB_NETWORK_LOADING")), true, true, new JoinCancelListener(this)));
		}

		@Override
		protected String doInBackground(String... params) {
			// The inputs are kept so that onPostExecute can show the e-mail and nickname in the
			// confirm dialog.
			inputs = params;
			// All four local checks run before any network call. "00000" means a value passed, and
			// the first failing code in field order wins: a bad e-mail is reported even when the
			// password is also bad.
			String[] codes = { HubException.getErrorCodeWithEmail(params[0]), HubException.getErrorCodeWithUsername(params[1]),
					HubException.getErrorCodeWithPassword(params[2]), HubException.getErrorCodeWithAge(params[3]) };
			for (String code : codes) {
				if (!code.equals("00000")) {
					return new HubException(code).getErrorMessage();
				}
			}
			RosemaryWSAuth ws = new RosemaryWSAuth();
			HashMap<String, String> email = ws.getStatusExistEmail(params[0]);
			// Only "100" lets the e-mail pass, and the nickname is checked on the server only
			// after it does.
			if (!"100".equals(email.get("result"))) {
				return serverMessage(activity, email.get("result"), email.get("resultmsg"));
			}
			HashMap<String, String> nickname = ws.getStatusExistNickName(params[1]);
			return "100".equals(nickname.get("result")) ? null : serverMessage(activity, nickname.get("result"), nickname.get("resultmsg"));
		}

		@Override
		protected void onPostExecute(String error) {
			UIAssistance.dismissProgressDialog();
			// The button is enabled again whatever the outcome, so the user can correct the input
			// and retry.
			view.setEnabled(true);
			if (error != null) {
				UIAssistance.showToast(activity, error);
				return;
			}
			// On success, the confirm dialog lists the e-mail and nickname, and dismissing it
			// re-enables the button through ViewEnableOnDismissListener.
			new AlertDialog.Builder(activity).setTitle(activity.getString(Resource.R("R.string.HUB_JOIN_MODAL_CONFIRM_SUBJECT")))
					.setMessage(inputs[0] + "\n" + inputs[1])
					.setPositiveButton(activity.getString(Resource.R("R.string.HUB_JOIN_MODAL_CONFIRM_CONFIRM")), new JoinRetryClickListener(this))
					.setNegativeButton(activity.getString(Resource.R("R.string.HUB_JOIN_MODAL_CONFIRM_CANCEL")), new CheckJoinDismissListener(this))
					.show().setOnDismissListener(new ViewEnableOnDismissListener(activity, view));
		}
	}

	/** Makes the account, then goes on to the additional information. */
	final class AsyncTaskForJoin extends AsyncTask<String, Integer, HashMap<String, Object>> {
		private final View view;
		private String[] inputs;

		AsyncTaskForJoin(View view) {
			this.view = view;
		}

		@Override
		protected void onPreExecute() {
			// Unlike the check step, this progress dialog cannot be cancelled.
			view.setEnabled(false);
			UIAssistance.showProgressDialog(ProgressDialog.show(ActivityJoin.this, "",
					getString(Resource.R("R.string.HUB_NETWORK_LOADING")), true, false, null));
		}

		@Override
		protected HashMap<String, Object> doInBackground(String... params) {
			inputs = params;
			// setJoin takes the nickname first, then the e-mail, password and age.
			return new RosemaryWSAuth().setJoin(params[1], params[0], params[2], params[3]);
		}

		@Override
		protected void onPostExecute(HashMap<String, Object> map) {
			UIAssistance.dismissProgressDialog();
			view.setEnabled(true);
			if ("100".equals(map.get("result"))) {
				Intent intent = new Intent(ActivityJoin.this, ActivityJoinAdditional.class);
				// The order handed to ActivityJoinAdditional differs from the input order: e-mail,
				// password, nickname, age.
				intent.putExtra("joinInfo", new String[] { inputs[0], inputs[2], inputs[1], inputs[3] });
				startActivityForResult(intent, 0);
				return;
			}
			Object errors = map.get("errormsg");
			// A non-empty errormsg list wins, and its first entry is shown. Otherwise the message
			// comes from serverMessage, just as in the check step.
			String msg = errors instanceof ArrayList && !((ArrayList<?>) errors).isEmpty() ? String.valueOf(((ArrayList<?>) errors).get(0))
					: serverMessage(ActivityJoin.this, map.get("result"), map.get("resultmsg"));
			new AlertDialog.Builder(ActivityJoin.this).setMessage(msg)
					.setPositiveButton(android.R.string.ok, new JoinDismissListener(ActivityJoin.this)).show();
		}
	}
}
