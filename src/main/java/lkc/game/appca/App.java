package lkc.game.appca;

import android.content.Context;
import android.content.pm.PackageManager;

public class App {

	/** The String value of the application's meta-data with this key in the manifest. */
	public static String getApplicationMetaData(Context context, String key) {
		try {
			return context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString(key);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
