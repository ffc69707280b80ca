/*
 * Splits a stream of attention values into windows, finds what percent of each window is below 3,
 * and keeps those percents as buckets. It returns 1 when enough recent windows all fall under 50.
 * The shared DeviceState level sets the mode. At level 1 each window is scored once, its samples
 * are cleared, and SessionState counters grow. At level 0 samples are trimmed to the latest 30, so
 * windows overlap. Each window posts an EffectivenessEvent and adds progress to Counters when its
 * percent is 80 or more.
 */
package com.obrozo.hafiz.core;

import com.obrozo.hafiz.core.event.EffectivenessEvent;
import com.obrozo.hafiz.modules.common.Counters;
import com.obrozo.hafiz.modules.stats.SessionState;

import org.greenrobot.eventbus.EventBus;

import java.util.LinkedList;

public class PercentBucketTracker {
  private static final String logTag = "p";
  private LinkedList<Integer> buckets = new LinkedList<Integer>();
  private LinkedList<Integer> samples = new LinkedList<Integer>();
  private int bucketThreshold = 24;
  private boolean firstWindow = true;
  private int sampleCount = 0;
  private long startTime = 0l;

  public PercentBucketTracker() {}

  public synchronized int addSample(int attentionValue) {
    samples.add(attentionValue);
    sampleCount++;
    int threshold = 30;
    // The first window needs 30 samples. Later windows need 5, except at level 1, where every
    // window needs 30. At level 0 a percent is then taken every 5 samples over the last 30.
    if (!firstWindow && DeviceState.getInstance().getLevel()!=1) {
      threshold = 5;
    }

    if (DeviceState.getInstance().getLevel() == 0) {
      if (samples.size() > 30) samples.removeFirst();
    }
    if (sampleCount >= threshold) {
      int lowCount = 0;
      for (Integer val: samples) {
        if (val < 3) {
          lowCount++;
        }
      }
      int percent = 0;
      // samples is never empty here because a value was just added; for example, 9 values below 3
      // out of 30 give 30.
      percent = lowCount * 100 / samples.size();
      buckets.add(percent);
      if (DeviceState.getInstance().getLevel() == 1) {
        bucketThreshold = 4;
        SessionState.elapsedSeconds++;
        SessionState.pausedSeconds += percent;
      } else {
        bucketThreshold = 24;
      }
      EventBus.getDefault().post(new EffectivenessEvent(percent));
      if (firstWindow) {
        firstWindow = false;
        if (percent >= 80) {
          Counters.getInstance().addProgress(30);
        }
      } else {
        if (percent>=80) {
          if (DeviceState.getInstance().getLevel() == 1) {
            Counters.getInstance().addProgress(30);
          } else {
            Counters.getInstance().addProgress(5);
          }
        }
      }
      if (DeviceState.getInstance().getLevel() == 1) {
        samples.clear();
      }
      sampleCount = 0;
      while (buckets.size() > bucketThreshold) buckets.removeFirst();
      if (buckets.size() >= bucketThreshold ) {
        int bcount = 0;
        String strVal = "bucket values: ";
        for (Integer val: buckets) {
          strVal += "  " + val;
          if (val < 50) {
            bcount++;
          }
        }
        System.out.println(strVal);
        buckets.removeFirst();
        if (bcount >= bucketThreshold ) {
          if (DeviceState.getInstance().getLevel() == 1) return 1;
          else return 1;
        }
      } else {
        return 0;
      }
    }
    return 0;
  }

  public void reset() {
    firstWindow = true;
    sampleCount = 0;
    samples.clear();
    buckets.clear();
  }
}
