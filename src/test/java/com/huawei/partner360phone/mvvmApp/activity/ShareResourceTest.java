/*
 * Opens a video resource page after signing in and exercises its share card. The tests check the
 * card's title, keywords and QR code, saving the card to the gallery, sharing to a chat app that
 * is not installed, and the storage permission requested on older Android versions. openCard taps
 * the share icon and returns the latest dialog, so every test starts from a card that is showing.
 */
package com.huawei.partner360phone.mvvmApp.activity;

import static com.huawei.partner360phone.AppFixture.text;
import static com.huawei.partner360phone.AppFixture.toastText;
import static com.huawei.partner360phone.mvvmApp.activity.ResourcePages.open;
import static com.huawei.partner360phone.AppFixture.tap;
import static com.huawei.partner360phone.mvvmApp.activity.ResourcePages.videoContent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.huawei.partner360phone.AppFixture;
import com.huawei.partner360phone.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;

/** Job 20: sharing a resource: a card with its QR code, saved to the gallery or sent to WeChat. */
@RunWith(RobolectricTestRunner.class)
public class ShareResourceTest extends AppFixture.WithServer {
    /**
     * The page under test, opened anew by openVideo before every test.
     */
    private VideoActivity page;

    @Before
    public void openVideo() throws Exception {
        AppFixture.signIn(server, "alice", "alice123");
        page = open(VideoActivity.class, 2, "r-vid-01", videoContent(server),
            server.baseUrl() + "/files/video/demo.mp4", "智能制造产线介绍");
        // The title is filled in from a request, so setup waits until it has text before any test
        // opens the card.
        AppFixture.waitFor("the video's details", () -> ((TextView) page.findViewById(R.id.tv_video_title)).length() > 0);
    }

    private Dialog openCard() {
        tap(page.findViewById(R.id.iv_res_share));
        // getLatestDialog returns the dialog shown most recently, which here is the card opened by
        // the share tap.
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card.isShowing());
        return card;
    }

    @Test
    public void theCardShowsTheResourceAndItsCodeAndGoesToTheGallery() throws Exception {
        Dialog card = openCard();
        assertEquals("Smart Production Line (English)", ((TextView) card.findViewById(R.id.tv_share_title)).getText().toString());
        assertNotNull(text(card.findViewById(R.id.rv_share_keyword), "manufacturing"));
        // The QR bitmap is read back with ZXing. Its ARGB pixels are copied row by row, with a
        // stride equal to the width, into a luminance source, then binarized and decoded to the
        // encoded text.
        Bitmap code = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String url = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
            new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        assertEquals("https://share.example/", url);

        // the gallery (MediaStore) takes the picture as its first image
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        // The content resolver shadow gets an output stream for id 1 under the external images
        // URI. Bytes the app writes to its first inserted image therefore land in the gallery
        // stream.
        shadowOf(page.getContentResolver()).registerOutputStream(
            ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), gallery);
        tap(card.findViewById(R.id.ll_share_save_picture));
        // The only sign that the save succeeded is the toast, so it is polled until it matches
        // save_picture_success.
        AppFixture.waitFor("the picture saved", () -> page.getString(R.string.save_picture_success).equals(toastText()));
        ContentValues saved = shadowOf(page.getContentResolver()).getInsertStatements().get(0).getContentValues();
        // The display name must start with the title followed by an underscore; the rest of the
        // name is not checked.
        assertTrue(saved.getAsString(MediaStore.Images.Media.DISPLAY_NAME).startsWith("Smart Production Line (English)_"));
        assertTrue(gallery.size() > 0);
    }

    @Test
    public void withoutWeChatTheUserIsToldSo() {
        Dialog card = openCard();
        tap(card.findViewById(R.id.ll_share_scene_session));
        // With no app able to take the share, the tap shows the no_share_app toast at once.
        assertEquals(page.getString(R.string.no_share_app), toastText());
    }

    @Test
    public void belowAndroid10TheCardAsksTheScreenForStorage() {
        Dialog card = openCard();
        // The real value is kept so the finally block can restore it. SDK_INT is static, so
        // leaving it at P would carry over into later tests in the same process.
        int sdk = Build.VERSION.SDK_INT;
        // only SDK 35 runs here, so the device's version reads as Android 9 for the long press
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            card.findViewById(R.id.card_container).performLongClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // Only the request code of the last permission request is checked, not which permissions
        // it names.
        assertEquals(19, shadowOf(page).getLastRequestedPermission().requestCode);
    }
}
