package com.teldetra.shoppingguide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.teldetra.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (README): runs the stand-in API server and IndexActivity under Robolectric,
 * opens the tab given by -Dtab (0 Home … 5 Personal), writes target/screen.png and prints the texts shown.
 * Not part of the test run (surefire excludes it unless -Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("API stand-in server listening on " + AppTestSupport.server().baseUrl());
        IndexActivity activity = AppTestSupport.startApp();
        int tab = Integer.getInteger("tab", 0);
        if (tab != 0) {
            AppTestSupport.tapTab(activity, tab);
        }
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            AppTestSupport.idle();
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
        System.out.println("Screen shows: " + AppTestSupport.texts(root));
    }
}
