/*
 * Outcome of a task: OK or FAILED code, error text and any result object.
 */
package com.telrifen.android.task;

public class TaskResult {
	public static final int OK = 1;
	public static final int FAILED = -1;

	public int resultCode;
	public String errorMsg;
	public Object resultObject;
}
