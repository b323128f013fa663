/*
 * Supplies a list view with three fixed shop entries, each an icon resource and a localized label
 * built once in the constructor. getView inflates a row only when no recycled view is offered, and
 * caches its Holder in the view's tag. It then loads the icon through Glide and sets the label as
 * text. A tap on a row is reported by position to an optional OnItemSelect listener, which may be
 * set or replaced at any time because it is read at click time.
 */
package talsanix.com.lt1102s.view.adapter;

import android.content.Context;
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

import java.util.ArrayList;
import java.util.List;

public class ShopAdapter extends BaseAdapter {
	  private static final String TAG = "MoreAdapter";
    private List<OverviewBean> mDatas = new ArrayList<>();
    private OnItemSelect mOnItemSelected;
    private Context mContext;

    public ShopAdapter(Context context) {
        // Keeps the application context, so the adapter holds no reference to the caller's
        // Activity.
        mContext = context.getApplicationContext();

        mDatas.add(new OverviewBean(R.mipmap.icon_shop1,mContext.getString(R.string.shop1)));
        mDatas.add(new OverviewBean(R.mipmap.icon_shop2,mContext.getString(R.string.shop2)));
        mDatas.add(new OverviewBean(R.mipmap.icon_shop3,mContext.getString(R.string.shop3)));
    }



    /**
     * Returns this so the listener can be set in the same expression that creates the adapter.
     */
    public ShopAdapter setItemSelected(OnItemSelect itemSelected) {
        mOnItemSelected = itemSelected;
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
    public View getView(int position, View convertView, ViewGroup parent) {

        OverviewBean item = mDatas.get(position);

        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shop, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        Glide.with(mContext).load(item.imgaeId).into(holder.imageview);
        holder.textview.setText(item.text);


        // A new listener replaces the old one on every bind. A recycled row therefore reports the
        // position it currently shows, not the one it was first inflated for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mOnItemSelected != null) {
                    mOnItemSelected.onSelect(position);
                }
            }
        });

        return convertView;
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

    public interface OnItemSelect {
        void onSelect(int position);
    }


}
