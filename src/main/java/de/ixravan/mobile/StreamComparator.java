package de.ixravan.mobile;

import de.ixravan.util.android.BufferObject;

import java.util.Comparator;

/**
 * StreamComparator.
 */
public class StreamComparator implements Comparator<BufferObject>
{

	/**
	 * Compares two BufferObject instances by their uid.
	 * 
	 * @param first
	 *            the first BufferObject.
	 * @param second
	 *            the second BufferObject.
	 * @return 0 if both uids are equal, 1 otherwise.
	 */
	@Override
	public int compare(BufferObject first, BufferObject second)
	{
		// Uid equality only: never returns a negative value, so this is not an ordering and suits
		// only equality lookups.
		if (first != null && second != null)
		{
			// Objects that are not BufferredStreamRequest count as uid "", so they all match each
			// other.
			String uid1 = first.getObject() instanceof BufferredStreamRequest ? ((BufferredStreamRequest) first.getObject()).uid : "";
			String uid2 = second.getObject() instanceof BufferredStreamRequest ? ((BufferredStreamRequest) second.getObject()).uid : "";
			return uid1.equals(uid2) ? 0 : 1;
		}
		return 1;
	}
}
