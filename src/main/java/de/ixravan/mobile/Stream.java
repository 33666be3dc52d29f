package de.ixravan.mobile;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stream defines the entity that is tracked for SPRING streams. <br>
 * Attributes are meta information about streams. <br>
 * The adapter is used by the stream to update the streams attributes.
 */
public class Stream
{
	/** Current play state: start position, stop position and timestamp. */
	private Object[] state = null;
	/** Stop position of the current state at the last sync. */
	private int lastSync;
	/** Sync flag to send. */
	private boolean doSync = true;
	/** Closed flag. Stream are not active anymore. */
	private boolean closed = false;
	/** Updates to pause state. */
	private int pause;
	/** Parent instance of the sensor. */
	private SpringStreams collector;
	/** Used StreamAdapter instance for custom data. */
	private StreamAdapter streamAdapter;
	/** List of all play states. Values of each state: 0: start position; 1:
	 * stop position; 2: timestamp (base 36) */
	private List<Object[]> playStates;
	/** The unique id as String. */
	private String uid;
	/** Name of the stream. */
	String streamname;
	/** Parameters for SPRING Meta Attributes. */
	private Map<String, Object> attributes;
	/** Start of the stream. */
	private long start;
	/**
	 * Consecutive one-second checks that confirmed a jumped-to position; five are needed to record
	 * it.
	 */
	private int tempStates;
	/** Current syncrate. */
	private int syncrate;
	/**  The index for the syncrates list. Starts with min index. */
	private int syncratesIndex;
	/** List of syncrates. */
	private int[] syncrates;
	/** duration */
	private int duration;

	/** Default stream object. */
	public Stream()
	{

	}

	/**
	 * Construct a stream object with a collector and attributes.
	 * 
	 * @param collector
	 *        the parent collector.
	 * @param streamname
	 *        the name of the stream.
	 * @param streamAdapter
	 *        the stream adapter for tracking custom streams.
	 * @param attributes
	 *        the attributes as parameters for the SPRING Meta data
	 */
	public Stream(SpringStreams collector, String streamname, StreamAdapter streamAdapter,
			Map<String, Object> attributes)
	{
		this.collector = collector;
		this.streamAdapter = streamAdapter;
		this.streamname = streamname;
		// A UID set in advance on the collector is used once and then cleared, so it never applies
		// to two streams.
		uid = collector.getNextUID();
		collector.nextUid = null;
		if (uid == null)
		{
			uid = generateUid();
		}
		start = System.currentTimeMillis() / 1000;
		state = new Object[3];
		state[0] = 0;
		state[1] = 0;
		state[2] = Long.toString(start, 36);
		this.attributes = new HashMap<String, Object>(attributes);
		playStates = new ArrayList<Object[]>();
		playStates.add(state);
		syncratesIndex = 0;
		syncrate = collector.syncrate;
		syncrates = collector.getSyncRates();
		// Takes the first configured rate at once; this replaces the collector default when the
		// list is non-empty.
		switchSyncRate();
		// "dur" wins over "duration". A non-numeric value that fails to parse throws
		// IllegalArgumentException.
		Object dur = attributes.get("dur");
		if (dur == null)
		{
			dur = attributes.get("duration");
		}
		if (dur != null)
		{
			if (dur instanceof Number)
			{
				duration = ((Number)dur).intValue();
			}
			else
			{
				try { duration = Integer.parseInt(dur.toString()); } catch (Exception e) {
					throw new IllegalArgumentException("could not parse duration: " + dur.toString());
				}
			}
		}
	}

	/**
	 * Generates an UID consisting of a time value and a random number.
	 * 
	 * @return an unique id as string.
	 */
	private static String generateUid()
	{
		// Base-36 time in ms plus a random number up to 10^10, concatenated with no separator.
		return Long.toString(System.currentTimeMillis(), 36) + Long.toString(Math.round(Math.random() * 10000000000L), 36);
	}
	/**
	 * Adds a play state (start/stop); closes the stream when maxstates is reached.
	 *
	 * @param startPos the start position
	 * @param stopPos the stop position
	 */
	private void addPlayState(Integer startPos, Integer stopPos)
	{
		// the send time (time ticks) as last field of playstate
		state = new Object[3];
		state[0] = startPos;
		state[1] = stopPos;
		state[2] = Integer.toString((int) (System.currentTimeMillis() / 1000), 36);
		// On reaching maxstates, the state is still stored as the final entry, then the stream
		// closes and stops updating.
		if (playStates.size() < collector.maxstates)
		{
			playStates.add(state); // new play state
		}
		else
		{
			playStates.add(state); // adds the token
			// Close stream, reach maxstates
			collector.debug("warn: reached maxstates " + collector.maxstates + " - close stream");
			closed = true;
		}
	}
	/**
	 * Add's a position information as play state information of the current
	 * playback of this stream.
	 * 
	 * @param position
	 *        the current position.
	 */
	private void addState(int position)
	{
		addPlayState(position, position);
		doSync = true;
		pause = 0;
	}
	/** Switches to the next syncrate. */
	private void switchSyncRate()
	{
		if (syncrates != null)
		{
			if (syncratesIndex < syncrates.length)
			{
				syncrate = syncrates[syncratesIndex++];
				collector.debug("switch syncrate to " + syncrate);
			}
		}
	}
	/**
	 * Checks the position again after one second. Once the position has been
	 * confirmed five times in a row, it is added as a new state.
	 */
	void addTempState(final int temp)
	{
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
		{
			public void run()
			{
				// Playback may advance one second during the check, so temp or temp+1 both
				// confirm.
				if (temp == streamAdapter.getPosition() || temp + 1 == streamAdapter.getPosition())
				{
					if (++tempStates >= 5)
					{
						tempStates = 0;
						// only add one computing transmission state
						if (temp - (Integer)state[1] > 1 || (Integer)state[1] - temp > 1)
						{
							addState(temp); // new state computing
						}
					}
				}
				else
				{
					// jumps without consideration
					tempStates = 0;
				}
			}
		}, 1000);
	}
	/**
	 * Checks if the playback state is different from the last tracked state.
	 * 
	 * @param time
	 *        a continues variable that is used for keeping track of the SPRING Stream.
	 */
	void update(final long time)
	{
		if (!closed)
		{
			try
			{
				if (streamAdapter.isCasting())
				{
					// While casting, the position is read on the main thread.
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							update1(time);
						}
					});
				}
				else
				{
					update1(time);
				}
			}
			catch (Exception e)
			{
				// Any failure closes the stream for good; it is not retried.
				closed = true;
				collector.error("Stream:" + e.getMessage(), e);
			}
		}
	}
	/**
	 * Updates the play state of this stream so far as possible.
	 *
	 * @param time
	 *        not used.
	 */
	void update1(long time)
	{
		int position = streamAdapter.getPosition();
		// A whole-second gap in either direction counts as a jump; an advance of exactly one
		// extends the current state.
		int lastPosition = (int) state[1];
		if (lastPosition == position)
		{
			if (pause >= 0)
			{
				// update pause state
				pause++;
				// After pausesync unchanged updates the pause is sent once; a later resume starts
				// a new state.
				if (pause == collector.pausesync)
				{
					doSync = true;
				}
			}
		}
		else
		{
			// position changed
			if (pause >= collector.pausesync)
			{
				// new state after resume
				addState(position);
			}
			else if(lastPosition < position - 1)
			{
				// jumps forward -> confirm the new position first
				addTempState(position);
			}
			else if (lastPosition > position)
			{
				// jumps backward -> confirm the new position first
				addTempState(position);
			}
			else
			{
				// update current state
				state[1] = position;
				// check if syncrate is exceeded
				if (((int) state[1] - (int) state[0]) < syncrate || position - lastSync < syncrate)
				{
					// Nothing to do
				}
				else
				{
					// playing since at least (syncrate) seconds from start
					// force sync
					doSync = true;
					// Moves to the next, usually longer, rate; after the last one the rate stays
					// the same.
					switchSyncRate();
				}
				pause = 0;
			}
		}
	}

	/**
	 * Tells if the stream is closed or not.
	 * 
	 * @return true, if the stream is closed.
	 */
	protected boolean isClosed()
	{
		return closed;
	}

	/** Stop this stream. */
	public void stop()
	{
		if (!closed)
		{
			doSync = true;
			// The final state is always sent once before closing, even if no sync was pending.
			sync(0L);
			closed = true;
			collector.unregister(this);
		}
	}
	/**
	 * Sends data to the server if a sync is pending.
	 * 
	 * @param time
	 *        not used.
	 */
	void sync(long time)
	{
		if (doSync)
		{
			// Collect all attributes
			Map<String, Object> attrs = new HashMap<String, Object>(attributes);
			// Collect all values
			attrs.put("uid", uid);
			// Sends the full play state history each time, not only the changes.
			attrs.put("pst", playStates);
			attrs.put("vt", System.currentTimeMillis() / 1000 - start);
			// A duration of 0 is read from the adapter on every sync until it returns non-zero.
			if (duration == 0)
				duration = streamAdapter.getDuration();
			attrs.put("dur", duration);
			attrs.put("sx", streamAdapter.getWidth());
			attrs.put("sy", streamAdapter.getHeight());
			collector.send(streamAdapter.getMeta(), attrs, streamAdapter.isCasting());
			// Updates
			lastSync = (int)state[1];
		}
		doSync = false;
	}

	/**
	 * Returns the UID of the stream.
	 * 
	 * @return a copy of the uid as a string
	 */
	public String getUid()
	{
		return new String(uid);
	}
}
