/*
 * Caches the game list by serializing the whole object to a file under the app's files directory.
 * save writes the file and stores an MD5 of its bytes in shared preferences. load accepts the file
 * only if its current MD5 equals that stored value, and then copies the four data fields into this
 * instance.
 */
package com.daldavel.hub.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.daldavel.hub.api.resource.GameItem;
import com.daldavel.hub.api.resource.LocalStorage;
import com.daldavel.hub.util.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

final class GameListCache implements Serializable {
	ArrayList<String> gameIndexes;
	ArrayList<String> gameTitles;
	/**
	 * Java serialization writes these lists with the object, so GameItem must be Serializable or
	 * save fails with an IOException and returns false.
	 */
	ArrayList<GameItem> games;
	
	String gameListVersion = null;
	/**
	 * Preference key under which the file's MD5 is stored; it is serialized along with the data.
	 */
	private String md5Key = "HUB_MORE_GAMES_CACHE_MD5";
	
	public GameListCache(ArrayList<String> gameIndexes,
			ArrayList<String> gameTitles,
			ArrayList<GameItem> games) {
		this.gameIndexes = gameIndexes;
		this.gameTitles = gameTitles;
		this.games = games;
	}
	
	/**
	 * Linear scan that returns the first game whose gameindex equals index, or null when none
	 * match. A null gameindex on an item throws.
	 */
	public final GameItem findGameByIndex(String index) {
		for (int i = 0; i < games.size(); i++) {
			if (games.get(i).gameindex.equals(index)) {
				return games.get(i);
			}
		}
		return null;
	}
	
	public final boolean save(Context context) {
		
		File file = new File(context.getFilesDir().getPath() + "/moreGames/gameListData.hub");
		boolean isSucceeded = false;
		
		// mkdir creates only the moreGames folder itself, so the files directory has to exist
		// already.
		if (file.getParentFile().exists() == false) {
			file.getParentFile().mkdir();
		}
		
		try {
			// Generate MD5 key from file
			byte[] fileArray = file.exists() ? Util.getByteArrayFromFile(file) : new byte[0];
			String md5Key = Util.getMD5Hash(fileArray);
			
			FileOutputStream fos = new FileOutputStream(file);
			ObjectOutputStream oos = new ObjectOutputStream(fos);
		    oos.writeObject(this);
		    oos.close();
		    fos.close();
		    
		    //Generate new File MD5 Key
		    fileArray = Util.getByteArrayFromFile(file);
			// The hash is taken from the bytes actually written, so it matches what load will read
			// back.
			md5Key = Util.getMD5Hash(fileArray);
		    
			SharedPreferences pref = context.getSharedPreferences(LocalStorage.HUB_SharedPreferences, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = pref.edit();
			// The hash is stored only after the file is fully written, so a write that fails
			// midway leaves the old hash, and load then rejects the new bytes.
			editor.putString(this.md5Key, md5Key);
			editor.commit();
			
			isSucceeded = true;
		} catch (FileNotFoundException e) {
			;
		} catch (IOException e) {
			;
		}
		
		return isSucceeded;
	}
	
    /**
     * Returns false on a hash mismatch or on any exception, leaving the current fields untouched;
     * the cache is only replaced on success.
     */
    public final boolean load(Context context) throws InterruptedException {     
        
        File file = new File(context.getFilesDir().getPath() + "/moreGames/gameListData.hub");
        boolean isSucceeded = false;
        GameListCache data;
        
        try {
        	
        	// Check local file MD5 Key
        	byte[] fileArray = Util.getByteArrayFromFile(file);
			String md5Key = Util.getMD5Hash(fileArray);
			
			// Get stored MD5 Key
			SharedPreferences pref = context.getSharedPreferences(LocalStorage.HUB_SharedPreferences, Context.MODE_PRIVATE);
			// The fallback "NOT" makes a missing stored hash count as a mismatch.
			String stringFile = pref.getString(this.md5Key, "NOT");
			
			// Stored key missing or different
			if (!md5Key.equals(stringFile)) {
				return isSucceeded;
			}
        	
            FileInputStream in = new FileInputStream(file);
            ObjectInputStream ois = new ObjectInputStream(in);
            data = (GameListCache) ois.readObject();
            ois.close();
            in.close();
            
            // The fields are copied one by one, because readObject creates a new instance and
            // cannot fill in this one.
            this.gameTitles = data.gameTitles;
            this.gameIndexes = data.gameIndexes;
            this.games = data.games;
            this.gameListVersion = data.gameListVersion;
            
            isSucceeded = true;
            
        } catch (Exception e) {
        	;
        }
        
        return isSucceeded;
    }
}
