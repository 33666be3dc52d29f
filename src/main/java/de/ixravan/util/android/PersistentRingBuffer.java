/*
 * Keeps a bounded first-in, first-out list of objects and mirrors it into a file named .buffer.ser
 * in the given directory, so the contents survive a restart. The constructor reloads the file,
 * each push rewrites it, and each pop that removes an item rewrites it again. When a comparator is
 * given, push replaces the tail when it equals the new item, and pop can be told to remove the
 * head only when it matches. Public methods lock this instance and then the list, and the helpers
 * lock the list again.
 */
package de.ixravan.util.android;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;

public class PersistentRingBuffer
{
	
	private static final boolean	DEBUG	= false;
	
	private static final String		TAG		= "PersistentRingBuffer";
	
	/**
	 * Capacity. Push evicts from the head until the list is below it, so with 3 the list [a,b,c]
	 * plus d becomes [b,c,d]; with 0 or less it holds just the newest item.
	 */
	private int						size;
	
	public List<Object>				buffer;
	
	private Comparator				comparator;
	
	private File					bufferFile;
	
	public PersistentRingBuffer(int size, File dir) throws IOException
	{
		this(size, dir, null);
	}
	
	public PersistentRingBuffer(int size, File dir, Comparator comparator) throws IOException
	{
		this.size = size;
		this.buffer = new LinkedList<Object>();
		this.comparator = comparator;
		dir.mkdirs();
		
		bufferFile = new File(dir.getAbsolutePath() + File.separator + ".buffer.ser");
		// A new file gets an empty stream header written at once, so readBuffer can open it.
		if (!bufferFile.exists()) {
			bufferFile.createNewFile();
			writeBuffer();
		}
		readBuffer();
	}
	
	public int size()
	{
		return buffer.size();
	}
	
	private Object dropFirst()
	{
		return dropFirst(null);
	}
	
	/**
	 * A null argument removes the head unconditionally; otherwise the head is removed only if a
	 * comparator exists and reports it equal, and null is returned when nothing is removed.
	 */
	private Object dropFirst(Object o)
	{
		Object result = null;
		synchronized (this.buffer) {
			if (this.buffer.size() > 0
					&& (o == null || (comparator != null && comparator.compare(this.buffer.get(0), o) == 0)))
			{
				result = this.buffer.remove(0);
			}
		}
		return result;
	}
	
	/**
	 * Callers must ensure the list is not empty; push only calls this after isLast found a tail.
	 */
	private Object dropLast()
	{
		synchronized (this.buffer) {
			return this.buffer.remove(this.buffer.size() - 1);
		}
	}
	
	private void appendTail(Object o)
	{
		synchronized (this.buffer) {
			this.buffer.add(o);
		}
	}
	
	/**
	 * Always false without a comparator, so equal consecutive pushes collapse only when one is
	 * set.
	 */
	private boolean isLast(Object o)
	{
		boolean result = false;
		if (this.comparator != null) {
			synchronized (this.buffer) {
				if (this.buffer.size() > 0
						&& comparator.compare(this.buffer.get(this.buffer.size() - 1), o) == 0)
				{
					result = true;
				}
			}
		}
		return result;
	}
	
	public synchronized boolean push(Object o)
	{
		if (o == null) {
			throw new NullPointerException("parameter may not be null");
		}
		synchronized (this.buffer) {
			// If the tail equals the new item, it is removed and the new item is appended in its
			// place.
			if (isLast(o)) {
				dropLast();
			}
			// Trimming happens before the append and leaves room for the new item, so the list
			// never exceeds its capacity.
			while (this.buffer.size() > 0 && this.buffer.size() >= this.size) {
				dropFirst();
			}
			appendTail(o);
			writeBuffer();
		}
		
		return true;
	}
	
	public synchronized Object pop()
	{
		return pop(null);
	}
	
	public synchronized Object pop(Object o)
	{
		synchronized (this.buffer) {
			if (this.buffer.size() <= 0) {
				throw new NoSuchElementException();
			}
			// A null result means the head did not match, so the file is left untouched.
			Object result = dropFirst(o);
			if (result != null) {
				writeBuffer();
			}
			return result;
		}
	}
	
	public synchronized Object peek()
	{
		if (this.buffer.size() <= 0) {
			throw new NoSuchElementException();
		}
		
		return this.buffer.get(0);
	}
	
	@SuppressWarnings("resource")
	protected void writeBuffer()
	{
		ObjectOutputStream os = null;
		try {
			synchronized (this.buffer) {
				// Opening the output stream truncates the file, so the whole list is rewritten on
				// every call.
				os = new ObjectOutputStream(new FileOutputStream(this.bufferFile));
				for (Object object : this.buffer) {
					os.writeObject(object);
				}
				os.flush();
				os.close();
			}
		}
		catch (IOException e) {
			e.printStackTrace();
			// Write failures surface as an unchecked exception to push and pop callers.
			throw new IllegalStateException("could not write buffer file", e);
		}
		finally {
			if (os != null) {
				try {
					os.close();
				}
				catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	@SuppressWarnings("resource")
	protected void readBuffer()
	{
		if (!this.bufferFile.exists())
			return;
		synchronized (this.buffer) {
			// The list is cleared first; if reading fails midway, it keeps only the entries read
			// so far.
			this.buffer.clear();
			ObjectInputStream is = null;
			try {
				is = new ObjectInputStream(new FileInputStream(this.bufferFile));
				Object object;
				// Null is never written, so the loop ends through EOFException.
				while ((object = is.readObject()) != null) {
					this.buffer.add(object);
				}
			}
			catch (EOFException e) {
				// end of stored entries
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			finally {
				if (is != null) {
					try {
						is.close();
					}
					catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		
	}
}
