package de.oblenia.vopm.tmpshot;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import de.oblenia.vopm.model.Post;
import de.oblenia.vopm.ui.ForumTestBase;
import de.oblenia.vopm.ui.activity.*;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ShotTmpTest extends ForumTestBase {
    private void shot(Activity a, String name) throws Exception {
        idle();
        View root = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("/tmp/shot_" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
    }
    @Test
    public void shots() throws Exception {
        logIn();
        shot(start(SetUserNameActivity_.class, SetUserNameActivity_.intent(RuntimeEnvironment.getApplication()).get()), "username");
        shot(start(PasswordLostActivity_.class, PasswordLostActivity_.intent(RuntimeEnvironment.getApplication()).get()), "lost");
        shot(start(MessageBoardNewPostActivity_.class, MessageBoardNewPostActivity_.intent(RuntimeEnvironment.getApplication()).get()), "newpost");
        Post p = new Post(); p.setId(25); p.setTopic("Zusammenarbeit mit Ärzten"); p.setText("Text"); p.setAuthorName("A"); p.setCreationDate(new java.util.Date());
        MessageBoardDetailActivity_ d = start(MessageBoardDetailActivity_.class, MessageBoardDetailActivity_.intent(RuntimeEnvironment.getApplication()).post(p).get());
        for (int i = 0; i < 40; i++) { idle(); Thread.sleep(50); }
        shot(d, "detail");
    }
}
