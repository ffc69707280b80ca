/*
 * Replays a stored stream through the reader's parser at a throttled rate, reporting state 3 at
 * start and state 6 once no bytes are left.
 */
package com.obrozo.connection;

class ReadFileThread extends MyThread
{

	private static final String TAG = "TgStreamReader";

	final TgStreamReader reader;

	ReadFileThread(TgStreamReader messager)
	{
		super();
		this.reader = messager;
	}

	public void run()
	{
		this.setStopFlag(false);
		this.setSelf();

		reader.setConnectionStates(3);
		// The block size is read once, so a later setReadFileBlockSize() does not affect a running
		// thread.
		int count = reader.READ_FILE_BLOCK;
		byte[] buffer = new byte[count];
		int ret = 0;
		reader.Logger(TAG, "ReadFileThread: " + Thread.currentThread().getName());

		while (!this.getStopFlag())
		{
			try
			{
				ret = reader.inputStream.available();
				if (ret > count)
				{
					ret = count;
				}
				else if (ret == 0)
				{
					// end of the file
					reader.setConnectionStates(6);
					break;
				}
				reader.inputStream.read(buffer, 0, ret);
				reader.parser.parse(buffer, ret);

				// The sleep paces the replay: with the defaults, each pass reads at most 8 bytes
				// and then pauses 2 ms.
				Thread.sleep(reader.readFileDelayTime);
			} catch (Exception e)
			{
				reader.Logger(TAG, e.toString(), true);
			}
		}
	}
}
