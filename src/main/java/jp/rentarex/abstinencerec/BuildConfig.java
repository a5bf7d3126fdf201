package jp.rentarex.abstinencerec;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean(null);
}
