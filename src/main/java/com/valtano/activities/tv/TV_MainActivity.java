/*
 * Builds the Android TV home: a nav of buttons that show the home header, the search panel or the
 * account form in one shared place, a search grid fed by a text watcher, a slide show, and the
 * movie rows that showHome builds. Work off the UI thread runs on single-thread executors and
 * comes back through mainHandler, which is where row and search lists are changed and their
 * adapters notified. rows maps each row's movie list, by identity, to its index, so code that is
 * handed only the list can tell whether it pages the latest movies or a category. The stored
 * membership is applied on start through loadMembership, before the first background task is
 * queued.
 */
package com.valtano.activities.tv;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.clicks.ActivityTaskRunnable;
import app.clicks.CheckedChangeListener;
import app.clicks.ClickHandler;
import app.clicks.DialogActionClickListener;
import app.movie.MovieClassEncoder;
import app.tasks2.DispatchTask;
import com.valtano.activities.mobile.MainActivity;
import app.movie.MovieInfo;
import app.movies.tv.EndlessScrollListener;
import app.movies.tv.MovieGridLayoutListener;
import app.movies.tv.SearchTextWatcher;
import app.movies.tv.TvMenuClickListener;
import app.movies.tv.TvMovieClickListener;
import app.tasks.TaskRunnable;

import com.denzcoskun.imageslider.ImageSlider;
import com.denzcoskun.imageslider.models.SlideModel;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.valtano.R;

import app.dispatch.BaseActivity;

import ixroTra.Categorie;
import ixroTra.SlideItem;

import kotlin.jvm.internal.Ref;

import movie.ui.MovieAdapter;


import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The Android TV home.
 */
public final class TV_MainActivity extends BaseActivity {
    public static final int DEFAULT_MAIN_FLAGS = 0;
    /** The wait before the server list, in seconds. */
    public static int adDuration = 10;

    /**
     * The "data" preferences: a stored token picks the profile form over the login form.
     */
    public SharedPreferences prefs;
    /**
     * Built over the cache directory in onCreate.
     */
    public MovieClassEncoder homeLoader;
    /** The home categories, one row each. */
    public ArrayList<Categorie> categories = new ArrayList<>();
    public View homeHeader;
    public View navView;
    /**
     * Shared by ActivityTaskRunnable 4 and the first page of every row; with one thread these run
     * one after another, in the order they are queued.
     */
    public ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
    public ViewGroup moviesContainer;
    /**
     * Bound to the main looper, so posted work runs on the UI thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public FirebaseAnalytics analytics;
    /**
     * These preview views are found once in onCreate and kept as public fields of the activity.
     */
    public TextView titleEngText;
    public TextView titleArbText;
    public TextView yearText;
    public TextView rateText;
    public TextView durationText;
    public TextView ageText;
    public TextView descriptionText;
    public TextView categoriesText;
    public ImageView posterImage;
    public ImageView topImage;
    public View boxOfficeView;
    /** Each row's list of movies, to its index: -1 the latest movies, else the category's. */
    public final Map<List, Integer> rows = new IdentityHashMap<>();

    /** How many movies a row asks for at a time. */
    public static int rowPageSize = 10;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tv_activity_main);
        prefs = getSharedPreferences("data", MODE_PRIVATE);
        analytics = FirebaseAnalytics.getInstance(this);
        homeLoader = new MovieClassEncoder(getCacheDir());
        homeHeader = findViewById(R.id.linear_home);
        navView = findViewById(R.id.linear_nav);
        moviesContainer = findViewById(R.id.linear_movies_rows);
        titleEngText = findViewById(R.id.txt_title_eng);
        titleArbText = findViewById(R.id.txt_title_arb);
        yearText = findViewById(R.id.txt_year);
        rateText = findViewById(R.id.txt_rate);
        durationText = findViewById(R.id.txt_duration);
        ageText = findViewById(R.id.txt_age);
        descriptionText = findViewById(R.id.txt_description);
        categoriesText = findViewById(R.id.txt_categors);
        posterImage = findViewById(R.id.img_poster);
        topImage = findViewById(R.id.img_top);
        boxOfficeView = findViewById(R.id.txt_boxoffice);

        ImageButton search = findViewById(R.id.ibtn_search);
        ImageButton home = findViewById(R.id.ibtn_homescreen);
        // A raw Ref.ObjectRef holds the categories button for ClickHandler mode 1.
        Ref.ObjectRef categoriesButton = new Ref.ObjectRef();
        categoriesButton.element = findViewById(R.id.ibtn_categories);
        ImageSlider slider = findViewById(R.id.image_slider);
        View searchPanel = findViewById(R.id.linear_search);
        ViewGroup forms = findViewById(R.id.frame_tv_forms);
        // One ClickHandler is built here and reused by every press of the home button.
        ClickHandler showHome = new ClickHandler(categoriesButton, home, findViewById(R.id.ibtn_top), findViewById(R.id.ibtn_new),
                search, findViewById(R.id.ibtn_exit), this, slider, 1);
        // Hides the search and form panels and shows the header itself, then passes the same view
        // on to the ClickHandler.
        home.setOnClickListener(view -> {
            searchPanel.setVisibility(View.GONE);
            forms.setVisibility(View.GONE);
            homeHeader.setVisibility(View.VISIBLE);
            showHome.onClick(view);
        });
        // show hides every panel first, so only the search panel is left visible.
        search.setOnClickListener(view -> show(searchPanel));
        findViewById(R.id.ibtn_account).setOnClickListener(view -> {
            forms.removeAllViews();
            // The frame is emptied first so it holds only the one form just built: the login form
            // when no token is stored, the profile otherwise.
            forms.addView(prefs.getString("token", null) == null ? createLoginView() : createDialogContent());
            show(forms);
        });
        findViewById(R.id.ibtn_exit).setOnClickListener(view -> finish());

        // found backs both the adapter and the click listener, so whatever the search watcher puts
        // in it is both shown and clickable.
        ArrayList<MovieInfo> found = new ArrayList<>();
        MovieAdapter results = new MovieAdapter(found, this);
        results.onItemClickListener = new TvMovieClickListener(1, this, found);
        RecyclerView grid = findViewById(R.id.recycle_search);
        // Five columns of results.
        grid.setLayoutManager(new GridLayoutManager(this, 5));
        grid.setAdapter(results);
        ((EditText) findViewById(R.id.edt_search)).addTextChangedListener(
                new SearchTextWatcher(this, found, results, findViewById(R.id.progress_search)));

        // Runs before the first task below is queued; "free" when no membership is stored.
        loadMembership(prefs.getString("membership", "free"));
        backgroundExecutor.execute(new ActivityTaskRunnable(this, 4, mainHandler));
        // A separate executor, so the slides do not wait behind ActivityTaskRunnable 4 on
        // backgroundExecutor; it is also handed to TaskRunnable 7.
        ExecutorService slides = Executors.newSingleThreadExecutor();
        slides.execute(() -> {
            // One SlideModel per slide, in order, so a slider position indexes both arrays alike.
            SlideItem[] items = MovieClassEncoder.slides();
            ArrayList<SlideModel> images = new ArrayList<>();
            for (SlideItem item : items) {
                images.add(new SlideModel(item.getImgurl()));
            }
            mainHandler.post(new TaskRunnable(slider, images, items, this, slides, 7));
        });
    }

    /** Shows a panel (search or account) in place of the home. */
    private void show(View panel) {
        // The three panels are hidden first and only then is the wanted one shown, so at most one
        // stays visible.
        homeHeader.setVisibility(View.GONE);
        findViewById(R.id.linear_search).setVisibility(View.GONE);
        findViewById(R.id.frame_tv_forms).setVisibility(View.GONE);
        panel.setVisibility(View.VISIBLE);
    }

    /** The signed-in account: name, membership and its dates, notifications, links and logout. */
    public final View createDialogContent() {
        View form = getLayoutInflater().inflate(R.layout.tv_form_profile, null);
        // "free" when no membership is stored.
        String membership = prefs.getString("membership", "free");
        ((TextView) form.findViewById(R.id.txt_display_name)).setText(prefs.getString("displayname", ""));
        ((TextView) form.findViewById(R.id.txt_membership)).setText(membership);
        ((TextView) form.findViewById(R.id.txt_start_date)).setText(prefs.getString("mpStartDate", ""));
        ((TextView) form.findViewById(R.id.txt_end_date)).setText(prefs.getString("mpEndDate", ""));
        CompoundButton notifications = form.findViewById(R.id.switch_notification);
        // Notifications count as on until the user turns them off.
        notifications.setChecked(prefs.getBoolean("enable_notification", true));
        notifications.setOnCheckedChangeListener(new CheckedChangeListener(this, 1));
        form.findViewById(R.id.btn_upgrade).setOnClickListener(new TvMenuClickListener(10, this));
        form.findViewById(R.id.btn_membership).setOnClickListener(new TvMenuClickListener(12, this));
        form.findViewById(R.id.btn_logout).setOnClickListener(new DialogActionClickListener(this, 2, form));
        // Building the form also swaps the nav's logo for the user's name.
        navView.findViewById(R.id.img_logo_toolbar).setVisibility(View.GONE);
        navView.findViewById(R.id.linear_name_logo).setVisibility(View.VISIBLE);
        ((TextView) navView.findViewById(R.id.txt_name_toolbar)).setText(prefs.getString("displayname", ""));
        // Runs at once on the calling thread rather than on an executor.
        new ActivityTaskRunnable(this, 5, membership).run();
        return form;
    }

    /** The login form: its button signs in on a worker ("androidtv"), the others open the site. */
    public final View createLoginView() {
        View form = getLayoutInflater().inflate(R.layout.tv_form_login, null);
        // Each login form built gets its own new single-thread executor.
        form.findViewById(R.id.btn_login).setOnClickListener(new ClickHandler(form.findViewById(R.id.progress_login),
                Executors.newSingleThreadExecutor(), form.findViewById(R.id.edt_email), form.findViewById(R.id.edt_password),
                this, mainHandler, form, form.findViewById(R.id.txt_login_error), 2));
        form.findViewById(R.id.btn_register).setOnClickListener(new TvMenuClickListener(9, this));
        form.findViewById(R.id.btn_lost_password).setOnClickListener(new TvMenuClickListener(11, this));
        return form;
    }

    public final void loadMembership(String membership) {
        // apply writes in the background, but the new value is already visible to reads from these
        // preferences.
        prefs.edit().putString("membership", membership).apply();
        // Runs at once on the calling thread, before the flags load below is queued.
        new ActivityTaskRunnable(this, 5, membership).run();
        // The membership's flags (the home banner, the ads) into prefs "features".
        Executors.newSingleThreadExecutor().execute(new DispatchTask(this, membership,
                getSharedPreferences("features", MODE_PRIVATE), mainHandler, 14));
    }

    /** Sends the stored watch positions with the new session's token. */
    public final void saveWatchPositions() {
        // Uses MainActivity's static sender with this activity's context.
        MainActivity.sendWatchPositions(this, prefs.getString("token", null));
    }

    /** Shows the home: the latest movies' row and one row per category. */
    public final void showHome() {
        // Guards a call made before onCreate finds the container; old rows are removed before the
        // new ones are added.
        if (moviesContainer != null) {
            moviesContainer.removeAllViews();
        }
        // -1 marks the latest movies; the categories follow, so three categories give rows -1, 0,
        // 1 and 2.
        addMovieRow("أحدث الافلام", -1);
        for (int row = 0; row < categories.size(); row++) {
            addMovieRow(categories.get(row).getDescription(), row);
        }
    }

    /** Adds a row of movies: index -1 is the latest movies, else the category at that index. */
    public final void addMovieRow(String title, int index) {
        // attachToRoot is false because the row is added to the container by hand further down.
        View row = getLayoutInflater().inflate(R.layout.tv_item_row, moviesContainer, false);
        ((TextView) row.findViewById(R.id.txt_row_title)).setText(title);
        ProgressBar progress = row.findViewById(R.id.progress_row);
        RecyclerView recycler = row.findViewById(R.id.recycle_movies);
        LinearLayoutManager layout = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        ArrayList<MovieInfo> movies = new ArrayList<>();
        // IdentityHashMap keys by reference: two empty ArrayLists are equal and share a hash code,
        // so a HashMap would fold new rows into one entry; by identity each row's list keeps its
        // own index.
        rows.put(movies, index);
        MovieAdapter adapter = new MovieAdapter(movies, this);
        // A tap on a card uses listener mode 0; the info button uses the other constructor.
        adapter.onItemClickListener = new TvMovieClickListener(0, this, movies);
        adapter.onInfoClickListener = new TvMovieClickListener(this, movies);
        // Shares the row's list, adapter and page size with the first load below.
        EndlessScrollListener endless = new EndlessScrollListener(progress, layout, movies, this, rowPageSize, adapter);
        recycler.setLayoutManager(layout);
        recycler.setAdapter(adapter);
        recycler.addOnScrollListener(endless);
        recycler.getViewTreeObserver().addOnGlobalLayoutListener(new MovieGridLayoutListener(adapter, layout, this, recycler, endless));
        moviesContainer.addView(row);
        // The first page; the endless listener asks for the next ones once its layout shows the end.
        progress.setVisibility(View.VISIBLE);
        // The category id is read on the UI thread before the task starts; the latest movies' row
        // passes null.
        String category = index < 0 ? null : categories.get(index).getId();
        backgroundExecutor.execute(() -> {
            // Page 1, at most rowPageSize movies.
            List<MovieInfo> page = MovieClassEncoder.page(category, 1, rowPageSize);
            // A full page means more may follow: with a size of 10, a page of 10 leaves hasMore
            // true, while a page of 7 turns it false.
            endless.hasMore = page.size() == rowPageSize;
            mainHandler.post(() -> {
                // The row's list is changed only here, on the UI thread, and its adapter notified
                // after it.
                movies.addAll(page);
                adapter.notifyDataSetChanged();
                // The bar was shown before the load was queued and is hidden once the page is in.
                progress.setVisibility(View.GONE);
                if (index < 0) {
                    // The latest movies' row takes the focus: its first card fills the preview.
                    recycler.requestFocus();
                }
            });
        });
    }

    /**
     * Unlike the mobile home's openUrl, this leaves the app: ACTION_VIEW hands the URL to another
     * app.
     */
    public final void openUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
