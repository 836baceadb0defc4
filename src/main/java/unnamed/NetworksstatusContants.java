/*
 * Holds one action string; sender and receiver must use this exact value to meet.
 */
package unnamed;

/**
 * Broadcast action of the older withdrawal records (sent when a withdrawal has been cancelled).
 */
public class NetworksstatusContants {
    public static final String xiugaituijian = "com.daldevan.anxindainew.xiugaituijian";
}
