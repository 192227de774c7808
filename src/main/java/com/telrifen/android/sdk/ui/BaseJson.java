/*
 * Holds the error code and message shared by JSON answers; both stay null until a setter or parser
 * fills them.
 */
package com.telrifen.android.sdk.ui;

/**
 * 统一的json格式（error_code、error_msg），由fastjson填充
 */
public class BaseJson {
	private String error_code;
	private String error_msg;

	public String getError_code() {
		return error_code;
	}

	public void setError_code(String error_code) {
		this.error_code = error_code;
	}

	public String getError_msg() {
		return error_msg;
	}

	public void setError_msg(String error_msg) {
		this.error_msg = error_msg;
	}
}
