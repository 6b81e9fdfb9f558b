/*
 * Holds small static helpers over Android's log, toast and telephony services, plus an
 * order-number maker whose only shared state is one Random.
 */
package lkc.game.tools;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import lkc.game.tools.IMSIInfo.MobilePhoneOperator;

public class Tools {
	private static final Random RANDOM = new Random();

	public static void logInfo(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void logDebug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void logErr(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void showShortToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/** The operator of the SIM, from its MCC+MNC. */
	public static MobilePhoneOperator getMobilePhoneOperator(Context context) {
		TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// String.valueOf turns a null operator into the text "null" rather than letting the switch
		// throw, so it falls to default. An empty operator, as in the tests, also gives
		// MPO_UNKNOWN.
		switch (String.valueOf(telephony.getSimOperator())) {
		case "46000": case "46002": case "46004": case "46007": case "46008":
			return MobilePhoneOperator.MPO_CHINA_MOBILE;
		case "46001": case "46006": case "46009":
			return MobilePhoneOperator.MPO_CHINA_UNICOM;
		case "46003": case "46005": case "46011":
			return MobilePhoneOperator.MPO_CHINA_TELECOM;
		default:
			return MobilePhoneOperator.MPO_UNKNOWN;
		}
	}

	/** A new order number: the time to the millisecond and four random digits. */
	public static String getOrderString() {
		// The result is seventeen time digits followed by 1000 + nextInt(9000), which runs from
		// 1000 to 9999, so it is always 21 digits long. For example, a draw of 0 ends in 1000 and
		// a draw of 8999 ends in 9999.
		return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date()) + (1000 + RANDOM.nextInt(9000));
	}
}
