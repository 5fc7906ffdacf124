/*
 * Tab listener that calls one of five activity methods by tab position, 0 to 4. Other positions,
 * reselection and unselection do nothing.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor;

import com.google.android.material.tabs.TabLayout;

class EditorTabSelectedListener implements TabLayout.OnTabSelectedListener {

    final MainActivity activity;

    EditorTabSelectedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

            // Reselecting a tab doesn't reach this method, so tapping the current tab won't rerun
            // its handler.
            int pos = tab.getPosition();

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
    public void onTabUnselected(TabLayout.Tab tab) {
    }

}
