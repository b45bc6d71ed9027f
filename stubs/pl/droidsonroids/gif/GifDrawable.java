/*
 * Stand-in for android-gif-drawable's GifDrawable: the served library's native code does not run
 * under Robolectric (its decoder is an Android-only .so), so this one shows the resource's first
 * frame as a plain bitmap.
 */
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

public class GifDrawable extends BitmapDrawable {

    public GifDrawable(Resources res, int id) {
        super(res, BitmapFactory.decodeResource(res, id));
    }
}
