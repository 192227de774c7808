/*
 * A single-method hook that maps one JSON string to another string.
 */
package com.telrifen.android.http;

/**
 * 在解析前改写接口返回的json
 */
public interface JsonConverter {
	public String convertJson(String json);
}
