/*
 * Contract for reading and setting a component's lifecycle state, registering listeners that
 * receive the old and new state, and closing it with or without a result code and argument Bundle.
 */
package com.renrovo.core.interfaces;

import android.os.Bundle;

public interface ILifeCycleManager
{
	static final String RESULT_PROPAGATE_CLOSE = "PropagateClose";
	
	enum State
	{
		None,
		Created,
		Background, 
		Buried,
		Foreground,
		Destroyed,
		Restart,
		Restarted,
		ExitFromDiva
	}

	State getCurrentState();

	void addListener(ILifeCycleListener lifeCycleListener);
	
	void removeListener(ILifeCycleListener lifeCycleListener);
	
	public interface ILifeCycleListener
	{
		void onStatuChanged(State oldState, State state);
	}

	void setCurrentState(State state);

	void close();

	void closeWithBroadcast(Bundle argument);

	void close(int resultCode, Bundle argument);

	Bundle getArguments();
}
