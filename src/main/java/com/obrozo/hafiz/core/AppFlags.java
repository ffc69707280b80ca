package com.obrozo.hafiz.core;

// a class to flag variables common to several classes
public class AppFlags {
  /**
   * Shared mutable flags with no synchronisation; readers may see another thread's write late.
   */
  public static boolean ready = true;
  public static boolean paused = false;
  public static boolean loggingEnabled = false;
  public static boolean recording = false;
  public static boolean connectionEnabled = true;
  public static int lastValue = -1;
}
