/*
 * Helpers for the platform API level and for scaling display coordinates to the design resolution.
 */
package com.daldavel.wrapper.function;

import android.graphics.Point;
import android.os.Build;

import com.daldavel.wrapper.kernel.CWrapperData;

/**
 * Wrapper 공용 함수들.
 */
public class CFunction {
	public static int getSystemVersionCode() {
		return Build.VERSION.SDK_INT;
	}

	/** 디스플레이 좌표를 게임의 원본(design) 해상도 좌표로 변환 */
	public static Point convertDisplaytoOriginal(Point display) {
		CWrapperData data = CWrapperData.getInstance();
		// Integer scaling that truncates; for example a 960x640 display maps (480, 320) to (240,
		// 160).
		return new Point(display.x * CWrapperData.ORIGINAL_WIDTH / data.getDisplayWidth(),
				display.y * CWrapperData.ORIGINAL_HEIGHT / data.getDisplayHeight());
	}
}
