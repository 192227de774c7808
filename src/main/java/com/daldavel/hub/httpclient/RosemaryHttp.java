/*
 * Sends an XML request body by HTTP POST and returns the whole response as text, or the OFFLINE
 * marker after a malformed URL or an IOException. post builds the connection, logs the request,
 * writes the body as UTF-8 and reads the reply, unwrapping gzip when the server says so. The
 * connection and stream fields are null again once post returns, which is what validate and
 * getConnectionObj report. getCachedBitmap separately reads an image from the local image cache or
 * the network.
 */
package com.daldavel.hub.httpclient;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.daldavel.hub.api.resource.LocalStorage;
import com.daldavel.hub.internal.CSHubInternal;
import com.daldavel.hub.rosemary.RosemarySharedData;
import com.daldavel.hub.util.Util;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

public class RosemaryHttp {
	public static final String OFFLINE = "offline";
	public static final String UNKNOWN = "unknown";
	public static final String UNKNOWNHOST = "unknownhost";
	public static final String TIMEOUT = "timeout";
	public static final int mTIMEOUT = 20000;
	private static String  		debugId 					= "";
	private static boolean 		debugEnabled 			= false;

	/**
	 * Installed on HTTPS connections only when RosemarySharedData reports that the test server is
	 * in use.
	 */
	private static HostnameVerifier testHostnameVerifier = new AcceptAllHostnameVerifier();
	
	private HttpURLConnection 	connection				= null;
	private URL 				url 					= null;
	
	private OutputStream 	 	outputStream  			= null;
	private OutputStreamWriter 	outputWriter 			= null;
	private PrintWriter			printWriter 	  		= null;
	
	private InputStream 		inputStream				= null;
	private GZIPInputStream 	gzipInputStream			= null;
	private InputStreamReader 	inputStreamReader		= null;
	private BufferedReader 		bufferedReader 			= null;

	public static void enableHubDockuDebug(String hubDockuId) {
		debugId = hubDockuId;
		debugEnabled = true;
	}
	
	public RosemaryHttp() {
		// Below SDK level 8, HTTP keep-alive is switched off for the whole process, not just this
		// object.
		if( Integer.parseInt(Build.VERSION.SDK) < 8 ){
			System.setProperty("http.keepAlive", "false");
		}
	}
	
	public Bitmap getCachedBitmap(String url) throws IOException{
		Bitmap bitmap = null;
	    // Uses the same naming as ImageLoader's disk cache: the URL's hashCode in decimal, under
	    // LocalStorage.IMAGE_CACHE_DIR.
	    String filename = String.valueOf(url.hashCode());
	    BufferedInputStream is = null;
	    
	    File f = new File(LocalStorage.IMAGE_CACHE_DIR, filename);
	    
	    bitmap = Util.decodeFile(f);
	    
	    if(bitmap == null) {
	    	URL aURL = new URL(url);
	    	URLConnection conn = aURL.openConnection();
	    	conn.connect();
	    
	    	int is_length  = conn.getContentLength();
	    	
	    	// Only a positive Content-Length is decoded, with the buffer sized to it; an unknown
	    	// length (-1) or zero returns null, and a network result is not written to disk.
	    	if(is_length > 0) {
		    	is = new BufferedInputStream(conn.getInputStream(), is_length);
		    	bitmap = BitmapFactory.decodeStream(is);
		    	is.close();
	    	}
	    }

	    return bitmap;
	}
	
	public HttpURLConnection getConnectionObj() {
	    return connection;
	}
	
	public String post(String targetURL, String rss_param) {
		// In debug mode the request goes to a debug proxy, with the real target and the debug id
		// URL-encoded into its query string.
		if(debugEnabled){
			targetURL = "http://hub-debug.example:7760/?target="
					+ URLEncoder.encode(targetURL) + "&id="
					+ URLEncoder.encode(debugId);
		}
		try {
			// A null rss_param throws a NullPointerException here that is not caught; the finally
			// block still runs.
			int len = rss_param.length();
			int cycle = 0;
			int cycleLen = 100;
			long request_time;
			
			request_time = System.currentTimeMillis();
			
			url = new URL(targetURL);
			
			if( url.getProtocol().toLowerCase().equals("https") ) {
				connection = (HttpsURLConnection)url.openConnection();
				
				if(RosemarySharedData.isUseTestServer()){
					((HttpsURLConnection)connection).setHostnameVerifier(testHostnameVerifier);
				}
			} else {
				connection = (HttpURLConnection)url.openConnection();
			}
			
			connection.setDefaultUseCaches(false);
			connection.setDoInput(true);
			connection.setDoOutput(true);
			
			connection.setRequestMethod("POST");
		
			connection.setRequestProperty("Content-Type", "text/xml");
			connection.setRequestProperty ("Accept-Encoding", "gzip, deflate");
			
			// These properties change the default timeouts for the whole process; the setters
			// below apply the same value to this connection.
			System.setProperty("sun.net.client.defaultConnectTimeout", String.valueOf(mTIMEOUT));
			System.setProperty("sun.net.client.defaultReadTimeout", String.valueOf(mTIMEOUT));
			connection.setConnectTimeout(mTIMEOUT);
			connection.setReadTimeout(mTIMEOUT);
			
			// The request body is logged in 100-character pieces. For length 250, cycle is 3 and
			// flood is 50, giving pieces 0-100, 100-200 and 200-250; a length of exactly 200 gives
			// a third, empty piece.
			cycle = len/cycleLen + 1;
			int flood = len%cycleLen;
			
			CSHubInternal.log("RosemaryHttp", "START REQUEST XML---------------------------------");
			if( rss_param.length() >= cycleLen ) {
				for(int i=0; i < cycle; i++) {
					if(i==cycle-1) {
						CSHubInternal.log("RosemaryHttp", rss_param.substring(i*cycleLen, (i*cycleLen+flood)));
					} else {
						CSHubInternal.log("RosemaryHttp", rss_param.substring(i*cycleLen, (i+1)*cycleLen));
					}
				}
			} else {
				CSHubInternal.log("RosemaryHttp", rss_param);
			}
			CSHubInternal.log("RosemaryHttp", "END REQUEST XML---------------------------------");
			
			// Opening the output stream connects implicitly; the body is written and flushed
			// before getInputStream, which waits for the response.
			this.outputStream  = connection.getOutputStream();
			outputWriter = new OutputStreamWriter(this.outputStream, "UTF-8");
			printWriter = new PrintWriter(outputWriter);
			
			printWriter.write(rss_param);
			printWriter.flush();
			
			inputStream = connection.getInputStream();

			CSHubInternal.log("mj", "getContentType : " + connection.getContentType());
			CSHubInternal.log("mj", "getContentEncoding : " + connection.getContentEncoding());
			CSHubInternal.log("mj", "getContentLength : " + connection.getContentLength());
			
			
			// Only a Content-Encoding of exactly gzip is unwrapped; any other value, deflate
			// included, is read as plain UTF-8.
			if(connection.getContentEncoding() != null && connection.getContentEncoding().equals("gzip")) {
				gzipInputStream = new GZIPInputStream(inputStream);
				inputStreamReader = new InputStreamReader( gzipInputStream, "UTF-8" );
			} else {
				inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
			}
			
			bufferedReader = new BufferedReader(inputStreamReader);
			
			StringBuilder response  = new StringBuilder();
			String recvMsg;
			
			CSHubInternal.log("RosemaryHttp", "START RESPONSE XML---------------------------------");
			while((recvMsg = bufferedReader.readLine()) != null) {
				CSHubInternal.log("RosemaryHttp", recvMsg);
				// readLine drops line terminators, so each line gets \n back, leaving a trailing
				// newline whenever any line was read.
				response.append(recvMsg + "\n");
			}
			CSHubInternal.log("RosemaryHttp", "END RESPONSE XML---------------------------------");

			long response_delay = (System.currentTimeMillis() - request_time);
			CSHubInternal.log("RosemaryHttp", "URL : " + targetURL + " / Request : " + rss_param.getBytes().length + " bytes /Response : " + response.toString().getBytes().length + " bytes /Time : " + response_delay);
			return response.toString();
			
		} catch (MalformedURLException e) {
			e.printStackTrace();
			CSHubInternal.log("mj", "MalformedURLException");
		} catch (IOException e) {
			CSHubInternal.log("mj", "IOException");
			e.printStackTrace();
		} finally {
			// Closes from the outermost wrapper inward, then disconnects; the first IOException
			// skips the remaining closes, but the fields are still cleared below.
			try {
				if(bufferedReader != null ) {
					bufferedReader.close();
				}
				
				if(inputStreamReader != null ) {
					inputStreamReader.close();
				}
				
				if(gzipInputStream != null ) {
					gzipInputStream.close();
				}
				
				if(inputStream != null ) {
					inputStream.close();
				}
				
				if( printWriter != null ) {
					printWriter.close();
				}
				
				if( outputWriter != null ) {
					outputWriter.close();
				}
				
				if( outputStream != null ) {
					outputStream.close();
				}
				
				if( connection != null ) {
					connection.disconnect();
				}
			} catch (IOException e) {

			}
			inputStream = null;
			gzipInputStream = null;
			inputStreamReader = null;
			bufferedReader = null;
		
			outputStream = null;
			outputWriter = null;
			printWriter = null;
			
			url = null;
			connection = null;
		}
		
		// Reached only after a caught MalformedURLException or IOException; successful calls
		// return inside the try.
		return OFFLINE;
	}
	
	public boolean validate(){
		// True only while a post call holds a connection, since post's finally block always resets
		// it to null.
		return (connection==null)?false:true;
	}
}
