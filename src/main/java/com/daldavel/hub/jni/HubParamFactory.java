package com.daldavel.hub.jni;

import java.util.ArrayList;

/**
 * 네이티브 콜백(callHub*)에 넘길 문자열 배열을 만든다.
 * 타입이 있으면 타입 이름이 맨 앞에 오고, 하위 팩토리의 값은 이어 붙는다.
 */
public class HubParamFactory {

	public enum ParamType {
		HubParamAvatar,
		HubParamUser
	}

	private final ArrayList<String> params = new ArrayList<String>();

	public void AddParamType(ParamType type) {
		params.add(0, type.name());
	}

	public void AddParam(String param) {
		params.add(param);
	}

	public void AddParam(HubParamFactory factory) {
		params.addAll(factory.params);
	}

	public String[] GetData() {
		return params.toArray(new String[params.size()]);
	}

	public int GetDataCount() {
		return params.size();
	}
}
