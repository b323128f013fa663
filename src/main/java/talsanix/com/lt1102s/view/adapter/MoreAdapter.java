/*
 * Supplies a list view with seven fixed menu rows, each an icon drawable and a fixed English
 * label. For each row, getView loads the icon with Glide, sets the label and a transition name,
 * and wires a click on the whole row to the listener set through setOnTreatmentSelected. The
 * listener receives the Holder, so it can reach the row's views. The field is read at click time,
 * so a listener set after the rows are drawn still gets clicks.
 */
package talsanix.com.lt1102s.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beurer.connect.PainAway.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class MoreAdapter extends BaseAdapter {
    private static final String TAG = "MoreAdapter";
    private OnMoreItemSelected mOnMoreItemSelected;
    private List<MoreBean> mDatas = new ArrayList<>();
    private Context mContext;

    public MoreAdapter(Context context) {
        mContext = context.getApplicationContext();
        // Row order fixes the positions handed to the listener: 0 is the guide row and 6 the about
        // row.
        mDatas.add(new MoreBean(R.mipmap.ic_guide, "Quick Start Guide"));
        mDatas.add(new MoreBean(R.mipmap.ic_safety, "Saferty instructions"));
        mDatas.add(new MoreBean(R.mipmap.ic_gel, "Apply Gel Pads"));
        mDatas.add(new MoreBean(R.mipmap.ic_imprint, "Imprint"));
        mDatas.add(new MoreBean(R.mipmap.ic_protection, "Data protection"));
        mDatas.add(new MoreBean(R.mipmap.ic_faq, "FAQ"));
        mDatas.add(new MoreBean(R.mipmap.ic_about, "About Us"));
    }

    /**
     * Returns this so the call can be chained after the constructor; passing null makes clicks do
     * nothing.
     */
    public MoreAdapter setOnTreatmentSelected(OnMoreItemSelected onMoreItemSelected) {
        this.mOnMoreItemSelected = onMoreItemSelected;
        return this;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public MoreBean getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MoreBean itemBean = mDatas.get(position);
        Holder holder;
        if (convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_more, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Names the label "<position>_title", for example "3_title" for the fourth row, so a
        // shared-element transition can match it; a recycled view is renamed on every bind.
        ViewCompat.setTransitionName(holder.getTextTv(), position + "_title");

        Glide.with(mContext).load(itemBean.imgaeId).into(holder.iconImg);
        holder.textTv.setText(itemBean.text);
        // A new listener replaces the old one on every bind, so a reused row reports the position
        // it shows now, not the one it was created for.
        holder.wholeItem.setOnClickListener(v -> {
            if (mOnMoreItemSelected != null){
                mOnMoreItemSelected.onSelect(holder, position);
            }
        });
        return convertView;
    }

    public interface OnMoreItemSelected {
        void onSelect(MoreAdapter.Holder holder, int position);
    }

    public class Holder {
        @BindView(R.id.iv_icon)
        ImageView iconImg;
        @BindView(R.id.rl_whole)
        RelativeLayout wholeItem;
        @BindView(R.id.tv_text)
        TextView textTv;

        Holder(View view) {
            ButterKnife.bind(this, view);
        }

        public TextView getTextTv() {
            return textTv;
        }
    }

    class MoreBean {
        int imgaeId;
        String text;

        MoreBean(int imgaeId, String text) {
            this.imgaeId = imgaeId;
            this.text = text;
        }
    }
}
