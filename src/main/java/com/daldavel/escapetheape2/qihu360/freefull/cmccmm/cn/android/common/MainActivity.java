/*
 * Subclass of com.daldavel.jump.MainActivity whose onCreate only forwards to super, adding no
 * behavior of its own.
 */
package com.daldavel.escapetheape2.qihu360.freefull.cmccmm.cn.android.common;

import android.os.Bundle;

public class MainActivity extends com.daldavel.jump.MainActivity 
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
    {
		super.onCreate(savedInstanceState);
    }
}
