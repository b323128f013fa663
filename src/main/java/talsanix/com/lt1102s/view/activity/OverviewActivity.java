/*
 * Landing screen with two lists. The main list opens one of four activities by row position. A
 * drawer list, opened by the menu button, leads to the imprint screen or to a FAQ page in a web
 * view chosen by device language. It can also start an email composer through a chooser or a
 * rating prompt. The menu button's top margin is raised on notched screens.
 */
package talsanix.com.lt1102s.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.transition.TransitionInflater;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.beurer.connect.PainAway.R;

import talsanix.com.lt1102s.util.ScreenUtils;
import talsanix.com.lt1102s.util.Utils;
import talsanix.com.lt1102s.view.adapter.MoreMenuAdapter;
import talsanix.com.lt1102s.view.adapter.OverviewAdapter;

public class OverviewActivity extends BaseActivity {
    @BindView(R.id.lvOverview)
    ListView lvOverview;
    @BindView(R.id.id_drawer_layout)
    DrawerLayout drawView;
    @BindView(R.id.lvMore)
    ListView lvMore;
    @BindView(R.id.ivMore)
    ImageView ivMore;

    private long mLastExit;

    @Override
    protected int getLayoutId() {
        return R.layout.new_activity_overview;
    }

    /**
     * Places the menu button 27 dp from the top on notched screens and 15 dp otherwise, converted
     * to pixels. Skipped while ivMore is null.
     */
    protected void setMoreBtHeight() {
        if(ivMore != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivMore.getLayoutParams();
            if (ScreenUtils.hasNotchScreen(this)) {
                params.topMargin = Utils.dip2px(this, 27);
            } else {
                params.topMargin = Utils.dip2px(this, 15);
            }
            ivMore.setLayoutParams(params);
        }
    }

    @Override
    @OnClick(value = {R.id.ivMore})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ivMore:{
                // Slides the drawer in from the left edge.
                drawView.openDrawer(Gravity.LEFT);
                break;
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();

        setHeadText(getString(R.string.overview));
        setBackVisble(false);

        setMoreBtHeight();

        MoreMenuAdapter moreMenuAdapter = new MoreMenuAdapter(this);
        moreMenuAdapter.setOnTreatmentSelected(new MoreMenuAdapter.OnMoreItemSelected() {
            @Override
            public void onSelect(MoreMenuAdapter.Holder holder, int pos) {
                // Drawer rows 0 to 3 each start one action; any other position does nothing.
                switch (pos) {
                    case 0: {
                        Intent intent = new Intent(OverviewActivity.this, ImprintActivity.class);
                        // The tapped row's text view is the shared element for the transition into
                        // ImprintActivity. Slide transitions are set on this window before
                        // starting it.
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(OverviewActivity.this, holder.getTextTv(), getString(R.string.title_transition));
                        getWindow().setExitTransition(TransitionInflater.from(OverviewActivity.this).inflateTransition(R.transition.slide_transitions));
                        getWindow().setEnterTransition(TransitionInflater.from(OverviewActivity.this).inflateTransition(R.transition.slide_transitions));
                        ActivityCompat.startActivity(OverviewActivity.this, intent, options.toBundle());
                        break;
                    }
                    case 1: {
                        Intent intent = new Intent(OverviewActivity.this, WebviewActivity.class);
                        // The web view screen reads the page address from the "url" extra.
                        intent.putExtra("url", getFaqUrl());
                        startActivity(intent);
                        break;
                    }
                    case 2: {
                        // Builds a mailto URI with a URL-encoded subject and an empty body. The
                        // chooser lets the user pick a mail app.
                        String uriText = "mailto:service@vendor.example?subject=" + Uri.encode("Acme PainAway") + "&body=" + Uri.encode("");

                        Uri uri = Uri.parse(uriText);

                        Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
                        sendIntent.setData(uri);
                        startActivity(Intent.createChooser(sendIntent, "title"));
                        break;
                    }
                    case 3: {
                        Utils.rateNow(OverviewActivity.this);
                        break;
                    }
                }
            }
        });
        lvMore.setAdapter(moreMenuAdapter);

        OverviewAdapter overviewAdapter = new OverviewAdapter(this);
        overviewAdapter.setItemSelected(new OverviewAdapter.OnItemSelect() {
            @Override
            public void onSelect(int position) {
                // Overview rows 0 to 3 each open one activity; any other position does nothing.
                switch (position) {
                    case 0: {
                        Intent taskIntent = new Intent(OverviewActivity.this, NewMainActivity.class);
                        startActivity(taskIntent);
                        break;
                    }
                    case 1: {
                        Intent taskIntent = new Intent(OverviewActivity.this, TensDescribeActivity.class);
                        startActivity(taskIntent);
                        break;
                    }
                    case 2: {
                        Intent taskIntent = new Intent(OverviewActivity.this, EmsDescribeActivity.class);
                        startActivity(taskIntent);
                        break;
                    }
                    case 3: {
                        Intent taskIntent = new Intent(OverviewActivity.this, ShopActivity.class);
                        startActivity(taskIntent);
                        break;
                    }
                }
            }
        });
        lvOverview.setAdapter(overviewAdapter);
    }

    /**
     * Maps the language codes "es", "fr", "de" and "it" to localized FAQ pages. Any other code
     * gets the fallback page.
     */
    private String getFaqUrl() {
        String language = Utils.getLanguage();

        switch (language) {
            case "es":
                return "https://www.vendor.example/web/es/servicio/faq/";
            case "fr":
                return "https://www.vendor.example/web/fr/service-apres-vente/questions-frequentes/";
            case "de":
                return "https://www.vendor.example/web/de/service/faq/";
            case "it":
                return "https://www.vendor.example/web/it/servicio/faq/";
            default:
                return "https://www.vendor.example/web/us/service/faq/";
        }
    }
}
