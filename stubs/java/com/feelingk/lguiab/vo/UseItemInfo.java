// Stand-in for LG U+ OZ store's in-app SDK item in use.
package com.feelingk.lguiab.vo;

public class UseItemInfo {
}
