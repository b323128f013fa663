/*
 * Holds manual text entries loaded from a JSON asset and looks up a description by body position
 * and program name. initData builds the asset path from a constant prefix plus a string resource,
 * parses the text with Gson, and replaces the list only when the parsed data is non-null.
 * getMunual then scans that list in order. Until initData succeeds the list stays empty, so every
 * lookup returns an empty string.
 */
package talsanix.com.lt1102s.logic;

import android.content.Context;
import android.util.Log;

import com.beurer.connect.PainAway.R;
import com.google.gson.Gson;

import talsanix.com.lt1102s.model.IntruductionBean;
import talsanix.com.lt1102s.model.MaunalBean;
import talsanix.com.lt1102s.util.Constants;
import talsanix.com.lt1102s.view.MyApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class DataSourceLogic {
    private static DataSourceLogic mInstance;

    private static final Object mObject = new Object();
    private List<IntruductionBean> mManualData = new ArrayList<>();

    /**
     * Creates the single instance on first call; the null check is repeated inside the lock so two
     * threads that both pass the outer check do not each construct one.
     */
    public static DataSourceLogic getInstance(){
        if(mInstance == null){
            synchronized (mObject){
                if(mInstance == null){
                    mInstance = new DataSourceLogic();
                }
            }
        }
        return mInstance;
    }

    public String getMunual(String bodyPosition,String program){
        Log.i("walterTest","getMunual--->" + bodyPosition + " program-->" + program);
        for(IntruductionBean bean : mManualData){
            // The first match wins, and null entries are skipped; bodyPosition and program must be
            // non-null or equals throws.
            if(bean != null && bodyPosition.equals(bean.getBodyPosition()) && program.equals(bean.getProgramName())){
                Log.i("walterTest","initData2--->" + bean);
                return bean.getDescription();
            }
        }
        return "";
    }

    public void initData(){
        String assetPath = Constants.ASSERT_MANUAL + MyApplication.getContext().getString(R.string.manual_file_name);
        String data = readAssetsTextReturnStr(MyApplication.getContext(),assetPath);
        Log.i("walterTest","initData--->" + data);
        try{
            Gson gson = new Gson();
            MaunalBean bean = gson.fromJson(data, MaunalBean.class);
            Log.i("walterTest","initData2--->" + new Gson().toJson(bean));
            // An empty asset string makes fromJson return null, so this call throws and the catch
            // below leaves the previous list in place.
            if(bean.getData() != null){
                mManualData = bean.getData();
                Log.i("walterTest","initData3-->" + mManualData.size());
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    // 从asset路径下读取对应文件转String输出
    public static String readAssetsTextReturnStr(Context context, String assetsFilePath) {
        try {
            InputStream is = context.getAssets().open(assetsFilePath);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            // byte buffer into a string
            return new String(buffer, "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returned when the asset cannot be opened or read, which initData then fails to parse.
        return "";
    }
}
