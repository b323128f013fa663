package talsanix.com.lt1102s.model;

/**
 * These are the kinds of device notification; ALL_STATE stands for every state at once.
 */
public enum NotifyType {

    /**
     * 功能强度
     */
    INTENSITY,

    /**
     * 锁屏
     */
    LOCK,

    /**
     * 程序
     */
    PROGRAM,

    /**
     * 理疗停止
     */
    CURE_STOP,

    /**
     * 过载
     */
    OVERLOAD,

    /**
     * 低电量
     */
    LOW_BATTERY,

    /**
     * 全部状态
     */
    ALL_STATE
}
