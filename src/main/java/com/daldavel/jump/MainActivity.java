/*
 * Hosts the game. onCreate loads the native library, builds the GL surface inside the layout, and
 * starts the purchase, wrapper and hub layers. The lifecycle callbacks forward resume and pause to
 * the surface, the phase manager and the hub. Static methods are entry points the native engine
 * calls; each uses the static mainactivity set in onCreate and posts its work to the UI thread.
 * Results reach the engine through the native callbacks declared here, and login, contact and
 * score state is kept in static fields between calls.
 */
package com.daldavel.jump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Toast;

import com.daldavel.escapetheape2.qihu360.freefull.cmccmm.cn.android.common.R;
import com.daldavel.hub.activity.HubConstant;
import com.daldavel.module.view.SurfaceViewWrapper;
import com.daldavel.wrapper.WrapperStatistics;
import com.daldavel.wrapper.function.CResource;
import com.daldavel.wrapper.kernel.CEventHandler;
import com.daldavel.wrapper.kernel.CWrapperKernel;
import com.qihoo.gamecenter.sdk.buildin.Matrix;
import com.qihoo.gamecenter.sdk.demo.appserver.QihooUserInfo;
import com.qihoo.gamecenter.sdk.demo.appserver.TokenInfo;
import com.qihoo.gamecenter.sdk.demo.common.SdkHttpTask;
import com.qihoo.gamecenter.sdk.protocols.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.protocols.ProtocolKeys;

import mm.purchasesdk.Purchase;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StateManager;
import unnamed.StateManager.LifecyclePhase;

/**
 * 게임 Activity: 엔진 라이브러리, 게임 화면(GLSurfaceView), Timer 와 생명주기 Phase 를 잇고, 엔진이 부르는 UI 기능을 제공한다.
 */
public class MainActivity extends Activity {
	/**
	 * Set in onCreate; every static entry point dereferences it, so none may run before the
	 * activity is created.
	 */
	static MainActivity mainactivity;

	// Qihoo 360 login, contacts and score
	static TokenInfo mTokenInfo;
	static QihooUserInfo mQihooUserInfo;
	static SdkHttpTask sSdkHttpTask;
	static String Contacts;
	/**
	 * Chooses the follow-up after login: ranking refresh for MloginCallbackRank, otherwise a score
	 * upload.
	 */
	static String MloginCallbackFuncID = "";
	static int upload360score;

	// China Mobile MM purchase
	static int selectItemIndex;
	/**
	 * Receives purchase results; it is created in onCreate before Purchase is initialised with it.
	 */
	IAPListener iapListener;

	private SurfaceViewWrapper glView;

	// callbacks to native code
	static native void ContactsCallback(int result);
	static native void on360LoginCancelled();
	static native void GameSCeneRankingRefresh();
	static native void Upload360Score(int score);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mainactivity = this;
		WrapperStatistics.setContext(this);
		// The library must be loaded before any native method of this class or of the wrapper
		// runs.
		System.loadLibrary("escapetheape2");
		CResource.initialize(this);

		CEventHandler eventHandler = new CEventHandler();
		glView = new SurfaceViewWrapper(this, eventHandler);
		// The id is looked up by name, so it is 0 if the resources have no glsurfaceview id.
		glView.setId(getResources().getIdentifier("glsurfaceview", "id", getPackageName()));
		// The layout must be set before GLViewLayout can be found to hold the surface.
		setContentView(R.layout.main);
		((ViewGroup) findViewById(R.id.GLViewLayout)).addView(glView);

		new CUserDefined(this, glView).copyFmodAsset();
		iapListener = new IAPListener(this, new IAPHandler(this));
		// App info is set before init, and init receives the listener that also handles every
		// later order.
		Purchase.getInstance().setAppInfo("YOUR_MM_APPID", "YOUR_MM_APPKEY");
		Purchase.getInstance().init(this, iapListener);
		// The kernel gets the same event handler as the surface, so both feed one handler.
		CWrapperKernel.initialize(this, eventHandler);
		HubConstant.HubInitializeJNI(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		glView.onResume();
		// Coming from NATIVE_START, the phase advances to NATIVE_STARTCLET; any other resume is
		// ACTIVITY_RESUME.
		StateManager.setPhase(StateManager.getCurrentPhase() == LifecyclePhase.NATIVE_START
				? LifecyclePhase.NATIVE_STARTCLET : LifecyclePhase.ACTIVITY_RESUME);
		HubConstant.hubResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		glView.onPause();
		StateManager.setPhase(LifecyclePhase.ACTIVITY_PAUSE);
		HubConstant.hubPause();
	}

	@Override
	protected void onDestroy() {
		StateManager.setPhase(LifecyclePhase.ACTIVITY_DESTROY);
		super.onDestroy();
	}

	/** 기기의 언어 코드 (ko, en, ...) */
	public String GetDeviceLanguage() {
		return getResources().getConfiguration().locale.getLanguage();
	}

	/** 종료 확인 창: 확인이면 게임 종료 Phase 로 */
	public void ShowExitDialog() {
		new AlertDialog.Builder(this)
			.setTitle(R.string.game_exit_title)
			.setMessage(R.string.game_exit_msg)
			.setPositiveButton(R.string.game_exit_ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Only the positive button changes the phase; cancel just closes the dialog.
					StateManager.setPhase(LifecyclePhase.APPLICATION_EXIT);
				}
			})
			.setNegativeButton(R.string.game_exit_cancel, null)
			.show();
	}

	public void ShowInAppErrorAlertDialog(String errorMessage) {
		new AlertDialog.Builder(this)
			.setMessage(errorMessage)
			.setPositiveButton(android.R.string.ok, null)
			.show();
	}

	public void ShowToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	public void ShowReviewPage(String url) {
		// Opens url with whichever app handles ACTION_VIEW; a url no app handles throws
		// ActivityNotFoundException.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/* entry points that the engine calls */

	/** MM 으로 아이템 구매: 결과는 IAPListener 가 MMBillingCallback(1/0, index) 로 엔진에 */
	public static void OrderMMItem(final String paycode, final int index) {
		mainactivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Stored on the UI thread just before the order, replacing any earlier index.
				selectItemIndex = index;
				Purchase.getInstance().order(mainactivity, paycode, mainactivity.iapListener);
			}
		});
	}

	/** 360 login: 끝나면 callbackFuncID 가 "MloginCallbackRank" 이면 랭킹 갱신, 아니면 score 올리기 */
	public static void Start360Login(final String callbackFuncID, final int score) {
		mainactivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Stored in static fields so they outlive this call; a second login before the
				// first finishes replaces them.
				MloginCallbackFuncID = callbackFuncID;
				upload360score = score;
				Intent intent = new Intent();
				// The login screen follows the current orientation, and the response type asks for
				// an authorization code.
				intent.putExtra(ProtocolKeys.IS_SCREEN_ORIENTATION_LANDSCAPE, isLandScape());
				intent.putExtra(ProtocolKeys.FUNCTION_CODE, ProtocolKeys.FUNC_CODE_LOGIN);
				intent.putExtra(ProtocolKeys.RESPONSE_TYPE, "code");
				Matrix.execute(mainactivity, intent, new LoginDispatcherCallback());
			}
		});
	}

	/** 360 친구 목록: 결과는 ContactsCallback(1/0), 내용은 Contacts */
	public static void Get360Contacts() {
		// mTokenInfo is read when this method is called, not when the runnable later runs.
		mainactivity.runOnUiThread(new ContactsRunnable(mTokenInfo, isLandScape()));
	}

	private static boolean isLandScape() {
		return mainactivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	static Intent getGetContactContentIntent(TokenInfo tokenInfo, boolean isLandScape) {
		Intent intent = new Intent();
		intent.putExtra(ProtocolKeys.IS_SCREEN_ORIENTATION_LANDSCAPE, isLandScape);
		intent.putExtra(ProtocolKeys.FUNCTION_CODE, ProtocolKeys.FUNC_CODE_GET_CONTACT_CONTENT);
		// tokenInfo must not be null, because its access token is read here.
		intent.putExtra(ProtocolKeys.ACCESS_TOKEN, tokenInfo.getAccessToken());
		return intent;
	}

	/** 360 login 의 응답 {"errno":0,"data":{"code":...}} 에서 authorization code */
	static String parseAuthorizationCode(String data) {
		try {
			JSONObject json = new JSONObject(data);
			// For example, {"errno":0,"data":{"code":"abc"}} gives abc, while a non-zero errno or
			// malformed JSON gives null.
			if (json.getInt("errno") == 0) {
				return json.getJSONObject("data").getString("code");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	static void doSdkAddFriend(boolean isLandScape, QihooUserInfo userInfo, TokenInfo tokenInfo) {
		// Without both the user and the token there is nothing to send, so the call is skipped.
		if (userInfo == null || tokenInfo == null) {
			return;
		}
		Intent intent = new Intent();
		intent.putExtra(ProtocolKeys.IS_SCREEN_ORIENTATION_LANDSCAPE, isLandScape);
		intent.putExtra(ProtocolKeys.FUNCTION_CODE, ProtocolKeys.FUNC_CODE_ADD_FRIEND);
		intent.putExtra(ProtocolKeys.ACCESS_TOKEN, tokenInfo.getAccessToken());
		intent.putExtra(ProtocolKeys.FRIEND_QID, userInfo.getId());
		Matrix.execute(mainactivity, intent, new IDispatcherCallback() {
			@Override
			public void onFinished(String data) {
				// The reply is only printed, and no engine callback is made.
				System.out.println("doSdkAddFriend: " + data);
			}
		});
	}
}
