package de.ixravan.util.android;

import java.util.Comparator;

public class StandardComparator implements Comparator<BufferObject>
{

	@Override
	public int compare(BufferObject o1, BufferObject o2)
	{
  	// Only 0 or 1 is returned, so this serves as an equality test, not an ordering. A null never
  	// equals anything, including another null.
  	if (o1 == null || o2 == null)
  		return 1;

  	// event is not the same
  	if(!o1.getObject().equals(o2.getObject()))
  		return 1;

  	// event was not created at the same time
  	if(o1.getCreateTime() != o2.getCreateTime())
  		return 1;

  	// both identical
		return 0;
	}
}
