/*
 * Drives a ListView of ProvinceBean rows grouped by their getNameSort() key. It puts a section
 * header above the first row of each run and colors selected rows red. The constructor and setList
 * each scan the list once and record in cityIndex the position where each run starts; getCityMap
 * returns that map. getView applies the same previous-row comparison, so the headers it shows sit
 * exactly at the stored positions. The list must already be grouped by key.
 */
package com.data.yjh.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.data.yjh.R;
import com.data.yjh.entity.ProvinceBean;

import java.util.HashMap;
import java.util.List;

public class ProvinceAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<ProvinceBean> cities; // 城市显示数据
	private HashMap<String, Integer> cityIndex; // 字母索引
	private String[] sectionTitles; //section标题
	
    public HashMap<String, Integer> getCityMap() {
        return cityIndex;
    }
    
	/**
	 * Example: keys 热,热,A,B,B give cityIndex {热门=0, A=2, B=3}. Row 0 is compared with " ", so it
	 * opens a section unless its key is " ". A key that comes back after another run is
	 * overwritten by put with the later start. getNameSort() must not return null, or equals
	 * throws.
	 */
	public ProvinceAdapter(Context context, List<ProvinceBean> cities) {
		inflater = LayoutInflater.from(context);
		this.cities = cities;
		this.cityIndex = new HashMap<>();
		this.sectionTitles = new String[cities.size()];
		for (int i = 0; i < cities.size(); i++) {
			// 当前汉语拼音首字母
			String currentAlpha = cities.get(i).getNameSort();
			// 上个汉语拼音首字母，如果不存在为" "
			String previewAlpha = (i - 1) >= 0 ? cities.get(i - 1).getNameSort() : " ";
			if (!previewAlpha.equals(currentAlpha)) {
				String name = cities.get(i).getNameSort();
				if (name.equals("热")){
					name = "热门";
				}
				cityIndex.put(name, i);
				sectionTitles[i] = currentAlpha;
			}
		}
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A recycled row gets its ViewHolder back from the tag, so findViewById runs only when a
		// row is first inflated.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_city, null);
			holder = new ViewHolder();
			holder.nameView = convertView.findViewById(R.id.catalog);
			holder.cityView = convertView.findViewById(R.id.city_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.cityView.setText(cities.get(position).getName());
		// Both branches set a color because a recycled row may still carry red from an earlier
		// selected item.
		if (cities.get(position).isSelect()) {
			holder.cityView.setTextColor(Color.RED);
		} else {
			holder.cityView.setTextColor(Color.parseColor("#444444"));
		}
		String currentName = cities.get(position).getNameSort();

		String previewName = (position - 1) >= 0 ? cities.get(position - 1).getNameSort() : " ";
		// This uses the same rule as the index scan. The GONE branch keeps a recycled row that
		// once showed a header from still showing it.
		if (!previewName.equals(currentName)) {
			holder.nameView.setVisibility(View.VISIBLE);
			String name = currentName;
			if (name.equals("热")){
				name = "热门";
			}
			holder.nameView.setText(name);
		} else {
			holder.nameView.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Rebuilds the index exactly as the constructor does but does not notify the ListView, so the
	 * caller must call notifyDataSetChanged for rows to redraw.
	 */
	public void setList(List<ProvinceBean> cities) {
		this.cities = cities;
		this.cityIndex = new HashMap<>();
		this.sectionTitles = new String[cities.size()];
		for (int i = 0; i < cities.size(); i++) {
			String currentStr = cities.get(i).getNameSort();
			String previewStr = (i - 1) >= 0 ? cities.get(i - 1).getNameSort() : " ";
			if (!previewStr.equals(currentStr)) {
				String name = cities.get(i).getNameSort();
				if (name.equals("热")){
					name = "热门";
				}
				cityIndex.put(name, i);
				sectionTitles[i] = currentStr;
			}
		}
	}
	
	public void updataView(int position, ListView listview) {
		int start = listview.getFirstVisiblePosition();
		int end = listview.getLastVisiblePosition();
		// Only rows inside the visible window have a child view, and child indexes count from the
		// first visible position: position 7 with first visible 5 is child 2.
		if (position >= start && position <= end) {
			View view = listview.getChildAt(position - start);
			ViewHolder holder = (ViewHolder) view.getTag();
			String s = holder.cityView.getText().toString();
		}
	}

	/**
	 * Holds a row's header and name views; getView stores it with setTag and reads it back for
	 * recycled rows.
	 */
	private class ViewHolder {
		TextView nameView;
		TextView cityView;
	}

	
}
