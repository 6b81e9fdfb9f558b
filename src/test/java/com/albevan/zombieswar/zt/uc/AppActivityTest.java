/*
 * Runs a real AppActivity under Robolectric and checks what it sends out: game calls recorded by
 * ShadowAppActivity, log lines, toasts, dialogs and the requested orientation. Before each test,
 * startScreen clears GAME and rebuilds the activity. GAME is a static list and would otherwise
 * carry calls over from earlier tests.
 */
package com.albevan.zombieswar.zt.uc;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import cn.uc.paysdk.SDKCore;

import java.util.List;

import lkc.game.tools.IMSIInfo.MobilePhoneOperator;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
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
public class AppActivityTest {
	private final List<String> game = ShadowAppActivity.GAME;
	private final Context app = RuntimeEnvironment.getApplication();
	private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
	private ShadowSensorManager sensors;
	private ActivityController<AppActivity> screen;

	@Before
	public void startScreen() {
		game.clear();
		sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
		// The accelerometer must be added before setup(), because the activity looks up the
		// default accelerometer while setup runs its lifecycle.
		sensors.addSensor(accelerometer);
		screen = Robolectric.buildActivity(AppActivity.class).setup();
	}

	/**
	 * Runs the tasks posted to the main looper, such as the pay answers and dialog clicks.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Joins every message logged under the tag, one per line, so tests can check the whole history
	 * with contains or endsWith.
	 */
	private static String log(String tag) {
		StringBuilder text = new StringBuilder();
		ShadowLog.getLogsForTag(tag).forEach(item -> text.append(item.msg).append('\n'));
		return text.toString();
	}

	private String last() {
		return game.get(game.size() - 1);
	}

	private void sim(String operator) {
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(operator);
	}

	/**
	 * Sends one reading with only x set and returns the orientation the activity requests
	 * afterwards.
	 */
	private int tilt(float x) {
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {x, 0, 0}).build());
		return screen.get().getRequestedOrientation();
	}

	/**
	 * Idles before the click so the dialog is shown, and after it so the button's callback has
	 * run.
	 */
	private void press(int button) {
		idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle();
	}

	@Test
	public void startsTheAppAndTheGameScreen() {
		assertTrue(app instanceof LkcApplication);
		assertEquals(List.of("setAbout(true)"), game);
		assertTrue(((ViewGroup) screen.get().findViewById(android.R.id.content)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertTrue(log("TD").contains("电信爱游戏-三网-UC"));
		assertEquals("87b891c0800c8debdf044976024d3841---87b891c0800c8debdf044976024d3841\n", log("包体签名"));
	}

	@Test
	public void pauseStopsTheScreenSensor() {
		// Starts in reverse landscape, so the reading of 9 would switch to landscape if the
		// listener were still attached.
		int before = tilt(-9);
		screen.pause();
		assertEquals(before, tilt(9));
	}

	@Test
	public void tiltTurnsTheScreen() {
		assertEquals(SCREEN_ORIENTATION_LANDSCAPE, tilt(9));
		// A reading of 2 is inside the ±5 dead band, so the landscape from the previous reading
		// stays.
		assertEquals(SCREEN_ORIENTATION_LANDSCAPE, tilt(2));
		assertEquals(SCREEN_ORIENTATION_REVERSE_LANDSCAPE, tilt(-9));
	}

	@Test
	public void showsTheGamesMessages() {
		AppActivity.showMSG(0, new String[] {"Hello"});
		AppActivity.showMSG(2, new String[] {"Title", "Text"});
		idle();
		assertEquals("Hello", ShadowToast.getTextOfLatestToast());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Title", shadowOf(dialog).getTitle());
		assertEquals("Text", shadowOf(dialog).getMessage());
		// Index 1 opens the quit dialog. Its negative button must leave GAME as it was, and its
		// positive button tells the game Exit().
		AppActivity.showMSG(1, new String[0]);
		press(BUTTON_NEGATIVE);
		assertEquals(List.of("setAbout(true)"), game);
		AppActivity.showMSG(1, new String[0]);
		press(BUTTON_POSITIVE);
		assertEquals("Exit()", last());
	}

	@Test
	public void chargeTellsTheGameTheAnswer() {
		// While orders are unpaid the answer is an error, and it reaches the game as
		// ChargeFailed() once the looper runs.
		AppActivity.StartChargeCallAndroid(0);
		idle();
		assertEquals("ChargeFailed()", last());
		SDKCore.setPaid(true);
		try {
			AppActivity.StartChargeCallAndroid(1);
			idle();
		} finally {
			SDKCore.setPaid(false);
		}
		assertEquals("ChargeSucceed()", last());
		assertTrue(log("TD").contains("paid 购买钻石礼包 20"));
	}

	@Test
	public void payCodeFollowsTheSimOperator() {
		// Each row gives the SIM operator, the charge index and the pay code expected at the end
		// of SDKCore's log line. 46011 and 46003 are both telecom codes, so indexes 3 and 12 give
		// TOOL1 and TOOL12.
		String[][] cases = {{"46011", "3", "TOOL1"}, {"46003", "12", "TOOL12"}, {"46002", "3", "001"},
				{"46009", "0", "010"}, {"", "0", ""}};
		for (String[] c : cases) {
			sim(c[0]);
			AppActivity.StartChargeCallAndroid(Integer.parseInt(c[1]));
			assertTrue(c[0], log("SDKCore").endsWith(", " + c[2] + "\n"));
		}
	}

	@Test
	public void moreGamesQuitAndUnknownIndexes() {
		// Index 13 opens the more-games dialog and 14 the quit dialog. Index 15 only logs under
		// "Charge Index Error".
		AppActivity.StartChargeCallAndroid(13);
		idle();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AppActivity.StartChargeCallAndroid(14);
		press(BUTTON_POSITIVE);
		assertEquals("Exit()", last());
		AppActivity.StartChargeCallAndroid(15);
		assertTrue(log("Charge Index Error").contains("effective"));
	}

	@Test
	public void tellsTheGameTheOperator() {
		AppActivity.getAndroidInfo(0);
		// The operator reaches the game as the enum's ordinal, so reordering MobilePhoneOperator
		// changes what the game receives.
		assertEquals("setMobileOperator(" + MobilePhoneOperator.MPO_CHINA_TELECOM.ordinal() + ")", last());
	}
}
