/*
 * Stand-in for the drawer library's menu option, which no registry here serves: a title whose
 * selected state shows as white text on blue.
 */
package nl.psdcompany.duonavigationdrawer.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

public class DuoOptionView extends TextView {

    public DuoOptionView(Context context) {
        super(context);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setSelected(false);
    }

    /**
     * The icons are ignored here; the library's option shows them.
     */
    public void bind(String title, Drawable icon, Drawable selectorIcon) {
        setText(title);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setBackgroundColor(selected ? 0xFF1565C0 : Color.TRANSPARENT);
        setTextColor(selected ? Color.WHITE : Color.BLACK);
    }
}
