/*
 * Shows universities as a single-choice list of check boxes and tracks the chosen row in
 * selectedPosition, where -1 means none. Each bind checks and disables the selected row's box,
 * unchecks and enables the others, and attaches a SingleCheckListener built with this adapter and
 * the row position.
 */
package com.solranex.youqu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.solranex.youqu.R;
import com.solranex.youqu.model.UniversityItem;

import java.util.ArrayList;

public class UniversityAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<UniversityItem> universities;
	private Context context;
	/**
	 * Package-private so classes in this package can read and set it; getSelectedUniversity
	 * returns null while it is out of range.
	 */
	int selectedPosition;

	public UniversityAdapter(Context context,
			ArrayList<UniversityItem> universities) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.universities = universities;
		this.selectedPosition = -1;
	}

	public UniversityItem getSelectedUniversity() {
		return getCount() > selectedPosition && selectedPosition >= 0 ? universities
				.get(selectedPosition) : null;
	}

	public void setUniversities(ArrayList<UniversityItem> universities) {
		this.universities = universities;
		// selectedPosition is kept, so the stored index then points into the new list.
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return universities != null ? universities.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return universities != null && universities.size() > position
				&& position >= 0 ? universities.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CheckBox box;
		if (convertView == null) {
			convertView = this.inflater.inflate(
					R.layout.item_lv_single_check, null);
			box = (CheckBox) convertView.findViewById(R.id.cb_box);
			// The check box itself is the tag, since it is the only view the row needs.
			convertView.setTag(box);
		} else {
			box = (CheckBox) convertView.getTag();
		}
		box.setText(universities.get(position).getUniversityName());
		if (position == selectedPosition) {
			box.setChecked(true);
			// Disabled so tapping the row that is already chosen does nothing.
			box.setEnabled(false);
		} else {
			box.setChecked(false);
			box.setEnabled(true);
		}
		box.setOnClickListener(new SingleCheckListener(this, position));
		return convertView;
	}

}
