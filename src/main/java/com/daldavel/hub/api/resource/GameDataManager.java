/*
 * Tracks the game save entries a server holds for one game id and moves their contents up and down
 * through RosemaryWSGameData. checkGameDataExist clears the manager and refills gameDataList with
 * id/date pairs. downloadGameData then decodes a downloaded payload into the matching entry and
 * records its id in dataIdPointer, which getGameData reads back. Each server call returns true
 * only when the response map's "result" is "100". Any other code, or a missing key, gives false.
 */
package com.daldavel.hub.api.resource;

import com.daldavel.hub.internal.CSHubInternal;
import com.daldavel.hub.rosemary.RosemaryWSGameData;
import com.daldavel.hub.util.Util;

import java.util.ArrayList;
import java.util.HashMap;

public class GameDataManager {

	/* Constructor */
    public GameDataManager()
    {
    	// An empty dataIdPointer means nothing has been downloaded yet; getGameData checks for
    	// exactly this.
    	this.size = 0;	
    	this.dataIdPointer = new String();
    	this.gameDataList = new ArrayList<GameData>();
    }
	
	/*----------------------------------  Properties --------------------------------------------*/
    public int size;		// 데이터 마스터 서버에 저장되어있는 유저 데이터의 개수
	public String dataIdPointer; // 최근 다운로드받은 dataid의 값이 들어있는 포인터
	/**
	 * Filled only by checkGameDataExist and searched by getGameDataWithID, so entries must be
	 * listed before a download can attach data to them.
	 */
	public ArrayList<GameData> gameDataList;
	
	/**
	 * Returns true when the server reports stored data, after rebuilding gameDataList from the
	 * reply. If there is no "result" key or the code is not "100", the manager is left cleared and
	 * false is returned.
	 */
	public boolean checkGameDataExist(long gameid)
    {
		CSHubInternal.log("mj", "checkGameDataExist");
		boolean fuctionCall = false;
		try
		{
			// Clearing first means a failed check also drops the previous list and the download
			// pointer.
			clearGameDataManager();
		
			RosemaryWSGameData ws_game_data = new RosemaryWSGameData();
			HashMap result_map = ws_game_data.checkGameData( Long.toString(gameid) );
			
			if(result_map.containsKey("result") == true)
			{
				// result: 100, 서버에 데이터가 있음
				if(result_map.get("result").equals("100") && result_map.containsKey("result") == true)
				{
					// count arrives as a string. A non-numeric value makes parseInt throw
					// NumberFormatException, which this method does not catch.
					this.size = Integer.parseInt( (String) result_map.get("count") );
					
					// Reads the index-th entry of the parallel idList and dateList. With count 3,
					// ids and dates 0 to 2 become three GameData entries in server order.
					for(int index=0 ; index<size ; index++)
					{
						String id = (String) ((ArrayList) result_map.get("idList")).get(index);
						String date = (String) ((ArrayList) result_map.get("dateList")).get(index);
						
						gameDataList.add(new GameData(id, date));
					}
					
					fuctionCall = true;
				}
				else
				{
					fuctionCall = false;
				}
			}
		}
		catch(IndexOutOfBoundsException e)
		{
			// Reached when idList or dateList holds fewer than count entries. size drops by one,
			// the entries added so far stay in the list, and false is returned.
			this.size = size-1;
			fuctionCall = false;
		}
		
		return fuctionCall;
    }
	
	/**
     * 데이터 매니저를 비운다.
     */
	public void clearGameDataManager()
    {
		this.size = 0;	
    	this.dataIdPointer = new String();
    	this.gameDataList.clear();
    }
	
	/**
	 * Sends a completion notice for a downloaded data id. It is true only for result "100"; "200",
	 * any other code or a missing key all give false.
	 */
	public boolean downloadCompleteGameData(long gameid, String dataid)
    {
    	boolean functionCall = false;
    	String gameID = Long.toString(gameid);
    	
    	RosemaryWSGameData ws_game_data = new RosemaryWSGameData();
    	HashMap<String, String> result_map = ws_game_data.downloadGameDataComplete(gameID, dataid);
    	
    	if(result_map.containsKey("result") == true)
    	{
    		if(result_map.get("result").equals("100") && result_map.containsKey("result") == true)
    		{
    			functionCall = true;
    		}
    		else if(result_map.get("result").equals("200"))
    		{
    			functionCall = false;
    		}
    	}
    	
    	return functionCall;
    }
	/**
	 * Fetches one save by id. On result "100" it records the requested dataid, not the server's
	 * dataid field, as dataIdPointer and Base64-decodes the "data" string into the matching listed
	 * entry.
	 */
	public boolean downloadGameData(long gameid, String dataid)
    {
    	boolean functionCall = false;
    	String gameID = Long.toString(gameid);
    	
    	RosemaryWSGameData ws_game_data = new RosemaryWSGameData();
    	HashMap<String, String> result_map = ws_game_data.downloadGameData(gameID, dataid);
    	
    	// result 값이 존재하는 경우
    	if(result_map.containsKey("result") == true)
    	{
    		// result 값이 100인경우
    		if(result_map.get("result").equals("100") && result_map.containsKey("result") == true)
    		{
    			functionCall = true;
    			
    			String dataId = result_map.get("dataid");
    			String data = result_map.get("data");
    			String dataHash = result_map.get("datahash");
    			
    			// The pointer is set even when no listed entry matches. In that case getGameData
    			// finds no entry and returns an empty array, even though this method returned
    			// true.
    			this.dataIdPointer = dataid;
    			
    			GameData gdValue = getGameDataWithID( dataid );
    			if( gdValue != null )
    			{
    				// The decoded bytes replace any earlier data on the same GameData object, so
    				// the last successful download wins.
    				gdValue.data = Util.decodeBase64( data.getBytes() );
    			}
    		}
    		// result 값이 200, 210인 경우
    		else if(result_map.get("result").equals("200"))
    		{
    			functionCall = false;
    		}
    		else if(result_map.get("result").equals("210"))
    		{
    			functionCall = false;
    		}
    	}
    	
    	return functionCall;
    }
    
    // 최근 다운로드받은 dataid의 게임데이터를 성공적으로 받아왔을 경우 데이터를 리턴한다.
    public byte[] getGameData()
    {
    	// A zero-length array, rather than null, is returned whenever no downloaded entry can be
    	// found.
    	byte[] tmp = new byte [0];
    	
    	if( this.dataIdPointer.equals("") )
    	{
    		CSHubInternal.log("mj", "getGameData dataIdPointer is 1");
    		return tmp;
    	}
    	
    	GameData objGD = this.getGameDataWithID( this.dataIdPointer );
    	
    	if( objGD == null )
    	{
    		CSHubInternal.log("mj", "getGameData dataIdPointer is 2 with " + this.dataIdPointer);
    		return tmp;
    	}
    	CSHubInternal.log("mj", "getGameData dataIdPointer is 3");
    	return objGD.data;
    }
    /**
     * Linear search that returns the first entry whose id equals the argument. It returns null for
     * an empty list or no match; the log calls only mark which case occurred.
     */
    public GameData getGameDataWithID( String id )
    {	
    	if( gameDataList.size() == 0 )
    	{
    		CSHubInternal.log("mj", "getGameDataWithID 0");
    	}
    	else
    	{
	    	for( int i=0; i<gameDataList.size(); i++ )
	    	{
	    		if( gameDataList.get(i).id.equals(id) )
	    		{
	    			CSHubInternal.log("mj", "getGameDataWithID 1");
	    			return gameDataList.get(i);
	    		}
	    	}
	    	CSHubInternal.log("mj", "getGameDataWithID 2");
    	}

    	return null;
    }
	/**
	 * Sends a completion notice for an uploaded data id. It is true only for result "100"; "200",
	 * any other code or a missing key give false.
	 */
	public boolean uploadCompleteGameData(long gameid, String dataid)
    {
    	boolean functionCall = false;
    	String gameID = Long.toString(gameid);
    	
    	RosemaryWSGameData ws_game_data = new RosemaryWSGameData();
    	HashMap<String, String> result_map = ws_game_data.uploadGameDataComplete(gameID, dataid);
    	
    	if(result_map.containsKey("result") == true)
    	{
    		if(result_map.get("result").equals("100") && result_map.containsKey("result") == true)
    		{
    			functionCall = true;
    		}
    		else if(result_map.get("result").equals("200"))
    		{
    			functionCall = false;
    		}
    	}
    	
    	return functionCall;
    }
	/**
	 * Sends the bytes as Base64 text with a lowercase MD5 hex digest of the raw bytes and a
	 * "YES"/"NO" public flag. Only result "100" counts as success, and codes "200", "210" and
	 * "220" all return false.
	 */
	public boolean uploadGameData(long gameid, boolean ispublic, String dataid, byte[] data)
    {
    	boolean functionCall = false;
    	String gameID = Long.toString(gameid);
    	
    	String publicYn = "";
    	
    	if(ispublic)
    		publicYn = "YES";
    	else
    		publicYn = "NO";
    	
    	CSHubInternal.log("mj", "uploadGameData length : "+data.length);
    	String dataValue = new String( Util.encodeBase64(data) );
    	
    	String dataHash = Util.getMD5Hash(data).toLowerCase();
    	
    	RosemaryWSGameData ws_game_data = new RosemaryWSGameData();
    	HashMap<String, String> result_map = ws_game_data.uploadGameData(gameID, publicYn, dataid, dataValue, dataHash);
    	
    	if(result_map.containsKey("result") == true)
        {
            if(result_map.get("result").equals("100") && result_map.containsKey("result") == true)
            {
            	functionCall = true;
            }
            else if(result_map.get("result").equals("200"))
            {
            	functionCall = false;
            }
            else if(result_map.get("result").equals("210"))
            {
            	functionCall = false;
            }
            else if(result_map.get("result").equals("220"))
            {
            	functionCall = false;
            }
        }
    	
    	return functionCall;
    }
}
