/*
 * Holds connection state, session phase, level and the latest serialised EEG block in static
 * fields behind one instance, so every caller of getInstance reads and overwrites the same values.
 * State starts DISCONNECTED, session starts INIT and level starts 0.
 */
package com.obrozo.hafiz.core;

import com.obrozo.hafiz.core.model.SessionEnum;
import com.obrozo.hafiz.core.model.StatesEnum;

public class DeviceState {
  public static String eegJson;

  private static StatesEnum state = StatesEnum.DISCONNECTED;
  private static final DeviceState instance = new DeviceState();

  private static SessionEnum session = SessionEnum.INIT;
  private static int level = 0;

  public static DeviceState getInstance() {
    return instance;
  }

  private DeviceState() {}

  public void setState(StatesEnum _state) {
    state = _state;
  }

  public boolean isNotConnected() {
    return (state != StatesEnum.CONNECTED);
  }

  public void setSession(SessionEnum _session) {
    session = _session;
  }

  public SessionEnum getSession() {
    return session;
  }

  public void setLevel(int _level) {
    level = _level;
  }

  public int getLevel() {
    return level;
  }
}
