package com.daldavel.wrapper.kernel;

import java.util.Vector;

/**
 * 터치 이벤트를 C++ NativeView 에 전달하기 위해 모아두는 컬렉션. Timer tick 마다 엔진으로 보낸다.
 */
public class CEventHandler {
	private Vector<int[]> events = new Vector<int[]>();

	/**
	 * @param type 1 down, 2 move, 3 up
	 * @param x 원본 해상도 X 좌표
	 * @param y 원본 해상도 Y 좌표
	 * @param pointer 터치 포인트의 아이디 (1부터)
	 * @param count 현재 감지된 터치 포인트의 개수
	 */
	public void addEvent(int type, int x, int y, int pointer, int count) {
		events.add(new int[] {type, x, y, pointer, count});
	}

	/** 모인 이벤트를 순서대로 엔진에 전달 */
	void dispatch() {
		while (!events.isEmpty()) {
			int[] e = events.remove(0);
			CWrapperKernel.nativeTouchEvent(e[0], e[1], e[2], e[3], e[4]);
		}
	}
}
