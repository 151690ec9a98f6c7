// Stand-in for the Play services analytics Logger. Analytics logs nothing, so the level changes
// nothing.
package com.google.android.gms.analytics;

public final class Logger {

    Logger() {
    }

    public interface LogLevel {
        int VERBOSE = 0;
    }

    public void setLogLevel(int level) {
    }
}
