/*
 * Shows an image full screen in a zoomable PhotoView inside a plain Dialog, which closes when the
 * photo is tapped.
 */
package com.huawei.partner360library.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.chrisbanes.photoview.PhotoView;
import com.huawei.partner360library.R;

/**
 * Show Dialog
 */
public class ShowDialogUtil {
    /**
     * Show the image enlarged fragment.
     *
     * @param context context
     * @param url imageUrl
     */
    public static void showPhotoViewDialog(Context context, String url) {
        LayoutInflater inflater = (LayoutInflater)
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_fullscreen, null);
        PhotoView photoView = dialogView.findViewById(R.id.photo_view);
        ImageUtil.bindImageToView(context, photoView, url);
        // Opens the image at scale 1, that is, unzoomed.
        photoView.setScale(1);
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(dialogView);
        dialog.show();
        // Window background and size are set after show(); MATCH_PARENT on both axes makes the
        // dialog fill the screen against black.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // A tap on the photo dismisses the dialog; declaring dialog final lets this listener reach
        // it.
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
