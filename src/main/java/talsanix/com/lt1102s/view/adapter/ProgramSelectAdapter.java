/*
 * Shows up to four program choices as radio buttons in a list, with the checked row tracked by
 * position in mSelectedItem rather than in the buttons. Checking a row stores its position, tells
 * the listener from setItemSelected, and redraws the list so other rows are unchecked when
 * rebound. removeEms drops the fourth choice when all four are present.
 */
package talsanix.com.lt1102s.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beurer.connect.PainAway.R;

import java.util.ArrayList;
import java.util.List;

public class ProgramSelectAdapter extends BaseAdapter {
    private static final String TAG = "ProgramSelectAdapter";
    private List<String> mDatas = new ArrayList<>();
    private Context mContext;
    private OnItemSelect mOnItemSelected;
    /**
     * Position of the checked row; it starts at 0, so the first program shows as checked before
     * any tap.
     */
    private int mSelectedItem = 0;

    public void removeEms(){
        // Removes only while the list still has four entries, so a second call leaves the
        // remaining three alone; index 3 is the last entry the constructor adds.
        if(mDatas.size()==4){
            mDatas.remove(3);
        }
        notifyDataSetChanged();
    }

    public ProgramSelectAdapter setItemSelected(OnItemSelect onItemSelect) {
        this.mOnItemSelected = onItemSelect;
        return this;
    }

    public ProgramSelectAdapter(Context context) {
        mContext = context;
        mDatas.add(mContext.getString(R.string.chronic));
        mDatas.add(mContext.getString(R.string.acute));
        mDatas.add(mContext.getString(R.string.relax));
        mDatas.add(mContext.getString(R.string.ems));

    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public String getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        String itemBean = mDatas.get(position);
        Holder holder;
        if (convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_program, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // The checked state comes from mSelectedItem on each bind, not from the state of the
        // recycled button, whose listener from its earlier position is dropped first.
        holder.rbProgram.setOnCheckedChangeListener(null);
        if (mSelectedItem == position){
            holder.rbProgram.setChecked(true);
        } else {
            holder.rbProgram.setChecked(false);
        }
        holder.rbProgram.setText(itemBean);
        holder.rbProgram.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only a check acts; an uncheck is ignored. The redraw then rebinds every row, so the
            // previously checked one is set back to unchecked.
            if (isChecked){
                mSelectedItem = position;
                if (mOnItemSelected != null){
                    mOnItemSelected.onSelect(position);
                }
                notifyDataSetChanged();
            }
        });


        return convertView;
    }

    public interface OnItemSelect {
        void onSelect(int position);
    }

    public class Holder {
        @BindView(R.id.rbProgram)
        RadioButton rbProgram;

        Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
