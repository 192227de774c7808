package com.daldavel.module.inapp.ollehmarket;

// Names of the billing database and the purchase log server.
public class Utility {
	private static final String[] strings = {
		"inapp.db", "purchase", "log", null, null, null, null,
		"orderkey", "pid", "quantity", "uid", "tid", "result", "errorCode", "errorMsg", "dateLocal", "receiveData",
		"logdata", null, "ordervalue"
	};

	public static String getString(int index) {
		// 5 real, 6 test log server: a setting, on this machine unless set
		if (index == 5 || index == 6) {
			return System.getProperty("inapp.log.url", "http://127.0.0.1:8080/inapp/log");
		}
		return strings[index];
	}
}
