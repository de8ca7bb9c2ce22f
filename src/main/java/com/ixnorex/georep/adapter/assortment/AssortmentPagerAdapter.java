/*
 * Supplies the assortment screens to a tabbed pager, returning the facings, drops, dashboard or
 * actions fragment for positions 0 to 3, each built new when the pager asks for it.
 */
package com.ixnorex.georep.adapter.assortment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ixnorex.georep.fragments.assortment_fragments.AssortActionsFragment;
import com.ixnorex.georep.fragments.assortment_fragments.AssortDashboardFragment;
import com.ixnorex.georep.fragments.assortment_fragments.AssortDropsFragment;
import com.ixnorex.georep.fragments.assortment_fragments.AssortFacingsFragment;

public class AssortmentPagerAdapter extends FragmentStatePagerAdapter {
    int mNumOfTabs;
    public AssortmentPagerAdapter(FragmentManager fm, int numOfTabs) {
        super(fm);
        this.mNumOfTabs = numOfTabs;
    }



    @Override
    public Fragment getItem(int position) {

        /*
        *   To display the fragments on Tab layout based on Tab position.
        * */
        switch (position) {
            case 0:
                return new AssortFacingsFragment();

            case 1:
                return new AssortDropsFragment();

            case 2:
                return new AssortDashboardFragment();

            case 3:
                return new AssortActionsFragment();

            // Any position beyond 3 gives null, so the tab count passed in must be at most four.
            default:
                return null;
        }
    }


    @Override
    public int getCount() {
        // Taken as given from the constructor and not checked against the four cases above.
        return mNumOfTabs;
    }
}
