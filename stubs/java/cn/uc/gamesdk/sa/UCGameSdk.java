// Stand-in for the UC game SDK: keeps the game's listeners, answers init and logs the lifecycle.
package cn.uc.gamesdk.sa;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import cn.uc.gamesdk.sa.iface.open.ActivityLifeCycle;
import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;

public class UCGameSdk {
	private static final UCGameSdk SDK = new UCGameSdk();
	private UCCallbackListener<String> initListener;
	private SDKCallbackListener payListener;

	public static UCGameSdk defaultSdk() {
		return SDK;
	}

	@SuppressWarnings("unchecked")
	public void setCallback(int type, Object listener) {
		if (type == 0) {
			initListener = (UCCallbackListener<String>) listener;
		} else if (type == 1) {
			payListener = (SDKCallbackListener) listener;
		}
	}

	/** Listener 1, which the pay SDK also answers. */
	public SDKCallbackListener payListener() {
		return payListener;
	}

	public void init(Activity activity, Bundle params) {
		initListener.callback(0, "UCGameSdk ready");
		payListener.onSuccessful(0, new Response(100, "{}"));
	}

	public void lifeCycle(Activity activity, ActivityLifeCycle state) {
		Log.i("UCGameSdk", state.name());
	}

	public void exit(Object listener) {
		initListener = null;
		payListener = null;
	}
}
