/*
 * Drives the app through AppStart from the splash and first-run login to the main screen, then
 * dumps what that screen shows: each visible, non-empty text printed in tree order under the
 * activity's simple name, and a PNG of its decor view written to target/screens/main.png. Native
 * graphics mode is needed so that decor.draw paints real pixels into the bitmap.
 */
package com.bradano.guangliang;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.bradano.ShopTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The start (README: mvn -q test -Dtest=RunApp): the stand-in server, the splash, the first-run
 * login, then the main screen, whose texts are printed and whose picture goes to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws IOException {
        AppStart start = new AppStart().splash().logIn();
        ShopTestSupport.quiet();
        View decor = start.main.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        AppStart.texts(decor, texts);
        System.out.println("== " + start.main.getClass().getSimpleName());
        for (String text : texts) {
            System.out.println(text);
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        // Bitmap.createBitmap rejects a width or height of zero, so a decor view that was never
        // laid out still gives a 1x1 picture rather than an exception.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File(dir, "main.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture: " + png.getAbsolutePath());
    }
}
