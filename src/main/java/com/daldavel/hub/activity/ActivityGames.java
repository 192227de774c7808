/*
 * Loads the featured game list from the network on creation and fills a banner gallery and a game
 * list from it. When the reply is not a success it falls back to a saved copy. AsyncDataOnline
 * shows a progress dialog and fetches in the background; on success it rebuilds cache, saves it
 * and calls showGames. Otherwise it starts AsyncDataOffline, which loads the saved cache and calls
 * showGames only if loading worked. Tapping a game looks it up in cache by its index to open its
 * description page.
 */
package com.daldavel.hub.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.daldavel.hub.api.resource.GameItem;
import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.internal.UIAssistance;
import com.daldavel.hub.rosemary.RosemaryWSFeatured;

import java.util.ArrayList;
import java.util.HashMap;

/** The Games tab: banner gallery, the game list filtered All / Paid / Free, an item opens the game's page. */
public class ActivityGames extends HubActivity {
    MoreGamesGalleryAdapter galleryAdapter;
    MoreGamesGallery galleryView;
    MoreGamesListViewAdapter listAdapter;
    ListView listView;
    /**
     * Starts empty, so showGames and index lookups have lists to read before any load finishes; it
     * is replaced whole after a successful online load.
     */
    GameListCache cache = new GameListCache(new ArrayList<String>(), new ArrayList<String>(), new ArrayList<GameItem>());

    final class AsyncDataOnline extends AsyncTask<Void, Void, HashMap<String, Object>> {
        @Override
        protected void onPreExecute() {
            // Inside a tab group this activity is a child, so the dialog is shown on the parent;
            // when it stands alone it uses itself.
            Activity host = getParent() != null ? getParent() : ActivityGames.this;
            UIAssistance.showProgressDialog(ProgressDialog.show(host, "", getString(Resource.R("R.string.HUB_NETWORK_LOADING")), true, true,
                    new ProgressCancelListener(this)));
        }

        @Override
        protected HashMap<String, Object> doInBackground(Void... params) {
            // Runs off the main thread, and the returned map is only read in onPostExecute.
            return new RosemaryWSFeatured().featuredInfo();
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void onPostExecute(HashMap<String, Object> result) {
            UIAssistance.dismissProgressDialog();
            // Only the value "100" under result counts as success; any other value or a missing
            // key switches to the saved copy.
            if (!"100".equals(result.get("result"))) {
                new AsyncDataOffline(ActivityGames.this).execute();
                return;
            }
            ArrayList<GameItem> games = (ArrayList<GameItem>) result.get("games");
            // indexes and titles are filled in the same order as games, so position i in each list
            // refers to the same game.
            ArrayList<String> indexes = new ArrayList<String>(), titles = new ArrayList<String>();
            for (GameItem game : games) {
                indexes.add(game.gameindex);
                titles.add(game.gamename);
            }
            cache = new GameListCache(indexes, titles, games);
            // The version is set before saving, so the saved copy carries it.
            cache.gameListVersion = (String) result.get("version");
            // Saved before display, so a later failed online load can fall back to this list.
            cache.save(ActivityGames.this);
            showGames();
        }
    }

    /**
     * As a static class it holds the activity explicitly, and both the cache load and showGames go
     * through that reference.
     */
    static final class AsyncDataOffline extends AsyncTask<Void, Void, Boolean> {
        ActivityGames activity;

        AsyncDataOffline(ActivityGames activity) {
            this.activity = activity;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // doInBackground runs off the main thread, so this runnable is posted to the UI
            // thread, where views may be touched.
            activity.runOnUiThread(new OfflineToastRunnable(this));
            try {
                // load may block; an interruption counts as not loaded, so nothing is shown.
                return activity.cache.load(activity);
            } catch (InterruptedException e) {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean loaded) {
            // When nothing could be loaded, the gallery and list stay as they were.
            if (loaded) {
                activity.showGames();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(Resource.R("R.style.HubTheme"));
        super.onCreate(savedInstanceState);
        setContentView(Resource.R("R.layout.hub_activity_games"));

        listView = (ListView) findViewById(Resource.R("R.id.game_list_view"));
        // Inflated with the list as parent but not attached, so it gets list-child layout params,
        // and addHeaderView attaches it below.
        View header = getLayoutInflater().inflate(Resource.R("R.layout.hub_header_games"), listView, false);
        galleryView = (MoreGamesGallery) header.findViewById(Resource.R("R.id.gallery"));
        galleryAdapter = new MoreGamesGalleryAdapter(this);
        galleryView.setAdapter(galleryAdapter);
        galleryView.setOnItemSelectedListener(new GalleryItemSelectedListener(this));
        ((RadioGroup) header.findViewById(Resource.R("R.id.segment_costType"))).setOnCheckedChangeListener(new GameTypeCheckedListener(this));

        // Added before setAdapter, which older ListView versions require. With isSelectable false
        // the header takes no clicks, though it still counts as position 0 in item clicks.
        listView.addHeaderView(header, null, false);
        listAdapter = new MoreGamesListViewAdapter(this);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new GameTypeItemClickListener(this));
        // Each list row fades from transparent to opaque over 300 ms whenever the layout animation
        // runs.
        Animation fade = new AlphaAnimation(0F, 1F);
        fade.setDuration(300);
        fade.setAnimationListener(new GamesAnimationListener(this));
        listView.setLayoutAnimation(new LayoutAnimationController(fade));
        listView.setLayoutAnimationListener(new GamesClearAnimationListener(this));

        new AsyncDataOnline().execute();
    }

    /** fills the gallery (games with a banner) and the list from the cache */
    void showGames() {
        galleryAdapter.listData.clear();
        listAdapter.clear();
        for (GameItem game : cache.games) {
            // Only games with a non-empty banner URL enter the gallery while every game gets a
            // list row, e.g. 5 games with 2 banners give 2 gallery items and 5 rows.
            if (game.bannerurl.length() > 0) {
                galleryAdapter.listData.add(new MoreGamesListViewItemData(game.gameindex, game.bannerurl, game.gamename, game.publisher, game.paid));
            }
            listAdapter.add(new MoreGamesListViewItemData(game.gameindex, game.iconurl, game.gamename, game.publisher, game.paid));
        }
        // Reached from onPostExecute on the UI thread, so runOnUiThread runs these two at once, in
        // this order.
        runOnUiThread(new ShowGamesFadeInTask(this));
        runOnUiThread(new NotifyGamesDataChangedTask(this));
        // Posted to the gallery instead, so it runs on a later turn of the main loop, after the
        // current work has finished.
        galleryView.post(new AlignGalleryTask(this));
    }

    void startWebViewWithGameIndex(String gameIndex) {
        Intent intent = new Intent(this, ActivityGamesDesc.class);
        // The description URL of the game with this index becomes the url extra that
        // ActivityGamesDesc loads.
        intent.putExtra("url", cache.findGameByIndex(gameIndex).descriptionurl);
        // Inside a tab group the page opens on the group's child stack so the tab stays in place;
        // otherwise it starts as a normal activity.
        if (getParent() instanceof TabGroupActivity) {
            ((TabGroupActivity) getParent()).startChildActivity("ActivityGamesDesc", intent);
        } else {
            startActivity(intent);
        }
    }

    @Override
    void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
