/*
 * Holds the app's custom permission names as string constants, grouped under a nested permission
 * class.
 */
package app.io.com.nickoftime;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "app.io.com.nickoftime.permission.C2D_MESSAGE";
        public static final String MAPS_RECEIVE = "app.io.com.nickoftime.permission.MAPS_RECEIVE";
    }
}
