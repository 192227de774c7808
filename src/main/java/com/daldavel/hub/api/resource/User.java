/*
 * Holds one user's profile fields and can travel between Android components as a Parcelable. The
 * Parcel constructor must read fields in exactly the order writeToParcel writes them: eight
 * strings, three bitmaps, then ten strings. UserCreator builds instances through that constructor.
 * The avatar helpers derive thumbnail and original image URLs from pubavatar by editing the file
 * name before its extension.
 */
package com.daldavel.hub.api.resource;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class User implements Parcelable , Cloneable
{
	public String uid;				// Primary Key, 유저 내부고유값

	public String email;			// 이메일
 	public String nickname;			// 유저닉네임
 	public String phonenumber;		// 전화번호
 	public String countryCode;		// 국가코드, KR, JP...
 	public String countryName;     // 국가명, 대한민국, 미국
 	public String pubavatar;		// 공개용 아바타 Url
 	public String privavatar;		// 비공개용 아바타 Url
	public Bitmap bmp_flag;         // Flag 이미지 Bitmap
	public Bitmap bmp_pubavatar;    // 공개용 이미지 Bitmap
	public Bitmap bmp_privavatar;   // 비공개용 이미지 Bitmap
	public String comment;			// 코멘트
	public String auth;				// 공유여부
 	public String cash;				// 캐쉬
 	public String birthday;			// 생일
 	public String gender;			// 성별
 	public String bloodtype;		// 혈액형
 	public String market;			// 마켓
 	public String friendtype;		// 친구관계
 	public String status;			// 친구관계 상태
 	public String requestfrom;		// 내가 신청(R)했는지 상대가 신청(Y)했는지
 	
 	
	public User()
	{
		// Every string starts empty rather than null, so callers can compare or concatenate
		// without null checks; the bitmaps start null.
		uid = "";
		email = "";
		nickname = "";
		phonenumber = "";
		countryCode = "";
		countryName = "";
		pubavatar = "";
		privavatar = "";
		bmp_flag = null;
		bmp_pubavatar = null;
		bmp_privavatar = null;
		comment = "";
		auth = "";
		cash = "";	
		birthday = "";
		gender = "";		
		bloodtype = "";		
		market = "";		
		friendtype = "";		
		status = "";
		requestfrom = "";
	}
	
	/*------------------------------------------------------------ Override Methods ---------------------------------------------------------------*/  
	public User(Parcel in)
	{
		uid = in.readString();
		email = in.readString();
		nickname = in.readString();
		phonenumber = in.readString();
		countryCode = in.readString();
		countryName = in.readString();
		pubavatar = in.readString();
		privavatar = in.readString();
		// Bitmaps are read as Parcelables in the same slots where writeToParcel stores them, and a
		// null written there reads back as null.
		bmp_flag = (Bitmap)in.readParcelable( Bitmap.class.getClassLoader() );
		bmp_pubavatar = (Bitmap)in.readParcelable( Bitmap.class.getClassLoader() );
		bmp_privavatar = (Bitmap)in.readParcelable( Bitmap.class.getClassLoader() );
		comment = in.readString();
		auth = in.readString();
		cash = in.readString();	
		birthday = in.readString();
		gender = in.readString();		
		bloodtype = in.readString();		
		market = in.readString();		
		friendtype = in.readString();		
		status = in.readString();
		requestfrom = in.readString();
	}
	
    @Override
    public int describeContents()
    {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags )
    {
    	dest.writeString(uid);
    	dest.writeString(email);
    	dest.writeString(nickname);
    	dest.writeString(phonenumber);
    	dest.writeString(countryCode);
    	dest.writeString(countryName);
    	dest.writeString(pubavatar);
    	dest.writeString(privavatar);
    	// Flags 0 write each bitmap as an ordinary Parcelable; null fields are written as null.
    	dest.writeParcelable(bmp_flag, 0);
    	dest.writeParcelable(bmp_pubavatar, 0);
    	dest.writeParcelable(bmp_privavatar, 0);
    	dest.writeString(comment);
    	dest.writeString(auth);
    	dest.writeString(cash);	
    	dest.writeString(birthday);
    	dest.writeString(gender);		
    	dest.writeString(bloodtype);		
    	dest.writeString(market);		
    	dest.writeString(friendtype);		
    	dest.writeString(status);
    	dest.writeString(requestfrom);
    }
    
    /** Using Creator to encapsulate writeToParcel method above */
    public static final Parcelable.Creator<User> CREATOR = new UserCreator();
    
	/**
	 * Object.clone copies field references, so the clone shares Bitmap objects with the original
	 * while its String fields can be reassigned independently.
	 */
	@Override
	protected Object clone() throws CloneNotSupportedException 
	{
		return super.clone();
	}

	/**
	 * Returns null if cloning fails, though User implements Cloneable, so the catch cannot be
	 * reached here.
	 */
	public User getClone()
	{
		User result = null;
		try {
			result = (User) clone();
		} catch (CloneNotSupportedException e) {
			result = null;
		}
		
		return result;
	}
	/*------------------------------------------------------------ Override Methods ---------------------------------------------------------------*/  
	
	/*------------------------------------------------------------ User Methods -      ----------------------------------------------------------*/
	/**
	 * @return 50px 아바타 URL
	 */
	public String getURLPubAvatar50PX()
	{
		/* 확장자 앞의 파일명 끝 두 글자를 떼고 "_t50" 을 붙인다.	*/
		String strAvatar50px = "";
		
		// Returns an empty string when there is no dot or it sits at index 0 or 1. Example:
		// "img/photo01.png" gives front "img/photo01" and rear "png", becoming
		// "img/photo_t50.png".
		int point_index = pubavatar.lastIndexOf(".");
		if( point_index < 2 )
			return strAvatar50px;
		
		String front = pubavatar.substring( 0,point_index );
		String rear = pubavatar.substring( point_index + 1, pubavatar.length() );
		
		strAvatar50px = front.substring( 0, front.length() - 2 );
		strAvatar50px += "_t50.";
		strAvatar50px += rear;
		
		return strAvatar50px;
	}
	
	public String getURLPubAvatarOrigin()
	{
		/* 확장자 앞의 파일명 끝 두 글자를 떼어 원본 URL 을 만든다.	*/
		
		String strAvatarOrigin = null;
		
		try
		{	
			// Example: "img/photo01.png" becomes "img/photo.png". A missing dot, a dot before
			// index 2 or a null pubavatar makes substring or lastIndexOf throw, and the method
			// returns null.
			int point_index = pubavatar.lastIndexOf(".");
			
			String front = pubavatar.substring( 0,point_index );
			String rear = pubavatar.substring( point_index + 1, pubavatar.length() );
			
			strAvatarOrigin = front.substring( 0, front.length() - 2 );
			strAvatarOrigin += ".";
			strAvatarOrigin += rear;
		}
		catch( NullPointerException e) { }
		catch( IndexOutOfBoundsException e) { }
		
		return strAvatarOrigin;
	}
}
