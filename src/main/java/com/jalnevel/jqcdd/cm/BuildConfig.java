package com.jalnevel.jqcdd.cm;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
