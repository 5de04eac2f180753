package com.dravivan.ironman.mi;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
