// Stand-in for LG U+ OZ store's in-app SDK product.
package com.feelingk.lguiab.vo;

public class ProductItemInfo {
}
