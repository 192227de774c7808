package com.daldavel.module.view;

import android.content.Context;
import android.opengl.GLSurfaceView;

import com.daldavel.wrapper.kernel.CEventHandler;
import com.daldavel.wrapper.kernel.CWrapperData;

import unnamed.KernelRenderer;
import unnamed.TouchEventListener;

/**
 * 게임 화면 GLSurfaceView. KernelRenderer 로 그리고, 터치를 CEventHandler 로 보낸다.
 */
public class SurfaceViewWrapper extends GLSurfaceView {
	private TouchEventListener touchListener;

	public SurfaceViewWrapper(Context context, CEventHandler eventHandler) {
		super(context);
		setRenderer(new KernelRenderer());
		touchListener = new TouchEventListener(eventHandler);
		setOnTouchListener(touchListener);
	}

	/** 디스플레이 크기가 바뀌면 엔진 데이터와 터치 영역을 갱신 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		CWrapperData.getInstance().setDisplaySize(w, h);
		touchListener.updateBounds();
	}
}
