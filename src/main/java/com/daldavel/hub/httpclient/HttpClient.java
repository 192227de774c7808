package com.daldavel.hub.httpclient;

public class HttpClient {
	/** RosemaryHttp 는 요청 상태를 필드에 두므로 요청마다 새로 만든다. */
	public static RosemaryHttp getRosemaryHttp() {
		return new RosemaryHttp();
	}
}
