/*
 * Shows the page's ringtones in a RecyclerView, narrowed by a search text. onCreate registers the
 * fragment with MyApplications, and onCreateView builds the adapter and calls refreshList.
 * refreshList loads the items through loadItems and passes them through filterList. filterList
 * publishes both the full and the matching lists to MyApplications and hands the matching list to
 * the adapter. register, publish and loadItems are the hooks FavoriteFragment overrides.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.RingtoneAdapter;

import com.ralnevex.animalringtone.MyApplications;
import com.ralnevex.animalringtone.R;

import model.RingtoneItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The Ringtone page: every sound in assets/ringtones, narrowed by the toolbar search.
 */
public class RingtoneFragment extends Fragment {

    private RingtoneAdapter adapter;
    private TextView placeHolder;
    private ArrayList<RingtoneItem> allItems = new ArrayList<>();
    /**
     * The last search text, which refreshList reapplies so that a reload keeps the filter. It
     * starts empty, and an empty text matches every row.
     */
    private String query = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets code outside the pager reach this page through MyApplications; the subclass chooses
        // the field.
        register(MyApplications.getInstance());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment, container, false);
        placeHolder = view.findViewById(R.id.tvPlaceHolder);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RingtoneAdapter(this);
        recyclerView.setAdapter(adapter);
        // refreshList uses both adapter and placeHolder, so it must come after both are set.
        refreshList();
        return view;
    }

    protected void register(MyApplications app) {
        app.ringtoneFragment = this;
    }

    /**
     * The lists RingtonePreviewActivity plays from: all rows, and the rows matching the search.
     */
    protected void publish(MyApplications app, ArrayList<RingtoneItem> all, ArrayList<RingtoneItem> matching) {
        app.ringtoneList = all;
        app.filteredRingtoneList = matching;
    }

    protected ArrayList<RingtoneItem> loadItems() {
        ArrayList<RingtoneItem> items = new ArrayList<>();
        try {
            // list returns bare names relative to the assets folder. Arrays.sort orders them by
            // String's case-sensitive natural order, so "Zebra.ogg" would come before "ant.ogg".
            String[] names = requireContext().getAssets().list("ringtones");
            Arrays.sort(names);
            for (String name : names) {
                items.add(new RingtoneItem(name));
            }
        } catch (IOException e) {
            // If listing fails, the page stays empty and shows its placeholder.
            e.printStackTrace();
        }
        return items;
    }

    public void refreshList() {
        // Reloads from the source each time, so a favourite toggled elsewhere appears after the
        // next refresh.
        allItems = loadItems();
        filterList(query);
    }

    /**
     * Shows the rows whose name contains the text, ignoring case; an empty text matches all.
     */
    public void filterList(String text) {
        query = text;
        ArrayList<RingtoneItem> matching = new ArrayList<>();
        for (RingtoneItem item : allItems) {
            // Matches on the name without its extension, lower-cased on both sides. For example,
            // "O" keeps cow, dog and horse, but not cat or duck.
            if (RingtoneAdapter.nameOf(item).toLowerCase().contains(text.toLowerCase())) {
                matching.add(item);
            }
        }
        // The same list objects go to MyApplications and to the adapter, so a row's position and
        // the preview's index point at the same item.
        publish(MyApplications.getInstance(), allItems, matching);
        adapter.setItems(matching);
        // Visibility follows allItems, not matching, so a search with no hits shows an empty list
        // without the placeholder.
        placeHolder.setVisibility(allItems.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
