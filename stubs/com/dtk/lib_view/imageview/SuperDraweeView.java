// Stand-in for the maker's lib_view SuperDraweeView (not to be fetched): an ImageView that shows the
// image at a URL, fetched off the main thread.
package com.dtk.lib_view.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class SuperDraweeView extends ImageView {

    private String url;

    public SuperDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getImageUrl() {
        return url;
    }

    public void setImageURI(final String url) {
        this.url = url;
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (url.equals(SuperDraweeView.this.url)) {
                                setImageBitmap(bitmap);
                            }
                        }
                    });
                } catch (Exception ignored) {
                    // 图片加载失败时保持原样
                }
            }
        });
    }
}
