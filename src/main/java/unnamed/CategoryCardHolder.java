package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import zennotec.launcher.jarvis.R;

/** The views of one category card on the all-apps page. */
public class CategoryCardHolder {
    public final View itemView;
    public final View header;
    public final ImageView addIcon;
    public final ImageView editIcon;

    public CategoryCardHolder(View itemView) {
        this.itemView = itemView;
        header = itemView.findViewById(R.id.header);
        addIcon = itemView.findViewById(R.id.add_icon);
        editIcon = itemView.findViewById(R.id.edit_icon);
    }

    public Context getContext() {
        return itemView.getContext();
    }
}
