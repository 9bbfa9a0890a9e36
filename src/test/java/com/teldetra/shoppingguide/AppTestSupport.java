package com.teldetra.shoppingguide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app529232.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.teldetra.shoppingguide.network.ApiServiceFactory;
import com.teldetra.shoppingguide.page.index.aindex.IndexActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.ApiStubServer;

/**
 * Shared test helper: the stand-in API server (started once, in-process), launching IndexActivity,
 * waiting on the main looper, tapping and reading what the screen shows.
 */
public final class AppTestSupport {

    private static ApiStubServer server;

    private AppTestSupport() {
    }

    /** Starts the stand-in server once and points the app's API at it. */
    public static ApiStubServer server() {
        if (server == null) {
            try {
                server = ApiStubServer.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty(ApiServiceFactory.BASE_URL_PROPERTY, server.baseUrl());
        return server;
    }

    /** Points the app's API at a port where nothing listens (the error paths). */
    public static void serverDown() {
        System.setProperty(ApiServiceFactory.BASE_URL_PROPERTY, "http://127.0.0.1:1/");
    }

    public static IndexActivity startApp() {
        server();
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        idle();
        return controller.get();
    }

    /** Opens one of the six bottom tabs (0 Home … 5 Personal) as a tap would. */
    public static void tapTab(IndexActivity activity, int index) {
        tap(((ViewGroup) activity.findViewById(R.id.linear_index_bottom_bar)).getChildAt(index));
    }

    /** Delivers a push (an intent with INTENT_FROM_TYPE and intentBean) to the running IndexActivity. */
    public static void push(IndexActivity activity, IntentDataBean bean) {
        Intent intent = new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean);
        ReflectionHelpers.callInstanceMethod(activity, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, intent));
        idle();
    }

    public static void tap(View view) {
        if (!view.performClick()) {
            throw new AssertionError("not clickable: " + view);
        }
        idle();
    }

    /** A finger on the view: down at the first height fraction, moves through the others, up at the last. */
    public static void swipe(View view, float... ys) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, x, ys[i] * view.getHeight(), 0));
        }
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (network answers arrive on it), or fails after 10 s. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The activity that the given one started last (its intent), or null. */
    public static Intent startedIntent(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Texts of the shown TextViews under the view, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    public static boolean shows(Activity activity, String text) {
        return texts(activity.getWindow().getDecorView()).contains(text);
    }
}
