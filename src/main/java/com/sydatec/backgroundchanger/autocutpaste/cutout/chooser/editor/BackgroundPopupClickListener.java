/*
 * Click handler that hands the clicked view, the background_layout resource, Gravity.TOP and
 * Color.WHITE to a popup builder and builds the popup. It then gives the white, black and
 * transparent swatch views their own click listeners, each holding this listener and the popup.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.sydatec.backgroundchanger.autocutpaste.cutout.R;

class BackgroundPopupClickListener implements View.OnClickListener {

    final MainActivity activity;

    BackgroundPopupClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final d.a.a.a.p.a_2 builder = new d.a.a.a.p.a_2(activity);
        builder.a(v);

        builder.a("");
        builder.c(Gravity.TOP);
        builder.b(true);
        builder.a(false);

        builder.d(true);

        builder.b(R.layout.background_layout);
        builder.c(true);

        builder.a(Color.WHITE);

        final d.a.a.a.p popup = builder.a();

        // The casts to ImageView throw ClassCastException if the view under one of these ids is of
        // another type.
        ImageView whiteSwatch = (ImageView) popup.a(R.id.white_bg);
        ImageView blackSwatch = (ImageView) popup.a(R.id.black_bg);
        ImageView transparentSwatch = (ImageView) popup.a(R.id.transparent_bg);

        whiteSwatch.setOnClickListener(new WhitePatternClickListener(this, popup));
        blackSwatch.setOnClickListener(new BlackPatternClickListener(this, popup));
        transparentSwatch.setOnClickListener(new DefaultPatternClickListener(this, popup));

        popup.o();
    }
}
