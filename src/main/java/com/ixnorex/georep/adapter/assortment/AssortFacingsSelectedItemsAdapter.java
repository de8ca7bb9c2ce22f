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
import com.ixnorex.georep.geo_rep_applevel.CommonFunctions;
import com.ixnorex.georep.model.Product;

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
     * reads the product name at the same position.
     */
    public void removeSelectedItem(int position) {

        // The converted product is what gets removed from the selected list, so that removal
        // depends on how Product decides equality.
        Product data = CommonFunctions.getProduct(assortmentArrayList.get(position).getProduct());
        int positTemp = getTempItemPosition(position);

        if(positTemp != -1){
                mAdapter.getSelect1().remove(positTemp);
        }

        // Removes by element rather than index; with duplicate entries, the first equal element
        // goes.
        assortmentArrayList.remove(assortmentArrayList.get(position));
        mAdapter.getSelectedAssort().remove(data);


        boolean isRemoveVal = false;
        int notifyPos = -1;
        // The loop keeps the last scanned entry whose product name matches, and only that one is
        // removed.
        for (int i = 0; i< mAdapter.getScannedAssort().size(); i++){
            if(mAdapter.getScannedAssort().get(i).getProduct().getName().equals( data.getName())){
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

    private int getTempItemPosition(int position) {
        for (int i = 0; i< mAdapter.getSelect1().size(); i++){
            if( mAdapter.getSelect1().get(i).getProduct().getName().equals( assortmentArrayList.get(position).getProduct().getName())){
                return i;
            }

        }
        return -1;
    }

}
