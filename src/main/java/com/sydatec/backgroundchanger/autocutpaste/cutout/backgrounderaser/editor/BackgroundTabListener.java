/*
 * Swaps the fragment in the activity's background container when a tab is chosen: positions 0 to 4
 * give color balance, the background list, the gallery, the color fragment and blur. Each choice
 * creates a new fragment, stores it in activity.currentFragment, replaces the container's content
 * and adds the transaction to the back stack. Reselecting or unselecting a tab does nothing.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.backgrounderaser.editor;

import com.google.android.material.tabs.TabLayout;
import com.sydatec.backgroundchanger.autocutpaste.cutout.R;
import com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor.BlurFragment;
import com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor.ColorBalanceFragment;

class BackgroundTabListener implements TabLayout.OnTabSelectedListener {
    final BackgroundActivity activity;

    BackgroundTabListener(BackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Positions outside 0 to 4 match no case and leave the current fragment in place.
        switch (tab.getPosition()){
            case 0:
                activity.currentFragment = new ColorBalanceFragment();
                // addToBackStack(null) lets the back button undo this replacement.
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.backgroudnContainer, activity.currentFragment).addToBackStack(null).commit();
                break;
            case 1:
                activity.currentFragment = new BackgroundContainerFragment();
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.backgroudnContainer, activity.currentFragment).addToBackStack(null).commit();
                break;
            case 2:
                activity.currentFragment = new BackgroundGalleryFragment();
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.backgroudnContainer, activity.currentFragment).addToBackStack(null).commit();
                break;
            case 3:
                // Here the assignment happens inside the replace call, which has the same effect
                // as in the cases above.
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.backgroudnContainer, activity.currentFragment = new BackgroundColorFragment()).addToBackStack(null).commit();
                break;
            case 4:
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.backgroudnContainer, activity.currentFragment = new BlurFragment()).addToBackStack(null).commit();
                break;


        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }
}
