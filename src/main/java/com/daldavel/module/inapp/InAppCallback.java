package com.daldavel.module.inapp;

public class InAppCallback {
	// An error answer: the store (or "c2s") value, its code and the message shown to the user.
	public static class ErrorStateValue {
		public String value;
		public String code;
		public String msg;

		public ErrorStateValue(String _value, String _code, String _msg) {
			value = _value;
			code = _code;
			msg = _msg;
		}

		public ErrorStateValue(int _value, int _code, String _msg) {
			this(String.valueOf(_value), String.valueOf(_code), _msg);
		}
	}
}
