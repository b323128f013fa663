/*
 * Supplies a list view with four menu rows whose icons are fixed and whose labels are localized
 * strings read once at construction. For each row, getView picks the tv_ok image from the current
 * language, loads the icon with Glide, and sets the label and a transition name. A click anywhere
 * on the row goes to the listener set through setOnTreatmentSelected, with the row's Holder and
 * position.
 */
package talsanix.com.lt1102s.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beurer.connect.PainAway.R;
import com.bumptech.glide.Glide;

import talsanix.com.lt1102s.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class MoreMenuAdapter extends BaseAdapter {
    private static final String TAG = "MoreAdapter";
    private OnMoreItemSelected mOnMoreItemSelected;
    private List<MoreBean> mDatas = new ArrayList<>();
    private Context mContext;

    public MoreMenuAdapter(Context context) {
        // Labels are resolved here, once, so a language change after construction shows only when
        // a new adapter is built.
        mContext = context.getApplicationContext();
        mDatas.add(new MoreBean(R.mipmap.icon_imprint, mContext.getString(R.string.imprint)));
        mDatas.add(new MoreBean(R.mipmap.icon_faq, mContext.getString(R.string.faq)));
        mDatas.add(new MoreBean(R.mipmap.icon_contact, mContext.getString(R.string.contact)));
        mDatas.add(new MoreBean(R.mipmap.icon_rate, mContext.getString(R.string.rate)));
    }

    /**
     * Returns this for chaining; a null listener makes clicks do nothing.
     */
    public MoreMenuAdapter setOnTreatmentSelected(OnMoreItemSelected onMoreItemSelected) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_more2, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Only "ar" gets R.drawable.left; every other code, including a null result, fails the
        // equals test and gets R.drawable.right.
        if(!"ar".equals(Utils.getLanguage())){
            Glide.with(convertView.getContext()).load(R.drawable.right).into(holder.tv_ok);
        }else{
            Glide.with(convertView.getContext()).load(R.drawable.left).into(holder.tv_ok);
        }
        // The label is named "<position>_title", for example "0_title" for the first row, and
        // renamed on each bind since views are recycled.
        ViewCompat.setTransitionName(holder.getTextTv(), position + "_title");

        Glide.with(mContext).load(itemBean.imgaeId).into(holder.iconImg);
        holder.textTv.setText(itemBean.text);
        // The listener sits on the whole row view and is replaced on each bind, so it always
        // reports the position the row now shows.
        convertView.setOnClickListener(v -> {
            if (mOnMoreItemSelected != null){
                mOnMoreItemSelected.onSelect(holder, position);
            }
        });
        return convertView;
    }

    public interface OnMoreItemSelected {
        void onSelect(MoreMenuAdapter.Holder holder, int position);
    }

    public class Holder {
        @BindView(R.id.ivIcon)
        ImageView iconImg;
        @BindView(R.id.tvName)
        TextView textTv;
        @BindView(R.id.tv_ok)
        ImageView tv_ok;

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
        ImageView tv_ok;
        MoreBean(int imgaeId, String text) {
            this.imgaeId = imgaeId;
            this.text = text;
        }
    }
}
