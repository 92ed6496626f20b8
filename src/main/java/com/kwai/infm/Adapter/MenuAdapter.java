/*
 * Supplies the drawer's menu rows from a list of option strings, binding each string to a new or
 * recycled DuoOptionView. getView records each view it returns by position in mOptionViews.
 * setViewSelected walks those recorded views, so it only reaches rows that getView has already
 * produced.
 */
package com.kwai.infm.Adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import nl.psdcompany.duonavigationdrawer.views.DuoOptionView;

public class MenuAdapter extends BaseAdapter {

    /**
     * This starting list is replaced by the caller's list in the constructor.
     */
    private ArrayList<String> mOptions = new ArrayList<>();
    /**
     * The view last returned by getView for each position, at that position's index.
     */
    private ArrayList<DuoOptionView> mOptionViews = new ArrayList<>();

    public MenuAdapter(ArrayList<String> options) {
        mOptions = options;
    }

    @Override
    public int getCount() {
        return mOptions.size();
    }

    @Override
    public Object getItem(int position) {
        return mOptions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Gives the view at index the flag and every other recorded view the opposite. For example,
     * setViewSelected(2, true) selects row 2 and deselects all the rest; an index past the
     * recorded views gives every view !selected.
     */
    public void setViewSelected(int index, boolean selected){
        for(int i = 0 ; i < mOptionViews.size(); i++){
            if(i == index){
                mOptionViews.get(i).setSelected(selected);
                continue;
            }
            mOptionViews.get(i).setSelected(!selected);
        }
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String option = mOptions.get(position);
        DuoOptionView optionView;
        if (convertView == null) {
            optionView = new DuoOptionView(parent.getContext());
        } else optionView = (DuoOptionView) convertView;
        optionView.bind(option,null,null);
        // A known position replaces its stored view, and a new one is appended. The index equals
        // the position only when each new position equals the current size, as when rows are first
        // built from the top down.
        if (position < mOptionViews.size()) {
            mOptionViews.set(position, optionView);
        } else {
            mOptionViews.add(optionView);
        }

        return optionView;
    }
}
