package listing;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.valtano.R;
import com.valtano.player.PlayerActivity;

import ixroTra.ValtanoSerie;

import java.util.List;

/** The series page's episodes: one button each, that plays the episode. */
public final class EpisodesAdapter extends BaseAdapter {
    public final List<?> episodes;
    public final LayoutInflater inflater;

    public EpisodesAdapter(List<?> episodes, LayoutInflater inflater) {
        this.episodes = episodes;
        this.inflater = inflater;
    }

    @Override
    public int getCount() {
        return episodes.size();
    }

    @Override
    public Object getItem(int position) {
        return episodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(R.layout.item_episode, parent, false);
        ValtanoSerie.episode episode = (ValtanoSerie.episode) episodes.get(position);
        Button button = view.findViewById(R.id.btn_episode);
        button.setText(episode.getTitle());
        button.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), PlayerActivity.class);
            intent.setDataAndType(Uri.parse(episode.getUrl()), "video/*");
            intent.putExtra("title", episode.getTitle());
            v.getContext().startActivity(intent);
        });
        return view;
    }
}
