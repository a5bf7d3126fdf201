package jp.rentarex.androidlib;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
}
