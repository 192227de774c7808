/*
 * A logged-in or guest user: User plus a device id and session key, a lazily created
 * FriendsManager, and avatar bitmaps fetched through the shared HTTP client's cache.
 */
package com.daldavel.hub.api.resource;

import android.graphics.Bitmap;

import com.daldavel.hub.httpclient.HttpClient;

import java.io.IOException;

public class CurrentUser extends User
{
	public String did;				// 단말 ID
	public String sessionkey;		// 세션키

	/**
	 * Fixed at construction; the no-argument constructor makes a non-guest user.
	 */
	private final boolean temp;		// 게스트(Temp) 유저 여부
	private FriendsManager friendsManager = null;

	public CurrentUser()
	{
		this(false);
	}

	public CurrentUser(boolean isTemp)
	{
		super();
		did = "";
		sessionkey = "";
		temp = isTemp;
	}

	public boolean isTemp()
	{
		return temp;
	}

	@Override
	public CurrentUser getClone()
	{
		// The cast succeeds only if User.getClone returns a CurrentUser at run time.
		return (CurrentUser) super.getClone();
	}

	public synchronized FriendsManager getFriendsManager()
	{
		if (friendsManager == null) {
			friendsManager = new FriendsManager(this);
		}
		return friendsManager;
	}

	/**
	 * 로그인 직후 공개/비공개 아바타를 서버에서 받아온다.
	 */
	public void setAvatarBitmapFromServer()
	{
		// Downloads both avatars every time, replacing any bitmaps already held; a failed download
		// stores null.
		bmp_pubavatar = download(pubavatar);
		bmp_privavatar = download(privavatar);
	}

	public Bitmap getPubavatarBitmap()
	{
		// A failed download leaves the field null, so the next call tries again.
		if (bmp_pubavatar == null) {
			bmp_pubavatar = download(pubavatar);
		}
		return bmp_pubavatar;
	}

	public Bitmap getPriavatarBitmap()
	{
		if (bmp_privavatar == null) {
			bmp_privavatar = download(privavatar);
		}
		return bmp_privavatar;
	}

	private static Bitmap download(String url)
	{
		try {
			return HttpClient.getRosemaryHttp().getCachedBitmap(url);
		} catch (IOException e) {
			return null;
		}
	}
}
