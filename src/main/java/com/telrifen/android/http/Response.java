/*
 * Wraps an Apache HttpResponse and reads its body as a stream, a UTF-8 string, an org.json object
 * or array, or a TaskResult. asTaskResult reads the text through entityToString and passes it
 * through an optional JsonConverter. It then runs json2WyxJson, which reshapes the text into the
 * error_code, error_msg and data layout, and parses the result with fastjson into the given class,
 * which must be a BaseJson subtype. Every failure there becomes a FAILED result with a message
 * instead of an exception.
 */
package com.telrifen.android.http;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.telrifen.android.sdk.ui.BaseJson;
import com.telrifen.android.task.TaskResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.util.CharArrayBuffer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;

/**
 * Wrapper for an HTTP API response.
 * 
 */

public class Response {
    private final HttpResponse mResponse;
    private final boolean mStreamConsumed;
    /**
     * Matches decimal references of three to five digits, such as "&#233;"; shorter ones like
     * "&#65;" are left alone.
     */
    private static Pattern escaped = Pattern.compile("&#([0-9]{3,5});");

    /**
     * Create a response based on the Apache HttpResponse
     * 
     * @param res
     *            Apache HttpResponse.
     */
    public Response(HttpResponse res) {
    	mStreamConsumed = false;
        mResponse = res;
    }

    /**
     * Get input stream.
     * 
     * @return InputStream
     * @throws ResponseException
     */
    public InputStream asStream() throws ResponseException {
        try {
        	HttpEntity entity = mResponse.getEntity();
        	return entity != null ? entity.getContent() : null;
        } catch (IllegalStateException e) {
            throw new ResponseException(e.getMessage(), e);
        } catch (IOException e) {
            throw new ResponseException(e.getMessage(), e);
        }
    }

    /**
     * Get response as String.
     * 
     * @return response body.
     * @throws ResponseException
     */
    public String asString() throws ResponseException {
        try {
        	// A null entity raises IllegalArgumentException, which passes through here without
        	// being wrapped in ResponseException.
        	return entityToString(mResponse.getEntity());
        } catch (IOException e) {
            throw new ResponseException(e.getMessage(), e);
        }
    }

    /**
     * Reads the content of the specified {@link org.apache.http.HttpEntity}
     * as a UTF-8 string.
     *
     * @param entity
     *          the entity to read from.
     * @return String containing the content.
     * @throws IOException
     */
    private String entityToString(final HttpEntity entity) throws IOException, ResponseException{
        if (entity == null) {
        	throw new IllegalArgumentException("HTTP entity may not be null");
        }
        
        InputStream instream = entity.getContent();
        if (instream == null) {
            return "";
        }
        // The length is cast to int below, so anything above Integer.MAX_VALUE is refused first.
        if (entity.getContentLength() > Integer.MAX_VALUE) {
        	throw new IllegalArgumentException(
        			"HTTP entity too large to be buffered in memory");
        }
        int i = (int)entity.getContentLength();
        // A length of -1 means none was given, so a 4096-char starting capacity is used; the
        // buffer grows as needed either way.
        if (i < 0) {
            i = 4096;
        }
        Log.i("LDS",i +" content length");
        Reader reader = new BufferedReader(
                new InputStreamReader(instream, "UTF-8"));
        CharArrayBuffer buffer = new CharArrayBuffer(i);
        try {
        	char[] tmp = new char[1024];
        	int l;
        	// Reads 1024 chars per pass until end of stream; closing the reader in finally also
        	// closes the entity's stream.
        	while((l = reader.read(tmp)) != -1) {
        		buffer.append(tmp, 0, l);
        	}
        } finally {
            reader.close();
        }
        return buffer.toString();
    }

    
    /**
     * Get response as JSONObject.
     * 
     * @return response as JSONObject.
     * @throws ResponseException
     */
    public JSONObject asJSONObject() throws ResponseException {
        try {
        	return new JSONObject(asString());
        } catch (JSONException jsone) {
            throw new ResponseException(jsone.getMessage(), jsone);
        }
    }

    /**
     * Get response as JSONArray.
     * 
     * @return response as JSONArray.
     * @throws ResponseException
     */
    public JSONArray asJSONArray() throws ResponseException {
        try {
        	return new JSONArray(asString());
        } catch (JSONException jsone) {
            throw new ResponseException(jsone.getMessage(),jsone);
        }
    }


    public boolean isStreamConsumed() {
        return mStreamConsumed;
    }

    /**
     * @deprecated no longer supported
     *
     * @return returns null
     */
    @Deprecated
    public Document asDocument(){
        return null;
    }

    public static String unescape(String original) {
        Matcher mm = escaped.matcher(original);
        StringBuffer unescaped = new StringBuffer();
        // Each match is replaced by the char with that code, so "&#233;" becomes "é";
        // quoteReplacement keeps a decoded "$" or "\" from being read as a group reference. Codes
        // above 65535 wrap in the char cast, so 70000 becomes 4464.
        while (mm.find()) {
            mm.appendReplacement(unescaped,
                    Matcher.quoteReplacement(Character.toString((char) Integer.parseInt(mm.group(1),
                            10))));
        }
        mm.appendTail(unescaped);
        return unescaped.toString();
    }
    
    public TaskResult asTaskResult(Class<?> classz,JsonConverter jsonConverter) {
		TaskResult taskResult = new TaskResult();
		try {
			String response = asString();
			// Empty bodies and two-char bodies such as "{}" or "[]" count as no data and fail
			// without being parsed.
			if(TextUtils.isEmpty(response) || response.length()<=2 ||TextUtils.isEmpty(response.substring(1,response.length()-1))) {
				taskResult.resultCode=TaskResult.FAILED;
				taskResult.errorMsg="无响应数据";
			}else {
				if(jsonConverter!=null) {
					response = jsonConverter.convertJson(response);
				}
				// The converter, when given, runs first, so json2WyxJson sees its output.
				response = json2WyxJson(response);
				// A class that is not a BaseJson subtype fails this cast with ClassCastException,
				// which the last catch reports as a request error.
				BaseJson baseJson=(BaseJson)JSON.parseObject(response, classz);
				// Only the string "0" counts as success; a null error_code throws
				// NullPointerException, which also lands in the last catch.
				if(baseJson.getError_code().equals("0")) {
					taskResult.resultObject=baseJson;
					taskResult.resultCode=TaskResult.OK;
				}else {
					taskResult.resultCode=TaskResult.FAILED;
					taskResult.errorMsg=baseJson.getError_msg();
				}
			}
		} catch (ResponseException e) {
			e.printStackTrace();
			taskResult.resultCode=TaskResult.FAILED;
			taskResult.errorMsg="请求异常";
		} catch(com.alibaba.fastjson.JSONException e) {
			e.printStackTrace();
			taskResult.resultCode=TaskResult.FAILED;
			taskResult.errorMsg="json解析异常";
		} catch(Exception e) {
			e.printStackTrace();
			taskResult.resultCode=TaskResult.FAILED;
			taskResult.errorMsg="请求异常";
		}
		return taskResult;
	}
    /**
     * 将接口返回的json转成统一的json格式（error_code、error_msg、data）
     * @param response
     * @return
     * @throws JSONException
     */
    public String json2WyxJson(String response) throws JSONException {
		if(TextUtils.isEmpty(response)) return "";
		JSONObject jsonObject;
		// Keys are matched as literal text with no space before the colon. When "error": is
		// present without either code key, the body is returned unchanged.
		if(response.indexOf("\"error\":")>0) {
			if(response.indexOf("\"error_code\":")>0) {
				jsonObject=new JSONObject(response);
				jsonObject.put("error_msg", jsonObject.get("error"));
				jsonObject.remove("error");
				response= jsonObject.toString();
			}else if(response.indexOf("\"errorCode\":")>0) {
				jsonObject=new JSONObject(response);
				jsonObject.put("error_msg", jsonObject.get("error"));
				jsonObject.put("error_code", jsonObject.opt("errorCode"));
				jsonObject.remove("errorCode");
				jsonObject.remove("error");
				response= jsonObject.toString();
			}
		}else if(response.indexOf("\"errorCode\":")>0) {
			// This plain text replace renames every occurrence of errorCode, including ones inside
			// string values.
			response = response.replaceAll("errorCode", "error_code");
		}else if(response.indexOf("{")==0) {
			// A body starting with { or [ and carrying no error keys is treated as success and
			// wrapped as data. The keys are left unquoted, so the result is not strict JSON.
			// Leading whitespace skips both branches.
			response="{error_code:0,data:"+response+"}";
		}else if(response.indexOf("[")==0) {
			response="{error_code:0,data:"+response+"}";
		}
		return response;
	}
    
    public TaskResult asTaskResult(Class<?> classz) {
		return asTaskResult(classz,null);
	}

	
}
