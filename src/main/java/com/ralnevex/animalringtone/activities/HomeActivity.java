/*
 * Main screen with a toolbar search, a navigation drawer, two tabs over a ViewPager2 and a banner
 * ad. Tab selection and page swipes drive each other. Tab changes and search text are forwarded to
 * the ringtone and favorite fragments held on MyApplications. The activity registers itself on
 * MyApplications.homeActivity for its lifetime and owns the static MediaPlayer: it is created in
 * onCreate, stopped in onPause and released in onDestroy. Drawer actions open the store, share,
 * mail, the privacy page, or the consent form, and ad initialization runs at most once per
 * activity instance.
 */
package com.ralnevex.animalringtone.activities;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import common.BaseActivity;

import com.ralnevex.animalringtone.MyApplications;
import com.ralnevex.animalringtone.R;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.tabs.TabLayout;
import com.google.android.ump.ConsentInformation;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

public class HomeActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    RelativeLayout drawerContainer;
    TextView toolbarTitle;
    SearchView searchView;
    Toolbar toolbar;
    private CharSequence currentTitle;
    ActionBarDrawerToggle drawerToggle;
    private DrawerLayout drawerLayout;
    private ListView drawerList;
    TabLayout tabLayout;
    ViewPager2 viewPager;
    /**
     * Static, so other classes can reach the player. Each onCreate replaces it with a new
     * instance, and onDestroy releases the current one.
     */
    public static MediaPlayer mediaPlayer;
    /**
     * Guards MobileAds.initialize. The consent callback and the direct check in
     * loadConsentAndInitAds can both succeed, and only the first of them initializes.
     */
    private final AtomicBoolean isAdRequested = new AtomicBoolean(false);

    /**
     * Positions follow the drawerItem array built in onCreate: 0 rate, 1 share, 2 more apps, 3
     * contact, 4 privacy, 5 GDPR. Reordering that array requires the same change here. After any
     * action, the row is checked and the drawer closes.
     */
    private void onDrawerItemSelected(int position) {
        switch (position) {
            case 0:
                rateApp();
                break;
            case 1:
                shareApp();
                break;
            case 2:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=" + getString(R.string.developer_name)));
                startActivity(intent);
                break;
            case 3:
                sendFeedbackEmail();
                break;
            case 4:
                // startActivity throws when no app handles the link, and the catch swallows that
                // so the drawer still closes below.
                try {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    browserIntent.setData(Uri.parse(
                            getString(R.string.privacy_policy)));
                    startActivity(browserIntent);

                } catch (Exception e) {

                }

                break;
            case 5:
                // Shows only a toast when a lookup succeeds and consent is reported as not
                // required. In every other case, such as offline, it gathers consent again.
                // isOnline blocks this click for up to 4 s.
                if (isOnline() && MyApplications.getInstance().consentManager.consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.NOT_REQUIRED)
                    Toast.makeText(this, "GDPR not required.", Toast.LENGTH_SHORT).show();
                else
                    loadConsentAndInitAds();


        }

        drawerList.setItemChecked(position, true);
        drawerList.setSelection(position);
        drawerLayout.closeDrawer(drawerContainer);
    }


    private void loadConsentAndInitAds() {
        // gatherConsent is asynchronous. The callback shows any form error and then initializes
        // ads if consent now allows requests.
        MyApplications.getInstance().consentManager.gatherConsent(this, formError -> {
            if (formError != null) {
                Toast.makeText(this, String.format("%s: %s", formError.getErrorCode(), formError.getMessage()), Toast.LENGTH_SHORT).show();
            }
            if (MyApplications.getInstance().consentManager.canRequestAds()) {
                initMobileAdsOnce();
            }
        });
        // Checked again at once, so consent already granted earlier can start ads without waiting
        // for the form callback. initMobileAdsOnce dedupes the two paths.
        if (MyApplications.getInstance().consentManager.canRequestAds()) {
            initMobileAdsOnce();
        }
        // Marks two fixed device ids as test devices for ad requests made after this call.
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("6E743BA133510D3A0D553DD8599B2395", "754151FDBF8FCA19DDBB42C39841B740"))
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);
    }

    /**
     * Needs setContentView to have run first. Every id here belongs to the inflated activity_main
     * layout.
     */
    private void bindViews() {
        drawerContainer = findViewById(R.id.relDrawer);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        searchView = findViewById(R.id.toolbarSearchView);
        toolbar = findViewById(R.id.toolbar);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager2);
    }


    private void initMobileAdsOnce() {

        // getAndSet returns the previous value. The first call sees false and continues, and every
        // later call sees true and returns.
        if (isAdRequested.getAndSet(true)) {
            return;
        }

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {


            }
        });
    }

    private void rateApp() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Opens this app's own listing through the store's market scheme, keyed by the package
        // name.
        intent.setData(Uri.parse("market://details?id=" + this.getPackageName()));
        this.startActivity(intent);
    }

    public void shareApp() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // Shares plain text that ends with a store link built from this app's package name.
        intent.putExtra(Intent.EXTRA_TEXT,
                "Here is cool app for ringtones.\n\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
        intent.setType("text/plain");
        startActivity(intent);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onBackPressed() {
        // On the Favorite page (index 1), back returns to Ringtone. On page 0 it finishes the
        // activity.
        if (viewPager.getCurrentItem() == 1)
            viewPager.setCurrentItem(0);
        else
            finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setStatusBarColor(getResources().getColor(R.color.color_002543));


        setContentView(R.layout.activity_main);
        bindViews();
        // Registered early so other code can reach this screen through MyApplications while it
        // exists.
        MyApplications.getInstance().homeActivity = this;
        //setup toolbar
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        tabLayout.addTab(tabLayout.newTab().setText("Ringtone"));
        tabLayout.addTab(tabLayout.newTab().setText("Favorite"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The adapter gets the tab count, 2 here, so there is one page per tab.
        adapters.ViewPagerAdapter adapter = new adapters.ViewPagerAdapter(this.getSupportFragmentManager(), this.getLifecycle(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Both pages stay created while off screen, which lets search and refresh calls reach
        // either fragment.
        viewPager.setOffscreenPageLimit(2);
        // A swipe selects the matching tab, which fires the tab listeners. They call
        // setCurrentItem with the page already shown, which ends the round trip.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                tabLayout.selectTab(tabLayout.getTabAt(position));
            }
        });
        // Both this listener and the activity's own onTabSelected, added below, run on every tab
        // selection.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Returns the search view to its icon form whenever the tab changes.
                searchView.setIconified(true);
                viewPager.setCurrentItem(tab.getPosition());
                if (tab.getPosition() == 0)
                    MyApplications.getInstance().ringtoneFragment.refreshList();
                if (tab.getPosition() == 1)
                    MyApplications.getInstance().favoriteFragment.refreshList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });

        tabLayout.addOnTabSelectedListener(this);
        // A new player is created on every onCreate and routed to the music stream.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String s) {
                // For example, typing "ca" sets isSearching to true, and clearing the field sets
                // it back to false.
                if (s.length() > 0)
                    MyApplications.getInstance().isSearching = true;
                else
                    MyApplications.getInstance().isSearching = false;

                // Exceptions are swallowed, so a fragment reference that is still null cannot
                // crash typing. If the first call throws, the second is skipped.
                try {
                    MyApplications.getInstance().ringtoneFragment.filterList(s);
                    MyApplications.getInstance().favoriteFragment.filterList(s);

                } catch (Exception ignored) {

                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }
        });
        // Opening search hides the title and stretches the search view across the toolbar. onClose
        // below undoes exactly this, so the two must change together.
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toolbarTitle.setVisibility(View.GONE);
                Toolbar.LayoutParams params = new Toolbar.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );

                searchView.setLayoutParams(params);
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Restores the compact right-aligned layout from before the search opened.
                Toolbar.LayoutParams params = new Toolbar.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );

                params.gravity = Gravity.RIGHT;
                searchView.setLayoutParams(params);

                toolbarTitle.setVisibility(View.VISIBLE);

                // Returning false keeps SearchView's default close handling.
                return false;
            }
        });


        currentTitle = getTitle();
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerList = findViewById(R.id.drawerList);
        setupToolbar();

        // Array order sets the click positions handled in onDrawerItemSelected.
        models.DrawerItem[] drawerItem = new models.DrawerItem[6];
        drawerItem[0] = new models.DrawerItem(R.drawable.ic_nav_rate, "Rate us");
        drawerItem[1] = new models.DrawerItem(R.drawable.ic_nav_share, "Share app");
        drawerItem[2] = new models.DrawerItem(R.drawable.ic_nave_more_app, "More apps");
        drawerItem[3] = new models.DrawerItem(R.drawable.ic_nav_contactus, "Contact us");
        drawerItem[4] = new models.DrawerItem(R.drawable.ic_nav_privacy, "Privacy policy");
        drawerItem[5] = new models.DrawerItem(R.drawable.ic_nav_gdpr, "GDPR");
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);
        adapters.DrawerItemAdapter drawerAdapter = new adapters.DrawerItemAdapter(this, R.layout.nav_listview_item, drawerItem);
        drawerList.setAdapter(drawerAdapter);
        drawerList.setOnItemClickListener(new DrawerItemClickListener());
        drawerLayout = findViewById(R.id.drawer_layout);
        // Needs drawerLayout and toolbar assigned first. The toggle is then added as a drawer
        // listener so its icon follows the drawer's state.
        setupDrawerToggle();
        drawerLayout.addDrawerListener(drawerToggle);

        LinearLayout linearLayout = findViewById(R.id.ad_view_container);
        // Adds a banner only when the host lookup succeeds within 4 s and consent allows ads. That
        // lookup blocks onCreate.
        if (MyApplications.getInstance().isNetworkAvailable() && MyApplications.getInstance().consentManager.canRequestAds())
            new ads.BannerAdHelper(this, linearLayout);

    }


    @Override
    protected void onDestroy() {
        // Clears the shared reference before release, so other code stops reaching this screen
        // once it is going away.
        MyApplications.getInstance().homeActivity = null;
        mediaPlayer.release();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback whenever the screen leaves the foreground.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying())
                mediaPlayer.stop();
        }
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs after state restore, so the toggle icon matches whether the drawer was left open.
        drawerToggle.syncState();

    }


    /**
     * The needsListRefresh flag is cleared before the refresh, so one request causes exactly one
     * ringtone refresh. On the Favorite tab, this method and the listener added in onCreate both
     * call refreshList.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        searchView.setIconified(true);
        viewPager.setCurrentItem(tab.getPosition());
        if (MyApplications.getInstance().needsListRefresh) {
            MyApplications.getInstance().needsListRefresh = false;
            MyApplications.getInstance().ringtoneFragment.refreshList();
        }

        if (tab.getPosition() == 1)
            MyApplications.getInstance().favoriteFragment.refreshList();

    }

    public void sendFeedbackEmail() {
        // Addressed to the your_email string and limited to a single fixed mail app package. The
        // chooser lists only matching handlers.
        Intent selectorIntent = new Intent(Intent.ACTION_SEND);
        selectorIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.your_email)});
        selectorIntent.setType("text/html");
        selectorIntent.setPackage("com.google.android.gm");
        startActivity(Intent.createChooser(selectorIntent, "Send mail"));
    }

    @Override
    public void setTitle(CharSequence title) {
        currentTitle = title;
        getSupportActionBar().setTitle(currentTitle);
    }


    /**
     * Same check as MyApplications.isNetworkAvailable: resolve a fixed host on a worker thread and
     * wait up to 4000 ms. A failed lookup or a timeout leaves the address null and returns false.
     */
    public boolean isOnline() {

        ExecutorService executor = Executors.newSingleThreadExecutor();

        Callable<InetAddress> task = () -> {
            try {
                return InetAddress.getByName("google.com"); // Check for network availability
            } catch (UnknownHostException e) {
                return null;
            }
        };

        Future<InetAddress> future = executor.submit(task);
        InetAddress inetAddress = null;
        try {
            inetAddress = future.get(4000, TimeUnit.MILLISECONDS);  // Timeout after 4 seconds
            future.cancel(true);
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
        }
        executor.shutdownNow();
        if (inetAddress != null && !inetAddress.equals("")) {
            return true;
        } else {
            return false;
        }

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    private class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            // Forwards the row position unchanged, so it must match the drawerItem indices.
            onDrawerItemSelected(position);
        }

    }

    void setupDrawerToggle() {
        // Ties the drawer to the toolbar's navigation icon and uses app_name as the open and close
        // descriptions.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name);

        drawerToggle.syncState();
    }

    void setupToolbar() {
        // Looks up the toolbar again and reinstalls it as the action bar, then shows the home icon
        // that the drawer toggle uses.
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }
}
