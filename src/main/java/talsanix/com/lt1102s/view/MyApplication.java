/*
 * Keeps the running Application and its application context in static fields that onCreate sets,
 * so code without a Context can reach them. It also reloads the shared data source whenever the
 * device configuration changes.
 */
package talsanix.com.lt1102s.view;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import talsanix.com.lt1102s.logic.DataSourceLogic;

public class MyApplication extends Application {


    private static Application mApplication;
    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        mApplication = this;
    }

    /**
     * Returns null until onCreate has run; the same holds for getContext.
     */
    public static Application getApplication(){
        return mApplication;
    }

    public static Context getContext(){
        return mContext;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.e("MyApplication","onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
        DataSourceLogic.getInstance().initData();
    }

}
