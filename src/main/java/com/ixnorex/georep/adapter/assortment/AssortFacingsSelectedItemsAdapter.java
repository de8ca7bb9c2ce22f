package com.ixnorex.georep.adapter.assortment;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnorex.georep.DataObject.lindt_assort.Assortment;
import com.ixnorex.georep.R;

import java.util.ArrayList;

/**
 * Lists the chosen assortment rows and lets each one be removed; a removal is mirrored into the
 * temp, selected and scanned lists held by the facings adapter passed in.
 */
public class AssortFacingsSelectedItemsAdapter extends BaseAdapter{

    View view;
    ArrayList<Assortment> assortmentArrayList;
    AssortmentFacingsListAdapter mAdapter;
    Context mContext;

    public AssortFacingsSelectedItemsAdapter(Activity context, ArrayList<Assortment> assort_data, AssortmentFacingsListAdapter mAdapter) {
        this.assortmentArrayList = assort_data;
        this.mAdapter = mAdapter;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return assortmentArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return assortmentArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so a recycled row is only ever handed back to the same
     * position; with no rows it still reports one type, since a view type count below one is not
     * allowed.
     */
    @Override
    public int getViewTypeCount() {
        return getCount() < 1 ? 1 : getCount();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Assortment data  = assortmentArrayList.get(position);
        // A row is inflated once per position and then reused, which is safe because each position
        // has its own view type.
        if(convertView == null){
            LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view=layoutInflater.inflate(R.layout.assort_facings_selected_list_row, null);
        }else{
            view=convertView;
        }

        TextView tv_id_product = (TextView) view.findViewById(R.id.product);
        TextView tv_id_drop = (TextView) view.findViewById(R.id.tv_id_drop);
        TextView tv_id_shelf = (TextView) view.findViewById(R.id.tv_id_shelf);
        TextView tv_id_facing = (TextView) view.findViewById(R.id.tv_id_facing);
        ImageView ib_id_remove_item = (ImageView) view.findViewById(R.id.ib_id_remove_item);

        tv_id_product.setText(data.getProduct().getName());
        tv_id_drop.setText(data.getDrop().getDrop_name());
        tv_id_facing.setText(data.getFacing());
        tv_id_shelf.setText(data.getShelf());


        // The listener captures this position, so the row must be rebound after any removal; both
        // adapters are notified at the end of removeSelectedItem for that reason.
        ib_id_remove_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeSelectedItem(position);
            }
        });

        return view;

    }




    /**
     * The temp entry is looked up before the row is removed from this list, because the lookup
     * reads the row at the same position.
     */
    public void removeSelectedItem(int position) {

        Assortment selected = assortmentArrayList.get(position);
        int positTemp = getTempItemPosition(position);

        if(positTemp != -1){
                mAdapter.getSelect1().remove(positTemp);
        }

        // Removes by element rather than index. The same entry leaves the facings adapter's
        // selected list; when that is this list, it is gone already.
        assortmentArrayList.remove(assortmentArrayList.get(position));
        mAdapter.getSelectedAssort().remove(selected);


        boolean isRemoveVal = false;
        int notifyPos = -1;
        // The scanned list holds the same entries as the selected list, so the removed entry itself
        // is found there.
        for (int i = 0; i< mAdapter.getScannedAssort().size(); i++){
            if(mAdapter.getScannedAssort().get(i) == selected){
                isRemoveVal = true;
                notifyPos = i;
            }
        }

        if(isRemoveVal){
            mAdapter.getScannedAssort().remove(notifyPos);
        }



        notifyDataSetChanged();
        mAdapter.notifyDataSetChanged();

    }

    /**
     * The temp list has its own entries, so the one with this row's product, drop and shelf is
     * looked up; -1 when there is none.
     */
    private int getTempItemPosition(int position) {
        Assortment row = assortmentArrayList.get(position);
        for (int i = 0; i< mAdapter.getSelect1().size(); i++){
            Assortment temp = mAdapter.getSelect1().get(i);
            if( temp.getProduct().getName().equals( row.getProduct().getName())
                    && temp.getDrop().getDrop_id().equals(row.getDrop().getDrop_id()) && temp.getShelf().equals(row.getShelf())){
                return i;
            }

        }
        return -1;
    }

}
