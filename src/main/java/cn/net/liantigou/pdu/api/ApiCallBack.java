package cn.net.liantigou.pdu.api;

/**
 * Result of an Api request, delivered on the main thread.
 */
public interface ApiCallBack {

    /**
     * @param response the reply text {"rt":{"s":…,"d":…}}
     * @param ok       rt.s
     */
    void onResponse(String response, boolean ok);

    void onError(String msg);
}
