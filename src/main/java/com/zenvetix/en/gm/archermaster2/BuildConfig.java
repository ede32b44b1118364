package com.zenvetix.en.gm.archermaster2;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
}
