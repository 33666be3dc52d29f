/*
 * Estimates server time from the last HTTP exchange's offset, or returns the device clock when no
 * remote time was recorded.
 */
package com.renrovo.core.interfaces;

import com.renrovo.commons.common.HttpProvider;

public class GenericHttpRequestTimeProvider implements ITimeProvider
{
	@Override
	public void setTimeServiceUrl(
			final String url) {
		
	}

	@Override
	public long currentTimeMillis() {
		HttpProvider.RequestTimeInfo info = HttpProvider.getLastRequestTimeInfo();
		long result;
		
		if(info.remoteResponseTime== 0)
		{
			result=System.currentTimeMillis();
		}
		else
		{
			// Remote 1000, local 100 and 300, now 500: 1000+500-200 = 1300.
			result = info.remoteResponseTime+ System.currentTimeMillis() - (info.localRequestTime + info.localResponseTime) / 2;
		}
		
		return result;
	}
}
