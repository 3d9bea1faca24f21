/*
 * Lists series in a grid. A DispatchTask on a single-thread executor loads them through the shared
 * ServerConfig.client. It also resolves a Firebase Dynamic Link for this launch. By default a
 * request for the intent's data URI is queued through the client's api. If the intent carries
 * marshalled link bytes, an already-completed task built from them replaces that request. The
 * successful result goes to a PlaybackLinkOpener, which receives the same executor and series Ref
 * as the grid.
 */
package com.valtano.activities.mobile;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.GridView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import app.clicks.ItemClickListener;
import app.clicks.PlaybackLinkOpener;

import app.dispatch.BaseActivity;

import com.valtano.R;

import core.AppHolder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import observers.ResultObserver;

import kotlin.jvm.internal.Ref;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import app.movie.ServerConfig;
import app.scraper.SiteScraper;

import app.tasks2.DispatchTask;

import com.google.android.gms.common.internal.Preconditions;

import links.DynamicLinks;
import links.DynamicLinkData;

import deeplinks.DynamicLinkClient;
import deeplinks.DynamicLinkPayload;
import deeplinks.DynamicLinkRequest;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

public final class SeriesMainActivity extends BaseActivity {

    public static final int DEFAULT_FLAGS = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series_main);

        GridView gridSerie = findViewById(R.id.gridSerie);
        ProgressBar loadingIcon = findViewById(R.id.progressBar_loading);
        Toolbar toolbar = findViewById(R.id.toolbar);

        SiteScraper scraper = ServerConfig.client;
        // series is shared by the loading task, the item click listener and the playback opener.
        Ref.ObjectRef series = new Ref.ObjectRef();

        ExecutorService service = Executors.newSingleThreadExecutor();
        service.execute(new DispatchTask(
                series,
                scraper,
                gridSerie,
                loadingIcon,
                10
        ));

        // The listener holds the Ref itself, not its current value, so it sees whatever the
        // loading task stores in it later.
        gridSerie.setOnItemClickListener(new ItemClickListener(this, series, 0));

        setSupportActionBar(toolbar);
        // Guards against a missing action bar before the up-arrow and title setters are called.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // Resolve a pending dynamic link from the launch intent.
        DynamicLinks dynamicLinks;
        // The instance is fetched under the DynamicLinks class lock, with AppHolder's instance as
        // the context.
        synchronized (DynamicLinks.class) {
            dynamicLinks = DynamicLinks.getInstance(AppHolder.getInstance());
        }
        Intent intent = getIntent();
        // The instance is used through its config and api fields, which are reached only through
        // this cast.
        DynamicLinkClient client = (DynamicLinkClient) dynamicLinks;

        DynamicLinkData dynamicLinkData = null;
        // Stays null when there is no intent. The request is then built and queued with a null
        // URL.
        String url = null;

        if (intent != null) {
            url = intent.getDataString();
        }

        DynamicLinkRequest dynamicLinkRequest = new DynamicLinkRequest(
                client.config,
                url
        );
        // This queued task is the default source of the link. The block below replaces it only
        // when the intent carries link bytes.
        Task<DynamicLinkData> pendingDynamicLinkData =
                client.api.enqueue(
                        1,
                        dynamicLinkRequest
                );

        if (intent != null) {
            Parcelable.Creator<DynamicLinkPayload> creator = DynamicLinkPayload.CREATOR;
            // The bytes under this Firebase extra key are a marshalled Parcel of a
            // DynamicLinkPayload.
            byte[] payloadBytes = intent.getByteArrayExtra("com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA");
            SafeParcelable parcelableData;
            if (payloadBytes == null) {
                parcelableData = null;
            } else {
                Preconditions.checkNotNull(creator);
                // unmarshall copies the raw bytes into the parcel. setDataPosition(0) rewinds it
                // so that createFromParcel reads from the start and not from the end. recycle
                // returns the parcel only after it has been read.
                Parcel parcel = Parcel.obtain();
                parcel.unmarshall(payloadBytes, 0, payloadBytes.length);
                parcel.setDataPosition(0);
                parcelableData = creator.createFromParcel(parcel);
                parcel.recycle();
            }
            DynamicLinkPayload payload = (DynamicLinkPayload) parcelableData;
            if (payload != null) {
                dynamicLinkData = new DynamicLinkData(payload);
            }
            if (dynamicLinkData != null) {
                // Tasks.forResult gives a task that is already complete, so the success listener
                // fires with the payload's data and not with the queued request's result.
                pendingDynamicLinkData = Tasks.forResult(dynamicLinkData);
            }
        }

        PlaybackLinkOpener playbackLinkOpener = new PlaybackLinkOpener(
                service,
                series,
                this
        );

        // The success result goes to PlaybackLinkOpener, which shares the executor and series with
        // the grid.
        pendingDynamicLinkData.addOnSuccessListener(
                this,
                new ResultObserver(
                        playbackLinkOpener,
                        21
                )
        );
    }

    /**
     * Makes the toolbar's up arrow act like the back button.
     */
    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
