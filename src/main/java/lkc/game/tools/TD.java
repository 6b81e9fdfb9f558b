/*
 * Each report becomes an info line in the Android log under tag TD. Request remembers one pending
 * purchase, and Success logs it as paid and clears it. So Success without a Request, or a second
 * Success, logs nothing, and a new Request before Success replaces the old one.
 */
package lkc.game.tools;

import android.content.Context;

/** The game's analytics: records what the game reports in the log. */
public class TD {
	private static final String TAG = "TD";
	private static TDPayInfo pending;

	public static class TDInfo {
		final String appId;
		final String channel;

		public TDInfo(String appId, String channel) {
			this.appId = appId;
			this.channel = channel;
		}
	}

	public static class TDPayInfo {
		final String name;
		final int price;

		public TDPayInfo(String name, int price) {
			this.name = name;
			this.price = price;
		}
	}

	public static void initTD(Context context, TDInfo info) {
		Tools.logInfo(TAG, "init " + info.appId + " " + info.channel);
	}

	public static void Request(TDPayInfo pay) {
		pending = pay;
		Tools.logInfo(TAG, "request " + pay.name + " " + pay.price);
	}

	public static void Success() {
		if (pending != null) {
			Tools.logInfo(TAG, "paid " + pending.name + " " + pending.price);
			pending = null;
		}
	}

	public static void onResume() {
		Tools.logInfo(TAG, "resume");
	}

	public static void onPause() {
		Tools.logInfo(TAG, "pause");
	}
}
