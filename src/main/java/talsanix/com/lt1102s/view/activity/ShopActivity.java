/*
 * Lists shop entries in a ListView and opens the chosen one in WebviewActivity. The web address is
 * picked from the row position and the device language, and it is passed through the "url" intent
 * extra. The adapter reports row clicks through its OnItemSelect callback, which is set before the
 * adapter is attached in initData.
 */
package talsanix.com.lt1102s.view.activity;

import android.content.Intent;
import android.widget.ListView;

import butterknife.BindString;
import butterknife.BindView;

import com.beurer.connect.PainAway.R;

import talsanix.com.lt1102s.util.Utils;
import talsanix.com.lt1102s.view.adapter.ShopAdapter;

public class ShopActivity extends BaseActivity {

    /**
     * Resource text returned as the header by getHeadViewText.
     */
    @BindString(R.string.overview_title4)
    String title;

    @BindView(R.id.lvOverview)
    ListView lvOverview;

    @Override
    public String getHeadViewText() {
        return title;
    }

    @Override
    protected void initData() {
        super.initData();
        ShopAdapter adapter = new ShopAdapter(ShopActivity.this);
        adapter.setItemSelected(new ShopAdapter.OnItemSelect() {
            @Override
            public void onSelect(int position) {
                // Only German and Italian have addresses. For any other language url stays empty,
                // and WebviewActivity is still started with that value.
                String url = "";
                String language = Utils.getLanguage();
                // Rows 0, 1 and 2 each map to one page per language. A position of 3 or more falls
                // to default and opens nothing.
                switch (position) {
                    case 0:
                        if ("de".equals(language)) {
                            url = "https://www.shop-de.example/p/em-70-wireless-gel-elektroden/";
                        } else if ("it".equals(language)) {
                            url = "https://www.shop-it.example/p/kit-di-postvendita-em-70-wireless/";
                        }
                        Intent mIntent = new Intent(ShopActivity.this, WebviewActivity.class);
                        // WebviewActivity reads this key in onStart, so the name must match on
                        // both sides.
                        mIntent.putExtra("url", url);
                        startActivity(mIntent);
                        break;
                    case 1:
                        if ("de".equals(language)) {
                            url = "https://www.shop-de.example/tens-ems-42/";
                        } else if ("it".equals(language)) {
                            url = "https://www.shop-it.example/tens-ems/";
                        }
                        Intent mIntent1 = new Intent(ShopActivity.this, WebviewActivity.class);
                        mIntent1.putExtra("url", url);
                        startActivity(mIntent1);
                        break;
                    case 2:
                        if ("de".equals(language)) {
                            url = "https://www.shop-de.example/tens-ems-2-88/";
                        } else if ("it".equals(language)) {
                            url = "https://www.shop-it.example/tens-ems-active/";
                        }
                        Intent mIntent2 = new Intent(ShopActivity.this, WebviewActivity.class);
                        mIntent2.putExtra("url", url);
                        startActivity(mIntent2);
                        break;
                    default:

                        break;
                }
            }
        });
        // The selection callback is already in place here, so taps on any row reach onSelect.
        lvOverview.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop;
    }
}
