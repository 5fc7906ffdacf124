package com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor;

import com.google.android.material.tabs.TabLayout;

class EditorTabSelectedListener implements TabLayout.c_2 {

    final MainActivity activity;

    EditorTabSelectedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(TabLayout.f tab) {
    }

    @Override
    public void b(TabLayout.f tab) {

            // Positions 0 to 4 go to the five tab handlers. Any other position does nothing.
            int pos = tab.c();

            if (pos == 0) {
                activity.onFirstTabSelected();
            } else if (pos == 1) {
                activity.onSecondTabSelected();
            } else if (pos == 2) {
                activity.onThirdTabSelected();
            } else if (pos == 3) {
                activity.onFourthTabSelected();
            } else if (pos == 4) {
                activity.onFifthTabSelected();
            }

    }

    @Override
    public void c(TabLayout.f tab) {
    }

}
