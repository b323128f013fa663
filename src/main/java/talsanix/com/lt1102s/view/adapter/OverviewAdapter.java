/*
 * Supplies a list view with overview rows, each an image and a localized title. There are three
 * rows for every language, plus a fourth when the language code is "de" or "it". getView loads the
 * image with Glide, sets the title, and makes the whole row report its position to the listener
 * given to setItemSelected. The row count is fixed at construction, so a language change takes a
 * new adapter.
 */
package talsanix.com.lt1102s.view.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beurer.connect.PainAway.R;
import com.bumptech.glide.Glide;

import talsanix.com.lt1102s.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class OverviewAdapter extends BaseAdapter {
    private static final String TAG = "MoreAdapter";
    private OnItemSelect mOnItemSelected;
    private List<OverviewBean> mDatas = new ArrayList<>();
    private Context mContext;

    public OverviewAdapter(Context context) {
        mContext = context.getApplicationContext();
        mDatas.add(new OverviewBean(R.mipmap.overview1, mContext.getString(R.string.overview_title1)));
        mDatas.add(new OverviewBean(R.mipmap.overview2, mContext.getString(R.string.overview_title2)));
        mDatas.add(new OverviewBean(R.mipmap.overview3, mContext.getString(R.string.overview_title3)));

        // The code is compared exactly: "de" gives 4 rows, "en" gives 3, and "de-DE" or null also
        // give 3.
        String lanuage = Utils.getLanguage();
        Log.i("walterTest", "lanuage---->"+lanuage);

        if ("de".equals(lanuage) || "it".equals(lanuage)){
            mDatas.add(new OverviewBean(R.mipmap.overview4, mContext.getString(R.string.overview_title4)));
        }
    }

    /**
     * Returns this so the call can follow the constructor in one expression; with no listener set,
     * clicks are ignored.
     */
    public OverviewAdapter setItemSelected(OnItemSelect onItemSelcted) {
        this.mOnItemSelected = onItemSelcted;
        return this;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public OverviewBean getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        OverviewBean itemBean = mDatas.get(position);
        Holder holder;
        if (convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_view, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        Glide.with(mContext).load(itemBean.imgaeId).into(holder.imageview);
        holder.textview.setText(itemBean.text);
        // A fresh listener on each bind captures the current position, so a recycled row never
        // reports the position it showed first.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemSelected != null){
                    mOnItemSelected.onSelect(position);
                }
            }
        });

        return convertView;
    }

    public interface OnItemSelect {
        void onSelect(int position);
    }

    public class Holder {
        @BindView(R.id.imageview)
        ImageView imageview;
        @BindView(R.id.textview)
        TextView textview;

        Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class OverviewBean {
        int imgaeId;
        String text;

        OverviewBean(int imgaeId, String text) {
            this.imgaeId = imgaeId;
            this.text = text;
        }
    }


}
