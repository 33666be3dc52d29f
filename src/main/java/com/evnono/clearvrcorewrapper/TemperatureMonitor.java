/*
 * Keeps a ring buffer of the last 20 ambient temperature readings, stored as integer tenths of a
 * degree and fed by a sensor listener that the constructor registers when the device has that
 * sensor. getMaximumTemperature reports the largest buffered reading, and stop unregisters the
 * listener. The buffer and write index are shared between the sensor callback and the reader.
 */
package com.evnono.clearvrcorewrapper;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class TemperatureMonitor {
    /**
     * Twenty slots, all starting at zero; a reading of 23.47 is stored as 234, dropping anything
     * below a tenth.
     */
    private List<Integer> temperatureSamplesList = new ArrayList<Integer>(Collections.nCopies(20, 0));

    public SensorManager mySensorManager = null;
    /**
     * Next slot to write; after slot 19 it wraps to 0, so the oldest reading is overwritten first.
     */
    private int index=0;

    private final SensorEventListener AmbientTemperatureSensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_AMBIENT_TEMPERATURE) {
                temperatureSamplesList.set(index, (int)(event.values[0] * 10));
                Log.e("TemperatureMonitor", "temp=" + event.values[0]);
                index++;
                if (index >= temperatureSamplesList.size()){
                    index = 0;
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {
        }
    };

    private final Context applicationContext;
    public TemperatureMonitor(Context context){
        applicationContext = context;

        mySensorManager = (SensorManager)applicationContext.getSystemService(Context.SENSOR_SERVICE);
        Sensor myTemperatureSensor = mySensorManager.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE);
        // With no ambient temperature sensor nothing is registered and every slot stays zero.
        if (myTemperatureSensor != null) {
            mySensorManager.registerListener(AmbientTemperatureSensorListener, myTemperatureSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public float getMaximumTemperature(){
        float maxValue = (float)Collections.max(temperatureSamplesList);
        maxValue /= 10;
        // A maximum of 0, as when no reading has arrived yet or all readings are zero or below, is
        // reported as -1; for example samples {0, 0, 0, ...} give 0 / 10 = 0, returned as -1.
        if (maxValue == 0) maxValue = -1;
        return maxValue;
    }

    public void stop(){
        mySensorManager.unregisterListener(AmbientTemperatureSensorListener);
    }
}
