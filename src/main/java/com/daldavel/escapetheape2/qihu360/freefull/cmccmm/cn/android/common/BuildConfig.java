package com.daldavel.escapetheape2.qihu360.freefull.cmccmm.cn.android.common;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
