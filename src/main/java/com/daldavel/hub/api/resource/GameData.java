/*
 * Saved game data entry: an id, a timestamp string and its bytes, which the constructor leaves
 * null.
 */
package com.daldavel.hub.api.resource;

public class GameData
{
	public String id;		// 데이터 ID
	public String date;		// yyyy-MM-dd HH:mm:ss
	public byte[] data;

	public GameData(String id, String date)
	{
		this.id = id;
		this.date = date;
	}
}
