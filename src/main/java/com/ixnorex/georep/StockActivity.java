package com.ixnorex.georep;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.ixnorex.georep.fragments.StockForModuleFragment;
import com.ixnorex.georep.fragments.StockReturnsFragment;

/**
 * Hosts the stock module: page 0 stock on hand, page 1 returns. The pager adapter marks the shown
 * page visible, which is what makes each fragment load its list.
 */
public class StockActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager);
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position but 0 gives the returns page; getCount keeps positions to 0 and 1.
                return position == 0 ? new StockForModuleFragment() : new StockReturnsFragment();
            }

            @Override
            public int getCount() {
                // Raise this only together with a new branch in getItem; otherwise every extra
                // page shows returns.
                return 2;
            }
        });
    }
}
