/*
 * Feeds a list of categories to an AdapterView as one item_categorie_btn button per entry, with
 * the category's description as the button text. A convertView passed in by the framework is
 * reused instead of inflating a new one, and the row position serves as both the item id and the
 * view id.
 */
package movie.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatButton;

import com.valtano.R;
import com.valtano.activities.mobile.MainActivity;

import java.util.List;

import ixroTra.Categorie;

public final class CategoryAdapter extends BaseAdapter {
    public final List categories;

    public CategoryAdapter(List listCategories, MainActivity context) {
        super();
        this.categories = listCategories;
    }

    @Override
    public int getCount() {
        return this.categories.size();
    }

    @Override
    public Object getItem(int position) {
        throw new kotlin.NotImplementedError();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (convertView == null) {
            view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.item_categorie_btn, parent, false);
        }

        // The id is set on every call because a recycled row still carries the id of the position
        // it showed before; for example, a row first built for position 2 and reused for position
        // 5 gets id 5.
        view.setId(position);
        ((AppCompatButton) view.findViewById(R.id.btn_catego)).setText(((Categorie) this.categories.get(position)).getDescription());
        return view;
    }
}
