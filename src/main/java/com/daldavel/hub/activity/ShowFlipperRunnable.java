package com.daldavel.hub.activity;

/**
 * <p>
 * Shows the flipper's second child; finishes the activity if the flipper is gone.
 *
 */
final class ShowFlipperRunnable implements Runnable{

	private LoadMoreFriendsRunnable holder = null;

	ShowFlipperRunnable(LoadMoreFriendsRunnable r){
		holder = r;
	}

	public final void run() {
		try {
			// A null anywhere in the chain to the flipper means the screen is gone, so the
			// activity is finished instead.
			holder.owner.flipper.setDisplayedChild(1);
		}
		catch (NullPointerException e) {
			holder.owner.finish();
		}
	}
}
