package com.huawei.partner360phone.mvvmApp.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.huawei.partner360phone.AppFixture;
import com.huawei.partner360phone.util.ActivityManager;

import org.robolectric.Robolectric;

import standin.StandInServer;

/**
 * What the resource page tests share: a signed-in user taps a resource in a list (the list hands its
 * fields to the app's dispatcher, as the adapters do), and taps on the page.
 */
final class ResourcePages {
    private ResourcePages() {
    }

    /** The content of the seed's video r-vid-01 as the lists hand it on. */
    static String videoContent(StandInServer server) {
        return "{\"adapt\":\"" + server.baseUrl() + "/files/video/demo.mp4\",\"jpg\":\"" + server.baseUrl()
            + "/files/img/cover.png\"}";
    }

    /** Opens a resource as a list item does and returns the screen the app starts for it. */
    static <T extends Activity> T open(Class<T> screen, int type, String id, String content, String path, String name) {
        ActivityManager.INSTANCE.openResource(type, id, content, path, name, true);
        return Robolectric.buildActivity(screen, AppFixture.nextStarted(screen)).setup().get();
    }

    /** Re-creates the screen, as the system does after a change it does not handle, and returns the new one. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T recreated(T page) {
        page.recreate();
        AppFixture.frame();
        for (Activity shown : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            if (shown.getClass() == page.getClass() && shown != page) return (T) shown;
        }
        throw new AssertionError("no re-created screen");
    }

    /** The picture an image view shows once its load is done (null before). */
    static Bitmap shownImage(ImageView view) {
        Drawable drawable = view.getDrawable();
        if (drawable instanceof TransitionDrawable) {
            TransitionDrawable fade = (TransitionDrawable) drawable;
            drawable = fade.getDrawable(fade.getNumberOfLayers() - 1);
        }
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }
}
