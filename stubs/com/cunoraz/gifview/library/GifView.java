// Stand-in for com.cunoraz:gifview's GifView (not served by any registry here): shows the first frame
// of a GIF resource; it plays no animation.
package com.cunoraz.gifview.library;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifView extends ImageView {

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGifResource(int resId) {
        setImageBitmap(BitmapFactory.decodeStream(getResources().openRawResource(resId)));
    }
}
