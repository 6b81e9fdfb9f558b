package com.albevan.zombieswar.zt.uc;

import android.app.Application;

import cn.uc.paysdk.SDKCore;

public class LkcApplication extends Application {
	 
	@Override
	public void onCreate() {
		super.onCreate();
		// Register the pay SDK environment at application start.
		SDKCore.registerEnvironment(this);
	};
}
