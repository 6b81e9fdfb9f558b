// Stand-in for the UC pay SDK, a billing service: every order is answered unpaid unless a test sets it paid.
package cn.uc.paysdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.uc.gamesdk.sa.UCGameSdk;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

import java.util.Map;

import org.json.JSONObject;

public class SDKCore {
	private static final String TAG = "SDKCore";
	private static Application environment;
	private static boolean paid;

	/** For tests only: answers the next orders paid. */
	public static void setPaid(boolean orderPaid) {
		paid = orderPaid;
	}

	public static void registerEnvironment(Application application) {
		environment = application;
	}

	public static void exitSDK(Activity activity) {
		Log.i(TAG, "exit");
	}

	public static void pay(Activity activity, Intent order, final SDKCallbackListener listener) {
		String name = order.getStringExtra("product_name");
		String amount = order.getStringExtra("order_amount");
		Log.i(TAG, "pay " + name + ", " + amount + ", " + order.getStringExtra("pay_code"));
		// A real billing service decides from the user's payment; here only setPaid decides: -2
		// unpaid by default, or -1 before registerEnvironment.
		final SDKError error = environment == null ? new SDKError(-1, "no environment registered")
				: paid ? null : new SDKError(-2, "unpaid");
		long now = System.currentTimeMillis();
		final Response response = new Response(101, new JSONObject(Map.of("CP_ORDER_ID", order.getStringExtra("cp_order_id"),
				"PAY_MONEY", amount, "PRO_NAME", name, "TRADE_ID", "T" + now, "PAY_TYPE", "stub",
				"ORDER_STATUS", "S", "ORDER_FINISH_TIME", String.valueOf(now))).toString());
		new Handler(Looper.getMainLooper()).post(() -> {
			for (SDKCallbackListener to : new SDKCallbackListener[] {listener, UCGameSdk.defaultSdk().payListener()}) {
				if (to == null) {
					continue;
				}
				if (error != null) {
					to.onErrorResponse(error);
				} else {
					to.onSuccessful(0, response);
				}
			}
		});
	}
}
