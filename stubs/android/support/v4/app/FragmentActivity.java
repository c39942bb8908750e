/*
 * Stand-in for android.support.v4.app.FragmentActivity of the old support library. Glide 3.8.0
 * has overloads taking it and tests `instanceof` against it in RequestManagerRetriever, so the
 * class must exist at compile and run time. The app itself uses androidx and never extends it.
 */
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
