package com.sydatec.backgroundchanger.autocutpaste.cutout.backgrounderaser.editor;

import com.google.android.material.tabs.TabLayout;
import com.sydatec.backgroundchanger.autocutpaste.cutout.R;
import com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor.BlurFragment;
import com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor.ColorBalanceFragment;

class BackgroundTabListener implements TabLayout.c_2 {
    final BackgroundActivity activity;

    BackgroundTabListener(BackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(TabLayout.f tab) {

    }

    @Override
    public void b(TabLayout.f tab) {
        // Tab positions 0 to 4 map to fixed fragments. Any other position does nothing, so
        // reordering tabs means changing these cases too.
        switch (tab.c()){
            case 0:
                // After any handled selection, currentFragment holds the fragment created for that
                // tab.
                activity.currentFragment = new ColorBalanceFragment();
                activity.d().a().a(R.id.backgroudnContainer, activity.currentFragment).a((String)null).a();
                break;
            case 1:
                activity.currentFragment = new BackgroundContainerFragment();
                activity.d().a().a(R.id.backgroudnContainer, activity.currentFragment).a((String)null).a();
                break;
            case 2:
                activity.currentFragment = new BackgroundGalleryFragment();
                activity.d().a().a(R.id.backgroudnContainer, activity.currentFragment).a((String)null).a();
                break;
            case 3:
                // Cases 3 and 4 assign currentFragment inline, which has the same effect as the
                // separate assignment in the earlier cases.
                activity.d().a().a(R.id.backgroudnContainer, activity.currentFragment = new BackgroundColorFragment()).a((String)null).a();
                break;
            case 4:
                activity.d().a().a(R.id.backgroudnContainer, activity.currentFragment = new BlurFragment()).a((String)null).a();
                break;


        }
    }

    @Override
    public void c(TabLayout.f tab) {

    }
}
