package com.talrilia.ubrrcalc;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
