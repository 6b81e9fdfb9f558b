/*
 * Keeps the requested orientation of one activity in line with how the device is held. initASC
 * stores the activity and its sensor manager in static fields, which a later call replaces.
 * register attaches the single shared listener to the default accelerometer, and unregister
 * detaches it. initASC must run before either, since both use the stored sensor manager.
 */
package lkc.game.tools;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/** Turns the screen with the device while registered. */
public class AutoScreenChange {
	/**
	 * This is a dead band in the accelerometer's x reading: values from -5 to 5 change nothing, so
	 * after x = 9 gives landscape, x = 2 keeps it.
	 */
	private static final float TILT = 5f;
	private static Activity activity;
	private static SensorManager sensorManager;

	public enum ScreenChangeDirection {
		SCD_LR
	}

	private static final SensorEventListener LISTENER = new SensorEventListener() {
		@Override
		public void onSensorChanged(SensorEvent event) {
			float x = event.values[0];
			if (x > TILT) {
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			} else if (x < -TILT) {
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
			}
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};

	public static void initASC(Activity screen, ScreenChangeDirection direction) {
		activity = screen;
		sensorManager = (SensorManager) screen.getSystemService(Context.SENSOR_SERVICE);
	}

	public static void register() {
		Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// On a device without an accelerometer nothing is registered and the orientation never
		// changes.
		if (accelerometer != null) {
			sensorManager.registerListener(LISTENER, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

	public static void unregister() {
		sensorManager.unregisterListener(LISTENER);
	}
}
