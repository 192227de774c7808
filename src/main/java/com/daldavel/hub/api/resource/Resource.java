/*
 * Resolves Android resource ids at runtime for the main activity or for a named package. One
 * overload parses a dotted "R.type.name" string and asks the activity's Resources for the
 * identifier. The other reads the static int field straight from the package's generated R class
 * through reflection. Both return 0 when the id cannot be resolved.
 */
package com.daldavel.hub.api.resource;

import android.app.Activity;

import com.daldavel.hub.internal.CSHubInternal;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class Resource {
	
	// "R.type.name" 형식의 문자열로 메인 액티비티 패키지의 리소스 ID 를 찾는다.
	public static int R( String str_R_id )
	{
		// Stays 0 when the main activity cannot be obtained; getIdentifier itself also yields 0
		// for an unknown name.
		int result = 0;
		
		ArrayList <String>result_list = new ArrayList<String>();
		// "R.drawable.icon" splits into ["R", "drawable", "icon"], giving type "drawable" (index
		// 1) and name "icon" (index 2). Fewer than three parts makes get(2) throw
		// IndexOutOfBoundsException.
		StringTokenizer token = new StringTokenizer( str_R_id, ".", false );
		while (token.hasMoreTokens())
		{
			result_list.add( token.nextToken() );
		}
		
		Activity activity;
		try {
			activity = CSHubInternal.getInstance().getMainActivity();
		} catch (Exception e) {
			return result;
		}
		result = activity.getResources().getIdentifier(result_list.get(2), result_list.get(1), activity.getPackageName());

		result_list.clear();
		return result;
	}

	public static int R( String packageName, String str_subclass, String str_field )
	{
		int result = 0;
		
		// Nested classes of packageName.R carry binary names such as "pkg.R$drawable", so the loop
		// below matches the part after '$' against str_subclass.
		String ClassForName = packageName + ".R";
		try 
		{
			Class[] classes = Class.forName(ClassForName).getClasses();
			Class R_sub = null;
			
			
			for( int i=0; i<classes.length; i++ )
			{
				if ( classes[i].getName().split("\\$")[1].equals(str_subclass) )
				{
					R_sub = classes[i];
					break;
				}
		
			}
			// No matching nested class leaves the result at 0. A missing field or class is printed
			// by the handlers below and also yields 0.
			if( R_sub != null )
			{
				Field field = R_sub.getField(str_field);
				// The field is static, so the object passed to getInt is ignored by reflection.
				result = field.getInt(R_sub);
			}
			
		} catch (ClassNotFoundException e) 
		{
			e.printStackTrace();
		} catch (IllegalArgumentException e) 
		{
			e.printStackTrace();
		} catch (SecurityException e) 
		{
			e.printStackTrace();
		} catch (IllegalAccessException e) 
		{
			e.printStackTrace();
		} catch (NoSuchFieldException e) 
		{
			e.printStackTrace();
		}
		
		return result;
	}
}
