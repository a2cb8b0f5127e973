/*
 * List adapter that draws each SortModel with avatar, name and phone, and shows a letter header
 * only on the first row of each run of equal sortLetters. Headers come out right only when the
 * list is already sorted by those letters, for example with PinyinComparator. updateListView swaps
 * in a new list, such as a filtered one, and redraws.
 */
package com.bralero.flower.tools.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralero.flower.R;

import java.util.List;

/**
 * 通讯录列表，每个首字母的第一个联系人上面显示字母
 */
public class SortAdapter extends BaseAdapter {
    private List<SortModel> list;
    private Context mContext;

    public SortAdapter(Context mContext, List<SortModel> list) {
        this.mContext = mContext;
        this.list = list;
    }

    // 列表数据变化时（搜索过滤）调用
    public void updateListView(List<SortModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // Rows passed in by the list are reused, so every field below is set on each call,
            // including hiding the header.
            view = LayoutInflater.from(mContext).inflate(R.layout.adaptersort, parent, false);
        }
        SortModel model = list.get(position);
        TextView tevCatalog = view.findViewById(R.id.tev_catalog);
        ImageView img = view.findViewById(R.id.img_);
        TextView tevName = view.findViewById(R.id.tev_name);
        TextView tevPhone = view.findViewById(R.id.tev_phone);

        // 是这个字母的第一个就显示字母
        if (position == 0 || !list.get(position - 1).getSortLetters().equals(model.getSortLetters())) {
            tevCatalog.setVisibility(View.VISIBLE);
            tevCatalog.setText(model.getSortLetters());
        } else {
            tevCatalog.setVisibility(View.GONE);
        }
        img.setImageBitmap(model.getBitmap());
        tevName.setText(model.getName());
        tevPhone.setText(model.getPhonenum());
        return view;
    }
}
