package com.ixnorex.georep;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.ixnorex.georep.adapter.assortment.AssortmentPagerAdapter;

/**
 * Hosts the shelf assortment module: facings, drops, dashboard and actions, in that order.
 */
public class AssortmentActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager);
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        // The 4 matches the four pages named on the class: facings, drops, dashboard and actions.
        viewPager.setAdapter(new AssortmentPagerAdapter(getSupportFragmentManager(), 4));
    }
}
