package talsanix.com.lt1102s.view.fragment;

import android.content.res.Resources;
import android.view.View;

import com.beurer.connect.PainAway.R;

/**
 * Copies four Bluetooth status texts from resources into TensFragment when the view is bound. It
 * keeps no reference to the fragment, so it overrides no unbind and clears nothing later.
 */
public class TensFragment_ViewBinding extends BaseFragment_ViewBinding {
  public TensFragment_ViewBinding(TensFragment target, View source) {
    super(target, source);

    Resources res = source.getContext().getResources();
    target.bleOffText = res.getString(R.string.ble_off);
    target.bleOnText = res.getString(R.string.ble_on);
    target.bleConnectedStr = res.getString(R.string.ble_connected);
    target.bleDisconnectedStr = res.getString(R.string.ble_disconnected);
  }
}
