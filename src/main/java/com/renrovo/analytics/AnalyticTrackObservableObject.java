/*
 * A process-wide java.util.Observable that rebroadcasts tracked payloads. cleanInstance drops it,
 * so the next getInstance creates a new one without the old observers.
 */
package com.renrovo.analytics;

import java.util.Observable;

public class AnalyticTrackObservableObject extends Observable{

	private static AnalyticTrackObservableObject instance = new AnalyticTrackObservableObject();
	
	public static AnalyticTrackObservableObject getInstance(){
		if(instance == null){
			instance = new AnalyticTrackObservableObject();
		}
		return instance;
	}
	
	public static void cleanInstance(){
        instance = null;
    }
	
	private AnalyticTrackObservableObject(){}
	
	public void updateValue(Object data) {
        synchronized (this) {
            // This is required because notifyObservers does nothing unless the changed flag is
            // set.
            setChanged();
            notifyObservers(data);
        }
    }

}
