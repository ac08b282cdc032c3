package com.ralnevex.animalringtone.activities;

import static org.junit.Assert.assertEquals;

import com.google.android.material.tabs.TabLayout;
import com.ralnevex.animalringtone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void startShowsTabs() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        assertEquals("Ringtone", tabs.getTabAt(0).getText());
    }
}
