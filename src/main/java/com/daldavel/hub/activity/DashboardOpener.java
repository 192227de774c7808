/*
 * Calls Dashboard.open with argument 0 when run.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.ui.Dashboard;

final class DashboardOpener implements Runnable {
   public final void run() {
      Dashboard.open(0);
   }
}
