/*
 * Turns a tap on the channels list into playback: the tapped position indexes the activity's
 * channels list, and that entry's trailer becomes the player's video URI, with its slug sent as
 * the "title" extra.
 */
package clicks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import app.movie.MovieInfo;

import com.valtano.activities.mobile.ChannelsActivity;
import com.valtano.player.PlayerActivity;

/** A tap on a channel plays its stream in the player. */
public final class ChannelItemClickListener implements AdapterView.OnItemClickListener {
    public final ChannelsActivity activity;

    public ChannelItemClickListener(ChannelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position must index activity.channels, whose entries are read as MovieInfo.
        MovieInfo channel = (MovieInfo) activity.channels.get(position);
        Intent intent = new Intent(activity, PlayerActivity.class);
        intent.setDataAndType(Uri.parse(channel.trailer), "video/*");
        intent.putExtra("title", channel.slug);
        activity.startActivity(intent);
    }
}
