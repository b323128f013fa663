/*
 * Holds app-wide keys, the service and characteristic UUIDs, a remaining-time limit, asset path
 * prefixes and the default treatment areas, which a static block fills once when the class loads.
 */
package talsanix.com.lt1102s.util;

import talsanix.com.lt1102s.model.TreatmentArea;

import java.util.ArrayList;
import java.util.List;

public class Constants {

    /**
     * 申请权限
     */
    public static final String ASK_FOR_PERMISION = "intent_ask_for_permision";

    public static final String SERVICE_UUID = "646687fb-033f-9393-6ca2-0e9401adeb32";


    /**
     * Differs from SERVICE_UUID only in its last group.
     */
    public static final String CHARACTERISTIC_UUID = "646687fb-033f-9393-6ca2-0e9401ad2a30";

    /**
     * 30*60 evaluates to 1800.
     */
    public static final int MAX_REMAIN_TIME = 30*60;

    /**
     * 默认的理疗部位
     */
    public static final List<TreatmentArea> DEFAULT_TREATMENT_AREA;

    /**
     * 使用说明书资源路径
     */
    public static final String ASSERT_MANUAL = "manual/";
    /**
     * 理疗部位海报
     */
    public static final String ASSERT_IMAGE_URL = "file:///android_asset/treatmentarea/";

    public static final String ACTION_NOTIFICATION_CLICK = "talsanix.com.lt1102s.notification_click";

    static {
        // The order of the adds fixes the list indexes: Arm 0, Body 1, Back 2, Joint 3, Leg 4.
        DEFAULT_TREATMENT_AREA = new ArrayList<>() ;
        TreatmentArea treatmentArea = new TreatmentArea("Arm","arm.png");
        DEFAULT_TREATMENT_AREA.add(treatmentArea);
        treatmentArea = new TreatmentArea("Body","body.png");
        DEFAULT_TREATMENT_AREA.add(treatmentArea);
        treatmentArea = new TreatmentArea("Back","back.png");
        DEFAULT_TREATMENT_AREA.add(treatmentArea);
        treatmentArea = new TreatmentArea("Joint","joint.png");
        DEFAULT_TREATMENT_AREA.add(treatmentArea);
        treatmentArea = new TreatmentArea("Leg","leg.png");
        DEFAULT_TREATMENT_AREA.add(treatmentArea);
    }
}
