package com.daldavel.wrapper.kernel;

/**
 * UserDefined wrapper function들의 기반 클래스. Native단이 호출하는 게임별 기능(CUserDefined)이 이를 상속한다.
 */
public class CWrapper {
}
