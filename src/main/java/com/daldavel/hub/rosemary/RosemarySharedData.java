/*
 * Holds one shared set of client parameters and server URLs for the Rosemary API, created when the
 * class loads and returned by getRosemarySharedData. init overwrites its identity fields in place
 * and returns that same object, so every holder sees the change. The three URLs start at
 * production defaults. useTestServer and useTest2Server repoint them and set the flag read by
 * isUseTestServer. Each URL passes through at, which lets a system property replace the scheme and
 * host.
 */
package com.daldavel.hub.rosemary;

import java.util.HashMap;

public class RosemarySharedData {
	
	public static final String debugServerBaseURL = "http://debug.gameservice.example:7760";

	private static RosemarySharedData sharedData = new RosemarySharedData();
	private static boolean testServerEnabled = false;
	
	public static RosemarySharedData getRosemarySharedData() {
		
		return sharedData;
	}
	
	public static RosemarySharedData init(String gameIndex, String appid, String platform, String device, String apiDefaultVersion, HashMap<String, String> apiParticularVersion, String apiCountryCode) {
		
		sharedData.appid 					= appid;
		sharedData.gameIndex				= gameIndex;
		sharedData.platform					= platform;
		sharedData.device					= device;
		sharedData.apiDefaultVersion		= apiDefaultVersion;
		sharedData.apiParticularVersion		= apiParticularVersion;
		sharedData.apiCountryCode			= apiCountryCode;
		
		return sharedData;
	}
	
	public static boolean isUseTestServer() {
		
		return testServerEnabled;
	}
	
	public static boolean isValidate() {
		
		return true;
	}
	
	public static boolean unInit() {
		
		return true;
	}
	
	/**
	 * Unlike useTestServer, leaves msgUrl at its current value and points apiExtUrl at the same
	 * path as apiUrl.
	 */
	public static void useTest2Server() {

		sharedData.apiUrl = at("rosemary.testserver", "http://203.0.113.10/hub");
		sharedData.apiExtUrl = at("rosemary.testserver", "http://203.0.113.10/hub");
		testServerEnabled = true;
	}
	
	public static void useTestServer() {
		
		sharedData.apiUrl = at("rosemary.testserver", "http://203.0.113.10/hub");
		sharedData.apiExtUrl = at("rosemary.testserver", "http://203.0.113.10/hubext_dm");
		sharedData.msgUrl = at("rosemary.testserver", "http://203.0.113.10/hub");
		testServerEnabled = true;
	}
	
	public String appid;
	public String gameIndex;
	public String platform;
	public String device;
	public String apiDefaultVersion;
	public HashMap<String, String> apiParticularVersion;
	public String apiCountryCode;
	
	/**
	 * Evaluated when the shared instance is built during class loading, so the rosemary.server
	 * property has to be set before the class is first used.
	 */
	String apiUrl = at("rosemary.server", "https://api.gameservice.example/hub");
	String apiExtUrl = at("rosemary.server", "https://api.gameservice.example/hubext_dm");
	String msgUrl = at("rosemary.server", "https://msg.gameservice.example/hub");

	// the system property (e.g. http://127.0.0.1:8080) replaces the scheme and host of url
	private static String at(String property, String url) {
		String host = System.getProperty(property);
		// Searching for a slash from index 8 skips past the scheme's double slash, so the match is
		// the start of the path. With the property set, a url ending in /hub keeps /hub after the
		// property's host.
		return host == null ? url : host + url.substring(url.indexOf('/', 8));
	}
	
	/**
	 * Empty strings and an empty map mean that fields read before init are empty rather than null.
	 */
	public RosemarySharedData() {
		appid 					= "";
		gameIndex				= "";
		platform				= "";
		device					= "";
		apiDefaultVersion		= "";
		apiParticularVersion	= new HashMap<String, String>();
		apiCountryCode			= "";
	}
}
