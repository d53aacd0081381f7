package com.sellenia.mobile;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start, with Robolectric as the host (README: Start). AppTest starts the stand-in server on
 * a free port and sets it as the app's server; startApp launches SplashActivity, closes the
 * onboarding of the first start and runs the looper and the app's background work until
 * MainActivity is on screen. Then the texts on screen are printed and a screenshot is saved as
 * target/start.png. Not part of the suite (surefire runs *Test classes).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        System.out.println("Server: " + server.getBaseUrl());
        startApp();
        System.out.println("On screen: " + top().getClass().getSimpleName());
        for (String text : texts()) {
            System.out.println("  " + text);
        }
        View screen = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target", "start.png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
