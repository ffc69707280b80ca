/*
 * Counts meditation samples of 50 or more toward a goal of 120 and reports progress as a percent
 * on the EventBus. addMeditationSample returns 1 once, on the call where the percent first equals
 * 100; every other call returns 0 until reset.
 */
package com.obrozo.hafiz.core;

import android.util.Log;

import com.obrozo.hafiz.core.event.MeditationPercentEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class MeditationTracker {
  private static final String logTag = "r";
  private ArrayList<Integer> samples = new ArrayList<Integer>();
  private int count = 0;
  private int percent = 0;
  private boolean fullNotified = false;

  public synchronized int addMeditationSample(int value) {
    samples.add(value);
    if (value >= 50 ) {
      count++;
      // Uses integer division: 60 high samples give 60*100/120 = 50, the 120th gives 100, and the
      // 121st still gives 100.
      percent = count * 100 / 120;
    }
    // percentage updates
    if (samples.size() % 5 == 0) {
      // Posts progress on every fifth sample (list sizes 5, 10, 15, and so on), but only while the
      // percent is under 100.
      if (percent < 100)
        EventBus.getDefault().post(new MeditationPercentEvent(percent));
    }

    // percentage full
    if (percent == 100) {
      EventBus.getDefault().post(new MeditationPercentEvent(100));
      if (fullNotified == false) {
        fullNotified = true;
        return 1;
      }
      return 0;
    }
    Log.d(logTag, "addData med:" + value + "  percent: " + percent);

    // From the 122nd high sample the percent passes 100 (122*100/120 = 101), and it is then posted
    // on every call.
    if (percent > 100) {
      EventBus.getDefault().post(new MeditationPercentEvent(percent));
    }
    return 0;
  }

  public synchronized void reset() {
    samples.clear();
    count = 0;
    percent = 0;
    fullNotified=false;
  }
}
