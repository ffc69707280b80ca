package com.obrozo.connection;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Environment;
import android.util.Log;

import com.obrozo.connection.DataType.MindDataType;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.UUID;

public class TgStreamReader
{
	private static final String TAG = "TgStreamReader";
	private static final String VERSION = "1.3.4";

	static final UUID MY_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

	public static final int RECORD_ERROR_FILE_PATH_NOT_READY = 1;

	public static final int RECORD_ERROR_READ_THREAD_NOT_WORKING = 2;

	public static final int RECORD_ERROR_RECORD_IS_ALREADY_WORKING = 3;

	public static final int RECORD_ERROR_RECORD_OPEN_FILE_FAILED = 4;

	private boolean DEBUG = false;

	private static final int CONN_TYPE_FILE = 0;

	private static final int CONN_TYPE_BT = 1;

	private static final int CONN_TYPE_SERIAL_PORT = 2;

	IParser parser;

	/*
	 * for bluetooth connection mode
	 */
	InputStream inputStream = null;

	OutputStream outputStream = null;

	BluetoothAdapter adapter = null;

	BluetoothSocket socket = null;

	BluetoothDevice mBluetoothDevice = null;

	private boolean isGivenBluetoothDevice = false;

	private MyThread connectionThread;

	private MyThread readThread;

	/*
	 * for serial port connection mode
	 */
	private FileDescriptor serialport = null;

	private String devName;

	private int connectionType;

	/*
	 * current connection state, reported through
	 * TgStreamHandler#onStatesChanged(int)
	 */
	private int state = 0;

	private TgStreamHandler tgStreamHandler = null;

	boolean isPairedRequire = false;

	/*
	 * record stream and state
	 */

	OutputStream recordingStream = null;

	volatile boolean startRecordBTFlag = false;

	/*
	 * connect and start flag
	 */
	volatile boolean isConnectAndStart = false;

	long getDataTimeOutTime = 5000;

	static Process logProcess = null;

	int READ_FILE_BLOCK = 8;

	int readFileDelayTime = 2;

	private static final int RECORD_BUF_SIZE = 1024 * 100;

	/**
	 * Constructer
	 * 
	 * @param adapter
	 *            BluetoothAdapter
	 * @param handler
	 */
	public TgStreamReader(BluetoothAdapter adapter, TgStreamHandler handler)
	{
		this.adapter = adapter;
		this.tgStreamHandler = handler;
		connectionType = CONN_TYPE_BT;
	}

	/**
	 * Constructer
	 * 
	 * @param device
	 *            BluetoothDevice
	 * @param handler
	 */
	public TgStreamReader(BluetoothDevice device, TgStreamHandler handler)
	{
		this.mBluetoothDevice = device;
		this.tgStreamHandler = handler;
		connectionType = CONN_TYPE_BT;
		this.isGivenBluetoothDevice = true;
	}

	/**
	 * Constructer
	 * 
	 * @param device
	 *            BluetoothDevice
	 * @param handler
	 * @param isPairedRequire
	 */
	public TgStreamReader(BluetoothDevice device, TgStreamHandler handler,
			boolean isPairedRequire)
	{
		this.mBluetoothDevice = device;
		this.tgStreamHandler = handler;
		connectionType = CONN_TYPE_BT;
		this.isGivenBluetoothDevice = true;
		this.isPairedRequire = isPairedRequire;
	}

	/**
	 * Constructer
	 * 
	 * @param stream
	 *            InputStream
	 * @param handler
	 *            TgStreamHandler
	 */
	public TgStreamReader(InputStream stream, TgStreamHandler handler)
	{
		this.inputStream = stream;
		this.tgStreamHandler = handler;
		connectionType = CONN_TYPE_FILE;
	}

	/**
	 * Constructer
	 * 
	 * @param handler
	 *            TgStreamHandler
	 */
	public TgStreamReader(String devName, TgStreamHandler handler)
	{
		this.devName = devName;
		this.tgStreamHandler = handler;
		connectionType = CONN_TYPE_SERIAL_PORT;
	}

	/*
	 * device: when this flag is true, the paired list is searched for a device
	 * with the same address and that one is used for the connection
	 */
	public void setPairedRequireForBluetoothDevice(boolean flag)
	{
		this.isPairedRequire = flag;
	}

	/**
	 * Create Parser
	 */
	private void setParser()
	{
		parser = new Parser(this, tgStreamHandler);
	}

	/**
	 * Create different types of parsers: default, champion or BMD200 */

	public void setParser(ParserType type, int payloadLength)
	{
		if (type == ParserType.PARSER_TYPE_CHAMPION)
		{
			if (payloadLength != 0x800)
			{
				parser = new ChampionParser(this, tgStreamHandler);
			} else
			{
				parser = new ChampionParser(this, tgStreamHandler, payloadLength);
			}
		} else if (type == ParserType.PARSER_TYPE_BMD200)
		{
			parser = new BMD200Parser(tgStreamHandler);
		} else
		{
			parser = new Parser(this, tgStreamHandler);
		}

	}

	private void setParser(ParserType type)
	{
		if (type == ParserType.PARSER_TYPE_CHAMPION)
		{
			parser = new ChampionParser(this, tgStreamHandler);
		} else
		{
			parser = new Parser(this, tgStreamHandler);
		}
	}

	/**
	 * Change another bluetoothDevice for connection
	 * 
	 * @param device
	 *            BluetoothDevice
	 */
	public void changeBluetoothDevice(BluetoothDevice device)
	{
		this.mBluetoothDevice = device;
	}

	/**
	 * Start print debug log
	 */
	public void startLog()
	{
		this.DEBUG = true;
	}

	/**
	 * Stop print debug log
	 */
	public void stopLog()
	{
		this.DEBUG = false;
	}

	/**
	 * Set TgStreamHandler to handle the states
	 * 
	 * @see TgStreamHandler
	 */
	public void setTgStreamHandler(TgStreamHandler tgStreamHandler)
	{
		this.tgStreamHandler = tgStreamHandler;
	}

	private void setRecordStreamFilePath()
	{

		/* create stream, file, when first time connect device */
		String path = Environment.getExternalStorageDirectory().getPath();
		path += "/obrozo";

		File pathDir = new File(path);
		if (!pathDir.exists())
		{
			pathDir.mkdirs();
		}

		Date now = new Date();
		File saveFile = new File(path + "/" + String.format("", now.getTime())
				+ "-" + String.format("", now.getTime()) + "-"
				+ String.format("", now.getTime()) + "-"
				+ String.format("", now.getTime()) + "-"
				+ "RawPackageRecording" + ".txt");

		try
		{
			recordingStream = new BufferedOutputStream(new FileOutputStream(
					saveFile), RECORD_BUF_SIZE);
		} catch (IOException e2)
		{
			if (tgStreamHandler != null)
			{
				tgStreamHandler.onRecordFail(RECORD_ERROR_RECORD_OPEN_FILE_FAILED);
			}

			Logger(TAG, "setRecordStreamFilePath error: " + e2.toString(), true);
			e2.printStackTrace();

		}

	}

	public void setRecordStreamFilePath(String path)
	{
		if (path == null)
		{
			setRecordStreamFilePath();
			return;
		}

		/* create stream, file, when first time connect device */

		File pathDir = new File(path);
		if (!pathDir.exists())
		{
			pathDir.mkdirs();
		}

		Date now = new Date();
		File saveFile = new File(path, String.format("", now.getTime()) + "-"
				+ String.format("", now.getTime()) + "-"
				+ String.format("", now.getTime()) + "-"
				+ String.format("", now.getTime()) + "-"
				+ "RawPackageRecording" + ".txt");

		try
		{
			if (recordingStream != null)
			{
				recordingStream.flush();
				recordingStream.close();
				recordingStream = null;
			}
			recordingStream = new BufferedOutputStream(new FileOutputStream(
					saveFile), RECORD_BUF_SIZE);
		} catch (IOException e2)
		{

			Logger(TAG, "setRecordStreamFilePath error: " + e2.toString(), true);
			e2.printStackTrace();

		}

	}

	/**
	 * Start to record the raw brain wave stream during connection period. If
	 * .stop() is called before you call stopRecordRawData(), the record is
	 * stopped and saved.
	 * 
	 * <br>
	 * <b>Precondition: &nbsp;The read thread has to be working, see {@link #start()}</b>
	 * 
	 *  <br>
	 * * <b>Success Callback: &nbsp;{@link TgStreamHandler#onStatesChanged(int) } is called with state 7
	 * 
	 *  <br>
	 * * <b>Fail Callback: &nbsp;if record encountered failure, call {@link TgStreamHandler#onRecordFail(int) }
	 */

	public void startRecordRawData()
	{
		if (readThread == null)
		{
			Logger(TAG,
					"startRecordRawData() called error: no read raw data thread");
			if (tgStreamHandler != null)
			{
				tgStreamHandler.onRecordFail(TgStreamReader.RECORD_ERROR_READ_THREAD_NOT_WORKING);
			}
			return;
		}

		if (startRecordBTFlag)
		{
			Logger(TAG,
					"startRecordRawData() called error:  already stated");
			if (tgStreamHandler != null)
			{
				tgStreamHandler.onRecordFail(TgStreamReader.RECORD_ERROR_RECORD_IS_ALREADY_WORKING);
			}
			return;
		}

		Logger(TAG, "Start Record: ");

		if (recordingStream == null)
		{
			setRecordStreamFilePath();
			// File path not ready, return with handler callback
			if (recordingStream == null)
			{

				if (tgStreamHandler != null)
				{
					tgStreamHandler.onRecordFail(TgStreamReader.RECORD_ERROR_FILE_PATH_NOT_READY);
				}
				return;

			}
		}

		startRecordBTFlag = true;

		setConnectionStates(7);

	}

	/**
	 * Stop the record. If startRecordRawData()) is already called, call this
	 * method will end the record and save it. This method can be invoked in
	 * <b>all STATUS</b>.
	 */

	public void stopRecordRawData()
	{

		if (!startRecordBTFlag)
		{
			Logger(TAG,
					"stopRecordRawData error: recording has not stated yet");
			return;
		}

		Logger(TAG, "Stop Record.");

		startRecordBTFlag = false;

		setConnectionStates(8);

		if (recordingStream != null)
		{
			try
			{
				recordingStream.flush();
				recordingStream.close();
				recordingStream = null;
			} catch (IOException e2)
			{
				Logger(TAG,
						"stopRecordRawData error: " + e2.toString(),
						true);
				e2.printStackTrace();

			}
		}
	}

	/*
	 * connect method, for BT mode, it will open connection thread to make socket
	 * connect, for file mode, just set the connection state to connected
	 */
	public void connect()
	{

		Logger(TAG, "connect() called");

		if (parser == null)
		{
			setParser();
		}

		if (state == 1 || state == 2)
		{
			Logger(
					TAG,
					"connect(): current state is STATE_CONNECTING or STATE_CONNECTED just return");
			return;

		} else if (state == 3)
		{
			Logger(
					TAG,
					"connect(): current state is STATE_WORKING, have to close it first");
			stop();
			close();
			try
			{
				Thread.sleep(1000);
			} catch (InterruptedException e)
			{

				e.printStackTrace();
			}
		} else if (state != 0)
		{
			stop();
			close();
		}

		setConnectionStates(1);

		switch (connectionType)
		{
			case CONN_TYPE_FILE:
				if (inputStream != null)
				{
					setConnectionStates(2);

				} else
				{
					// no stream given, connection failed
					setConnectionStates(100);
				}
				break;
			case CONN_TYPE_BT:
				connectBT();
				break;
			case CONN_TYPE_SERIAL_PORT:
				connectSerialPort();
				break;
			default:
				Logger(TAG, "Unsupport connection type!");
				break;
		}
	}

	private void connectSerialPort()
	{
		serialport = Native.SerialJNI_open(devName);

		if (serialport == null)
		{
			setConnectionStates(100);
			return;
		}

		setConnectionStates(2);

		inputStream = new FileInputStream(serialport);
		outputStream = new FileOutputStream(serialport);

	}

	private void connectBT()
	{
		if (isGivenBluetoothDevice)
		{
			connectionThread = new BTConnThreadWithDevice(this);
		} else
		{
			// if we only have bluetooth adapter but no given bluetooth device
			connectionThread = new BTConnThread(this);
		}
		connectionThread.start();

	}

	final void releaseBTSocket()
	{
		if (socket != null)
		{
			try
			{
				socket.close();
			} catch (IOException e)
			{

				e.printStackTrace();
			}
			socket = null;
		}
	}

	final synchronized void setConnectionStates(int connectionStates)
	{

		// states out of range are stored as 101
		if (connectionStates <= 101 && connectionStates >= 0)
		{
			state = connectionStates;
		} else
		{
			state = 101;
		}

		if (tgStreamHandler != null)
		{
			tgStreamHandler.onStatesChanged(connectionStates);
		}
	}

	public void start()
	{
		if (state != 2 && state != 4)
		{
			Logger(
					TAG,
					"start() called error: current state is not STATE_CONNECTED or STATE_STOPED",
					true);
			return;
		}

		if (connectionType == CONN_TYPE_BT
				|| connectionType == CONN_TYPE_SERIAL_PORT)
		{
			readThread = new ReadThread(this);
		} else if (connectionType == CONN_TYPE_FILE)
		{
			readThread = new ReadFileThread(this);
		}
		readThread.setPriority(Thread.MAX_PRIORITY);
		readThread.start();

	}

	/*
	 * connect and start method, for BT mode, it will open connection thread to
	 * make socket connect, for file mode, just set the connection state to
	 * connected and start read thread
	 */
	public void connectAndStart()
	{
		if (connectionType == CONN_TYPE_BT)
		{
			// if the connectionType is BT, it needs to create socket which is
			// time-cost, so use another thread
			isConnectAndStart = true;
			connect();
		} else if (connectionType == CONN_TYPE_FILE
				|| connectionType == CONN_TYPE_SERIAL_PORT)
		{
			// if it is file or stream just create read thread directly
			connect();
			start();
		}
	}

	public void sendCommandtoDevice(byte[] command)
	{
		try
		{
			if (outputStream != null)
			{
				outputStream.write(command);
			} else
			{
				Logger(TAG,
						"sendCommandtoDevice failed, outputStream is null");
			}
		} catch (Exception e)
		{
			Logger(TAG, "sendCommandtoDevice Error: " + e.toString(), true);
		}
	}

	/**
	 * Set when you are connected a Bluetooth device and didn't get any data
	 * during this time, TgStreamReader will stop the work automatically and
	 * report state 9
	 * 
	 * @param seconds
	 */
	public void setGetDataTimeOutTime(int seconds)
	{
		this.getDataTimeOutTime = seconds * 1000L;
	}

	/**
	 * Set read file stream block read size
	 * 
	 * @param readFileBlockSize
	 */
	public void setReadFileBlockSize(int readFileBlockSize)
	{
		this.READ_FILE_BLOCK = readFileBlockSize;
	}

	/**
	 * Set read file stream delay time in ms
	 * 
	 * @param readFileDelayTime
	 */
	public void setReadFileDelay(int readFileDelayTime)
	{
		this.readFileDelayTime = readFileDelayTime;
	}

	public void stop()
	{
		if (readThread != null)
		{
			readThread.requestStop();
			readThread = null;
		}
		if (startRecordBTFlag)
			stopRecordRawData();
		setConnectionStates(4);
	}

	public void close()
	{
		if (state != 4)
		{
			stop();
		}
		if (connectionType == CONN_TYPE_BT)
		{
			if (connectionThread != null)
			{
				connectionThread.requestStop();
				connectionThread = null;
			}
			releaseBTSocket();
		} else if (connectionType == CONN_TYPE_SERIAL_PORT)
		{
			Native.SerialJNI_close();
		}

		inputStream = null;
		outputStream = null;

		setConnectionStates(5);
	}

	public boolean isBTConnected()
	{
		return socket != null;
	}

	public BluetoothDevice getConnectedBluetoothDevice()
	{
		if (isBTConnected())
		{
			return mBluetoothDevice;
		} else
		{
			return null;
		}
	}

	final void Logger(String action, String message)
	{
		Logger(action, message, false);
	}

	final void Logger(String action, String message, boolean isError)
	{
		if (isError)
		{
			Log.e(action, message);
		} else if (DEBUG)
		{
			Log.d(action, message);
		}
	}

	/**
	 * Get ObroZo block read library version
	 */
	public static String getVersion()
	{
		return VERSION;
	}

	/**
	 * Redirect system print log to a file in document folder.
	 * 
	 */
	public static void redirectConsoleLogToDocumentFolder()
	{
		Log.d(TAG, "redirectConsoleLogToDocumentFolder called ");
		if (logProcess != null)
		{
			return;
		}
		Process process = null;
		try
		{
			String cmd = "ps | grep logcat"; // 使用ps命令得到包含logcat的行
			process = Runtime.getRuntime().exec(cmd);
			InputStreamReader r = new InputStreamReader(process.getInputStream());
			BufferedReader br = new BufferedReader(r);
			Log.d(TAG,
					"First line: " + br.readLine());
			String line;
			while ((line = br.readLine()) != null)
			{
				Log.d(TAG, "found one: " + line);
				String[] st = line.split("");

				if ("logcat".equals(st[8])
						&& Integer.parseInt(st[2]) == 1)
				{
					android.os.Process.killProcess(Integer.parseInt(st[1]));
				}
			}

		} catch (IOException e)
		{

			e.printStackTrace();
		} catch (Exception e)
		{

			e.printStackTrace();
		} finally
		{

			if (process != null)
			{
				process.destroy();
			}

		}

		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState()))
		{
			Log.i(TAG, "Write file in external storage");

			File rootDir = new File(Environment
					.getExternalStorageDirectory()
					+ "/obrozo/Console_log/");
			if (!rootDir.exists())
			{
				rootDir.mkdirs();
			}
			Date today = new Date();
			SimpleDateFormat formatter = new SimpleDateFormat(
					"");
			String datetime = formatter.format(today);

			String fileName = datetime + ".txt";
			File file = new File(rootDir, fileName);
			try
			{
				if (!file.exists())
				{
					logProcess = Runtime.getRuntime().exec("logcat -c");
				}

				logProcess = Runtime.getRuntime().exec(
						"logcat -v time -f " + file.getAbsolutePath());

				Runtime.getRuntime().addShutdownHook(new Thread()
				{
					public void run()
					{
						if (logProcess != null)
						{
							logProcess.destroy();
							logProcess = null;
						}
					}
				});

			} catch (IOException e)
			{
				e.printStackTrace();
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		} else
		{
			Log.e(TAG,
					"can't find sdcard, redirectConsoleLogToDocumentFolder failed");
		}

	}

	public static void stopConsoleLog()
	{
		if (logProcess != null)
		{
			logProcess.destroy();
			logProcess = null;
		}

	}

	private byte[] hz50 = {};
	private byte[] hz60 = {};

	private byte[] readhz = {};

	private void MWM15_SetFilter50HZ()
	{
		Logger(TAG, "MWM15_SetFilter50HZ: send command");
		sendCommandtoDevice(this.hz50);
	}

	private void MWM15_SetFilter60HZ()
	{
		Logger(TAG, "MWM15_SetFilter60HZ: send command");
		sendCommandtoDevice(this.hz60);
	}

	public void MWM15_setFilterType(MindDataType.FilterType filterType)
	{
		if (filterType == MindDataType.FilterType.FILTER_50HZ)
		{
			MWM15_SetFilter50HZ();
		} else if (filterType == MindDataType.FilterType.FILTER_60HZ)
		{
			MWM15_SetFilter60HZ();
		}
	}

	private Timer timerHZ = null;

	public void MWM15_getFilterType()
	{
		Logger(TAG, "MWM15_ReadFilterHZ: send command");
		sendCommandtoDevice(this.readhz);
	}

	// for BMD200

	public void BMD200_set8PacketMode(int rawChannel1, int rawChannel2)
	{
		if (!(parser instanceof BMD200Parser))
		{
			Log.e(TAG,
					"BMD200_set8PacketMode error: parser is not for BMD200");
			return;
		}
		sendCommandtoDevice(new byte[] {});
	}

	public void BMD200_set1PacketMode(int rawChannel1, int rawChannel2)
	{
		if (!(parser instanceof BMD200Parser))
		{
			Log.e(TAG,
					"BMD200_set1PacketMode error: parser is not for BMD200");
			return;
		}
		sendCommandtoDevice(new byte[] {});
	}

	/**
	 * Parser type that can be chosen
	 */
	public enum ParserType
	{
		/** Default parser */
		PARSER_TYPE_DEFAULT(0), 
		/** Champion parser */
		PARSER_TYPE_CHAMPION(1), 
		/** BMD200 parser */
		PARSER_TYPE_BMD200(2);

		private int parserType;

		private ParserType(int parserType)
		{
			this.parserType = parserType;
		}
	}

	/**
	 * ChampionData is a data structure format. It will be sent to client by TgStreamHandler 
	 */
	public class ChampionData implements Serializable
	{

		private static final long serialVersionUID = 1L;
		private byte[] dataArray = null;

		public ChampionData(byte data[], int length)
		{
			dataArray = new byte[length];
			System.arraycopy(data, 0, dataArray, 0, length);
		}

		public byte[] getData()
		{
			return this.dataArray;
		}

	}

}
