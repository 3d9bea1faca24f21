/*
 * Binds an array of actors to a RecyclerView, one item_actor_name row per actor, with the row's
 * views held in ActorNameViewHolder. onCreateViewHolder attaches the shared click listener to each
 * row's name and picture. onBindViewHolder tags both views with the row position, writes the
 * actor's name and loads the picture with Glide, cropped to a circle.
 */
package movie.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.valtano.R;
import com.valtano.activities.mobile.ViewMovieActivity;

import android.graphics.drawable.Drawable;

import ixroTra.Actor;

public final class ActorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read only in onCreateViewHolder, so it must be assigned before the list first lays out;
     * holders created earlier keep the listener, possibly null, that was set when they were made.
     */
    public View.OnClickListener clickListener;
    public final Actor[] actors;
    public final Context context;

    public ActorAdapter(Actor[] actors, ViewMovieActivity context) {
        this.actors = actors;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return actors.length;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ActorNameViewHolder actorHolder = (ActorNameViewHolder) viewHolder;

        TextView name = actorHolder.nameView;
        // The position tag lets the shared listener tell which actor's name or picture was tapped,
        // for example by reading getTag on the clicked view.
        name.setTag(position);

        ImageView image = actorHolder.imageView;
        image.setTag(position);

        Actor[] actorList = this.actors;
        name.setText(actorList[position].getName());
        RequestBuilder<Drawable> requestBuilderActor = Glide.with(this.context).load(actorList[position].getImg());
        requestBuilderActor.transform(new CircleCrop()).into(image);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_actor_name, viewGroup, false);
        ActorNameViewHolder actorHolder = new ActorNameViewHolder(view);

        actorHolder.nameView.setOnClickListener(clickListener);
        actorHolder.imageView.setOnClickListener(clickListener);
        return actorHolder;
    }
}
