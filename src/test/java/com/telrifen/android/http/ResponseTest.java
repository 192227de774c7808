/*
 * Wraps JSON bodies in 200 HttpClient responses and checks how Response.asTaskResult turns them
 * into a TaskResult. A body without an error code becomes an OK result whose object holds the
 * body. A body with error_code or errorCode becomes FAILED with its "error" text, while an empty
 * or broken body gets its own message, and a JsonConverter rewrites the body before it is parsed.
 */
package com.telrifen.android.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSONObject;
import com.telrifen.android.sdk.ui.BaseJson;
import com.telrifen.android.task.TaskResult;

import org.apache.http.HttpVersion;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHttpResponse;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Response: an API body becomes a TaskResult (the result, or the error the body names). */
@RunWith(RobolectricTestRunner.class)
public class ResponseTest {
	/**
	 * The plain body's fields are read back from data below, so the whole body is parsed into this
	 * field.
	 */
	public static class GameJson extends BaseJson {
		public JSONObject data;
	}

	private static Response response(String body) throws Exception {
		BasicHttpResponse res = new BasicHttpResponse(HttpVersion.HTTP_1_1, 200, "OK");
		// UTF-8 keeps non-ASCII text, such as the name in the first test, intact.
		res.setEntity(new StringEntity(body, "UTF-8"));
		return new Response(res);
	}

	@Test
	public void plainJsonBodyBecomesTheResult() throws Exception {
		TaskResult result = response("{\"game_id\":\"12\",\"name\":\"猿\"}").asTaskResult(GameJson.class);
		assertEquals(TaskResult.OK, result.resultCode);
		GameJson game = (GameJson) result.resultObject;
		// A body with no error code reads back as "0".
		assertEquals("0", game.getError_code());
		assertEquals("猿", game.data.getString("name"));
	}

	@Test
	public void errorBodiesBecomeTheirError() throws Exception {
		TaskResult result = response("{\"error_code\":\"21327\",\"error\":\"expired_token\"}").asTaskResult(GameJson.class);
		assertEquals(TaskResult.FAILED, result.resultCode);
		assertEquals("expired_token", result.errorMsg);
		assertNull(result.resultObject);

		result = response("{\"errorCode\":\"7\",\"error\":\"no game\"}").asTaskResult(GameJson.class);
		assertEquals(TaskResult.FAILED, result.resultCode);
		assertEquals("no game", result.errorMsg);

		assertEquals("无响应数据", response("{}").asTaskResult(GameJson.class).errorMsg);
		assertEquals("json解析异常", response("{\"a\":").asTaskResult(GameJson.class).errorMsg);
	}

	@Test
	public void converterRewritesTheBodyFirst() throws Exception {
		TaskResult result = response("<{\"id\":1}>").asTaskResult(GameJson.class, new JsonConverter() {
			public String convertJson(String json) {
				// Drops the first and last character, turning <{"id":1}> into {"id":1} before
				// parsing.
				return json.substring(1, json.length() - 1);
			}
		});
		assertEquals(TaskResult.OK, result.resultCode);
		assertEquals(1, ((GameJson) result.resultObject).data.getIntValue("id"));
	}
}
