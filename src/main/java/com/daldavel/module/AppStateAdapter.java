package com.daldavel.module;

// Receives the host activity's pause and resume; modules override what they need.
public abstract class AppStateAdapter {
	public void onActivityPaused() {
	}

	public void onActivityResumed() {
	}
}
