package org.solvera.afp.afpbytopic;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
