/*
 * Keeps process-wide speed-test settings in static fields and runs at most one tracked
 * SpeedTestThread at a time. The setters only store values, and START copies them into a new
 * thread, so a change affects only tests started afterwards. START and STOP judge whether a test
 * is running from the stored thread together with the static SpeedTestThread.aborted flag.
 */
package com.ralvivan.support.openapi;

import com.ralvivan.SpeedTestThread;

public class StBandwidthMeter
{
    /**
     * The private settings below start with values equal to these defaults.
     */
    public final static int DEFAULT_THREAD_COUNT = 20;
    public final static int DEFAULT_THREAD_BUFFER = 5555;
    public final static int DEFAULT_MAXIMUM_TIMEOUT = 10;
    public final static int DEFAULT_CONNECT_TIMEOUT_COUNT = 10;
    public final static int DEFAULT_HTTP_TIMEOUT = 10000;
    public final static int DEFAULT_SOCKET_TIMEOUT = 10000;

    private static int THREAD_COUNT = 20;
    private static int THREAD_BUFFER = 5555;
    private static int TIMEOUT = 10;
    /**
     * Public and mutable, so it can be read or written directly as well as through
     * SET_EVALUATION_LEAP.
     */
    public static int EVA_LEAP = 5;
    private static int CONNECT_TIMEOUT = 10;
    private static int HTTP_TIMEOUT = 10000;
    private static int SOCKET_TIMEOUT = 10000;

    /**
     * 设置测速的线程数
     * 
     * @param count
     *            测速的线程数量
     * @param cache
     *            每个线程的读/写缓存
     */
    public static void CONFIG(int count, int cache)
    {
        // No range checks are made; the values reach the thread unchanged at the next START.
        THREAD_COUNT = count;
        THREAD_BUFFER = cache;
    }

    /**
     * 设置ping的超时
     * 
     * @param timeout
     *            测试ping的超时
     */
    public static void SET_TIMEOUT(int timeout)
    {
        TIMEOUT = timeout;
    }

    /**
     * 设置连接时的超时参数
     * 
     * @param connect
     *            ping的超时次数
     * @param http
     *            连接的http超时
     * @param socket
     *            连接的socket超时
     */
    public static void SET_CONNECT_TIMEOUT(int connect, int http, int socket)
    {
        CONNECT_TIMEOUT = connect;
        HTTP_TIMEOUT = http;
        SOCKET_TIMEOUT = socket;
    }

    /**
     * 设置平均带宽的采样间隔,默认为5次
     */
    public static void SET_EVALUATION_LEAP(int leap)
    {
        EVA_LEAP = leap;
    }
    private static SpeedTestThread management;
    /**
      * 开启测速
      * Report-通知/state(1-开始/2-停止/3-结束/4-切换/9-错误)/current(带宽)/ping(时延)/average(当前平均带宽)/maximum(当前最大带宽)/leap(间隔)
      * 
      * @param request 每次返回Report信息的句柄(如果为null则不返回)
      * @param url 测试速度的地址
     */
    public static void START(IHandlerLikeNotify request, String url)
    {
        // A test that is still running is not restarted; the caller is only notified through
        // onNotify.
        if (management != null && !SpeedTestThread.aborted)
        {
            if (request != null)
                request.onNotify(170, 4, 1, null);

            return ;
        }

        // With a null request nothing is created, so no test starts.
        if (request != null)
        {
            management = new SpeedTestThread(request, url);
            management.configureThreads(THREAD_COUNT, THREAD_BUFFER);
            management.configureTimeouts(TIMEOUT, CONNECT_TIMEOUT, HTTP_TIMEOUT, SOCKET_TIMEOUT);
            management.setPriority(Thread.MAX_PRIORITY);
            management.start();
            request.onNotify(170, 1, 1, null);
        }

        return ;
    }

    /**
     * 关闭测速
     * @param request 每次返回Report信息的句柄(如果为null则不返回)
     */
    public static void STOP(IHandlerLikeNotify request)
    {
        // A running test is aborted without any notification; onNotify is called only when nothing
        // is running.
        if (management != null && !SpeedTestThread.aborted)
        {
            management.abort();

            return ;
        }

        if (request != null)
            request.onNotify(170, 4, 2, null);

        return ;
    }
}
