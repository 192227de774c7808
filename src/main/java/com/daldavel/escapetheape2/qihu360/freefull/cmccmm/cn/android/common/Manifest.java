/*
 * Holds the app's custom permission name as a string constant inside a nested permission class.
 */
package com.daldavel.escapetheape2.qihu360.freefull.cmccmm.cn.android.common;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE="com.daldavel.escapetheape2.qihu360.freefull.cmccmm.cn.android.common.permission.C2D_MESSAGE";
    }
}
