// Stand-in for LG U+ OZ store's in-app SDK activity. The purchase dialog is cancelled
// unless a test sets paidItem to the item; then the purchase completes and its dialog is confirmed.
package com.feelingk.lguiab;

import android.app.Activity;
import android.content.Context;

import com.feelingk.lguiab.vo.IAPLibSetting;
import com.feelingk.lguiab.vo.ProductItemInfo;
import com.feelingk.lguiab.vo.UseItemInfo;

import java.util.List;

public class LguIAPLib extends Activity {
	public static String paidItem = null;

	public interface OnClientListener {
		public void lguIABonDlgPurchaseCancel();
		public boolean lguIABonItemQueryComplete();
		public void lguIABonWholeQuery(List<ProductItemInfo> productItemInfos);
		public void lguIABonItemUseQuery(UseItemInfo item);
		public void lguIABonItemAuthInfo(ProductItemInfo item);
		public void lguIABonItemPurchaseComplete();
		public void lguIABonDlgClick();
		public void lguIABonError(int method, int errorId);
	}

	public void LguIAPLibInit(IAPLibSetting setting) {
	}

	public void lguIABpopPurchaseDlg(Context context, String appId, String pid, String bpUri, String bpData, IAPLibSetting setting) {
		if (pid.equals(paidItem)) {
			setting.listener.lguIABonItemPurchaseComplete();
			setting.listener.lguIABonDlgClick();
		} else {
			setting.listener.lguIABonDlgPurchaseCancel();
		}
	}
}
