package com.data.yjh.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.data.yjh.MainActivity;
import com.data.yjh.R;
import com.data.yjh.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TmpMineShotTest {
    @Test
    public void shot() throws Exception {
        TestServer.start();
        TestServer.login("13800000002");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        c.newIntent(new Intent().putExtra("pos", 4));
        MainActivity main = c.get();
        Ui.await(() -> ((android.widget.TextView) main.findViewById(R.id.textConsultation)).getText().length() > 0);
        View root = main.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream("/tmp/mine/shots/mine.png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }
}
