package app.io.com.nickoftime_libs.animations;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * Item animator that fades added items in and removed ones out. DefaultItemAnimator already runs
 * adds and removes as alpha fades (and moves as slides), so nothing is overridden.
 */
public class FadeInAnimator extends DefaultItemAnimator {
}
