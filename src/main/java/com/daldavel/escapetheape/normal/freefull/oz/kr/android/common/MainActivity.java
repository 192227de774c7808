/*
 * Subclass of com.daldavel.jump.MainActivity whose onCreate just calls super, so all behavior is
 * inherited.
 */
package com.daldavel.escapetheape.normal.freefull.oz.kr.android.common;

import android.os.Bundle;

public class MainActivity extends com.daldavel.jump.MainActivity 
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
    {		
		super.onCreate(savedInstanceState);
    }
}
