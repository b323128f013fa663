/*
 * Backs a list of five treatment areas, each a localized name plus an image file name, with images
 * arm, body, back, joint and leg in that order. getView reuses a recycled row when one is offered,
 * reading its Holder from the view tag. It loads the picture through Glide, sets the name, and
 * gives the image and text transition names unique to the position. A tap on the row hands both
 * the Holder and the position to an optional OnTreatmentSelected listener, so the receiver can
 * reach the tapped row's views.
 */
package talsanix.com.lt1102s.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beurer.connect.PainAway.R;
import com.bumptech.glide.Glide;

import talsanix.com.lt1102s.model.TreatmentArea;
import talsanix.com.lt1102s.util.Constants;
import talsanix.com.lt1102s.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class TreatmentAreaAdapter extends BaseAdapter {

    private static final String TAG = TreatmentAreaAdapter.class.getSimpleName();
    private Context mContext;
    private List<TreatmentArea> mDatas = new ArrayList<>();
    private OnTreatmentSelected mOnTreatmentSelected;

    public TreatmentAreaAdapter(Context context) {

        // Keeps the application context so the adapter holds no reference to an Activity.
        mContext = context.getApplicationContext();
        mDatas.add(new TreatmentArea(mContext.getString(R.string.arm), "arm.png"));
        mDatas.add(new TreatmentArea(mContext.getString(R.string.body), "body.png"));
        mDatas.add(new TreatmentArea(mContext.getString(R.string.back), "back.png"));
        mDatas.add(new TreatmentArea(mContext.getString(R.string.jiont), "joint.png"));
        mDatas.add(new TreatmentArea(mContext.getString(R.string.leg), "leg.png"));

    }


    public TreatmentAreaAdapter setOnTreatmentSelected(OnTreatmentSelected onTreatmentSelected) {
        this.mOnTreatmentSelected = onTreatmentSelected;
        return this;
    }

    public interface OnTreatmentSelected {
        void onSelect(Holder holder, int postion);
    }


    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public TreatmentArea getItem(int i) {
        return mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {

        TreatmentArea treatmentArea = mDatas.get(i);
        View item = convertView;
        Holder holder;
        if (item == null) {
            item = LayoutInflater.from(mContext).inflate(R.layout.adapter_treatment_area, null);
            holder = new Holder(item);
            item.setTag(holder);
        } else {
            holder = (Holder) item.getTag();
        }

        // The file name is appended to Constants.ASSERT_IMAGE_URL, so the arm entry loads that
        // base followed by "arm.png".
        Glide.with(mContext).load(Constants.ASSERT_IMAGE_URL + treatmentArea.getImgeUrl()).into(holder.treatmentImg);
        // Position 1 is the body entry. Its image gets a top padding of 15 converted by
        // Utils.dip2px and is stretched with FIT_XY, while every other row has no padding and
        // aligns to the end.
        if(i==1) {
            holder.getTreatmentImg().setPadding(0, Utils.dip2px(mContext,15),0,0);
            holder.getTreatmentImg().setScaleType(ImageView.ScaleType.FIT_XY);
        }else {
            // Rows are recycled, so the padding and scale type are set on every pass instead of
            // being left from an earlier position.
            holder.getTreatmentImg().setPadding(0, 0, 0, 0);
            holder.getTreatmentImg().setScaleType(ImageView.ScaleType.FIT_END);
        }
        holder.treatmentTv.setText(treatmentArea.getText());
        // For position 2 the names become "2_image" and "2_text". They are set on every pass, so a
        // recycled view never keeps another row's names.
        ViewCompat.setTransitionName(holder.treatmentImg, String.valueOf(i) + "_image");
        ViewCompat.setTransitionName(holder.treatmentTv, String.valueOf(i) + "_text");
        // The listener is replaced on each bind and captures the current holder and position, so a
        // tap on a recycled row reports the row now shown.
        holder.getWholeItem().setOnClickListener(view -> {
            if (mOnTreatmentSelected != null) {
                mOnTreatmentSelected.onSelect(holder, i);
            }
        });

        return item;
    }


    public class Holder {
        @BindView(R.id.iv_body)
        ImageView treatmentImg;
        @BindView(R.id.tv_body_name)
        TextView treatmentTv;
        @BindView(R.id.ll_treatment_area)
        LinearLayout wholeItem;

        Holder(View view) {
            ButterKnife.bind(this, view);
        }

        public ImageView getTreatmentImg() {
            return treatmentImg;
        }

        public TextView getTreatmentTv() {
            return treatmentTv;
        }

        public LinearLayout getWholeItem() {
            return wholeItem;
        }
    }
}
