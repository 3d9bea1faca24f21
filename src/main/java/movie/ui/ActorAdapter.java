package movie.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.d1_2;
import androidx.recyclerview.widget.g0_2;

import com.bumptech.glide.m_2;
import com.valtano.R;
import com.valtano.activities.mobile.ViewMovieActivity;

import m4.n_2;
import m4.o_2;

import ixroTra.Actor;

/**
 * Binds a fixed array of actors to rows; the array is kept as given, so its length is the item
 * count.
 */
public final class ActorAdapter extends g0_2 {
    public View.OnClickListener clickListener;
    public final Actor[] actors;
    public final Context context;

    /**
     * The array is stored by reference, not copied; editing it later changes what is bound.
     */
    public ActorAdapter(Actor[] listActors, ViewMovieActivity context) {
        this.actors = listActors;
        this.context = context;
    }

    @Override
    public final int a() {
        Actor[] actorList = this.actors;
        return actorList.length;
    }

    /**
     * Both views get the position as a tag so the shared click listener can tell which actor was
     * tapped.
     */
    @Override
    public final void d(d1_2 viewHolder, int position) {
        ActorNameViewHolder actorHolder = (ActorNameViewHolder) viewHolder;

        TextView name = actorHolder.nameView;
        name.setTag(position);

        ImageView image = actorHolder.imageView;
        image.setTag(position);

        Actor[] actorList = this.actors;
        name.setText(actorList[position].getName());
        // Glide loads the actor image into the row with the transformation below applied; a
        // recycled row gets the new request.
        r4.a_2 requestBuilderActor = com.bumptech.glide.b_2.e(this.context).c(actorList[position].getImg());
        n_2 strategy = o_2.a;
        ((m_2) requestBuilderActor.q(new m4.j_2())).w(image);
    }

    /**
     * The listener is read when each holder is created; setting clickListener after rows exist
     * leaves those rows without it.
     */
    @Override
    public final d1_2 e(RecyclerView viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_actor_name, viewGroup, false);
        ActorNameViewHolder actorHolder = new ActorNameViewHolder(view);

        View.OnClickListener listener = this.clickListener;
        actorHolder.nameView.setOnClickListener(listener);
        listener = this.clickListener;
        actorHolder.imageView.setOnClickListener(listener);
        return actorHolder;
    }
}
