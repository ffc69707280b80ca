/*
 * Polls the reader's input stream for live data and feeds each chunk to the parser. While
 * recording is on, it also appends the same raw bytes to recordingStream. It reports state 3 when
 * it starts and state 9 when no data arrives within getDataTimeOutTime. It also reports state 9
 * when the stream throws an IOException, unless a stop was flagged.
 */
package com.obrozo.connection;

import android.util.Log;

import java.io.IOException;

class ReadThread extends MyThread
{
	private static final String TAG = "TgStreamReader";

	private boolean isNoData = false;

	private long startTime = 0;

	private long currentTime = 0;

	final TgStreamReader reader;

	ReadThread(TgStreamReader messager)
	{
		super();
		this.reader = messager;
	}

	public void run()
	{
		this.setStopFlag(false);
		this.setSelf();
		reader.setConnectionStates(3);

		int ret = 0;
		reader.Logger(TAG, "ReadThread: " + Thread.currentThread().getName());
		isNoData = false;
		while (!this.getStopFlag())
		{
			ret = 0;
			try
			{
				// check how many we have
				while (ret == 0 && !this.getStopFlag())
				{
					// The idle clock starts at the first empty poll and is reset once data
					// arrives, so each silent gap is timed on its own. Example: with the default
					// 5000 ms, any gap longer than 5000 ms ends the thread.
					if (isNoData == false)
					{
						isNoData = true;
						startTime = System.currentTimeMillis();
					}
					ret = reader.inputStream.available();
					if (ret == 0)
					{
						// over timeout time
						currentTime = System.currentTimeMillis();
						if ((currentTime - startTime) > reader.getDataTimeOutTime)
						{
							reader.setConnectionStates(9);
							return;
						}
						try
						{
							// sleep(0) yields between polls instead of waiting a fixed time.
							sleep(0);
						} catch (InterruptedException e)
						{

							e.printStackTrace();
						}
					}

				}
				isNoData = false;
				byte[] buffer = new byte[ret];

				reader.inputStream.read(buffer, 0, ret);
				// parse all we have
				reader.parser.parse(buffer, ret);

				if (reader.startRecordBTFlag && reader.recordingStream != null)
				{
					reader.recordingStream.write(buffer);
				}

			} catch (IOException e)
			{
				reader.Logger(TAG, "Read thread Ex: " + e.toString(), true);
				// a closed or broken stream ends the thread as a data timeout does
				if (!this.getStopFlag())
				{
					reader.setConnectionStates(9);
				}
				return;
			} catch (Exception e)
			{
				reader.Logger(TAG, "Read thread Ex: " + e.toString(), true);
			}
		}

		Log.d(TAG, "ReadThread end");

	}
}
