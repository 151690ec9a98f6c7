package bc001.Ui.Mapa;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * Application subclass that holds the Google Analytics trackers, so each one is created once per
 * process.
 */
public class AnalyticsListener extends Application {
    private static final String PROPERTY_ID = "UA-00000000-0";
    Tracker t;

    /**
     * Enum used to identify the tracker that needs to be used for tracking.
     *
     * A single tracker is usually enough for most purposes. In case you do need multiple trackers,
     * storing them all in Application object helps ensure that they are created only once per
     * application instance.
     */
    public enum TrackerName {
        APP_TRACKER, // Tracker used only in this app.
    }

    HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

    public AnalyticsListener() {
        super();
    }

    /**
     * Synchronized so two threads asking at the same time can't build two trackers for the same
     * name.
     */
    synchronized public Tracker getTracker(TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            analytics.getLogger().setLogLevel(Logger.LogLevel.VERBOSE);
            if (trackerId == TrackerName.APP_TRACKER) {
                t = analytics.newTracker(PROPERTY_ID);
            }
            // Cached under its name; later calls return this same instance.
            mTrackers.put(trackerId, t);
        }
        return mTrackers.get(trackerId);
    }





}
