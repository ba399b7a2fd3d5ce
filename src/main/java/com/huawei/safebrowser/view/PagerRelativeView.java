/*
 * Builds a full-size page view of three stacked layers: a zoomable image at the bottom, a centered
 * load-failure icon above it, and a centered loading icon on top. All layers are created in the
 * constructor and exposed through public fields and getters, so other code can swap images or show
 * and hide layers. Nothing here changes visibility, so all three start visible.
 */
package com.huawei.safebrowser.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.huawei.anyoffice.sdk.ui.Utils;
import com.huawei.safebrowser.R;

import java.io.Serializable;

public class PagerRelativeView extends RelativeLayout implements Serializable {
    public static final long serialVersionUID = 1L;

    public ZoomImageView preIvZoom;

    public RelativeLayout rlIvDefaultPic;

    public RelativeLayout rlPbBarPic;

    public ImageView ivDefaultPic;

    public ImageView pbBar;

    public PagerRelativeView(Context context) {
        super(context);
        // Fills the whole view and is added first, so it draws beneath both overlay layers.
        preIvZoom = new ZoomImageView(context);
        RelativeLayout.LayoutParams layoutParams1 =
                new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        preIvZoom.setLayoutParams(layoutParams1);

        rlPbBarPic = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams2 =
                new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        rlPbBarPic.setLayoutParams(layoutParams2);
        // The loading icon is a fixed 60dp square centered in a full-size wrapper, so it stays
        // centered at any page size.
        pbBar = new ImageView(context);
        RelativeLayout.LayoutParams layoutParamsPbar = new RelativeLayout.LayoutParams(
                Utils.dip2px(context, 60), Utils.dip2px(context, 60));
        layoutParamsPbar.addRule(RelativeLayout.CENTER_IN_PARENT);

        pbBar.setLayoutParams(layoutParamsPbar);
        pbBar.setImageDrawable(context.getDrawable(R.drawable.browser_loading));
        rlPbBarPic.addView(pbBar);


        rlIvDefaultPic = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams3 =
                new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        rlIvDefaultPic.setLayoutParams(layoutParams3);
        // Uses the same centered 60dp layout as the loading icon, but shows the load-failure
        // drawable.
        ivDefaultPic = new ImageView(context);
        RelativeLayout.LayoutParams layoutParamsDp = new RelativeLayout.LayoutParams(
                Utils.dip2px(context, 60), Utils.dip2px(context, 60));
        layoutParamsDp.addRule(RelativeLayout.CENTER_IN_PARENT);

        ivDefaultPic.setLayoutParams(layoutParamsDp);
        ivDefaultPic.setImageDrawable(context.getDrawable(R.drawable.browser_loadingfail));
        rlIvDefaultPic.addView(ivDefaultPic);

        // In a RelativeLayout, the order children are added sets the drawing order. The zoom image
        // is at the bottom, the failure layer in the middle and the loading layer on top, covering
        // the others while it is visible.
        addView(preIvZoom);
        addView(rlIvDefaultPic);
        addView(rlPbBarPic);
    }

    public ImageView getIvDefaultPic() {

        return ivDefaultPic;
    }

    public ImageView getPbBar() {
        return pbBar;
    }

    public ZoomImageView getPreIvZoom() {
        return preIvZoom;
    }

    public RelativeLayout getRlIvDefaultPic() {
        return rlIvDefaultPic;
    }

    public RelativeLayout getRlPbBarPic() {
        return rlPbBarPic;
    }

    /**
     * Setters only replace the field reference. The child already added to the layout stays where
     * it is, and the new view is not added to the hierarchy.
     */
    public void setIvDefaultPic(ImageView ivDefaultPic) {
        this.ivDefaultPic = ivDefaultPic;
    }

    public void setPbBar(ImageView pbBar) {
        this.pbBar = pbBar;
    }

    public void setPreIvZoom(ZoomImageView preIvZoom) {
        this.preIvZoom = preIvZoom;
    }

    public void setRlIvDefaultPic(RelativeLayout rlIvDefaultPic) {
        this.rlIvDefaultPic = rlIvDefaultPic;
    }
}
