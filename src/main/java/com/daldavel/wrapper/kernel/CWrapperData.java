package com.daldavel.wrapper.kernel;

/**
 * 엔진과 공유하는 디스플레이 데이터. 게임 화면의 크기와 게임이 설계된 원본 해상도를 가진다.
 */
public class CWrapperData {
	/** 게임이 설계된 원본(design) 해상도 */
	public static final int ORIGINAL_WIDTH = 480;
	public static final int ORIGINAL_HEIGHT = 320;

	private static CWrapperData instance = new CWrapperData();

	private int displayWidth = ORIGINAL_WIDTH;
	private int displayHeight = ORIGINAL_HEIGHT;

	public static CWrapperData getInstance() {
		return instance;
	}

	public int getDisplayWidth() {
		return displayWidth;
	}

	public int getDisplayHeight() {
		return displayHeight;
	}

	public void setDisplaySize(int width, int height) {
		displayWidth = width;
		displayHeight = height;
	}
}
