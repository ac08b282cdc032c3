/*
 * Supplies the pages of a ViewPager2. Position 0 is a RingtoneFragment and every other position a
 * FavoriteFragment; the caller fixes the page count.
 */
package adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import fragments.FavoriteFragment;
import fragments.RingtoneFragment;

public class ViewPagerAdapter extends FragmentStateAdapter {

    private final int count;

    public ViewPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, int count) {
        super(fragmentManager, lifecycle);
        this.count = count;
    }

    @Override
    public Fragment createFragment(int position) {
        // Returns a fresh fragment on each call; FragmentStateAdapter manages and restores the
        // fragments it has created.
        return position == 0 ? new RingtoneFragment() : new FavoriteFragment();
    }

    @Override
    public int getItemCount() {
        return count;
    }
}
