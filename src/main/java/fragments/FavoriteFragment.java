/*
 * The Favorite page reuses RingtoneFragment's list, search and adapter, and replaces three hooks.
 * It registers itself in a different application field and publishes its lists to the favourite
 * fields. It also keeps only the asset files whose names are in the saved favourites. Filtering
 * the result of super.loadItems keeps the sorted asset order.
 */
package fragments;

import adapters.RingtoneAdapter;

import com.ralnevex.animalringtone.MyApplications;

import model.RingtoneItem;

import java.util.ArrayList;
import java.util.Set;

/**
 * The Favorite page: the ringtones whose heart is set, in the Ringtone page's order.
 */
public class FavoriteFragment extends RingtoneFragment {

    @Override
    protected void register(MyApplications app) {
        app.favoriteFragment = this;
    }

    @Override
    protected void publish(MyApplications app, ArrayList<RingtoneItem> all, ArrayList<RingtoneItem> matching) {
        app.favoriteList = all;
        app.filteredFavoriteList = matching;
    }

    @Override
    protected ArrayList<RingtoneItem> loadItems() {
        Set<String> favorites = RingtoneAdapter.favorites(requireContext());
        ArrayList<RingtoneItem> items = new ArrayList<>();
        for (RingtoneItem item : super.loadItems()) {
            // Matches on the full file name, extension included, which is the key toggleFavorite
            // stores. A saved name with no asset behind it is simply skipped.
            if (favorites.contains(item.getFileName())) {
                items.add(item);
            }
        }
        return items;
    }
}
