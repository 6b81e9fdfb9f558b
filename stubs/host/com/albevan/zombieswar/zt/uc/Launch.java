// The start (see README): plays the host and the game's native code around AppActivity.
package com.albevan.zombieswar.zt.uc;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		Context app = RuntimeEnvironment.getApplication();
		String sim = System.getProperty("sim");
		if (sim != null) {
			// A real phone reports its own SIM's operator; here it comes only from the sim
			// property, and without that property Robolectric's default stays.
			shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(sim);
		}
		ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		sensors.addSensor(accelerometer);
		ActivityController<AppActivity> screen = Robolectric.buildActivity(AppActivity.class).create().start().resume();
		Toast shown = null;
		for (String call : System.getProperty("calls", "").split(";")) {
			String[] words = call.trim().split(" ");
			if (words[0].isEmpty()) {
				continue;
			}
			System.out.println("> " + call.trim());
			if (words[0].equals("press")) {
				ShadowAlertDialog.getLatestAlertDialog().getButton(Integer.parseInt(words[1])).performClick();
			} else if (words[0].equals("tilt")) {
				sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer,
						new float[] {Float.parseFloat(words[1]), 0, 0}).build());
				System.out.println("orientation: " + screen.get().getRequestedOrientation());
			} else if (words[0].equals("showMSG")) {
				AppActivity.showMSG(Integer.parseInt(words[1]), Arrays.copyOfRange(words, 2, words.length));
			} else {
				AppActivity.class.getMethod(words[0], int.class).invoke(null, Integer.parseInt(words[1]));
			}
			// Robolectric's main looper runs posted tasks only when idled, unlike a device's, so
			// posted answers, toasts and dialogs show up only after this.
			shadowOf(Looper.getMainLooper()).idle();
			if (ShadowToast.getLatestToast() != shown) {
				shown = ShadowToast.getLatestToast();
				System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			}
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			if (dialog != null && dialog.isShowing()) {
				System.out.println("dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
			}
		}
		screen.pause().stop().destroy();
	}
}
