/*
 * Renders cities for a ListView. A letter header appears above the first city of each letter
 * group, and a divider appears between cities of the same group. The adapter shares the caller's
 * list, so the caller edits that list and then calls notifyDataSetChanged. Search mode hides all
 * letter headers and shows a divider under every row except the last.
 */
package com.dravedex.simplechat.ui.home.components.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.bean.area.CityData;

import java.util.List;

public class CityLocationAdapter extends BaseAdapter {

    /**
     * Kept by reference, not copied, so changes the caller makes to the list show up on the next
     * notifyDataSetChanged.
     */
    private List<CityData> cityList;

    public CityLocationAdapter(List<CityData> cityList) {
        this.cityList = cityList;
    }

    private boolean isSearchMode;

    @Override
    public int getCount() {
        return cityList.size();
    }

    @Override
    public Object getItem(int position) {
        return cityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change whenever the list is filtered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A recycled row already carries its holder in its tag, so views are looked up only when a
        // row is first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_location, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        CityData location = cityList.get(position);
        // the letter header is shown only for the first city of each letter group
        boolean alphabetVisible = true;
        if (position != 0) {
            CityData prevLocalData = cityList.get(position - 1);
            alphabetVisible = !location.alphabet.equals(prevLocalData.alphabet);
        }
        if (isSearchMode) {
            alphabetVisible = false;
        }
        holder.tvAlphabet.setVisibility(alphabetVisible ? View.VISIBLE : View.GONE);
        holder.tvAlphabet.setText(location.alphabet);
        holder.tvCity.setText(location.name);

        // The divider depends on the next row. The last row never has one. Otherwise it shows in
        // search mode, or when the next city has the same letter. For rows A, A, B: row 0 shows a
        // divider, row 1 does not because B starts a new group, and row 2 does not because it is
        // last.
        boolean lineShow = true;
        if (position != getCount() - 1) {
            CityData nextLocationData = cityList.get(position + 1);
            lineShow = isSearchMode || location.alphabet.equals(nextLocationData.alphabet);
        } else {
            lineShow = false;
        }
        holder.line.setVisibility(lineShow ? View.VISIBLE : View.GONE);

        return convertView;
    }

    /**
     * Does not refresh the list; the caller must call notifyDataSetChanged afterwards, as the
     * activity does.
     */
    public void setSearchMode(boolean searchMode) {
        isSearchMode = searchMode;
    }

    static class Holder {

        public Holder(View itemView) {
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.tvAlphabet)
        TextView tvAlphabet;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.tvCity)
        TextView tvCity;
        /**
         * Keeps the inflated row view alongside the bound children.
         */
        View itemView;
    }
}
