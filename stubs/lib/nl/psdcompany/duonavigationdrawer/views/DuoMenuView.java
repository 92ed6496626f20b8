/*
 * Stand-in for the drawer library's menu, which no registry here serves: a vertical list of the
 * adapter's views, each added once and in order, that reports the position clicked.
 */
package nl.psdcompany.duonavigationdrawer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

public class DuoMenuView extends LinearLayout {
    private OnMenuClickListener onMenuClickListener;

    public DuoMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }

    public void setAdapter(BaseAdapter adapter) {
        for (int i = 0; i < adapter.getCount(); i++) {
            int position = i;
            View option = adapter.getView(i, null, this);
            option.setOnClickListener(v -> onMenuClickListener.onOptionClicked(position, adapter.getItem(position)));
            addView(option);
        }
    }

    public interface OnMenuClickListener {
        void onOptionClicked(int position, Object objectClicked);
    }
}
