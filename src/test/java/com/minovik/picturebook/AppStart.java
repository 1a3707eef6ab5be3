/*
 * Runs the whole app under Robolectric with native graphics. TestSupport.startApp starts the
 * server and MainActivity and waits for the home books, then one more second of looper time lets
 * the remaining replies arrive. print walks the visible view tree depth first, writing each list
 * as its row titles and every non-empty text as a line, and then the decor view is drawn into a
 * bitmap and written out as a PNG.
 */
package com.minovik.picturebook;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The app's start on this machine (see README): starts the API stand-in and MainActivity under
 * Robolectric, waits for the home page's data, prints what the screen shows and saves it to
 * target/screen.png. Run by name only; it is no test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        View screen = TestSupport.startApp().get().getWindow().getDecorView();
        // The condition never holds, so this simply runs the main looper for the full second.
        TestSupport.idleUntil(() -> false, 1000);
        System.out.println("==== The screen ====");
        print(screen);
        // The bitmap takes the decor view's size. PNG is lossless, so the quality argument of 100
        // has no effect.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("==== Saved as target/screen.png ====");
    }

    private static void print(View view) {
        // An invisible view is skipped together with everything under it.
        if (!view.isShown()) {
            return;
        }
        // A list is summed up by its row titles instead of recursing, so its rows' texts are not
        // printed again one by one.
        if (view instanceof RecyclerView) {
            System.out.println("list " + view.getResources().getResourceEntryName(view.getId()) + ": "
                    + TestSupport.titles((RecyclerView) view));
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
