/*
 * Holds shared HTTP timeouts, the default user agent and error codes, and builds log tags that
 * name the calling code. ResponseErrorCode maps each failure kind to a negative int that groups
 * related failures. getLogTag reads the current stack to find its caller.
 */
package com.velnodex.util;

/**
 * Contains constants
 */
public class Constant
{
		//HTTP response error codes.
		public enum ResponseErrorCode
		{
			NONE,
			ERR_MALFORMED_URL,
			ERR_CONNECTION_FAILED,
			ERR_UNRESOLVABLE_HOST,
			ERR_READ_TIMEOUT,
			ERR_READ_STREAM;		
			
			/**
			 * Several codes share a value. Connection failure and unknown host both give -1, read
			 * stream and read timeout both give -2, malformed URL gives -3, and NONE gives 0.
			 */
			public final int getValue()
			{
				int resultValue = 0;
				
				switch(this)
				{				
					case ERR_MALFORMED_URL:
						resultValue = -3;
						break;

					case ERR_CONNECTION_FAILED:
					case ERR_UNRESOLVABLE_HOST:
						resultValue = -1;
						break;
			
					case ERR_READ_STREAM:
					case ERR_READ_TIMEOUT:
						resultValue = -2;
						break;
					
					case NONE:
					default:
						break;
				}
				return resultValue;
			}
		}		

	
	/**
	 * Constant strings		
	 */
	public 	static final String USER_AGENT 			= "Velnodex-Android-SDK";


	/**
	 * Constant integers.
	 */	
	public	static final int	CONNECTION_TIMEOUT	= 5000;
	public	static final int	REQUEST_TIMEOUT		= 15000;
	public	static final int	READ_TIMEOUT		= 5000;
	
	//Disable verbose logging from here.
	private static final boolean 	VERBOSE_TAG 			= true;	
	
	/**
	 * Constructor (hidden).
	 */	
	private Constant()
	{
	}

	public static String getLogTag()
    {
        String logMessage = "";

        if (VERBOSE_TAG==true)
        {
            StringBuilder sb = new StringBuilder();
            StackTraceElement[] stackTrace = new Throwable().fillInStackTrace().getStackTrace();
            sb.append("YoUtil:");
            // Index 1 is the frame of the method that called getLogTag, because index 0 is
            // getLogTag itself.
            sb.append(stackTrace[1].getFileName());
            sb.append(".");
            sb.append(stackTrace[1].getMethodName());
            sb.append(":");
            sb.append(stackTrace[1].getLineNumber());

            logMessage = sb.toString();
        }
        return logMessage;
    }

}
