/*
 * Bridges a Bluetooth headset stream reader and the NskAlgoSdk analysis library. Connection-state
 * callbacks are mapped to StatesEnum values, posted on the EventBus and stored in the DeviceState
 * singleton. Data callbacks feed the SDK in two ways: raw EEG goes in blocks of 512 samples, and
 * signal-quality, meditation and attention values go in one at a time. The connect methods build a
 * fresh TgStreamReader around the handler given to the constructor, and start() reads from that
 * reader, so a connect must come first. The SDK is set up by initAlgo before startAlgo, pauseAlgo
 * or stopAlgo. Each start, restart, stop or pause posts an AlgoCommandEvent that says whether the
 * SDK returned 0.
 */
package com.obrozo.hafiz.core;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.util.Log;

import com.google.gson.Gson;
import com.obrozo.AlgoSdk.NskAlgoDataType;
import com.obrozo.AlgoSdk.NskAlgoSdk;
import com.obrozo.AlgoSdk.NskAlgoType;
import com.obrozo.connection.TgStreamHandler;
import com.obrozo.connection.TgStreamReader;
import com.obrozo.hafiz.core.event.AlgoCommandEvent;
import com.obrozo.hafiz.core.event.DevStatesEvent;
import com.obrozo.hafiz.core.event.MeditationEvent;
import com.obrozo.hafiz.core.event.SignalQualityEvent;
import com.obrozo.hafiz.core.model.AlgoDataModel;
import com.obrozo.hafiz.core.model.CommandEnum;
import com.obrozo.hafiz.core.model.StatesEnum;
import com.obrozo.hafiz.modules.common.NetworkUtils;
import com.obrozo.hafiz.modules.log.AppLogger;
import com.obrozo.hafiz.modules.log.DataLogger;
import com.obrozo.hafiz.modules.log.TagType;

import org.greenrobot.eventbus.EventBus;

public class DeviceCommunicationImpl {
  private TgStreamHandler streamHandler;
  private TgStreamReader streamReader;
  private NskAlgoSdk algoSdk;
  private BluetoothAdapter bluetoothAdapter;
  /**
   * Collects raw EEG samples until 512 are held; eegCount is the next free slot and goes back to 0
   * after each full block is streamed.
   */
  private short[] eegBuffer = new short[512];
  private int eegCount = 0;
  /**
   * True only after NskAlgoInit returned 0; initAlgo and uninitAlgo check it so NskAlgoUninit runs
   * only on an initialised SDK.
   */
  private boolean algoInitialized = false;
  private AlgoDataModel dataModel = AlgoDataModel.getInstance();

  /**
   * The handler is kept and passed to every TgStreamReader the connect methods create; no reader
   * exists until one of them runs.
   */
  public DeviceCommunicationImpl(TgStreamHandler handler) {
    algoSdk = new NskAlgoSdk();
    this.streamHandler = handler;
  }

  /**
   * Maps a numeric connection state to app state; states 3 and 4 and any unlisted code change
   * nothing beyond the log.
   */
  public void onConnectionStateChanged(int connectionState) {
    AppLogger.info("DeviceCommunicationImpl", "connectionStates change to: " + connectionState);
    switch (connectionState) {
      // Only records CONNECTING in DeviceState; no event is posted for this state.
      case 1:
        DeviceState.getInstance().setState(StatesEnum.CONNECTING);
        break;
     case 2:
        EventBus.getDefault().post(new DevStatesEvent(StatesEnum.CONNECTED));
        if (ServiceHolder.deviceManager != null) ServiceHolder.deviceManager.onDeviceConnected();
        DeviceState.getInstance().setState(StatesEnum.CONNECTED);
        dataModel.onConnected();
        break;
      case 3:
        break;
      // A data timeout posts its own state; the device manager, if one is set, then disconnects.
      case 9:
        // The timeout event is posted whether or not a device manager is set.
        EventBus.getDefault().post(new DevStatesEvent(StatesEnum.GET_DATA_TIME_OUT));
        if (ServiceHolder.deviceManager != null) ServiceHolder.deviceManager.onDataTimeout();
        break;
      case 4:
        Log.v("DeviceCommunicationImpl", "ConnectionStates.STATE_STOPPED");
        break;
      case 5:
        EventBus.getDefault().post(new DevStatesEvent(StatesEnum.DISCONNECTED));
        DeviceState.getInstance().setState(StatesEnum.DISCONNECTED);
        break;
     // ERROR and FAILED are posted as distinct events, but both leave DeviceState at DISCONNECTED,
     // so isConnected() treats them like a plain disconnect.
     case 101:
        EventBus.getDefault().post(new DevStatesEvent(StatesEnum.ERROR));
        DeviceState.getInstance().setState(StatesEnum.DISCONNECTED);
        break;
     case 100:
        EventBus.getDefault().post(new DevStatesEvent(StatesEnum.FAILED));
        DeviceState.getInstance().setState(StatesEnum.DISCONNECTED);
        break;
    }
  }

  /**
   * Builds a new reader from the default Bluetooth adapter on every call, replacing any earlier
   * one. If that reader already reports a Bluetooth connection, it is stopped and closed before
   * connect is called.
   */
  public void connect() {
    AppLogger.info("DeviceCommunicationImpl", "connect");
    bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    streamReader = new TgStreamReader(bluetoothAdapter, streamHandler);
    streamReader.startLog();
    if (streamReader != null && streamReader.isBTConnected()) {
      streamReader.stop();
      streamReader.close();
    }
    streamReader.connect();
  }

  /**
   * Works like connect(), but targets one device, requires that device to be paired, and calls
   * NetworkUtils.prepareConnection before connecting.
   */
  public void connectDevice(BluetoothDevice device) {
    AppLogger.info("DeviceCommunicationImpl", "BluetoothDevice connect");
    streamReader = new TgStreamReader(device, streamHandler);
    streamReader.setPairedRequireForBluetoothDevice(true);
    streamReader.startLog();
    NetworkUtils.prepareConnection();
    if (streamReader != null && streamReader.isBTConnected()) {
      streamReader.stop();
      streamReader.close();
    }
    streamReader.connect();
  }

  public void connect(BluetoothDevice device) {
    connectDevice(device);
  }

  /** On STATE_CONNECTED: starts reading and readies the algorithm. */
  public void onDeviceConnected() {
    // The reader is started before the SDK is initialised; a repeated call uninitialises and
    // reinitialises the SDK.
    start();
    initAlgo();
  }

  public void onConnected() {
    initAlgo();
  }

  /** On a data timeout the reader has stopped reading. */
  public void onDataTimeout() {
    disconnect();
  }

  /** Starts the algorithm; true when it started. */
  public boolean canStart() {
    return startAlgo();
  }

  public void stop() {
    stopAlgo();
  }

  /** Ends the session: a successful pause saves it (CommService). */
  public void reset() {
    // The boolean from pauseAlgo is dropped here; listeners learn the outcome only from the posted
    // PAUSE_ALGO event.
    pauseAlgo();
  }

  public void release() {
    uninitAlgo();
  }

  public void close() {
    uninitAlgo();
  }

  public boolean isConnected() {
    // Only an exact CONNECTED state counts; CONNECTING and every error state read as not
    // connected.
    return !DeviceState.getInstance().isNotConnected();
  }

  public boolean isDisconnected() {
    return DeviceState.getInstance().isNotConnected();
  }

  public void disconnect() {
    AppLogger.info("DeviceCommunicationImpl", "disconnect");
    // Does nothing when no connect method has built a reader yet; after close the reader object is
    // still held.
    if (streamReader != null) {
      streamReader.stop();
      streamReader.close();
    }
  }

  public void start() {
    AppLogger.info("DeviceCommunicationImpl", "start");
    streamReader.start();
  }

  public void initAlgo() {
    AppLogger.info("DeviceCommunicationImpl", "initAlgo");
    // The algorithm type flags are summed. The sum acts as a bitwise OR only when each type value
    // is a distinct single bit, which is how the & tests below treat them.
    int algoTypes = 0;
    algoTypes += NskAlgoType.NSK_ALGO_TYPE_AP.value;
    algoTypes += NskAlgoType.NSK_ALGO_TYPE_ATT.value;
    // Meditation feeds CommService's relax phase (MedAlgoIndexListener).
    algoTypes += NskAlgoType.NSK_ALGO_TYPE_MED.value;
    // An already initialised SDK is uninitialised first, so a reconnect starts from fresh SDK
    // state.
    if (algoInitialized) {
      algoSdk.NskAlgoUninit();
      algoInitialized = false;
    }
    // Baseline data lives under the NetworkUtils root path. A nonzero return leaves
    // algoInitialized false, but the version lines below are still logged.
    int ret = algoSdk.NskAlgoInit(algoTypes, NetworkUtils.getRootPath() + "/Hafiz_baseline/", "YOUR_NSK_ALGO_LICENSE_KEY");
    if (ret == 0) {
      algoInitialized = true;
    }
    String sdkVersion = "SDK ver.: " + algoSdk.NskAlgoSdkVersion();
    // Versions are logged for AP and ATT only, even though MED is also in algoTypes.
    if ((algoTypes & NskAlgoType.NSK_ALGO_TYPE_AP.value) != 0) {
      sdkVersion = sdkVersion + "\nAP ver.: " + algoSdk.NskAlgoAlgoVersion(NskAlgoType.NSK_ALGO_TYPE_AP.value);
    }
    if ((algoTypes & NskAlgoType.NSK_ALGO_TYPE_ATT.value) != 0) {
      sdkVersion = sdkVersion + "\nATT ver.: " + algoSdk.NskAlgoAlgoVersion(NskAlgoType.NSK_ALGO_TYPE_ATT.value);
    }
    AppLogger.info("DeviceCommunicationImpl", sdkVersion);
  }

  public boolean startAlgo() {
    AppLogger.info("DeviceCommunicationImpl", "startAlgo");
    // Discards any partial EEG block from before, so the first block after a start holds only new
    // samples.
    eegBuffer = new short[512];
    eegCount = 0;
    int ret = algoSdk.NskAlgoStart(false);
    AppLogger.info("DeviceCommunicationImpl", "startAlgo result: " + ret);
    if (ret == 0) {
      EventBus.getDefault().post(new AlgoCommandEvent(CommandEnum.START_ALGO, true));
      return true;
    }
    else {
      EventBus.getDefault().post(new AlgoCommandEvent(CommandEnum.START_ALGO, false));
      return false;
    }
  }

  /**
   * Unlike startAlgo, this keeps the EEG buffer and count, so a partly filled block carries on
   * after the restart.
   */
  public boolean restartAlgo() {
    AppLogger.info("DeviceCommunicationImpl", "restartAlgo");
    int ret = algoSdk.NskAlgoStart(false);
    AppLogger.info("DeviceCommunicationImpl", "NskAlgoStart result: " + ret);
    if (ret == 0) {
      EventBus.getDefault().post(new AlgoCommandEvent(CommandEnum.RESTART_ALGO, true));
      return true;
    }
    else {
      EventBus.getDefault().post(new AlgoCommandEvent(CommandEnum.RESTART_ALGO, false));
      return false;
    }
  }

  public boolean stopAlgo() {
    int ret = algoSdk.NskAlgoStop();
    AppLogger.info("DeviceCommunicationImpl", "stopAlgo result: " + ret);
    if (ret == 0) {
      EventBus.getDefault().post(new AlgoCommandEvent(CommandEnum.STOP_ALGO, true));
      return true;
    }
    else {
      EventBus.getDefault().post(new AlgoCommandEvent(CommandEnum.STOP_ALGO, false));
      return false;
    }
  }

  public boolean pauseAlgo() {
    int ret = algoSdk.NskAlgoPause();
    AppLogger.info("DeviceCommunicationImpl", "pauseAlgo result: " + ret);
    if (ret == 0) {
      EventBus.getDefault().post(new AlgoCommandEvent(CommandEnum.PAUSE_ALGO, true));
      return true;
    }
    else {
      EventBus.getDefault().post(new AlgoCommandEvent(CommandEnum.PAUSE_ALGO, false));
      return false;
    }
  }

  public void uninitAlgo() {
    if (algoInitialized) {
      AppLogger.info("DeviceCommunicationImpl", "UninitAlgo");
      algoSdk.NskAlgoUninit();
      algoInitialized = false;
    }
  }

  /**
   * Dispatches one reader callback by data type. data1 is a one-element array because the SDK
   * stream call takes an array and a count.
   */
  public void onDataReceived(int dataType, int data, Object object) {
    short[] data1 = new short[1];
    switch(dataType) {
      // raw EEG sample
      case 128:
        dataModel.onRawData();
        eegBuffer[eegCount++] = (short)data;
        // Values are narrowed to short and sent to the SDK only as a full block. After the 512th
        // sample eegCount is 512, so the block is streamed, serialised with Gson into
        // DeviceState.eegJson and logged if enabled; eegCount then returns to 0.
        if (eegCount == 512) {
          algoSdk.NskAlgoDataStream(NskAlgoDataType.NSK_ALGO_DATA_TYPE_EEG.value, eegBuffer, eegCount);
          DeviceState.eegJson = new Gson().toJson(eegBuffer);
          if (AppFlags.loggingEnabled) DataLogger.log(TagType.EEG.toString(), DeviceState.eegJson);
          eegCount = 0;
        }
        break;
      // signal quality
      case 2:
        dataModel.onSignalQuality();
        data1[0] = (short)data;
        // Signal quality goes both to EventBus subscribers and into the SDK stream.
        EventBus.getDefault().post(new SignalQualityEvent(data1[0]));
        algoSdk.NskAlgoDataStream(NskAlgoDataType.NSK_ALGO_DATA_TYPE_PQ.value, data1, 1);
        if (AppFlags.loggingEnabled) DataLogger.log(TagType.SQ.toString(), String.valueOf(data));
        break;
      // meditation
      case 5:
        data1[0] = (short)data;
        EventBus.getDefault().post(new MeditationEvent(data1[0]));
        algoSdk.NskAlgoDataStream(NskAlgoDataType.NSK_ALGO_DATA_TYPE_MED.value, data1, 1);
        if (AppFlags.loggingEnabled) DataLogger.log(TagType.MED.toString(), String.valueOf(data));
        break;
      // attention
      case 4:
        // Attention is streamed and optionally logged, but unlike meditation no event is posted.
        data1[0] = (short)data;
        algoSdk.NskAlgoDataStream(NskAlgoDataType.NSK_ALGO_DATA_TYPE_ATT.value, data1, 1);
        if (AppFlags.loggingEnabled) DataLogger.log(TagType.ATT.toString(), String.valueOf(data));
        break;
      // Any other data type is ignored.
      default:
        break;
    }
  }
}
