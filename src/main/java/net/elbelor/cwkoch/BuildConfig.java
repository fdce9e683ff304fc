package net.elbelor.cwkoch;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
