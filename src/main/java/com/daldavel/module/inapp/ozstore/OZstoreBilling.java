/*
 * Implements in-app purchasing on top of DefaultBilling by launching a separate billing activity
 * and then reconciling its outcome from a local BillingDatabase. iapBuyItem launches
 * OZstoreBillingView with the intent prepared in iapInitialize. Result rows written to the
 * database are read back on resume or store start by processPurchasedData on a background thread,
 * which maps the first stored row's event name to a resultPostInApp status. Successful purchases
 * stay stored until iapBuyFinish turns them into a log record, and sendLog posts stored logs to a
 * server and removes those the server accepts. The intent, progress dialog and both worker threads
 * are static, so every instance shares them.
 */
package com.daldavel.module.inapp.ozstore;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.daldavel.module.inapp.DefaultBilling;
import com.daldavel.module.inapp.InAppCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class OZstoreBilling extends DefaultBilling {
	/**
	 * Sent as the "state" extra of the billing intent whenever iapBuyItem requests a purchase.
	 */
	private static final int BUY_ITEM = 0;
	/**
	 * Built by iapInitialize with the appid extra and reused for every purchase, and cleared by
	 * iapUninitialize, so iapBuyItem needs a prior iapInitialize.
	 */
	private static Intent billingViewIntent = null;
	private static ProgressDialog progressDialog = null;// ozstore 결과 조회 시
	/**
	 * processPurchasedData starts a new worker only when this one is null or finished, so a second
	 * call while it runs is dropped, not queued.
	 */
	private static Thread sendThread = null;// 저장된 구매 결과 처리
	/**
	 * Guarded the same way by sendLog: an overlapping call is ignored, and rows it would have sent
	 * wait for the next call.
	 */
	private static Thread logThread = null;// 자체서버에 로그 전송, 로그 전송후 결과 처리

	/**
	 * Read and then reset by resume; while true, resume reprocesses any stored purchase result
	 * once.
	 */
	protected static boolean isCBSuccess = false;// Resume 시 사용할 변수

	public OZstoreBilling(Activity _activity) {
		super(_activity);
		VERSION = "2.7.4";
	}

	/**
	 * Stores appid, autoVerify and the callback reference in the base-class fields, prepares the
	 * billing intent and returns 1.
	 */
	protected int iapInitialize(String[] pids, String _appid, boolean _autoVerify, int cbRef){
		LogI("initialize");

		appid = _appid;
		autoVerify = _autoVerify;
		CallBackRef = cbRef;

		billingViewIntent = new Intent(activity, com.daldavel.module.inapp.ozstore.OZstoreBillingView.class);
		billingViewIntent.putExtra("appid", appid);

		return 1;
	}

	/**
	 * After this, iapInitialize must run again before a purchase, because the intent is gone.
	 */
	protected void iapUninitialize(){
		LogI("uninitialize");

		CallBackRef = 0;
		appid = "";
		billingViewIntent = null;
	}

	protected void iapStoreStart() {
		LogI("StoreStart");

		// Unfinished purchase rows take priority: stored logs are sent from here only when no
		// purchase row is waiting.
		BillingDatabase d = new BillingDatabase(activity.getApplicationContext());
		String[][] purchasedData = d.getPurchaseData();
		String[][] logData = d.getLogData();
		d.close();
		if (purchasedData != null && purchasedData.length > 0) {
			processPurchasedData();
		} else if (logData != null && logData.length > 0) {
			sendLog();
		}

	}

	protected void iapStoreEnd() {
		LogI("StoreEnd");

		BillingDatabase d = new BillingDatabase(activity.getApplicationContext());
		String[][] logData = d.getLogData();
		d.close();
		// Only logs are flushed here; pending purchase rows are left for the next start or resume.
		if (logData != null && logData.length > 0)
			sendLog();// log 전송 및 log 전송 후 결과 처리

	}

	protected void iapRestoreItem(final String hubuid) {
		LogI("RestoreItem");

	}

	protected void iapBuyItem(final String pid, final int quantity, final String hubuid,
							  final String orderKey) {
		LogI("BuyItem");

		// When checkNetworkState returns false nothing is launched and no callback is posted.
		if(checkNetworkState())
		{	
			BillingDatabase d = new BillingDatabase(activity
					.getApplicationContext());
			String[][] purchasedData = d.getPurchaseData();// 이전에 결제한 결과 데이터를
			// 처리한적이 없으면, 남아있음.
			d.close();
			// 이전의 결제 데이터가 남아있으면 결제창을 띄우지 않고 남은 데이터를 처리함.
			if (purchasedData != null && purchasedData.length > 0) {
				LogI("Found previous progress.");
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast
								.makeText(
										activity,
										"결제가 완료되었으나 네트워크 불안정으로 아이템이 지급되지 않았을 수도 있어, 완료되지 못한 구매 프로세스를 진행합니다. 잠시 후 다시 실행해 주세요.",
										Toast.LENGTH_LONG).show();
					}
				});

				// The pid, quantity and order key of this request are not used in this branch; the
				// caller receives the result of the stored purchase instead.
				processPurchasedData();// 결제 결과 데이터를 다시 처리함.
			} else {
				try {
					ProgressDialogShow();
					activity.runOnUiThread(new Runnable() {
						public void run() {
							// These extras overwrite those of the previous purchase because the
							// same static intent is reused; quantity travels as a String.
							billingViewIntent.putExtra("state", BUY_ITEM);
							billingViewIntent.putExtra("pid", pid);
							billingViewIntent.putExtra("quantity", String
									.valueOf(quantity));
							billingViewIntent.putExtra("hubuid", hubuid);
							billingViewIntent.putExtra("orderKey", orderKey);
							billingViewIntent.putExtra("isUseTestServer",
									isUseTestServer);
							// NEW_TASK plus CLEAR_TOP reuse an existing billing view instead of
							// stacking another one.
							billingViewIntent
									.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
											| Intent.FLAG_ACTIVITY_CLEAR_TOP);

							activity.startActivity(billingViewIntent);
						}
					});
				} finally {
					ProgressDialogDismiss();
				}
			}
		}
	}

	protected void iapBuyFinish() {
		LogI("BuyFinish, Send Log");

		BillingDatabase d = new BillingDatabase(activity
				.getApplicationContext());
		// Only the first stored row is finished per call: it becomes a type-2 log record and is
		// deleted before sendLog runs, which is how a success left in place by
		// processPurchasedData is cleared.
		String[][] purchasedData = d.getPurchaseData();
		if (purchasedData != null) {
			try {
				if (purchasedData.length > 0) {
					// 로그값을 저장하고, 로그 전송은 백그라운드에서 처리
					String logData = strPostDataBuilder(2, purchasedData[0]);
					d.updateLogData(logData);
					d.deletePurchase(purchasedData[0][0]);
					d.close();
					sendLog();// 구매완료 후 로그 전송
				}
			} catch (Throwable e) {
				// The database is closed before the failure is rethrown to the caller.
				d.close();
				throw e;
			}
		}
		d.close();
	}

	protected void pause() {
		LogI("pause");
		
	}

	protected void resume() {
		LogI("resume");

		if (isCBSuccess) {
			BillingDatabase d = new BillingDatabase(activity.getApplicationContext());
			String[][] purchasedData = d.getPurchaseData();
			d.close();
			if (purchasedData != null && purchasedData.length > 0)
				processPurchasedData(); // 남아있는 결제 결과를 처리함.
			isCBSuccess = false;
		}



	}

	private void processPurchasedData() {
		LogI("processPurchasedData");
		if (sendThread == null || !sendThread.isAlive()) {
			sendThread = new Thread(new Runnable() {
				@Override
				public void run() {
					BillingDatabase d = new BillingDatabase(
							activity.getApplicationContext());
					try {
						ProgressDialogShow();
						// Every row is logged, but only row 0 is acted on per run. Columns used: 0
						// is the row key for deletion, 1 the pid, 2 the quantity parsed as an
						// integer, 3 the uid, 5 the event name, 6 and 7 the error fields, 8 the
						// local date and 10 an extra value passed to the callback.
						String[][] purchasedData = d.getPurchaseData();
						if (purchasedData != null && purchasedData.length > 0) {

							LogI("processPurchasedData - autoVerify : " + autoVerify);
							for (int y = 0; y < purchasedData.length; y++) {
								LogI("purchasedData[" + y + "][0] : "
												+ purchasedData[y][0]);
								LogI("purchasedData[" + y + "][1] : "
												+ purchasedData[y][1]);
								LogI("purchasedData[" + y + "][2] : "
												+ purchasedData[y][2]);
								LogI("purchasedData[" + y + "][3] : "
												+ purchasedData[y][3]);
								LogI("purchasedData[" + y + "][4] : "
												+ purchasedData[y][4]);
								LogI("purchasedData[" + y + "][5] : "
												+ purchasedData[y][5]);
								LogI("purchasedData[" + y + "][6] : "
												+ purchasedData[y][6]);
								LogI("purchasedData[" + y + "][7] : "
												+ purchasedData[y][7]);
								LogI("purchasedData[" + y + "][8] : "
												+ purchasedData[y][8]);
								LogI("purchasedData[" + y + "][9] : "
												+ purchasedData[y][9]);
								LogI("purchasedData[" + y + "][10] : "
												+ purchasedData[y][10]);
							}


							// Dispatch depends on the event name in column 5; an unknown name
							// deletes the row and posts status 3 with c2s/7.
							if ("onResultPurchase".compareTo(purchasedData[0][5]) == 0) {
								LogI("onResultPurchase");

								if (autoVerify) {
									int resultBill = 0;
									switch (resultBill) {
									// Success posts status 2 while the row stays in the database
									// until iapBuyFinish logs and deletes it.
									case 0:
										d.close();
										ProgressDialogDismiss();
										resultPostInApp(
												2,
												purchasedData[0][1],
												Integer.valueOf(purchasedData[0][2]),
												purchasedData[0][3], purchasedData[0][10],
												makeSuccessStateValue(purchasedData[0]));
										break;
									// Deletes the row and posts status 3 with c2s/1; case 2 and
									// the default also post status 3 but keep the row for another
									// attempt.
									case 1:
										d.deletePurchase(purchasedData[0][0]);
										d.close();
										ProgressDialogDismiss();
										InAppCallback.ErrorStateValue esv = new InAppCallback.ErrorStateValue("c2s","1","검증 실패");
										resultPostInApp(3, purchasedData[0][1], 
												Integer.valueOf(purchasedData[0][2]),
												purchasedData[0][3], purchasedData[0][10], esv);
										break;
									case 2:
										d.close();
										ProgressDialogDismiss();
										InAppCallback.ErrorStateValue esv2 = new InAppCallback.ErrorStateValue(
												"c2s", "2", "검증 요청이 원활하지 않습니다, 잠시 후 다시 시도해 주세요.");
										resultPostInApp(3, purchasedData[0][1],
												Integer.valueOf(purchasedData[0][2]),
												purchasedData[0][3], purchasedData[0][10], esv2);
										break;
									default:
										d.close();
										ProgressDialogDismiss();
										InAppCallback.ErrorStateValue esv3 = new InAppCallback.ErrorStateValue(
												"c2s", "3", "서버 응답이 원활하지 않습니다, 잠시 후 다시 시도해 주세요.");
										resultPostInApp(3, purchasedData[0][1],
												Integer.valueOf(purchasedData[0][2]),
												purchasedData[0][3], purchasedData[0][10], esv3);
										break;
									}
								} else {
									// Without autoVerify the same success path runs, leaving the
									// row for iapBuyFinish.
									d.close();
									ProgressDialogDismiss();
									resultPostInApp(2, purchasedData[0][1],
											Integer.valueOf(purchasedData[0][2]),
											purchasedData[0][3], purchasedData[0][10],
											makeSuccessStateValue(purchasedData[0]));
								}
							} else if ("onRestore".compareTo(purchasedData[0][5]) == 0) {
								LogI("onRestore");
								// A restore is deleted at once and reported as status 5, with no
								// log record.
								d.deletePurchase(purchasedData[0][0]);
								d.close();
								ProgressDialogDismiss();
								resultPostInApp(5, purchasedData[0][1],
										Integer.valueOf(purchasedData[0][2]),
										purchasedData[0][3], purchasedData[0][10],
										makeSuccessStateValue(purchasedData[0]));
							} else if ("onError".compareTo(purchasedData[0][5]) == 0) {
								LogI("onError");
								LogI("errorValue : " + purchasedData[0][6]
										+ ", errorCode : " + purchasedData[0][7]);

								// The failure is stored as a log record before the row is deleted
								// so it reaches the server on a later sendLog; column 6 is passed
								// to makeErrorMsg as errorCode and column 7 as errorValue.
								String logData = strPostDataBuilder(2,
										purchasedData[0]);
								// 에러 처리도 로그 남김
								d.updateLogData(logData);
								d.deletePurchase(purchasedData[0][0]);
								d.close();
								ProgressDialogDismiss();
								InAppCallback.ErrorStateValue esv = new InAppCallback.ErrorStateValue(
										purchasedData[0][6], purchasedData[0][7],
										makeErrorMsg(purchasedData[0][6],
												purchasedData[0][7]));
								resultPostInApp(3, purchasedData[0][1],
										Integer.valueOf(purchasedData[0][2]),
										purchasedData[0][3], purchasedData[0][10], esv);
							} else if ("onPurchaseCancel".compareTo(purchasedData[0][5]) == 0) {
								// A cancel deletes the row and posts status 4 with a plain
								// message, without writing a log.
								d.deletePurchase(purchasedData[0][0]);
								d.close();
								ProgressDialogDismiss();
								resultPostInApp(
										4,
										purchasedData[0][1],
										Integer.valueOf(purchasedData[0][2]),
										purchasedData[0][3],purchasedData[0][10],
										"User Canceled.");
							} else {
								d.deletePurchase(purchasedData[0][0]);
								d.close();
								ProgressDialogDismiss();
								InAppCallback.ErrorStateValue esv7 = new InAppCallback.ErrorStateValue("c2s", "7", "Buy failed.");
								resultPostInApp(3, purchasedData[0][1],
										Integer.valueOf(purchasedData[0][2]),
										purchasedData[0][3], purchasedData[0][10], esv7);
							}
						} else {
							LogI("processPurchasedData is nothing");
							d.close();
							ProgressDialogDismiss();
						}
					} finally {
						// Runs after any branch, so an exception such as a non-numeric quantity in
						// column 2 still closes the database and clears the dialog.
						d.close();
						ProgressDialogDismiss();
					}
				}
			});
			sendThread.start();
		}
	}

	/**
	 * 저장된 로그를 자체서버로 전송하고, 서버 결과가 0 또는 2 이면 DB에서 삭제함.
	 */
	private void sendLog() {
		LogI("sendLog");
		if (logThread == null || !logThread.isAlive()) {
			logThread = new Thread(new Runnable() {
				@Override
				public void run() {
					BillingDatabase d = new BillingDatabase(
							activity.getApplicationContext());
					try {
						String[][] logData = d.getLogData();
						for (int y = 0; y < logData.length; y++) {
							LogI("logData[" + y + "][0] : "
											+ logData[y][0]);
						}

						if (logData != null) {
							for (int i = 0; i < logData.length; i++) {
								// Stays -1 when the response is null or not valid JSON, which
								// falls to the default case and keeps the row.
								int resultLog = -1;
								// Each row is posted on its own; Utility.getString selects the
								// test or normal endpoint according to isUseTestServer.
								String responseStr = sendToServer(
										logData[i][0],
										isUseTestServer ? Utility.getString(6)	// 테스트 모드 적용
												: Utility.getString(5));
								if (responseStr != null) {
									try {
										final JSONObject toBeParsed = new JSONObject(
												responseStr);
										resultLog = toBeParsed.getInt("result");
										String errormsg = toBeParsed
												.optString("errormsg");
										LogI("ErrorMsg : "
														+ errormsg);
									} catch (JSONException e) {
										e.printStackTrace();
									}
								} else {
									LogI("responseStr is null");
								}

								// Result 0 or 2 deletes the row; 1 and any other value keep it for
								// the next sendLog, e.g. a reply without a "result" key throws
								// JSONException and leaves -1.
								switch (resultLog) {
								case 0: {
									d.deleteLogData(logData[i][0]);
								}
									break;
								case 1: {
								}
									break;
								case 2: {
									d.deleteLogData(logData[i][0]);
								}
									break;
								default:
									break;
								}
							} // for End
						}
					} finally {
						d.close();
					}
				}
			});
			logThread.start();
		}
	}

	private ProgressDialog onCreateProgressDialog() {
		ProgressDialog pDialog = new ProgressDialog(activity);
		pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pDialog.setMessage("결제 정보를 확인하고 있습니다...");
		// Cancelable, so the user can close it with the back key while results are checked.
		pDialog.setCancelable(true);
		return pDialog;
	}
	
	/**
	 * Each call builds a new dialog on the UI thread and replaces the shared reference, so a
	 * dismiss closes only the most recently shown one.
	 */
	private synchronized void ProgressDialogShow() {
		LogI("Show Dialog");
		
		activity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					progressDialog = onCreateProgressDialog();
					progressDialog.show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	private synchronized void ProgressDialogDismiss() {
		LogI("Dismiss Dialog");
		
		activity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					// If no dialog has been created yet, the exception is caught and printed
					// instead of reaching the UI thread.
					progressDialog.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}


	/**
	 * Builds the JSON body for the log server from app and device details plus one purchase row.
	 * Type 1 adds only the date and pid, type 2 also adds state and, for failures, marketerror,
	 * and any other type sends only the common fields.
	 */
	private String strPostDataBuilder(final int type,final String[] datas) {
		JSONObject jsonObjectPostData = new JSONObject();
		String appversion = "";
		try {
			PackageInfo i = activity.getPackageManager().getPackageInfo(
					activity.getPackageName(), 0);
			appversion = i.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// A missing package leaves appversion empty instead of failing the log.
			e.printStackTrace();
		}

		TelephonyManager telManager = (TelephonyManager) activity
				.getSystemService(Context.TELEPHONY_SERVICE);
		String mdn = telManager.getLine1Number();
		String mac = GetMACAddress();

		// state is 1 only for onResultPurchase; cancel, restore and error rows all report 2.
		int state;
		if ("onResultPurchase".compareTo(datas[5]) == 0) { // 구매 완료
			state = 1;
		} else {
			state = 2;
		}

		try {
			jsonObjectPostData.put("market", "oz");
			jsonObjectPostData.put("appid", c2sAppID);
			jsonObjectPostData.put("appversion", appversion);
			jsonObjectPostData.put("device", android.os.Build.MODEL);
			jsonObjectPostData.put("udid", GetUDID());
			jsonObjectPostData.put("osversion", Build.VERSION.RELEASE);
			jsonObjectPostData.put("country", activity.getResources()
					.getConfiguration().locale.getCountry().toUpperCase());
			jsonObjectPostData.put("language", activity.getResources()
					.getConfiguration().locale.getLanguage().toUpperCase());
			// The mac and mdn keys are left out entirely when their value is null.
			if (mac != null)
				jsonObjectPostData.put("mac", mac);
			if (mdn != null)
				jsonObjectPostData.put("mdn", mdn);
			jsonObjectPostData.put("androidid", Settings.Secure.getString(activity
					.getContentResolver(), Settings.Secure.ANDROID_ID));
			jsonObjectPostData.put("uid", datas[3]);
			jsonObjectPostData.put("libver", VERSION);

			switch (type) {
			case 1:
				jsonObjectPostData.put("datelocal", datas[8]);
				jsonObjectPostData.put("pid", datas[1]);
				break;
			case 2:
				jsonObjectPostData.put("datelocal", datas[8]);
				jsonObjectPostData.put("pid", datas[1]);
				jsonObjectPostData.put("state", state);
				// marketerror joins columns 6 and 7 with a dash, e.g. "1" and "5" give "1-5".
				if (state != 1)
					jsonObjectPostData.put("marketerror", (new StringBuilder(
							String.valueOf(datas[6])).append("-").append(
							String.valueOf(datas[7])).toString()));
				break;
			default:
				break;
			}
		} catch (Exception e) {
			// A failure here is printed, and the fields already put are still returned and sent.
			e.printStackTrace();
		}
		LogI("jsonObjectPostData : " + jsonObjectPostData.toString());

		return jsonObjectPostData.toString();
	}

	/**
	 * Returns a 37-slot array with only slots 0, 1 and 8 filled; the rest stay null, and slot 8
	 * copies the row's local date.
	 */
	private String[] makeSuccessStateValue(final String[] data) {
		String[] ret = new String[37];

		ret[0] = String.valueOf(4);
		ret[1] = "OZstore";
		ret[8] = data[8];

		return ret;
	}

	// errorCode 가 1 인 경우만 errorValue 별 메시지로 변환
	private String makeErrorMsg(final String errorCode, final String errorValue) {
		String errorMsg = "구매요청에 실패 하였습니다.";
		int intErrorCode = -1;
		int intErrorValue = -1;
		// If either value fails to parse, its -1 stays and the generic message is returned; e.g.
		// errorCode "1" with errorValue "6" selects the monthly limit message, while errorCode "2"
		// keeps the generic one.
		try {
			intErrorCode = Integer.parseInt(errorCode);
			intErrorValue = Integer.parseInt(errorValue);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (intErrorCode == 1) {
			switch (intErrorValue) {
			case 1:
				errorMsg = "미 등록된 서버 IP입니다.";
				break;
			case 2:
				errorMsg = "고객님은 LGU+ 회원이 아닙니다. 사용이 불가합니다";
				break;
			case 3:
				errorMsg = "고객님은 단말정지 상태입니다.";
				break;
			case 4:
				errorMsg = "고객님은 선불가입자 입니다.";
				break;
			case 5:
				errorMsg = "해당 상품은 판매가 종료되었습니다";
				break;
			case 6:
				errorMsg = "월간 이용 한도금액이 초과되었습니다. 다음달에 이용해 주세요.";
				break;
			case 7:
				errorMsg = "상품당 이용 한도금액이 초과되었습니다. 다음달에 이용해 주세요.";
				break;
			case 8:
				errorMsg = "요금제에 따른 이용 한도가 초과되었습니다. 자세한 문의는 고객센터로 문의 주시기 바랍니다.";
				break;
			case 9:
				errorMsg = "상품이 존재하지 않습니다.";
				break;
			case 10:
				errorMsg = "상품의 잔여개수가 0개 입니다.";
				break;
			case 11:
				errorMsg = "시스템 점검 중입니다.";
				break;
			case 12:
				errorMsg = "테스트폰이 아닌데 검증 상품 구매가능 여부를 요청 할 경우";
				break;
			case 15:
				errorMsg = "이미 구매한 상품입니다.";
				break;
			case 16:
				errorMsg = "판매자 싸이트 접속 실패입니다. 판매자에게 문의하세요. 판매자 연락처는 상품 상세정보를 확인하세요.";
				break;
			case 17:
				errorMsg = "만료일이 경과하였습니다.";
				break;
			case 18:
				errorMsg = "해당 단말에서는 정식판 상품을 사용할 수 없습니다.";
				break;
			case 20:
				errorMsg = "잘못된 메시지 형식입니다.";
				break;
			case 23:
				errorMsg = "테스트 상품의 상태값이 미설정되어 있습니다.";
				break;
			case 24:
				errorMsg = "요청하신 상품은 소멸성 아이템 상품이 아닙니다.";
				break;
			case 26:
				errorMsg = "해당 국번은 차단대상입니다.";
				break;
			case 27:
				errorMsg = "해당 상품은 구매가 불가능합니다.";
				break;
			// Unlisted values such as 13 or 19 keep the generic message.
			default:
				break;
			}
		}

		return errorMsg;
	}
}
