package com.altatix.lampcontroller;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
