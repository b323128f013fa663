/*
 * Turns a raw notification byte array into the matching typed bean by reading its command byte
 * through a generic BaseBean and comparing it with each bean class's COMMAND constant in turn. The
 * first match builds the specific bean from the same bytes; an unknown command or a parse failure
 * yields null, so callers must check for null.
 */
package talsanix.com.lt1102s.logic.blelogic;

import android.util.Log;

import talsanix.com.lt1102s.model.blebean.BaseBean;
import talsanix.com.lt1102s.model.blebean.CureStopNotiseBean;
import talsanix.com.lt1102s.model.blebean.DeviceStateReadBean;
import talsanix.com.lt1102s.model.blebean.EletricOverLoadNotiseBean;
import talsanix.com.lt1102s.model.blebean.IntensityLockBean;
import talsanix.com.lt1102s.model.blebean.IntensityNotiseBean;
import talsanix.com.lt1102s.model.blebean.LowBatteryNotiseBean;
import talsanix.com.lt1102s.model.blebean.ProgramSetBean;
import talsanix.com.lt1102s.model.exception.BleDataAnasysException;

public class BleNotifyFactroy {

    public static BaseBean createBleNotifyBean(byte[] data){
        try {
            // Parsed only to read the command byte; the chosen subclass parses the same array
            // again.
            BaseBean bean = new BaseBean(data);
            Log.i("walterTest","Notify:"+ bean.getCommandByte());

            if(bean.getCommandByte() == ProgramSetBean.COMMAND){
                return new ProgramSetBean(data);
            }else if(bean.getCommandByte() == IntensityLockBean.COMMAND){
                return new IntensityLockBean(data);
            }else if(bean.getCommandByte() == DeviceStateReadBean.COMMAND){
                return new DeviceStateReadBean(data);
            }else if(bean.getCommandByte() == IntensityNotiseBean.COMMAND){
                return new IntensityNotiseBean(data);
            }else if(bean.getCommandByte() == CureStopNotiseBean.COMMAND){
                return new CureStopNotiseBean(data);
            }else if(bean.getCommandByte() == EletricOverLoadNotiseBean.COMMAND){
                return new EletricOverLoadNotiseBean(data);
            }else if(bean.getCommandByte() == LowBatteryNotiseBean.COMMAND){
                return new LowBatteryNotiseBean(data);
            }else{
                return null;
            }
        } catch (BleDataAnasysException e) {
            e.printStackTrace();
        }

        // Reached only when BaseBean or the chosen subclass throws BleDataAnasysException, which
        // is logged above.
        return null;
    }
}
