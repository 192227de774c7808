/*
 * Calls the static Flurry wrappers as the engine would and checks, through the calls logged under
 * the FlurryAgent tag, that each reaches the agent in the same order.
 */
package com.daldavel.wrapper;

import static org.junit.Assert.assertEquals;

import com.daldavel.jump.StartedGame;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The engine's Flurry calls reach the agent once the started game has handed over its context. */
public class WrapperStatisticsTest extends StartedGame {
	@Test
	public void sessionEventsAgeAndGenderReachFlurry() {
		WrapperStatistics.FlurryStart("key1", true);
		// The array is read as value then key, so {"3", "level"} is logged as {level=3}; the empty
		// array below logs {}.
		WrapperStatistics.FlurrySend("stage", 1, new String[] { "3", "level" });
		WrapperStatistics.FlurrySend("start", 0, new String[0]);
		WrapperStatistics.FlurrySetAge(20);
		WrapperStatistics.FlurrySetGender((byte) 1);
		WrapperStatistics.FlurryEnd();
		List<String> calls = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FlurryAgent")) {
			calls.add(item.msg);
		}
		// FlurryStart sets five agent options before onStartSession gets the key.
		assertEquals(Arrays.asList("setUseHttps true", "setReportLocation true", "setLogEnabled true", "setLogLevel 2",
				"setLogEvents true", "onStartSession key1", "logEvent stage {level=3}", "logEvent start {}", "setAge 20",
				"setGender 1", "onEndSession"), calls);
	}
}
