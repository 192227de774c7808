/*
 * Contract each module meets: name and version, a logging switch, teardown, an app id setter and a
 * permission list.
 */
package com.daldavel.module;

public interface Modulable {
	public String getName();
	public String getVersion();
	public void setLogged(boolean b);
	public void destroy();
	public void setAppIdForIdentity(String appid);
	public String[] getPermission();
}
