/*
 * Holds the name text and picture views of one actor row, looked up once by id so ActorAdapter can
 * bind them on every reuse without searching the layout again.
 */
package movie.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtano.R;

public final class ActorNameViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final ImageView imageView;

    public ActorNameViewHolder(View view) {
        super(view);

        View nameLocal = view.findViewById(R.id.txt_actor_name);
        this.nameView = (TextView) nameLocal;

        View imageLocal = view.findViewById(R.id.img_actor);
        this.imageView = (ImageView) imageLocal;
    }
}
