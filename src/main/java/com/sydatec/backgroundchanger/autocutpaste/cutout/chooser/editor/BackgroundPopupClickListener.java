package com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.sydatec.backgroundchanger.autocutpaste.cutout.R;

/**
 * Opens a popup with three background swatches. Each swatch listener gets this listener and the
 * built popup.
 */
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

        final d.a.a.a.p abc = builder.a();

        // The swatch views come from the built popup, so it must be built before the listeners are
        // attached.
        ImageView white_bg = (ImageView) abc.a(R.id.white_bg);
        ImageView black_bg = (ImageView) abc.a(R.id.black_bg);
        ImageView transparent_bg = (ImageView) abc.a(R.id.transparent_bg);

        white_bg.setOnClickListener(new WhitePatternClickListener(this, abc));
        black_bg.setOnClickListener(new BlackPatternClickListener(this, abc));
        transparent_bg.setOnClickListener(new DefaultPatternClickListener(this, abc));

        abc.o();
    }
}
