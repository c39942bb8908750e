/*
 * Stand-in for android.support.v4.app.Fragment of the old support library. Glide 3.8.0 has a
 * Glide.with overload taking it, so javac needs the class to resolve every Glide.with call. The
 * app uses androidx fragments and never creates one of these.
 */
package android.support.v4.app;

public class Fragment {
}
