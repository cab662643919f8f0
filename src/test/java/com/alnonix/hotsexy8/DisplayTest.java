package com.alnonix.hotsexy8;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DisplayTest {
    private display start(String imageind) {
        return Robolectric.buildActivity(display.class, new Intent().putExtra("imageind", imageind))
                .setup().get();
    }

    @Test
    public void showsThePictureItIsStartedFor() {
        ImageView img = start("2").findViewById(R.id.mainimagedisplay);
        assertEquals(R.drawable.pic2, shadowOf(img.getDrawable()).getCreatedFromResId());
    }
}
