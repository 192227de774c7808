/*
 * Runnable that reports a command result with data. When it runs, it reads the factory's GetData
 * and GetDataCount, not at construction, and passes them to HubConstant.callHubCallback with the
 * type's ordinal and the result code.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.CSHubType;
import com.daldavel.hub.jni.HubParamFactory;

final class TypedCommandCallbackWithDataRunnable implements Runnable {
	private final CSHubType.HubCommandType commandType;
	private final int resultCode;
	private final HubParamFactory paramFactory;
	
	TypedCommandCallbackWithDataRunnable(final CSHubType.HubCommandType commandType, final int resultCode, final HubParamFactory paramFactory) {
		this.commandType = commandType;
		this.resultCode = resultCode;
		this.paramFactory = paramFactory;
	}

	@Override
	public final void run() {
		HubConstant.callHubCallback(commandType.ordinal(), resultCode, paramFactory.GetData(), paramFactory.GetDataCount());
	}
}
