package com.albevan.zombieswar.zt.uc;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
