/*
 * Shows channels in a grid under a toolbar with a back arrow. The adapter wraps the activity's
 * channels list, which starts empty. A DispatchTask is given an M3U-style regex, the grid and the
 * adapter, and fills the list in the background. Taps on grid items go to
 * ChannelItemClickListener.
 */
package com.valtano.activities.mobile;

import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.widget.Toolbar;

import clicks.ChannelItemClickListener;

import androidx.appcompat.app.ActionBar;
import com.valtano.R;

import app.dispatch.BaseActivity;

import movie.ui.ChannelAdapter;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.text.Regex;

import app.tasks2.DispatchTask;

public final class ChannelsActivity extends BaseActivity {

    public static final int DEFAULT_CODE = 0;

    public final ArrayList channels = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channels);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, and this guard keeps the three setters from failing
        // in that case.
        if (getSupportActionBar() != null) {
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        GridView gridChannels = findViewById(R.id.gridChannels);

        ChannelAdapter channelAdapter = new ChannelAdapter(channels, this);
        gridChannels.setAdapter(channelAdapter);

        // Each match is an #EXTINF line with a tvg-logo="…" attribute (group img), the text after
        // its last comma (group title), and the whole next line (group url). For example,
        // #EXTINF:-1 tvg-logo="a.png",News followed by a line stream/1 gives img a.png, title News
        // and url stream/1.
        Regex m3uPlaylist = new Regex("#EXTINF:.*(tvg-logo=\"(?<img>[^\"]*)\")(.*),(?<title>.*)\n(?<url>.*)");
        // Loading runs on a new single-thread executor, so onCreate returns before the grid is
        // filled; its thread ends once the loading is done.
        ExecutorService loader = Executors.newSingleThreadExecutor();
        loader.execute(new DispatchTask(
                m3uPlaylist,
                this,
                gridChannels,
                channelAdapter,
                6
        ));
        loader.shutdown();

        gridChannels.setOnItemClickListener(new ChannelItemClickListener(this));
    }
}
