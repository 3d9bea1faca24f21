/*
 * Sets up the mobile home: onCreate wires the toolbar, the search view, the movie grid with its
 * quick sheet, the categories sheet, the tab buttons and the bottom sheet, then queues the network
 * loads. Every load runs on one single-thread executor, in the order it is queued, and hands its
 * result to the UI thread through the main-looper handler, where lists and views are changed. The
 * grid's list is shared: items, searchResults, gridAdapter and searchAdapter all refer to one list
 * and one adapter, so clearing or filling items changes what each of them sees. Search mode is
 * kept in isSearching and pagingBlocked; search sets both and the search view's close listener
 * clears them.
 */
package com.valtano.activities.mobile;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.emoji2.text.AppTask;

import app.clicks.AccountMenuListener;
import app.clicks.ActivityTask;
import app.clicks.AdDurationLoader;
import app.clicks.BottomSheetListener;
import app.clicks.CategoryItemClickListener;
import app.clicks.CategoryTabClickListener;
import app.clicks.ClickHandler;
import app.clicks.DialogActionClickListener;
import app.clicks.ItemLongClickListener;
import app.clicks.MainActivityUpdateTask;
import app.clicks.MenuClickListener;
import app.clicks.MenuTabClickListener;
import app.clicks.MovieItemClickListener;
import app.clicks.ScrollListener;
import app.clicks.SearchHistoryRunnable;
import app.movie.MovieClassEncoder;
import app.movie.MovieInfo;
import app.movie.ServerConfig;
import app.tasks.TaskRunnable;
import app.tasks2.DispatchTask;

import com.bumptech.glide.Glide;
import com.denzcoskun.imageslider.ImageSlider;
import com.denzcoskun.imageslider.models.SlideModel;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.valtano.R;

import app.dispatch.BaseActivity;

import ixroTra.Categorie;
import ixroTra.SlideItem;
import ixroTra.datetimeAjax;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Ref;
import movie.ui.MovieGridAdapter;
import movie.ui.CategoryAdapter;
import web.WebConnection;

import org.json.JSONObject;

/**
 * The mobile home. The age gate comes first while no birth year is stored.
 */
public final class MainActivity extends BaseActivity {
    /** The wait before the server list, in seconds (the server's ad duration). */
    public static int adDuration = 10;
    /** Where the episode countdown starts, in seconds. */
    public static int countdownSeconds = 10;
    /** The server's date, which the device's may miss by a day at most. */
    public static final String DATE_URL = "https://www.streamsite.example/api/datetime.php";
    /**
     * The endpoint sendWatchPositions posts to, with one request per stored position.
     */
    public static final String WATCH_POSITION_URL = "https://api.movies-site.example/watchposition/update";

    /**
     * The "data" preferences: token, email, displayname, membership, its dates and BirthYear are
     * read from here.
     */
    public SharedPreferences prefs;
    /**
     * onCreate sets this and searchAdapter to the same MovieGridAdapter, so notifying either one
     * redraws the one grid.
     */
    public BaseAdapter gridAdapter;
    /**
     * The grid's backing list; search clears it in place, so the adapter and searchResults, which
     * hold this same reference, see the change.
     */
    public ArrayList<MovieInfo> items = new ArrayList<>();
    /** The search's results show in the grid: the same list as items. */
    public List<MovieInfo> searchResults = items;
    /**
     * While set, a tap on a grid cell also records the pick through SearchHistoryRunnable before
     * the quick sheet opens.
     */
    public boolean isSearching;
    public BaseAdapter searchAdapter;
    public SearchView searchView;
    /** The next page of the grid. */
    public int nextPage = 1;
    /** The chosen category's index in categories. */
    public int categoryIndex;
    /** More pages may load. */
    public boolean hasMorePages = true;
    /** The latest-movies tab is shown. */
    public boolean showingLatest = true;
    /** Paging is blocked (while search results show). */
    public boolean pagingBlocked;
    /**
     * The category adapter holds this same list, so loaded categories are added into it rather
     * than replacing it.
     */
    public List<Categorie> categories = new ArrayList<>();
    public View headerView;
    public View headerTopView;
    public View loadingBar;
    /**
     * Starts hidden in onCreate.
     */
    public BottomSheetBehavior bottomSheet;
    public FirebaseAnalytics analytics;
    /**
     * Built over the cache directory; its load() supplies the categories on the worker.
     */
    public MovieClassEncoder grabber;
    /**
     * One worker thread, so the start check and the home's loads run one at a time in the order
     * onCreate queues them; onDestroy shuts it down.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper, so work posted here runs on the UI thread, where views and adapter
     * lists may be touched.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        prefs = getSharedPreferences("data", MODE_PRIVATE);
        analytics = FirebaseAnalytics.getInstance(this);
        grabber = new MovieClassEncoder(getCacheDir());
        // -1 is the default for "never stored"; the age screen opens on top, but the rest of the
        // home is still built below it.
        if (prefs.getInt("BirthYear", -1) == -1) {
            startActivity(new Intent(this, EnterAgeActivity.class));
        }
        // Queued first, so on the one worker it runs before any of the home's loads.
        executor.execute(this::checkStart);
        headerTopView = findViewById(R.id.linear_header_top);
        headerView = findViewById(R.id.linear_header);
        loadingBar = findViewById(R.id.progress_loading);
        ImageSlider slider = findViewById(R.id.image_slider);
        ImageButton recent = findViewById(R.id.ibtn_recent);
        ImageButton fav = findViewById(R.id.ibtn_fav);
        ImageButton account = findViewById(R.id.ibtn_account);
        ImageButton settings = findViewById(R.id.ibtn_settings);
        // Held in a Ref.ObjectRef because the tab and category listeners below take the holder
        // rather than the button itself.
        Ref.ObjectRef<ImageButton> categoriesButton = new Ref.ObjectRef<>();
        categoriesButton.element = findViewById(R.id.ibtn_categories);
        // The recent tab starts selected, in step with showingLatest starting true.
        recent.setSelected(true);

        // The toolbar: the account (shown as its word, having no icon), the series and the channels.
        Menu menu = ((Toolbar) findViewById(R.id.toolbar)).getMenu();
        MenuItem accountItem = menu.add("حسابي");
        // SHOW_AS_ACTION_ALWAYS keeps it on the bar instead of folding into the overflow menu.
        accountItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        accountItem.setOnMenuItemClickListener(new AccountMenuListener(this));
        // open returns true, so the menu counts the click as handled.
        menu.add("المسلسلات").setOnMenuItemClickListener(item -> open(SeriesMainActivity.class));
        menu.add("القنوات").setOnMenuItemClickListener(item -> open(ChannelsActivity.class));
        searchView = findViewById(R.id.search_view);
        searchView.setOnSearchClickListener(new MenuClickListener(this, 9));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                search(query);
                // Returning true tells the SearchView the submit is handled, so it does not fire
                // its own search action.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                // Returning false leaves typing to the SearchView; searches run only on submit.
                return false;
            }
        });
        searchView.setOnCloseListener(() -> {
            // Each of these header views gets back the visibility held in its tag when that tag is
            // an Integer; a view with any other tag keeps its current visibility.
            for (int id : new int[]{R.id.img_logo_toolbar, R.id.linear_name_logo, R.id.image_slider}) {
                View view = headerTopView.findViewById(id);
                if (view.getTag() instanceof Integer) {
                    view.setVisibility((Integer) view.getTag());
                }
            }
            isSearching = false;
            pagingBlocked = false;
            // Clicks the recent tab through its listener, just as a user tap would.
            recent.performClick();
            // Returning false lets the SearchView go on and collapse itself.
            return false;
        });

        // The grid: a tap on a poster (or its info button) opens the quick sheet.
        GridView grid = findViewById(R.id.grid_movies);
        MovieGridAdapter adapter = new MovieGridAdapter(items, this);
        gridAdapter = adapter;
        searchAdapter = adapter;
        // These holders are passed by reference: the layout listener below writes into them and
        // the movie click listener reads width and height from the same objects, so it sees values
        // written after it was built.
        Ref.IntRef left = new Ref.IntRef(), top = new Ref.IntRef(), width = new Ref.IntRef(), height = new Ref.IntRef();
        TaskRunnable measure = new TaskRunnable(this, left, top, width, height, 2);
        // A global layout listener fires on every layout pass, so the measuring runs again
        // whenever the layout changes.
        findViewById(R.id.card_menu_ibtn).getViewTreeObserver().addOnGlobalLayoutListener(measure::run);
        // The quick sheet's view and dialog are built once here and reused for every tap.
        View sheetRoot = getLayoutInflater().inflate(R.layout.dialog_show_movie, null);
        BottomSheetDialog movieSheet = new BottomSheetDialog(this);
        movieSheet.setContentView(sheetRoot);
        adapter.setClickListener(new MovieItemClickListener(width, height, this, sheetRoot, movieSheet, handler));
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            // A pick made from search results is recorded first, on the worker.
            if (isSearching) {
                executor.execute(new SearchHistoryRunnable(this, position, 0));
            }
            // The tap is forwarded as a click on the cell's info button, so both ways of opening
            // the sheet go through one listener.
            adapter.getClickListener().onClick(view.findViewById(R.id.btn_show_info));
        });
        grid.setOnItemLongClickListener(new ItemLongClickListener(this));
        // The scroll listener gets the same executor and handler, so its loads queue behind any
        // earlier work on the one worker.
        grid.setOnScrollListener(new ScrollListener(this, executor, fav, handler));

        // The categories sheet and the menu's tabs.
        BottomSheetDialog categoriesSheet = new BottomSheetDialog(this);
        // The inflated root is itself the GridView, hence the cast.
        GridView categoryGrid = (GridView) getLayoutInflater().inflate(R.layout.dialog_categories, null);
        CategoryAdapter categoryAdapter = new CategoryAdapter(categories, this);
        categoryGrid.setAdapter(categoryAdapter);
        categoryGrid.setOnItemClickListener(new CategoryItemClickListener(this, categoriesSheet, categoriesButton, recent, fav, account, settings, slider));
        categoriesSheet.setContentView(categoryGrid);
        categoriesButton.element.setOnClickListener(view -> categoriesSheet.show());
        recent.setOnClickListener(new CategoryTabClickListener(categoriesButton, recent, fav, account, this, slider));
        fav.setOnClickListener(new CategoryTabClickListener(this, categoriesButton, recent, account, fav, slider));
        FrameLayout sheetLayout = findViewById(R.id.login_sheet_layout);
        // The last argument tells the two menu tabs apart: 0 for account, 1 for settings; both
        // share the one sheet layout.
        account.setOnClickListener(new MenuTabClickListener(account, categoriesButton, fav, recent, settings, sheetLayout, this, 0));
        settings.setOnClickListener(new MenuTabClickListener(settings, categoriesButton, fav, recent, account, sheetLayout, this, 1));
        bottomSheet = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));
        bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheet.addBottomSheetCallback(new BottomSheetListener(this, fav, categoriesButton, recent, account, settings));
        findViewById(R.id.btn_close_sheet).setOnClickListener(new MenuClickListener(this, 13));

        // What the home loads: categories, slides, the banner, the ad wait, the account's flags.
        executor.execute(() -> {
            // Runs on the worker; the result reaches categories only through the handler, on the
            // UI thread.
            ArrayList<Categorie> loaded = grabber.load();
            handler.post(() -> {
                // The rows are added to the shared list and the adapter is then notified, so the
                // sheet shows them.
                categories.addAll(loaded);
                categoryAdapter.notifyDataSetChanged();
            });
        });
        executor.execute(() -> {
            // One SlideModel per slide, in the same order, so a slider position indexes both
            // images and slides alike.
            SlideItem[] slides = MovieClassEncoder.slides();
            ArrayList<SlideModel> images = new ArrayList<>();
            for (SlideItem slide : slides) {
                images.add(new SlideModel(slide.getImgurl()));
            }
            // Both lists are handed to TaskRunnable mode 3, posted so it runs on the UI thread.
            handler.post(new TaskRunnable(slider, images, slides, this, executor, 3));
        });
        ImageView banner = headerView.findViewById(R.id.banner_img);
        banner.setOnClickListener(new MenuClickListener(this, 8));
        executor.execute(() -> {
            // The ads list is read as the image URL at index 0 and the link at index 1; the link
            // rides on the banner's tag.
            List<String> ad = ServerConfig.client.fetchAdsList(2);
            // An ads list without its link line shows no banner.
            if (ad.size() > 1) handler.post(() -> {
                Glide.with(getApplicationContext()).load(ad.get(0)).into(banner);
                banner.setTag(ad.get(1));
            });
        });
        executor.execute(new AdDurationLoader(0));
        // Re-applied on every start from the stored value, "free" when none is stored.
        saveMembership(prefs.getString("membership", "free"));
        // An empty stored email means no one is signed in; only a signed-in user gets the name,
        // ActivityTask 4 and the push registration.
        if (!prefs.getString("email", "").equals("")) {
            showName();
            executor.execute(new ActivityTask(this, 4));
            executor.execute(() -> {
                try {
                    // blockingGetToken waits for Firebase to answer, which is why it runs on the
                    // worker and not the UI thread.
                    new MainActivityUpdateTask(this, FirebaseMessaging.getInstance().blockingGetToken(), 1).run();
                } catch (java.io.IOException e) {
                    // Without a push token the device isn't registered.
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // shutdownNow drops the queued tasks and interrupts the one running.
        executor.shutdownNow();
        super.onDestroy();
    }

    /**
     * The start checks, off the UI thread: no network ends the app (ActivityTask 1), and so do a
     * device date more than a day from the server's (2) and an app older than the server's
     * version (3).
     */
    final void checkStart() {
        // getActiveNetworkInfo returns null when there is no network, so both null and not
        // connected count as offline.
        NetworkInfo network = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            handler.post(new ActivityTask(this, 1));
            return;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            // The server's datetime is parsed as UTC, so the result is epoch milliseconds,
            // comparable with System.currentTimeMillis.
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            String body = ServerConfig.client.fetchConnectionWithRetry(DATE_URL).body();
            long server = format.parse(new Gson().fromJson(body, datetimeAjax.class).getDatetime()).getTime();
            // One day is 86,400,000 ms: a device clock 25 hours ahead gives a gap of 90,000,000
            // and fails, while one 23 hours ahead (82,800,000) passes.
            if (Math.abs(server - System.currentTimeMillis()) > 24 * 60 * 60 * 1000L) {
                handler.post(new ActivityTask(this, 2));
                // Returning here skips the version check once the date has failed.
                return;
            }
            body = ServerConfig.client.fetchConnectionWithRetry(AppTask.VERSION_URL).body();
            // Only a server version_code greater than this install's versionCode fails; equal or
            // lower passes.
            if (new JSONObject(body).getInt("version_code") > getPackageManager().getPackageInfo(getPackageName(), 0).versionCode) {
                handler.post(new ActivityTask(this, 3));
            }
        } catch (Exception e) {
            // An answer that can't be read lets the app go on.
        }
    }

    private boolean open(Class<?> screen) {
        startActivity(new Intent(this, screen));
        return true;
    }

    /** Runs a search; its results replace the grid's movies, with no paging. */
    public final void search(String query) {
        // Both flags are set before anything loads, so search mode is already in place when the
        // emptied grid redraws.
        isSearching = true;
        pagingBlocked = true;
        // Cleared in place, so the adapter and searchResults see an empty list at once.
        items.clear();
        gridAdapter.notifyDataSetChanged();
        setLoadingVisible(true);
        // The task is handed the holder that refers to it, so it can reach itself through
        // task.element.
        Ref.ObjectRef<Runnable> task = new Ref.ObjectRef<>();
        task.element = new TaskRunnable(this, query, handler, executor, task, 4);
        executor.execute(task.element);
    }

    /** The signed-in user's form: name, membership and its dates, and logout. */
    public final View showProfileForm() {
        View form = getLayoutInflater().inflate(R.layout.form_profile, null);
        ((TextView) form.findViewById(R.id.txt_display_name)).setText(prefs.getString("displayname", ""));
        ((TextView) form.findViewById(R.id.txt_membership)).setText(prefs.getString("membership", "free"));
        ((TextView) form.findViewById(R.id.txt_start_date)).setText("من " + prefs.getString("mpStartDate", ""));
        ((TextView) form.findViewById(R.id.txt_end_date)).setText("إلى " + prefs.getString("mpEndDate", ""));
        form.findViewById(R.id.btn_upgrade).setOnClickListener(new MenuClickListener(this, 11));
        form.findViewById(R.id.btn_membership).setOnClickListener(new MenuClickListener(this, 14));
        form.findViewById(R.id.btn_logout).setOnClickListener(new DialogActionClickListener(this, 0, form));
        // Also puts the stored displayname in the toolbar, in place of the logo.
        showName();
        return form;
    }

    /** The toolbar shows the signed-in user's name in place of the logo. */
    private void showName() {
        ((TextView) headerTopView.findViewById(R.id.txt_name_toolbar)).setText(prefs.getString("displayname", ""));
        // The search view's close listener restores these two views from their tags when those are
        // Integers.
        headerTopView.findViewById(R.id.linear_name_logo).setVisibility(View.VISIBLE);
        headerTopView.findViewById(R.id.img_logo_toolbar).setVisibility(View.GONE);
    }

    public final View showLoginForm() {
        View form = getLayoutInflater().inflate(R.layout.form_login, null);
        // ClickHandler mode 0 gets the worker executor and the UI handler along with the form's
        // progress bar, inputs and error text.
        form.findViewById(R.id.btn_login).setOnClickListener(new ClickHandler(form.findViewById(R.id.progress_login), executor,
                form.findViewById(R.id.edt_email), form.findViewById(R.id.edt_password), this, handler, form,
                form.findViewById(R.id.txt_login_error), 0));
        form.findViewById(R.id.btn_register).setOnClickListener(new MenuClickListener(this, 10));
        form.findViewById(R.id.btn_lost_password).setOnClickListener(new MenuClickListener(this, 12));
        return form;
    }

    public final void setLoadingVisible(boolean visible) {
        // loadingBar is null until onCreate finds it, so a call before then does nothing.
        if (loadingBar != null) {
            loadingBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Does the same as setLoadingVisible.
     */
    public final void showLoading(boolean visible) {
        setLoadingVisible(visible);
    }

    /**
     * Sends the watch positions kept on the device ("watch_position": IMDb id to seconds) to the
     * account just signed in, as the player does; a position that can't be sent stays here only.
     */
    public final void saveWatchPositions() {
        // Uses the token stored for the session just signed in.
        sendWatchPositions(this, prefs.getString("token", null));
    }

    /** Sends each stored watch position (prefs "watch_position") with the user's token. */
    public static void sendWatchPositions(android.content.Context context, String token) {
        // Static so the TV home can call it with its own context; each entry becomes its own
        // request, its value sent through String.valueOf, so a stored int 95 is sent as "95".
        for (Map.Entry<String, ?> position : context.getSharedPreferences("watch_position", MODE_PRIVATE).getAll().entrySet()) {
            try {
                WebConnection call = ServerConfig.client.createRequest(WATCH_POSITION_URL);
                call.data("position", String.valueOf(position.getValue()));
                call.data("movie_id", position.getKey());
                call.data("token", token);
                call.request.setMethod(1);
                // A failure is caught per entry, so the remaining positions are still tried, and
                // no entry is removed from prefs either way.
                call.execute();
            } catch (Exception e) {
                // Dropped.
            }
        }
    }

    /**
     * Stores the membership, shows the favourites tab to paying members only, and loads the
     * membership's flags (the home banner, the ads) into prefs "features".
     */
    public final void saveMembership(String membership) {
        // commit writes synchronously on the calling thread, so the value is stored before the two
        // tasks below are queued.
        prefs.edit().putString("membership", membership).commit();
        // String.valueOf turns a null membership into the text "null" for the update task.
        handler.post(new MainActivityUpdateTask(this, String.valueOf(membership), 0));
        // On the one worker, so the flags load after anything queued before it.
        executor.execute(new DispatchTask(this, membership, getSharedPreferences("features", MODE_PRIVATE), handler, 7));
    }

    /** Shows a page of the app's sites in the app. */
    public final void openUrl(String url) {
        WebView page = new WebView(this);
        // A plain WebViewClient keeps link taps inside this WebView instead of handing them to a
        // browser.
        page.setWebViewClient(new WebViewClient());
        page.loadUrl(url);
        // The dialog has a close button only; the page is shown only while the dialog is open.
        new AlertDialog.Builder(this).setView(page).setPositiveButton("إغلاق", null).show();
    }

    /** Opens a link (a slide's) outside the app. */
    public final void setUrl(String url) {
        // ACTION_VIEW hands the URL to whichever app on the device handles it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** The settings form's link buttons. */
    public final void socialMediaBts(View view) {
        // A button's index in this array is the code its MenuClickListener gets, twitter 0 through
        // contact 7, so reordering the array changes what each button does.
        int[] buttons = {R.id.btn_twitter, R.id.btn_snapchat, R.id.btn_telegram, R.id.btn_about, R.id.btn_privacy,
                R.id.btn_logs, R.id.btn_support, R.id.btn_contact};
        for (int i = 0; i < buttons.length; i++) {
            view.findViewById(buttons[i]).setOnClickListener(new MenuClickListener(this, i));
        }
    }
}
