/*
 * A marker interface with no methods, so implementing it requires nothing.
 */
package com.daldavel.tapjoy;

public interface TapjoyManagerCallback {
}
