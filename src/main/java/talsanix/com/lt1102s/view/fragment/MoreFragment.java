/*
 * Shows a logo and a menu list; row taps arrive through the adapter's callback with the row holder
 * and position. The quick start row opens QuickStartGuideActivity with a shared-element animation
 * from the row's text and slide transitions on the host window.
 */
package talsanix.com.lt1102s.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.transition.TransitionInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import butterknife.BindView;

import com.beurer.connect.PainAway.R;
import com.bumptech.glide.Glide;

import talsanix.com.lt1102s.view.activity.QuickStartGuideActivity;
import talsanix.com.lt1102s.view.adapter.MoreAdapter;

public class MoreFragment extends BaseFragment {
    /**
     * List position of the quick start row in the adapter.
     */
    private static final int ACTIVITY_QUICK_START = 0;

    @Override
    public int getFragmentId() {
        return R.layout.fragment_more;
    }

    @Override
    public void setBackBtClick() {

    }

    @Override
    public String getHeadViewText() {
        return "More";
    }

    public static MoreFragment getInstance() {
        return new MoreFragment();
    }

    @BindView(R.id.lv_more)
    public ListView moreLv;

    @BindView(R.id.iv_logo)
    public ImageView logoIv;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a context the adapter cannot be built, so the list gets no adapter.
        if (getContext() == null) {
            return;
        }
        Glide.with(this).load(R.drawable.logo).into(logoIv);
        // The method reference hands each selection to gotoMoreActivity along with the holder,
        // which supplies the shared view.
        MoreAdapter mAdapter = new MoreAdapter(getContext()).setOnTreatmentSelected(this::gotoMoreActivity);
        moreLv.setAdapter(mAdapter);
    }

    private void gotoMoreActivity(MoreAdapter.Holder holder, int position) {
        if (getContext() == null) {
            return;
        }
        switch (position) {
            case ACTIVITY_QUICK_START:
                if (getActivity() == null) {
                    return;
                }
                Intent intent = new Intent(getContext(), QuickStartGuideActivity.class);
                // The row's text view is the shared element, paired with the title_transition
                // name; the started activity must use the same name for the animation to match.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                        holder.getTextTv(), getString(R.string.title_transition));

                // The window transitions are set before startActivity so the slide applies to this
                // launch.
                getActivity().getWindow().setExitTransition(
                        TransitionInflater.from(getContext()).inflateTransition(R.transition.slide_transitions)
                );
                getActivity().getWindow().setEnterTransition(
                        TransitionInflater.from(getContext()).inflateTransition(R.transition.slide_transitions)
                );
                ActivityCompat.startActivity(getContext(), intent, options.toBundle());
                break;
        }
    }
}
